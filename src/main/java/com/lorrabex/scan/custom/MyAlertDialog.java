/*
 * Wraps AlertDialog and ProgressDialog builders so that screens get the same three dialogs with
 * little code. chooseDialog builds and shows its dialog itself, and it routes every way out except
 * confirm into one cancel callback. progressDialog and itemDialog only build their dialogs, so the
 * caller decides when to show and dismiss them.
 */
package com.lorrabex.scan.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.jalnevo.listener.DialogListener;
import com.lorrabex.scan.R;

/**
 * The app's three stock dialogs: a progress dialog, a confirm/cancel question and a single-choice
 * list.
 */
public class MyAlertDialog {

    /**
     * A progress dialog of the given style (ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL) with
     * an optional message; the caller shows it.
     */
    public static ProgressDialog progressDialog(Activity activity, int style, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // The style is passed through unchanged; MyAlertDialog callers pass 0, which is
        // ProgressDialog.STYLE_SPINNER.
        dialog.setProgressStyle(style);
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /**
     * Shows a question titled titleRes with an optional message; confirm calls okListener, cancel
     * (or backing out) calls cancelListener.
     */
    public static AlertDialog chooseDialog(Activity activity, int titleRes, String message, final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setPositiveButton(R.string.define, (dialog, which) -> {
                    if (listener != null) {
                        listener.okListener();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.cancelListener();
                    }
                });
        if (message != null) {
            builder.setMessage(message);
        }
        AlertDialog dialog = builder.create();
        // Touches outside are ignored, so only the buttons or back can close the question.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * A single-choice list of items with checkedItem marked; a tap calls the listener with the
     * item's index. The caller shows and dismisses it.
     */
    public static AlertDialog itemDialog(Activity activity, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        // The listener receives the dialog and the tapped index, and the dialog stays open until
        // the caller dismisses it.
        return new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checkedItem, listener)
                .create();
    }
}
