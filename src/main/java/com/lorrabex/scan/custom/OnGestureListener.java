package com.lorrabex.scan.custom;

/**
 * What NewSiteGestureDetector reports: a one-finger drag by (dx, dy), a fling at its end, and a
 * pinch by a scale factor about a focus point.
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
