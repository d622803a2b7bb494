/*
 * Fills MaterialDialog's required input callback slot while holding a presenter reference; onInput
 * has an empty body, so input reported through it changes nothing.
 */
package com.lorrabex.scan.mvp.presenter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

class PriceInputCallback implements MaterialDialog.InputCallback {

    final FactoryOperationPresenter presenter;

    PriceInputCallback(FactoryOperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
    }
}
