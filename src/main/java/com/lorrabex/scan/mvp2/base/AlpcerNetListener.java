/*
 * Callback that receives a parsed response or a request failure.
 */
package com.lorrabex.scan.mvp2.base;

public interface AlpcerNetListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
