/*
 * Static helpers that build and show the app's dialogs: one- and three-column wheel pickers in
 * bottom sheets, confirm, tip and text-entry alert dialogs, an item list sheet, a sliding number
 * picker and a location notice. Each method inflates a layout, binds its views and wires click
 * listeners that dismiss the dialog first and then call the optional callback. The dialog is shown
 * before the method returns. The confirm and text-entry dialogs share the static singletonDialog
 * field: a new call is ignored while the held dialog is showing. Their dismiss listeners clear the
 * field only if it still points at the dialog being dismissed. All of it works on views, so calls
 * belong on the main thread.
 */
package com.lorrabex.scan.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrabex.scan.R;
import com.lorrabex.scan.utils.DensityUtil;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.widget.AlpcerNumberPicker;
import com.lorrabex.scan.widget.RangeSelectorView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holds no instance state; every member is a static method or a nested callback interface.
 */
public class AlpcerDialogs {

    // Shared by the singleton dialogs so that only one of them is shown at a time.
    @SuppressLint("StaticFieldLeak")
    private static AlertDialog singletonDialog;

    /**
     * Result of showSinglePicker; onConfirm gets the zero-based index into valueTexts, not the
     * displayed text.
     */
    public interface PickerCallback {

        void onCancel();

        void onConfirm(int position);
    }

    /**
     * Starts the wheel at index 0; the overload below holds the rules.
     */
    public static BottomSheetDialog showSinglePicker(Context context, NumberPicker.OnValueChangeListener listener, PickerCallback callback, String... valueTexts) {
        return showSinglePicker(context, 0, listener, callback, valueTexts);
    }

