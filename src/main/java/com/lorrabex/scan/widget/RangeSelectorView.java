/*
 * Draws a horizontal bar with one or two draggable tabs and maps their pixel positions to integer
 * values between a minimum and a maximum, in fixed steps. onMeasure sizes the tab from the view
 * height and works out how many pixels one step takes. onDraw paints the bar segments and the tabs
 * and records each tab's bounds as a hit region, which onTouchEvent later tests to choose the tab
 * to drag. Drags change the pixel offsets, and the notify methods turn offsets back into values
 * and post changes through a Handler. In single mode only the right tab is drawn and the left
 * value stays at the minimum; setData and setValue act only in that mode, setRange only outside
 * it.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.R;

/**
 * 简单的范围选择控件
 */
public class RangeSelectorView extends View {
    /**
     * Which tab the current drag moves; TAB_NONE marks a touch that began outside both tabs.
     */
    private static final int TAB_NONE = 0;
    private static final int TAB_LEFT = 1;
    private static final int TAB_RIGHT = 2;

    private OnValueChangedListener mOnValueChangedListener;

    private Context mContext;

    private Paint mInsidePaint = new Paint();
    private Paint mOutsidePaint = new Paint();

    /**
     * Tab bounds from the last onDraw; they are empty until the first draw, and the left one stays
     * empty in single mode, so touches there hit nothing.
     */
    private Region mLeftTabRegion = new Region();
    private Region mRightTabRegion = new Region();

    private int mWidth;
    private int mHeight;
    /**
     * X of the previous touch event; it is reset on every move, so each ACTION_MOVE applies only
     * the distance since the last event.
     */
    private int mDownX;
    private int mMovingTab;
    /**
     * Pixels per value step, set in onMeasure and setData; it is a float so fractional steps such
     * as 4.5 px are kept.
     */
    private float mSlidingBarInterval;
    /**
     * Tab offsets in pixels from mSlidingBarStart. The tab drawable's left edge sits at the same
     * offset, and because the bar starts half a tab in, the tab's centre lands on its point on the
     * bar.
     */
    private int mLeftTabOffset;
    private int mRightTabOffset;

    private int mSlidingBarColor;
    private int mMinValue;
    private int mMaxValue;
    private int mInterval;
    private boolean mSingleMode;
    private int mCurLeftValue;
    private int mCurRightValue;

