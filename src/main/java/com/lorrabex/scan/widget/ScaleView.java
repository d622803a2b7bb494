/*
 * A FrameLayout that always measures itself at 5000 by 5000 pixels and holds one DrawPicView
 * child, created in the constructor. Its mode and sampling settings are passed on to that child.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScaleView extends FrameLayout {
    public DrawPicView drawPicView;
    private Context context;
    private boolean selectPointMode;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollView();
        initContainer(context);
    }

    private void initGesture(Context context) {

    }

    private void initContainer(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The child is added with WRAP_CONTENT in both directions, at FrameLayout's default
        // top-left position.
        drawPicView = new DrawPicView(context);
        addView(drawPicView, layoutParams);
    }

    private void initScrollView() {
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Clears the will-not-draw flag so this layout's own onDraw is called.
        setWillNotDraw(false);
    }

    /**
     * Stores the flag and forwards it to the child view.
     */
    public void setSelectPointMode(boolean selectPointMode) {
        this.selectPointMode = selectPointMode;

        getDrawPicView().setSelectPointMode(selectPointMode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides are forced to exactly 5000 px whatever the parent allows, and FrameLayout
        // then measures the WRAP_CONTENT child against at most that size.
        int width = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        super.onMeasure(width, width);
    }

    public DrawPicView getDrawPicView() {
        return drawPicView;
    }

    public void setInSampleSize(boolean isInSampleSize) {
        drawPicView.setInSampleSize(isInSampleSize);
    }

    public void removeLastPoint() {

    }

    public void recycle() {

    }
}
