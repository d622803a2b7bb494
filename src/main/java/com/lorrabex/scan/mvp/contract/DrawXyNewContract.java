/*
 * Lets a presenter push text, a Bitmap and a dialog string to the view, and switch its UI by an
 * int passed to changeUi. life() binds Rx streams to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import android.graphics.Bitmap;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DrawXyNewContract {
    interface View extends IView {

        void setPxText(String format);

        void setWhText(String text);

        void changeUi(int view);

        void setBitmap(Bitmap bitmap);

        void setDialogStr(String finalS);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
