// Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus), written from this app's callers.
package org.simple.eventbus;

/**
 * Where a subscriber method runs: MAIN on the main looper (always queued), POST on the thread that
 * posts, ASYNC on the bus's background thread.
 */
public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
