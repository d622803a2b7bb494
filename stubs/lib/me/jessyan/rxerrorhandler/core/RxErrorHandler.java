// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), written from this app's callers.
package me.jessyan.rxerrorhandler.core;

/**
 * Injected into the presenters and kept there; this app handles its errors through
 * BasePresenter.throwableStr and its own subscribers, so nothing is asked of it.
 */
public final class RxErrorHandler {
}