    /**
     * Returns null without showing anything when no texts are given; otherwise returns the sheet
     * already on screen. The listener hears every wheel movement, while the callback learns only
     * the final index on confirm.
     */
    public static BottomSheetDialog showSinglePicker(Context context, int currentIndex, NumberPicker.OnValueChangeListener listener, PickerCallback callback, String... valueTexts) {

        // With no texts the range would end at -1, so the method stops here and returns null.
        if (valueTexts.length == 0) {
            return null;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alpcer_single_picker, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        AlpcerNumberPicker picker = view.findViewById(R.id.picker);
        // With wrapping off, the wheel stops at the first and last text instead of cycling round.
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner edit field, so values can only be scrolled and the
        // keyboard does not open.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With min 0 and max length - 1, each wheel index maps to exactly one text; for three
        // texts the range is 0..2.
        picker.setDisplayedValues(valueTexts);
        picker.setMinValue(0);
        picker.setMaxValue(valueTexts.length - 1);
        // Negative indexes are clamped to 0 here; with wrapping off, NumberPicker clamps an index
        // past the end to the max value, so 5 with three texts gives 2.
        picker.setValue(Math.max(currentIndex, 0));
        picker.setOnValueChangedListener(listener);
        picker.setDividerColor(new ColorDrawable(Color.parseColor("#E6E6E6")));
        // The divider width is one dp converted to pixels for the screen density.
        picker.setDividerWidth(ToolUtils.dp2px(context, 1f));

        dialog.setContentView(view);

        // The sheet is dismissed before the callback runs, so a caller that opens another dialog
        // from the callback does not stack it over this one.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // The value is read at click time, so it is the wheel's final position.
                    callback.onConfirm(picker.getValue());
                }
            }
        });

        // Shown before returning, so the caller receives a live dialog it can dismiss.
        dialog.show();

        return dialog;
    }

    /**
     * Confirm passes three indexes in wheel order, each zero-based into its own array.
     */
    public interface TriplePickerCallback {

        void onCancel();

        void onConfirm(int position1, int position2, int position3);
    }

    /**
     * Shows a bottom sheet with three independent wheels, each starting at index 0. Returns null
     * if any array is null or empty.
     */
    public static BottomSheetDialog showTriplePicker(Context context, TriplePickerCallback callback, String[] valueTexts1, String[] valueTexts2, String[] valueTexts3) {

        // Each wheel needs a non-empty array, since its range ends at length - 1.
        if (valueTexts1 == null || valueTexts2 == null || valueTexts3 == null
                || valueTexts1.length == 0 || valueTexts2.length == 0 || valueTexts3.length == 0) {
            return null;
        }

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alpcer_triple_picker, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        AlpcerNumberPicker picker1 = view.findViewById(R.id.picker1);
        AlpcerNumberPicker picker2 = view.findViewById(R.id.picker2);
        AlpcerNumberPicker picker3 = view.findViewById(R.id.picker3);

        // The three wheels are set up the same way but stay independent: moving one never changes
        // another's range or value.
        picker1.setWrapSelectorWheel(false);
        picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker1.setDisplayedValues(valueTexts1);
        picker1.setMinValue(0);
        picker1.setMaxValue(valueTexts1.length - 1);
        picker1.setValue(0);
        picker1.setDividerColor(new ColorDrawable(Color.parseColor("#E6E6E6")));
        picker1.setDividerWidth(DensityUtil.dip2px(context, 1f));

        picker2.setWrapSelectorWheel(false);
        picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker2.setDisplayedValues(valueTexts2);
        picker2.setMinValue(0);
        picker2.setMaxValue(valueTexts2.length - 1);
        picker2.setValue(0);
        picker2.setDividerColor(new ColorDrawable(Color.parseColor("#E6E6E6")));
        picker2.setDividerWidth(DensityUtil.dip2px(context, 1f));

        picker3.setWrapSelectorWheel(false);
        picker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker3.setDisplayedValues(valueTexts3);
        picker3.setMinValue(0);
        picker3.setMaxValue(valueTexts3.length - 1);
        picker3.setValue(0);
        picker3.setDividerColor(new ColorDrawable(Color.parseColor("#E6E6E6")));
        picker3.setDividerWidth(DensityUtil.dip2px(context, 1f));

        dialog.setContentView(view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // All three values are read at click time, after the user has finished
                    // scrolling.
                    callback.onConfirm(picker1.getValue(), picker2.getValue(), picker3.getValue());
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Shared by the confirm and tip dialogs; only a confirm click reaches it, and cancel or back
     * press never do.
     */
    public interface ConfirmCallback {

        void onConfirmClick();
    }

    /**
     * Shows a confirm/cancel dialog unless a dialog held in singletonDialog is already on screen. In that
     * case the call is dropped silently and this callback is never invoked.
     */
    public static void showConfirmDialogSingleton(Context context, String title, String content, String confirmText, ConfirmCallback callback) {
        // A dialog still on screen wins and this request is dropped.
        if (singletonDialog != null && singletonDialog.isShowing()) {
            return;
        }
        // Stored before the view is built, so the dismiss listener can compare against this exact
        // instance.
        singletonDialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_normal, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
        // A null label falls back to a fixed default text.
        tvConfirm.setText(confirmText == null ? "确认" : confirmText);

        // The identity check covers a callback that opens a new singleton dialog: the click
        // dismisses this dialog, and the callback stores the new one before the posted dismiss
        // event arrives. Clearing the field unconditionally would then drop the new dialog and let
        // a second one open over it.
        singletonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (singletonDialog == di) {
                    singletonDialog = null;
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss; only the confirm id reaches the callback, so cancel just
                // closes.
                singletonDialog.dismiss();

                switch (v.getId()) {
                    case R.id.tv_confirm:
                        if (callback != null) {
                            callback.onConfirmClick();
                        }
                        break;
                }
            }
        };

        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);

        singletonDialog.setView(view);
        // Back press closes the dialog, but a touch outside it does not.
        singletonDialog.setCancelable(true);
        singletonDialog.setCanceledOnTouchOutside(false);
        Window window = singletonDialog.getWindow();
        if (window != null) {
            // The window background is made transparent so that only the inflated layout's own
            // background is seen.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        singletonDialog.show();
    }

    /**
     * Delegates with no callback, so the button only closes the dialog.
     */
    public static void showTipDialog(Context context, String title, String content, String confirmBtnText) {
        showTipDialog(context, title, content, confirmBtnText, null);
    }

    /**
     * Shows a single-button notice. It is not tracked in singletonDialog, so repeated calls can stack
     * several of these.
     */
    public static void showTipDialog(Context context, String title, String content, String confirmBtnText, ConfirmCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // Unlike the singleton dialogs, texts are passed on without null defaults.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(confirmBtnText);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirmClick();
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(true);
        // Back press closes the notice, a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives the entered text on confirm only, trimmed: "  abc " arrives as "abc", and an
     * all-space entry as an empty string.
     */
    public interface OnTextInputtedListener {

        void onTextInputted(String text);
    }

    /**
     * Text entry dialog sharing singletonDialog with showConfirmDialogSingleton, so only one
     * of the two is shown at a time. The entered text is trimmed before it is delivered.
     */
    public static void showTextInputDialog(Context context, String title, String text, String hintText, OnTextInputtedListener callback) {
        if (singletonDialog != null && singletonDialog.isShowing()) {
            return;
        }
        singletonDialog = new AlertDialog.Builder(context).create();

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        EditText etText = view.findViewById(R.id.et_text);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvTitle.setText(title == null ? "" : title);
        // A null start text becomes an empty field.
        etText.setText(text == null ? "" : text);
        etText.setHint(hintText);

        singletonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if (singletonDialog == di) {
                    singletonDialog = null;
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singletonDialog.dismiss();

                switch (v.getId()) {
                    case R.id.tv_confirm:
                        if (callback != null) {
                            // The text is read at click time, so it includes every edit made
                            // before confirming.
                            callback.onTextInputted(etText.getText().toString().trim());
                        }
                        break;
                }
            }
        };

        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);

        // Cancelable flags are left at the builder defaults, unlike the confirm dialog.
        singletonDialog.setView(view);
        Window window = singletonDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        singletonDialog.show();
    }

    /**
     * onItemClick gets the zero-based index into the items array passed to showItemBottomSheet.
     */
    public interface ItemClickCallback {

        void onItemClick(int position);

        void onCancel();
    }

    /**
     * Builds one row per item under an optional title, above a cancel button; with no items, only
     * the title and cancel remain.
     */
    public static void showItemBottomSheet(Context context, String title, String cancelText, ItemClickCallback callback, String... items) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alpcer_item_bottom_sheet, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout layout = view.findViewById(R.id.ll_container);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // A null title hides the header row entirely.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // A null cancel label falls back to a fixed default text.
        tvCancel.setText(cancelText == null ? "取消" : cancelText);

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });

        for (int i = 0; i < items.length; i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_alpcer_item_bottom_sheet, null);
            // With no title, the first row's boundary view is hidden; every later row keeps its
            // own.
            if (title == null && i == 0) {
                itemView.findViewById(R.id.boundary).setVisibility(View.GONE);
            }
            TextView tvItem = itemView.findViewById(R.id.tv_item);
            tvItem.setText(items[i]);

            // A per-iteration copy of i, because the lambda can only capture an effectively final
            // value.
            int index = i;
            tvItem.setOnClickListener(v -> {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(index);
                }
            });

            layout.addView(itemView);
        }

        // Must come before getParent: setContentView places the view inside the sheet's container.
        dialog.setContentView(view);

        if (dialog.getWindow() != null) {
            // The parent is the bottom sheet container; making it transparent lets the layout's
            // own background show.
            View parent = (View) view.getParent();
            parent.setBackgroundResource(R.color.transparent);

            // Measuring with zero (unspecified) specs gives the content's natural height.
            view.measure(0, 0);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // Setting the peek height to the full content height makes the sheet open showing
            // every row rather than partly collapsed.
            behavior.setPeekHeight(view.getMeasuredHeight());
        }

        dialog.show();
    }

    public interface OnValuePickedListener {

        void onValuePicked(int value);
    }

    /**
     * Passes min, max, startValue and curValue to RangeSelectorView.setData. The listener receives
     * the selector's right value when the dialog closes.
     */
    public static void showNumSlidingPicker(Context context, String title, int min, int max, int startValue, int curValue, OnValuePickedListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_num_sliding_picker, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        RangeSelectorView rangeSelectorView = view.findViewById(R.id.rangeSelectorView);

        tvTitle.setText(title);
        // The label starts at curValue and then follows each change reported by the selector.
        tvValue.setText(String.valueOf(curValue));
        rangeSelectorView.setData(min, max, startValue, curValue);
        rangeSelectorView.setOnValueChangedListener(new RangeSelectorView.OnValueChangedListener() {
            @Override
            public void onValueChanged(int oldValue, int newValue) {
                tvValue.setText(String.valueOf(newValue));
            }
        });

        dialog.setView(view);
        // The value is delivered from the dismiss listener, so closing by back press or outside
        // touch reports the current right value; no button is bound here.
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    listener.onValuePicked(rangeSelectorView.getCurRightValue());
                }
            });
        }


        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // The window is centered instead of using the default dialog position.
            window.setGravity(Gravity.CENTER);
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Location dialog result: one method for each of its two buttons.
     */
    public interface FullCallback {

        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * Each button dismisses and then calls its own method on the callback.
     */
    public static void showNoLocationDialog(Context context, String content, FullCallback callback) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_location, null);

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // A null content keeps whatever text the layout defines.
        if (content != null) {
            tvContent.setText(content);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                switch (v.getId()) {
                    case R.id.tv_confirm:
                        if (callback != null) {
                            callback.onConfirmClick();
                        }
                        break;
                    case R.id.tv_cancel:
                        if (callback != null) {
                            callback.onCancelClick();
                        }
                        break;
                }
            }
        };

        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);

        dialog.setView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        // Not cancelable, so back press does nothing; the dialog closes only through its two
        // buttons, and each of them calls the callback when one is given.
        dialog.setCancelable(false);
        dialog.show();
    }
}
