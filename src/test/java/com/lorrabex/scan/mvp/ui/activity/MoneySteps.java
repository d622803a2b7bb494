package com.lorrabex.scan.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.AdapterViewPager;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.utils.ToolUtils;

import java.lang.reflect.Field;
import java.time.Duration;

/** Steps the income, withdrawal, order, agreement and device screen tests share. */
final class MoneySteps {

    private MoneySteps() {
    }

    /**
     * Clicks as a user does, once the app's double-tap guard (ToolUtils.isInvalidClick) lets a click
     * through: its last click time outlives a test while the clock starts again with each test.
     */
    static void click(View view) {
        long wait = 600;
        try {
            Field last = ToolUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            wait = Math.max(wait, last.getLong(null) + 600 - SystemClock.elapsedRealtime());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The view of the pager's page at the position. */
    static View page(ViewPager pager, int position) {
        Fragment fragment = ((AdapterViewPager) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    /** Whether a text view, the given one or one inside it, shows the text among its own. */
    static boolean hasText(View view, String text) {
        return Screens.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }
}
