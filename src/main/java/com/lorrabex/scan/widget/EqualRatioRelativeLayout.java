/*
 * A relative layout that reuses its width spec as its height spec, so its height follows the same
 * rule as its width and the layout is square when the width is given exactly.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 定宽高相等比例
 */
public class EqualRatioRelativeLayout extends RelativeLayout {
    public EqualRatioRelativeLayout(Context context) {
        super(context);
    }

    public EqualRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EqualRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the width's size for the height as well, since the width
        // spec is passed in place of the height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
