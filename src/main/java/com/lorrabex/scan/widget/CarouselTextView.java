/*
 * Shows one text of a list on a single line and moves to the next every three seconds, sliding it
 * in over 300 ms from one view height below. A single self-reposting runnable drives the cycle.
 * restart clears any pending run and reposts it only for two or more texts while the view is
 * visible and attached. Detaching cancels the cycle.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text that cycles through a list of texts, each sliding in from below, one every
 * three seconds while the view is shown.
 */
public class CarouselTextView extends AppCompatTextView {

    private static final long INTERVAL_MS = 3000;
    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                // This wraps around; with 3 texts, index 2 goes to 0.
                mIndex = (mIndex + 1) % mTexts.size();
                showCurrent(true);
                // The loop stops by itself once the list has fewer than two texts.
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public CarouselTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public CarouselTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Shows the first text at once and cycles from there.
     */
    public void setTextList(List<String> texts) {
        removeCallbacks(mNext);
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mIndex = 0;
        showCurrent(false);
        restart();
    }

    private void showCurrent(boolean animate) {
        // An empty list clears the text, so index 0 is never read.
        setText(mTexts.isEmpty() ? "" : mTexts.get(mIndex));
        if (animate) {
            TranslateAnimation slideIn = new TranslateAnimation(0, 0, getHeight(), 0);
            slideIn.setDuration(300);
            startAnimation(slideIn);
        }
    }

    private void restart() {
        if (mNext == null) {
            // still inside the super constructor
            return;
        }
        removeCallbacks(mNext);
        // Each visibility change or attach goes through here, so only one pending run exists at a
        // time.
        if (mTexts.size() > 1 && getVisibility() == VISIBLE && isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // This keeps ticks from running while off screen; onAttachedToWindow starts them again.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
