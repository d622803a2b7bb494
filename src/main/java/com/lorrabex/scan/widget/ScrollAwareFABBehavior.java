/*
 * Hides a FloatingActionButton when content inside a CoordinatorLayout scrolls down, and shows it
 * again when the content scrolls up. Accepting vertical nested scrolls in onStartNestedScroll
 * makes onNestedScroll receive dyConsumed. A positive dyConsumed slides the button down by its
 * height plus bottom margin and then makes it INVISIBLE; a negative one makes it VISIBLE and
 * slides it back to translation 0. The static offDrag flag pauses both directions, and
 * mAnimatingOut stops a second hide from starting while one is already running.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Behaviour of a floating action button in a CoordinatorLayout (app:layout_behavior): scrolling the
 * list down slides the button out below the screen and leaves it INVISIBLE, scrolling up brings it
 * back. While offDrag is set (the button is in use, e.g. as the delete button of a selection) it
 * stays where it is.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Static, so it holds still every button that uses this behaviour at once; it stays set until
     * some code clears it.
     */
    public static boolean offDrag = false;

    /**
     * True from the start of a hide until its end action runs.
     */
    private boolean mAnimatingOut;

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returning true for a vertical axis is what makes CoordinatorLayout pass that scroll on
        // to onNestedScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        if (offDrag) {
            return;
        }
        // During a hide the button is still VISIBLE, so an upward scroll then does not start
        // animateIn; the end action still makes it INVISIBLE, and the next upward scroll brings it
        // back.
        if (dyConsumed > 0 && !mAnimatingOut && child.getVisibility() == View.VISIBLE) {
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateIn(child);
        }
    }

    private void animateOut(final FloatingActionButton button) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) button.getLayoutParams();
        // Example: a 56 px button with a 16 px bottom margin moves 72 px, just clear of the bottom
        // edge.
        int distance = button.getHeight() + lp.bottomMargin;
        mAnimatingOut = true;
        ViewCompat.animate(button).translationY(distance).setInterpolator(new FastOutSlowInInterpolator())
                .withLayer().withEndAction(() -> {
                    mAnimatingOut = false;
                    button.setVisibility(View.INVISIBLE);
                }).start();
    }

    private void animateIn(FloatingActionButton button) {
        // The button is made visible before sliding, because the hide left it INVISIBLE and the
        // slide would otherwise not be seen.
        button.setVisibility(View.VISIBLE);
        ViewCompat.animate(button).translationY(0).setInterpolator(new FastOutSlowInInterpolator())
                .withLayer().setListener(null).start();
    }
}
