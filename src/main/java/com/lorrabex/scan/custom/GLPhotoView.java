package com.lorrabex.scan.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.jalnevo.model.Photo;
import com.jalnevo.model.RotateInertia;

/**
 * 全景照片查看: shows an equirectangular photo at the view's height and turns it round (yaw) as
 * the finger drags sideways; the picture wraps around at 360 degrees. After a fling the turn goes
 * on for a while, as long as the rotate inertia says (INERTIA_0: stops at once).
 */
public class GLPhotoView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private Photo mTexture;
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;
    /**
     * Horizontal offset of the picture in view pixels, kept within one picture width.
     */
    private float offset;
    private float lastX;
    private VelocityTracker velocityTracker;
    /**
     * Pixels per frame of the running inertia turn; 0 when none runs.
     */
    private float inertiaSpeed;
    private boolean paused;

    public GLPhotoView(Context context) {
        super(context);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexture(Photo photo) {
        mTexture = photo;
        invalidate();
    }

    public void setmRotateInertia(RotateInertia rotateInertia) {
        mRotateInertia = rotateInertia;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
        inertiaSpeed = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mTexture == null ? null : mTexture.getPhoto();
        if (bitmap == null || bitmap.isRecycled() || getHeight() == 0) {
            return;
        }
        float scale = (float) getHeight() / bitmap.getHeight();
        float width = bitmap.getWidth() * scale;
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // draw the copies that cover the view, starting left of it so the picture wraps round
        for (float x = offset - width; x < getWidth(); x += width) {
            dst.set(x, 0, x + width, getHeight());
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inertiaSpeed = 0;
                lastX = event.getX();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                turn(event.getX() - lastX);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(16);
                    startInertia(velocityTracker.getXVelocity());
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void turn(float dx) {
        Bitmap bitmap = mTexture == null ? null : mTexture.getPhoto();
        if (bitmap == null || bitmap.isRecycled() || getHeight() == 0) {
            return;
        }
        float width = bitmap.getWidth() * (float) getHeight() / bitmap.getHeight();
        offset = ((offset + dx) % width + width) % width;
        invalidate();
    }

    private void startInertia(float speed) {
        if (mRotateInertia == RotateInertia.INERTIA_0 || paused) {
            return;
        }
        inertiaSpeed = speed;
        postOnAnimation(inertia);
    }

    private final Runnable inertia = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(inertiaSpeed) < 0.5f || paused) {
                inertiaSpeed = 0;
                return;
            }
            turn(inertiaSpeed);
            // the longer inertia loses less speed each frame
            inertiaSpeed *= mRotateInertia == RotateInertia.INERTIA_100 ? 0.95f : 0.85f;
            postOnAnimation(this);
        }
    };
}
