/*
 * Draws one filled circle, centred in the view, whose radius is half the shorter side. It uses the
 * colour given to setColor, and Paint's default of black until then.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot filled with one colour, the largest circle that fits the view.
 */
public class CircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** An ARGB colour. */
    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 40×20 view gives cx 20, cy 10 and radius 10, so the dot touches the top and
        // bottom edges.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mPaint);
    }
}
