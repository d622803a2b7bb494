// Stand-in for MaterialSearchBar (com.mancj.materialsearchbar), written from this app's callers.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A search line: a navigation button, the text field and a search button. Focusing the field
 * turns search on, the keyboard's search key or the search button confirms the text.
 */
public class MaterialSearchBar extends LinearLayout {

    /**
     * In this stub only BUTTON_NAVIGATION is ever sent to onButtonClicked, while the library also
     * reports BUTTON_SPEECH from its search button in speech mode.
     */
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout: the library's own mt_ attributes from layout XML, such as
     * the placeholder or speech mode, are not read by this stub.
     */
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageButton navigation = new ImageButton(context, null, android.R.attr.borderlessButtonStyle);
        navigation.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        navigation.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(BUTTON_NAVIGATION);
        });
        addView(navigation);

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) listener.onSearchStateChanged(hasFocus);
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                confirm();
                return true;
            }
            return false;
        });
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageButton search = new ImageButton(context, null, android.R.attr.borderlessButtonStyle);
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setOnClickListener(v -> confirm());
        addView(search);
    }

    private void confirm() {
        if (listener != null) listener.onSearchConfirmed(searchEdit.getText().toString());
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }
}
