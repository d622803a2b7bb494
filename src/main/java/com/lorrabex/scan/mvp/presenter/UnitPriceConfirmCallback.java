/*
 * Handles the confirm button of a unit-price dialog: the typed text is parsed as a float,
 * formatted with the supplied DecimalFormat, shown as the unit price, stored in the presenter's
 * mUnitPrices, and multiplied by the fixed site count to show the total.
 */
package com.lorrabex.scan.mvp.presenter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.DecimalFormat;

class UnitPriceConfirmCallback implements MaterialDialog.SingleButtonCallback {

    final FactoryOperationPresenter presenter;
    final DecimalFormat priceFormat;
    final TextView tvUnitPrice;
    final TextView tvTotalPrices;
    final int stationCountsNeedToPay;

    UnitPriceConfirmCallback(FactoryOperationPresenter presenter, DecimalFormat priceFormat, TextView tvUnitPrice, TextView tvTotalPrices, int stationCountsNeedToPay) {
        this.presenter = presenter;
        this.priceFormat = priceFormat;
        this.tvUnitPrice = tvUnitPrice;
        this.tvTotalPrices = tvTotalPrices;
        this.stationCountsNeedToPay = stationCountsNeedToPay;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (dialog.getInputEditText() != null) {
            String value;
            // Text that is not a float, such as a lone dot, returns early and leaves both the
            // shown and the stored price as they were.
            try {
                value = priceFormat.format(Float.valueOf(dialog.getInputEditText().getText().toString()));
            } catch (NumberFormatException e) {
                return;
            }
            tvUnitPrice.setText(value);
            // Parsing the formatted text keeps the stored price equal to the shown one: with a
            // 0.00 format, 1.239 for 3 sites stores 1.24 and shows 3.72.
            presenter.mUnitPrices = Float.valueOf(value);
            tvTotalPrices.setText(priceFormat.format(presenter.mUnitPrices * stationCountsNeedToPay));
        }
    }
}
