/*
 * A ViewPager that, when its height is not exact, measures its current pages with unlimited height
 * and takes the tallest as its exact height. One flag turns that sizing off and another stops it
 * from handling touches.
 */
package com.lorrabex.scan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can be as tall as its tallest page when its height is wrap_content (auto
 * height), and whose swiping can be switched off.
 */
public class AutoHeightViewPager extends ViewPager {

    private boolean mAutoHeightEnable = true;
    private boolean mScrollable = true;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoHeightEnable(boolean autoHeightEnable) {
        mAutoHeightEnable = autoHeightEnable;
        // Without a new layout pass the change would wait until something else remeasured the
        // pager.
        requestLayout();
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY means a fixed size or match_parent, which is kept as is. AT_MOST and
        // UNSPECIFIED, as with wrap_content, take the auto path.
        if (mAutoHeightEnable && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages already added as children are measured, so a taller page that is not
                // yet created does not count. With no children the height ends up 0.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when swiping is off lets touches reach the pages, so their own clicks
        // still work.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