    private Drawable mTabDrawable;
    private boolean mInited;
    private int mDrawableWidth;
    private int mDrawableHeight;
    private int mSlidingBarStart;
    private int mSlidingBarEnd;
    private int mSlidingBarLength;
    private int mSlidingBarPosY;
    private Rect mTempRect = new Rect();

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view; each message carries the left value in arg1 and the right value in
     * arg2.
     */
    private Handler mHandler;
    /**
     * Delivers each queued pair to the listener when the message is handled, so the callback runs
     * after the touch event or setter that sent it has returned.
     */
    class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mOnValueChangedListener != null) {
                mOnValueChangedListener.onValueChanged(msg.arg1, msg.arg2);
            }
        }
    }

    public RangeSelectorView(Context context) {
        this(context, null);
    }

    public RangeSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read by index into the styleable array, so each index must match the
        // position of its attr in R.styleable.RangeSelectorView.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RangeSelectorView);
        mSlidingBarColor = attributes.getColor(4, Color.parseColor("#FFFD3A40"));
        mTabDrawable = attributes.getDrawable(5);
        // Falls back to the bundled tab icon when the layout supplies no drawable.
        if(mTabDrawable == null){
            mTabDrawable = mContext.getDrawable(R.mipmap.icon_range_selector_tab);
        }
        mMinValue = attributes.getInt(3, 0);
        mMaxValue = attributes.getInt(2, 100);
        mInterval = attributes.getInt(0, 1);
        mSingleMode = attributes.getBoolean(1, false);
        attributes.recycle();

        // The tabs start at the two ends of the range; their pixel offsets are set in onMeasure
        // once the size is known.
        mCurLeftValue = mMinValue;
        mCurRightValue = mMaxValue;

        mHandler = new EventHandler();

        initPaint();
    }

    private void initPaint() {
        mInsidePaint.setStyle(Paint.Style.FILL);
        mInsidePaint.setStrokeWidth(1f);
        mInsidePaint.setAntiAlias(true);
        mInsidePaint.setColor(mSlidingBarColor);

        mOutsidePaint.setStyle(Paint.Style.FILL);
        mOutsidePaint.setStrokeWidth(1f);
        mOutsidePaint.setAntiAlias(true);
        mOutsidePaint.setColor(Color.parseColor("#FFD5D6DC"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw sliding bar
        // the outside part of left tab
        canvas.drawLine(mSlidingBarStart, mSlidingBarPosY, mSlidingBarStart + mLeftTabOffset, mSlidingBarPosY, mOutsidePaint);
        // the inside part of sliding bar
        canvas.drawLine(mSlidingBarStart + mLeftTabOffset, mSlidingBarPosY, mSlidingBarStart + mRightTabOffset, mSlidingBarPosY, mInsidePaint);
        // the outside part of right tab
        canvas.drawLine(mSlidingBarStart + mRightTabOffset, mSlidingBarPosY, mSlidingBarEnd, mSlidingBarPosY, mOutsidePaint);
        // draw tabs
        if (!mSingleMode) {
            // The tab is a square of side mDrawableHeight, centred vertically on the bar line, and
            // the same rect becomes the hit region for later touches.
            mTempRect.set(mLeftTabOffset, mSlidingBarPosY - mDrawableHeight / 2, mLeftTabOffset + mDrawableWidth, mSlidingBarPosY + mDrawableHeight / 2);
            mTabDrawable.setBounds(mTempRect);
            mLeftTabRegion.set(mTempRect);
            mTabDrawable.draw(canvas);
        }
        // The right tab is drawn in every mode, so in single mode it is the only handle.
        mTempRect.set(mRightTabOffset, mSlidingBarPosY - mDrawableHeight / 2, mRightTabOffset + mDrawableWidth, mSlidingBarPosY + mDrawableHeight / 2);
        mTabDrawable.setBounds(mTempRect);
        mRightTabRegion.set(mTempRect);
        mTabDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        int newHeight = getMeasuredHeight();
        // Geometry is rebuilt only on the first measure or when the size changes, so repeated
        // layout passes keep the dragged offsets.
        if (!mInited || newWidth != mWidth || newHeight != mHeight) {
            mWidth = newWidth;
            mHeight = newHeight;
            // The tab is a square as tall as the view, and half a tab is reserved at each end of
            // the bar so the tabs fit. For a 500x50 view this gives a tab of 50, a bar 450 long
            // from x=25 to x=475 at y=25, and a stroke of 5. If the view is no wider than it is
            // tall, the tab shrinks to a quarter of the width.
            mDrawableWidth = mDrawableHeight = mHeight;
            mSlidingBarLength = mWidth - mDrawableWidth;
            if (mSlidingBarLength <= 0) {
                mDrawableWidth = mDrawableHeight = mWidth / 4;
                mSlidingBarLength = mWidth - mDrawableWidth;
            }
            mInsidePaint.setStrokeWidth(mDrawableHeight/10f);
            mOutsidePaint.setStrokeWidth(mDrawableHeight/10f);
            mSlidingBarStart = mDrawableWidth / 2;
            mSlidingBarEnd = mWidth - mSlidingBarStart;
            mSlidingBarPosY = mDrawableHeight / 2;

            // For example, 450 px, a step of 1 and a range of 0..100 give 4.5 px per step.
            mSlidingBarInterval = 1f * mSlidingBarLength * mInterval / (mMaxValue - mMinValue);

            // Only the right offset is rebuilt here, measured from the minimum value; the left tab
            // keeps its pixel offset. With length 400, interval 1 and range 0..100, the interval
            // is 4 px, so a right value of 80 gives (80-0)/1*4 = 320 px.
            mRightTabOffset = (int) ((mCurRightValue - mMinValue) / mInterval * mSlidingBarInterval);
            mInited = true;
            Log.d("RangeSelectorView", "init done");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                int y = (int) event.getY();
                boolean leftRegion = mLeftTabRegion.contains(mDownX, y);
                boolean rightRegion = mRightTabRegion.contains(mDownX, y);
                // When the tabs overlap, the code picks the one that can still move away: the
                // right tab if the left sits at the minimum, the left tab if the right sits at the
                // maximum, and the right tab otherwise.
                if(leftRegion && rightRegion){
                    if(mCurLeftValue == mMinValue){
                        mMovingTab = TAB_RIGHT;
                    } else if(mCurRightValue == mMaxValue) {
                        mMovingTab = TAB_LEFT;
                    } else {
                        mMovingTab = TAB_RIGHT;
                    }
                } else if (leftRegion) {
                    mMovingTab = TAB_LEFT;
                } else if (rightRegion) {
                    mMovingTab = TAB_RIGHT;
                } else {
                    mMovingTab = TAB_NONE;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance since the previous event, truncated to whole pixels.
                int offset = (int) (event.getX() - mDownX);
                if (mMovingTab == TAB_LEFT) {
                    mLeftTabOffset += offset;
                    // Clamps apply only in the direction of travel: at 0 when moving left, or one
                    // step short of the right tab when moving right, so a drag cannot push the
                    // left tab onto the right one.
                    if (offset < 0 && mLeftTabOffset < 0) {
                        mLeftTabOffset = 0;
                    } else if (offset > 0) {
                        if (mLeftTabOffset > mRightTabOffset - mSlidingBarInterval) {
                            mLeftTabOffset = mRightTabOffset - (int) mSlidingBarInterval;
                        }
                    }
                    invalidate();
                    mDownX = (int) event.getX();
                    notifyLeftTabMoved();
                    return true;
                } else if (mMovingTab == TAB_RIGHT) {
                    mRightTabOffset += offset;
                    // The right tab stops at the bar end when moving right, and one step past the
                    // left tab when moving left.
                    if (offset > 0 && mRightTabOffset > mSlidingBarLength) {
                        mRightTabOffset = mSlidingBarLength;
                        invalidate();
                        mDownX = (int) event.getX();
                        notifyRightTabMoved();
                        return true;
                    } else if (offset < 0) {
                        if (mRightTabOffset < mLeftTabOffset + mSlidingBarInterval) {
                            mRightTabOffset = mLeftTabOffset + (int) mSlidingBarInterval;
                        }
                    }
                    invalidate();
                    mDownX = (int) event.getX();
                    notifyRightTabMoved();
                    return true;
                }
                // A move that started off both tabs only redraws and updates mDownX.
                invalidate();
                mDownX = (int) event.getX();
                break;

            case MotionEvent.ACTION_UP:
                mMovingTab = TAB_NONE;
                break;
            default:
                break;
        }

        // Every event is consumed, including touches that miss both tabs, so this view keeps
        // receiving the rest of the gesture.
        return true;
    }

    /**
     * With 4.5 px per step and a step of 1, a left offset of 100 px gives 22.2, which floors to 22
     * steps, so the value is the minimum plus 22.
     */
    private void notifyLeftTabMoved() {
        // The offset is floored to whole steps before scaling, so a partly dragged tab reports the
        // lower step. The value adds mMinValue, so it is an absolute value.
        int curLeftValue = (int) (mLeftTabOffset / mSlidingBarInterval) * mInterval + mMinValue;
        // A message is sent only when the value crosses a step boundary, not on every pixel of
        // movement.
        if (mCurLeftValue != curLeftValue) {
            mCurLeftValue = curLeftValue;
            Message msg = Message.obtain();
            msg.arg1 = mCurLeftValue;
            msg.arg2 = mCurRightValue;
            mHandler.sendMessage(msg);
        }
    }

    private void notifyRightTabMoved() {
        // The right value is counted in steps from the minimum value, matching how the right
        // offset is built in onMeasure and setValue.
        int curRightValue = (int) (mRightTabOffset / mSlidingBarInterval) * mInterval + mMinValue;
        // The pair is sent only when the right value changes; the left half of the message is the
        // value already stored.
        if (mCurRightValue != curRightValue) {
            mCurRightValue = curRightValue;
            Message msg = Message.obtain();
            msg.arg1 = mCurLeftValue;
            msg.arg2 = mCurRightValue;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Resets the range in single mode and ignores the call otherwise. The body is posted to the
     * view's queue, so the fields change after this call returns, and no listener message is sent.
     * The value is capped at max but not raised to min.
     */
    public void setData(int min, int max, int interval, int value) {
        if (!mSingleMode){
            return;
        }
        post(() -> {
            mMinValue = min;
            mMaxValue = max;
            mInterval = interval;
            mCurLeftValue = mMinValue;
            if(value > mMaxValue){
                mCurRightValue = mMaxValue;
            } else {
                mCurRightValue = value;
            }
            // Uses the bar length from onMeasure: 450 px, a range of 0..50 and a step of 2 give
            // 450*2/50 = 18 px per step.
            mSlidingBarInterval = 1f * mSlidingBarLength * mInterval / (mMaxValue - mMinValue);
            mRightTabOffset = (int) ((mCurRightValue - mCurLeftValue) / mInterval * mSlidingBarInterval);
            invalidate();
        });
    }

    public void setRange(int left, int right) {
        if (mSingleMode){
            return;
        }
        // Values outside the range are pulled in to its ends.
        mCurLeftValue = Math.max(left, mMinValue);
        mCurRightValue = Math.min(right, mMaxValue);
        // Like the single-mode paths, these offsets come from distances to mMinValue.
        mLeftTabOffset = (int) ((mCurLeftValue - mMinValue) / mInterval * mSlidingBarInterval);
        mRightTabOffset = (int) ((mCurRightValue - mMinValue) / mInterval * mSlidingBarInterval);
        invalidate();

        // The listener is notified even when the values did not change.
        Message msg = Message.obtain();
        msg.arg1 = mCurLeftValue;
        msg.arg2 = mCurRightValue;
        mHandler.sendMessage(msg);
    }

    /**
     * Moves the single tab to the value, clamped to the range and measured from the left value,
     * which single mode holds at the minimum; the listener is notified on every call.
     */
    public void setValue(int right) {
        if (!mSingleMode){
            return;
        }
        if(right > mMaxValue){
            mCurRightValue = mMaxValue;
        } else {
            mCurRightValue = Math.max(right, mMinValue);
        }
        mRightTabOffset = (int) ((mCurRightValue - mCurLeftValue) / mInterval * mSlidingBarInterval);
        invalidate();
        Message msg = Message.obtain();
        msg.arg1 = mCurLeftValue;
        msg.arg2 = mCurRightValue;
        mHandler.sendMessage(msg);
    }

    /**
     * After a drag the values are whole steps above the minimum, while the setters store the
     * clamped input as given.
     */
    public int getCurLeftValue() {
        return mCurLeftValue;
    }

    public int getCurRightValue() {
        return mCurRightValue;
    }

    /**
     * Passing null stops callbacks, because queued messages find no listener and deliver nothing.
     */
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.mOnValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(int curLeftValue, int curRightValue);
    }
}
