/*
 * Supplies the input callback that MaterialDialog requires and holds a presenter reference;
 * onInput has an empty body, so input delivered here changes no state.
 */
package com.lorrabex.scan.mvp.presenter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

class DescriptionInputCallback implements MaterialDialog.InputCallback {

    final FactoryOperationPresenter presenter;

    DescriptionInputCallback(FactoryOperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

    }
}
