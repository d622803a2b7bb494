/*
 * Packages one rerun of the presenter's order-status poll as a Runnable: it keeps the order
 * number, the payment dialog's disposable set and the waiting and paid views, and run passes them
 * unchanged to checkOrderStatus, which decides whether to poll again.
 */
package com.lorrabex.scan.mvp.presenter;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

class OrderStatusRetryTask implements Runnable {

    final FactoryOperationPresenter presenter;
    final String outTradeNo;
    final CompositeDisposable dialogDisposable;
    final View waitForPayView;
    final View paySuccessView;

    OrderStatusRetryTask(FactoryOperationPresenter presenter, String outTradeNo, CompositeDisposable dialogDisposable, View waitForPayView, View paySuccessView) {
        this.presenter = presenter;
        this.outTradeNo = outTradeNo;
        this.dialogDisposable = dialogDisposable;
        this.waitForPayView = waitForPayView;
        this.paySuccessView = paySuccessView;
    }

    @Override
    public void run() {
        presenter.checkOrderStatus(outTradeNo, dialogDisposable, waitForPayView, paySuccessView);
    }
}
