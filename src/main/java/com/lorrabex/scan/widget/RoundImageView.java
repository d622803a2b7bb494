/*
 * Draws the image clipped to a circle by rendering it into an offscreen bitmap the size of the
 * content area, then drawing that bitmap at the padding offset. onDraw rebuilds the bitmap through
 * createBuffer on every pass instead of calling the superclass drawing, so the image shows only
 * inside the circle.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    /**
     * Offscreen buffer sized to the content area; it is kept between draws and replaced when that
     * size changes.
     */
    private Bitmap img;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RoundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        createBuffer();
        if (img != null)
            canvas.drawBitmap(img, getPaddingLeft(), getPaddingTop(), null);
    }

    private final void createBuffer() {
        int width = getWidth(), hw;
        int height = getHeight(), hh;
        // The circle's diameter is the shorter content side: a 200x100 area gives a circle of
        // radius 50 centred at (100, 50).
        int size = Math.min(width - (getPaddingLeft() + getPaddingRight()), height
                - (getPaddingBottom() + getPaddingTop()));

        // nothing to draw into while the content area is empty
        if (width - (getPaddingLeft() + getPaddingRight()) <= 0
                || height - (getPaddingBottom() + getPaddingTop()) <= 0) {
            img = null;
            return;
        }

        // if width or height change
        if (img == null || width - (getPaddingLeft() + getPaddingRight()) != img.getWidth()
                || height - (getPaddingBottom() + getPaddingTop()) != img.getHeight()) {

            // A new buffer is allocated only when the content size changes; otherwise the old
            // buffer is cleared to transparent so the previous frame does not show through.
            img = Bitmap.createBitmap(width - (getPaddingLeft() + getPaddingRight()), height
                    - (getPaddingBottom() + getPaddingTop()), Bitmap.Config.ARGB_8888);
        } else if (width - (getPaddingLeft() + getPaddingRight()) != 0
                || height - (getPaddingBottom() + getPaddingTop()) != 0)
            img.eraseColor(0x00000000);

        Canvas recycleCanvas = new Canvas(img);
        Paint recyclePaint = new Paint();

        // global settings
        recyclePaint.setAntiAlias(true);
        recyclePaint.setFilterBitmap(true);
        recyclePaint.setDither(true);

        recyclePaint.setColor(0xFFFFFFFF);
        hw = (width - (getPaddingLeft() + getPaddingRight())) >> 1;
        hh = (height - (getPaddingBottom() + getPaddingTop())) >> 1;
        recycleCanvas.drawCircle(hw, hh, size >> 1, recyclePaint);
        // SRC_IN keeps image pixels only where the white circle already has alpha, so the circle
        // must be drawn before this mode is set.
        recyclePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The image matrix applies the view's scale type. The drawable must be a BitmapDrawable,
        // because any other type makes the cast throw ClassCastException.
        if (getDrawable() != null)
            recycleCanvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), getImageMatrix(), recyclePaint);
    }

}
