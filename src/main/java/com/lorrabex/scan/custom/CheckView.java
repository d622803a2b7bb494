/*
 * Draws a circle sized for a 24dp selection mark. setChecked and setCountable only store the state
 * and redraw; nothing here handles touches. When checked, onDraw fills the circle blue and then
 * draws a tick unless the view is countable. The white ring is drawn last in every state, so it
 * sits on top of the fill.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark for selecting pictures: an empty ring when unchecked, a filled circle when
 * checked, with a tick unless the view is countable. Its owner toggles it.
 */
public class CheckView extends View {

    private static final int SIZE_DP = 24;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    private boolean mCountable;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mRingPaint.setColor(Color.WHITE);
        // ARGB: fully opaque blue.
        mFillPaint.setColor(0xFF1E88E5);
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeWidth(2 * density);
        mTickPaint.setColor(Color.WHITE);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setCountable(boolean countable) {
        mCountable = countable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 rounds to the nearest pixel: at density 1.33, 24 × 1.33 = 31.92, plus 0.5
        // gives 32.42, which truncates to 32. resolveSize then lets an exact or smaller parent
        // size win.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring, which is drawn centred on its path, stays inside
        // the view. Example: a 66px view at density 2.75 has a 5.5px stroke and a radius of 33 −
        // 5.5 = 27.5.
        float radius = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        if (mChecked) {
            canvas.drawCircle(cx, cy, radius, mFillPaint);
            if (!mCountable) {
                // Rebuilt on every draw from the current radius, since the view's size can change
                // between draws.
                mTick.reset();
                // The tick's points are fractions of the radius: it starts half a radius left of
                // centre, dips to 0.4 radius below, then rises to the upper right, so it scales
                // with the view.
                mTick.moveTo(cx - radius * 0.5f, cy);
                mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
                mTick.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
                canvas.drawPath(mTick, mTickPaint);
            }
        }
        canvas.drawCircle(cx, cy, radius, mRingPaint);
    }
}
