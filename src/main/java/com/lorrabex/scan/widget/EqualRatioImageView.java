/*
 * An image view measured with its width spec used for both sides, so it comes out square whenever
 * that spec is exact.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 定宽高相等比例
 */
public class EqualRatioImageView extends AppCompatImageView {
    public EqualRatioImageView(Context context) {
        super(context);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped, and the width's mode and size decide both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
