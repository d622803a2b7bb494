package com.lorrabex.scan.mvp2.base;

/**
 * Callback for a result of the goods service, the same two calls as AlpcerNetListener;
 * SealsSubscriber calls it after its own handling.
 */
public interface SealsListener<T> extends AlpcerNetListener<T> {
}
