// Stand-in for material-dialogs 0.9.x MaterialDialog and its Builder (com.afollestad.materialdialogs), written from this app's callers.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A dialog laid out in code from its Builder: title, content, progress bar, input field, item list,
 * custom view and the negative/positive buttons, each only when asked for.
 */
public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        /** Returns true to accept the choice. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected final Builder builder;
    private final TextView titleView;
    private final TextView contentView;
    private ProgressBar progressBar;
    private EditText inputEditText;
    private ListView listView;
    private ArrayAdapter<CharSequence> listAdapter;
    private View customView;
    private Button positiveButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (8 * dp));

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, (int) (12 * dp));
        root.addView(titleView);
        setTitle(builder.title);

        contentView = new TextView(context);
        contentView.setTextSize(16);
        root.addView(contentView);
        setContent(builder.content);

        if (builder.progress) {
            if (builder.indeterminate && !builder.horizontalIndeterminate) {
                progressBar = new ProgressBar(context);
            } else {
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(builder.indeterminate);
                progressBar.setMax(builder.progressMax);
            }
            root.addView(progressBar);
        }

        if (builder.inputCallback != null) {
            inputEditText = new EditText(context);
            inputEditText.setInputType(builder.inputType != -1 ? builder.inputType : InputType.TYPE_CLASS_TEXT);
            inputEditText.setHint(builder.inputHint);
            if (builder.inputPrefill != null) {
                inputEditText.setText(builder.inputPrefill);
                inputEditText.setSelection(inputEditText.length());
            }
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInput();
                }
            });
            root.addView(inputEditText);
        }

        if (builder.items != null) {
            boolean single = builder.singleChoiceCallback != null;
            listView = new ListView(context);
            listAdapter = new ArrayAdapter<>(context, single ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, new ArrayList<>(builder.items));
            listView.setAdapter(listAdapter);
            if (single) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                if (builder.selectedIndex >= 0) listView.setItemChecked(builder.selectedIndex, true);
            }
            listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(view, position));
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        if (builder.customView != null || builder.customViewRes != 0) {
            customView = builder.customView != null ? builder.customView
                    : LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }

        if (builder.negativeText != null || builder.positiveText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (builder.negativeText != null) {
                Button negative = new Button(context, null, android.R.attr.borderlessButtonStyle);
                negative.setText(builder.negativeText);
                negative.setOnClickListener(v -> {
                    if (builder.autoDismiss) dismiss();
                });
                buttons.addView(negative);
            }
            if (builder.positiveText != null) {
                positiveButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
                positiveButton.setText(builder.positiveText);
                positiveButton.setOnClickListener(v -> onPositiveClick());
                buttons.addView(positiveButton);
            }
            root.addView(buttons);
        }
        setContentView(root);
        checkInput();

        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        if (builder.dismissListener != null) setOnDismissListener(builder.dismissListener);
    }

    /** The positive button is enabled only for input within the allowed length. */
    private void checkInput() {
        if (inputEditText == null || positiveButton == null) return;
        int length = inputEditText.length();
        boolean ok = (builder.inputAllowEmpty || length > 0) && length >= builder.inputMinLength
                && (builder.inputMaxLength <= 0 || length <= builder.inputMaxLength);
        positiveButton.setEnabled(ok);
    }

    private void onPositiveClick() {
        if (inputEditText != null) {
            builder.inputCallback.onInput(this, inputEditText.getText());
        }
        if (builder.singleChoiceCallback != null) {
            int which = listView.getCheckedItemPosition();
            CharSequence text = which >= 0 && which < listAdapter.getCount() ? listAdapter.getItem(which) : null;
            if (!builder.singleChoiceCallback.onSelection(this, null, which, text)) return;
        }
        if (builder.onPositive != null) {
            builder.onPositive.onClick(this, DialogAction.POSITIVE);
        }
        if (builder.autoDismiss) dismiss();
    }

    private void onItemClick(View view, int position) {
        CharSequence text = listAdapter.getItem(position);
        if (builder.listCallback != null) {
            builder.listCallback.onSelection(this, view, position, text);
            if (builder.autoDismiss) dismiss();
        } else if (builder.singleChoiceCallback != null && builder.positiveText == null) {
            // Without a positive button the choice is taken on the tap itself.
            if (builder.singleChoiceCallback.onSelection(this, view, position, text)) {
                builder.selectedIndex = position;
                if (builder.autoDismiss) dismiss();
            } else if (builder.selectedIndex >= 0) {
                listView.setItemChecked(builder.selectedIndex, true);
            } else {
                listView.clearChoices();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    /** Replaces the items of a list dialog. */
    public void setItems(CharSequence... items) {
        // A dialog built without items ignores the call in this stub. The library throws
        // IllegalStateException when setItems() is used on a dialog that has no adapter.
        if (listAdapter == null) return;
        listAdapter.clear();
        listAdapter.addAll(items);
        if (listView != null) listView.clearChoices();
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean autoDismiss = true;
        @LayoutRes int customViewRes;
        View customView;
        boolean wrapInScroll;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        InputCallback inputCallback;
        int inputMinLength;
        int inputMaxLength = -1;
        int inputType = -1;
        List<CharSequence> items;
        ListCallback listCallback;
        ListCallbackSingleChoice singleChoiceCallback;
        int selectedIndex = -1;
        boolean progress;
        boolean indeterminate;
        int progressMax;
        boolean horizontalIndeterminate;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(@StringRes int title) {
            return title(context.getText(title));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveText(@StringRes int text) {
            return positiveText(context.getText(text));
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder negativeText(@StringRes int text) {
            return negativeText(context.getText(text));
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Cancelable(true) leaves canceledOnTouchOutside as it was here. The library's
            // cancelable() sets canceledOnTouchOutside to the same value either way, so
            // canceledOnTouchOutside(false) followed by cancelable(true) ends up true there and
            // stays false here.
            if (!cancelable) canceledOnTouchOutside = false;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Whether a button or list tap closes the dialog (default true). */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        /**
         * Here the custom view is stored alongside any content, items, input or progress, and all
         * of them are laid out together. The library's customView() throws IllegalStateException
         * when content, items, input or progress is already set.
         */
        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            customView = view;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, @NonNull InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            inputMinLength = minLength;
            inputMaxLength = maxLength;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        /** Each element is shown by its toString(). */
        @SuppressWarnings("rawtypes")
        public Builder items(@NonNull Collection collection) {
            items = new ArrayList<>();
            for (Object item : collection) items.add(String.valueOf(item));
            return this;
        }

        public Builder items(@NonNull CharSequence... items) {
            return items(Arrays.asList(items));
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, @NonNull ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            horizontalIndeterminate = horizontal;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
