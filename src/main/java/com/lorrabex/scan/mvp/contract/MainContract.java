/*
 * Declares a list-screen View. The presenter sets a DefaultAdapter, a selection count as text and
 * user info, and calls batchGone. It reports load-more completion, error or end, with setLoadMore
 * switching loading on or off. life() binds Rx work.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MainContract {

    interface View extends IView {
        void showDialog(String message);
        void setAdapter(DefaultAdapter adapter);
        void batchGone();
        void setSelectNums(String nums);
        void onLoadMoreComplete();
        void onLoadMoreError();
        void onLoadMoreEnd();
        void setLoadMore(boolean status);
        void showMyInfo(String school, String myName);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
