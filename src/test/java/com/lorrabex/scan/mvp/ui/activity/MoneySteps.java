package com.lorrabex.scan.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.Screens;

/** Steps the income, withdrawal, order, agreement and device screen tests share. */
final class MoneySteps {

    private MoneySteps() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * -1 when the list has no adapter yet, so a test can tell an unbound list from an empty one
     * (0).
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The view of the pager's page at the position. */
    static View page(ViewPager pager, int position) {
        // The pager's adapter must be an AdapterViewPager. The page's view is null until that
        // fragment has been created.
        Fragment fragment = ((AdapterViewPager) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    /** Whether a text view, the given one or one inside it, shows the text among its own. */
    static boolean hasText(View view, String text) {
        return Screens.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }
}
