// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from this app's callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its picture with the chosen scale type and lets the user pinch to zoom,
 * drag the zoomed picture and double-tap back to the plain fit.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * PhotoView's default maximum scale is 3; this stub allows 5.
     */
    private static final float MAX_ZOOM = 5f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** Set from the super constructor too, so it has no initializer. */
    private ScaleType baseScaleType;
    private Matrix base;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_ZOOM / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) baseScaleType = scaleType;
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the fields exist.
        if (zoom != null) resetZoom();
    }

    private void resetZoom() {
        zoom.reset();
        scale = 1f;
        base = null;
        super.setScaleType(baseScaleType != null ? baseScaleType : ScaleType.FIT_CENTER);
    }

    /** Zooms on top of the matrix the base scale type gave the picture. */
    private void apply() {
        if (getDrawable() == null) return;
        if (base == null) {
            base = new Matrix(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
        }
        Matrix matrix = new Matrix(base);
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * Double tap always returns to the plain fit here; PhotoView steps through its medium and
     * maximum scales before returning to the minimum.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
