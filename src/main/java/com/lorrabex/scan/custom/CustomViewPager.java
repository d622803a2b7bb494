package com.lorrabex.scan.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (while the pages are in a selection mode); pages
 * can still be changed with setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean mTouchEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is off the pager never takes over a gesture, so children keep their
        // touches.
        return mTouchEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so a drag does not change page. setCurrentItem does
        // not go through touch and still works.
        return mTouchEnabled && super.onTouchEvent(ev);
    }
}
