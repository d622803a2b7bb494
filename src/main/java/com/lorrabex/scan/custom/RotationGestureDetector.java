/*
 * Turns two-finger moves into per-event rotation steps in degrees for a listener. The pointer-line
 * angle is kept between events, and any other pointer count clears it, so a fresh two-finger touch
 * only sets a baseline.
 */
package com.lorrabex.scan.custom;

import android.view.MotionEvent;

import androidx.core.math.MathUtils;

public class RotationGestureDetector {
    private static final double MAX_ANGLE = 0.1d;
    private Float mPreviousAngle;
    private OnRotationGestureListener mListener;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        mListener = listener;
    }


    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float currentAngle = (float) angle(event);
            if (mPreviousAngle != null) {
                if (mListener != null) {
                    // The step is clamped to ±0.1 rad (about 5.73°), so a jump across the ±π wrap
                    // of atan2 is limited; e.g. previous 0.3, current 0.1 gives −5.73.
                    float delta = (float) -Math.toDegrees(MathUtils.clamp(mPreviousAngle - currentAngle, -MAX_ANGLE, MAX_ANGLE));
                    mListener.onRotate(delta);
                }
            }
            mPreviousAngle = currentAngle;
        } else {
            mPreviousAngle = null;
        }
        return true;
    }

    private static double angle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return Math.atan2(dy, dx);
    }

    public interface OnRotationGestureListener {
        void onRotate(float degrees);
    }
}
