package com.lorrabex.scan.mvp2.base;

/**
 * Callback for a result of the goods service; SealsSubscriber calls it after its own handling.
 */
public interface SealsListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
