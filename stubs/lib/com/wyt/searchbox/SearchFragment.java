// Stand-in for the searchbox dialog's SearchFragment (com.wyt.searchbox), written from this app's callers.
package com.wyt.searchbox;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wyt.searchbox.custom.IOnSearchClickListener;

/**
 * A search box dialog at the top of the screen: the keyboard's search key or the search button
 * hands the trimmed keyword to the listener and closes the dialog.
 */
public class SearchFragment extends DialogFragment {

    private IOnSearchClickListener listener;
    private EditText searchEdit;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The real search dialog also keeps and shows a search history and animates as it opens
        // and closes. This stub builds only the edit box and the search button.
        LinearLayout box = new LinearLayout(requireContext());
        box.setGravity(Gravity.CENTER_VERTICAL);
        searchEdit = new EditText(requireContext());
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        box.addView(searchEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageButton button = new ImageButton(requireContext(), null, android.R.attr.borderlessButtonStyle);
        button.setImageResource(android.R.drawable.ic_menu_search);
        button.setOnClickListener(v -> search());
        box.addView(button);
        return box;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (listener != null) listener.OnSearchClick(keyword);
        dismiss();
    }
}
