/*
 * Hosts one CrossPicDrawPicView in a frame layout with a fixed size of 5000 by 5000 pixels, and
 * forwards the select-point and sample-size settings to it. The child is created in the
 * constructor, so getDrawPicView returns it from then on.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrabex.scan.mvp.model.entity.StandingPointEntity;

import java.util.ArrayList;
import java.util.List;

public class CrossPicScaleView extends FrameLayout {

    private static final String TAG = "ScaleView";
    private View view;
    private View pointView;

    private Context context;


    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int mode = NONE;


    private int drawPicViewStartLeft;
    private int drawPicViewStartTop;

    public CrossPicDrawPicView drawPicView;
    List<StandingPointEntity> pointList = new ArrayList<>();

    private boolean selectPointMode;


    public CrossPicScaleView(Context context) {
        // Passes null attributes so both constructors share one setup path.
        this(context, null);
    }

    public CrossPicScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initScrollView();

        initContainer(context);
    }

    private void initContainer(Context context) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        drawPicView = new CrossPicDrawPicView(context);
        addView(drawPicView, params);
    }

    private void initScrollView() {
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Frame layouts skip their own drawing by default; clearing this flag lets onDraw run.
        setWillNotDraw(false);
    }

    public void setSelectPointMode(boolean selectPointMode) {
        // The flag is kept here and also handed to the child view.
        this.selectPointMode = selectPointMode;
        getDrawPicView().setSelectPointMode(selectPointMode);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored: width and height are always exactly 5000, and the child is
        // measured inside that.
        int size = MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }


    public CrossPicDrawPicView getDrawPicView() {
        return drawPicView;
    }


    public void setInSampleSize(boolean isInSampleSize) {
        drawPicView.setInSampleSize(isInSampleSize);
    }
}
