/*
 * Draws a horizontal strip of text labels that the user drags sideways. The label under the view's
 * horizontal center is drawn with a separate paint, and a small dot at the bottom marks that
 * center. showItems measures the labels and sets a starting offset, and onMeasure caches the view
 * size and center. onDraw lays the labels out from the center plus the offset and records which
 * label is selected, while onTouchEvent changes the offset. The selected index is updated only
 * while drawing.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 刻度尺
 */
public class TextScaleView extends View {
    private Paint mTextPaint = new Paint();
    private Paint mSelectedTextPaint = new Paint();
    private Paint mIndicatorPaint = new Paint();

    private int mTextElementMarginLeft;// 每个元素左边距
    private int mTextElementMarginRight;// 每个元素右边距
    // 刻度尺字体参数
    private float mTextHeight;// 字体高度
    private int mTextColor;// 字体颜色
    private float mTextSize;// 字体大小
    // 选中刻度字体参数
    private float mSelectedTextHeight;
    private int mSelectedTextColor;
    private float mSelectedTextSize;
    // 刻度尺底部指示器
    private int mIndicatorColor;
    private float mIndicatorHeight;

    private Context mContext;
    // 总长度
    private int mTotalLength;
    // 视图大小
    private int[] mViewSize = new int[2];
    // 视图中心点
    private int[] mViewCenterPoint = new int[2];
    // 上一次触摸的横坐标
    private int mDownX;
    // 水平滑动偏移量
    private int mTotalSlidingX;
    /**
     * Labels in display order. mItemLengthMap is keyed by label text, so duplicate labels share
     * one measured width.
     */
    private List<String> mList = new ArrayList<>();
    // 每个元素的文字宽度
    private Map<String, Integer> mItemLengthMap = new HashMap<>();

    // 刻度距离顶部高度
    private int mTextMarginTop;
    // 刻度距离底部高度
    private int mTextMarginBottom;

    public TextScaleView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read first because initPaint uses the colors and sizes, and init then
     * measures text with the configured paint.
     */
    public TextScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initPaint();
        init();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TextScaleView);
        mTextElementMarginLeft = typedArray.getDimensionPixelOffset(5, 0);
        mTextElementMarginRight = typedArray.getDimensionPixelOffset(6, 0);

        // 刻度尺距离顶部高度
        mTextMarginTop = typedArray.getDimensionPixelOffset(8, 0);
        // 刻度尺距离底部高度
        mTextMarginBottom = typedArray.getDimensionPixelOffset(7, 0);

        mTextColor = typedArray.getColor(3, Color.parseColor("#acacac"));
        mTextSize = typedArray.getDimension(4, context.getResources().getDimension(R.dimen.sp_10));

        mSelectedTextColor = typedArray.getColor(1, Color.WHITE);
        mSelectedTextSize = typedArray.getDimension(2, context.getResources().getDimension(R.dimen.sp_12));

        mIndicatorColor = typedArray.getColor(0, Color.WHITE);

        typedArray.recycle();
    }

    private void initPaint() {
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // 刻度字体居中对齐其中心点
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mSelectedTextPaint.setStyle(Paint.Style.FILL);
        mSelectedTextPaint.setStrokeWidth(1);
        mSelectedTextPaint.setAntiAlias(true);
        mSelectedTextPaint.setColor(mSelectedTextColor);
        mSelectedTextPaint.setTextSize(mSelectedTextSize);
        // 刻度字体居中对齐其中心点
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);

        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setStrokeWidth(1);
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(mIndicatorColor);
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 使onDraw()方法生效
        setWillNotDraw(false);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = mTextPaint.getFontSpacing();
        // The gap between the font's full top-to-bottom extent and its spacing is subtracted from
        // the text height, and the same gap is taken from the selected paint's spacing.
        float diffHeight = fontMetrics.bottom - fontMetrics.top - mTextHeight;
        mTextHeight -= diffHeight;
        mSelectedTextHeight = mSelectedTextPaint.getFontSpacing() - diffHeight;

        mIndicatorHeight = mContext.getResources().getDimension(R.dimen.dp_4);
    }

    /**
     * 展示数据（调用者主动调用）
     */
    public void showItems(String[] list, int position) {
        // State is reset first, so a null array leaves an empty strip with zero length and zero
        // offset.
        mList.clear();
        mItemLengthMap.clear();
        mTotalLength = 0;
        mTotalSlidingX = 0;
        if (list != null) {
            for (String item : list) {
                int length = (int) mTextPaint.measureText(item);
                mItemLengthMap.put(item, length);
                mTotalLength += mTextElementMarginLeft + length + mTextElementMarginRight;
                mList.add(item);

                if (mList.size() - 1 == position) {
                    // This offset puts the chosen item's center at the view center, measured for
                    // now from the left margin edge of the first item. For example, margins of 10,
                    // widths 40, 60 and 80 and position 1 give -140 + 10 + 30 = -100.
                    mTotalSlidingX = -mTotalLength + mTextElementMarginRight + length / 2;
                }
            }
            // Trims the total to the distance between the first and last item centers and re-bases
            // the offset on the first item's center. In the example the centers sit at 30, 100 and
            // 190, so the total 240 becomes 160 and the offset becomes -70.
            if (mList.size() > 0) {
                // 修正左边起笔
                mTotalLength -= (mItemLengthMap.get(mList.get(0)) / 2 + mTextElementMarginLeft);
                // 修正右边结尾
                mTotalLength -= (mItemLengthMap.get(mList.get(mList.size() - 1)) / 2 + mTextElementMarginRight);
                // 修正起笔位置
                mTotalSlidingX += (mItemLengthMap.get(mList.get(0)) / 2 + mTextElementMarginLeft);
            }
        }

        invalidate();
    }

    /**
     * Written by onDraw for the item whose range contains the view center; it keeps its old value
     * if no item contains it.
     */
    private int mSelectedItemIndex;

    public int getSelectedItemPos() {
        return mSelectedItemIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw, which positions every label and the indicator from these values.
        mViewSize[0] = getMeasuredWidth();
        mViewSize[1] = getMeasuredHeight();
        mViewCenterPoint[0] = mViewSize[0] / 2;
        mViewCenterPoint[1] = mViewSize[1] / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An offset of zero centers item 0, and an offset of -mTotalLength centers the last item.
        int distance = mViewCenterPoint[0];
        distance += mTotalSlidingX;
        for (int i = 0; i < mList.size(); i++) {
            String item = mList.get(i);
            int itemLeftX = distance;
            int itemRightX = itemLeftX + mItemLengthMap.get(item) + mTextElementMarginLeft + mTextElementMarginRight;

            // 修正绘制中心点
            int drawX = itemLeftX;
            // Each later item starts where the previous item's right margin ends and is drawn at
            // its own center. Item 0 is drawn at the left position itself, so its range starts at
            // its center.
            if (i > 0) {
                drawX += (mItemLengthMap.get(item) / 2 + mTextElementMarginLeft);
            } else {
                // 修正右边结尾
                itemRightX = itemLeftX + mItemLengthMap.get(item) / 2 + mTextElementMarginRight;
            }

            // An item is selected when the view center lies in the half-open range from itemLeftX
            // to itemRightX.
            if (mViewCenterPoint[0] >= itemLeftX && mViewCenterPoint[0] < itemRightX) {
                // The baseline is half the adjusted text height below the vertical center, for the
                // selected paint as well.
                canvas.drawText(item, drawX, mViewCenterPoint[1] + mTextHeight / 2, mSelectedTextPaint);
                mSelectedItemIndex = i;
            } else {
                canvas.drawText(item, drawX, mViewCenterPoint[1] + mTextHeight / 2, mTextPaint);
            }

            distance = drawX + mItemLengthMap.get(item) / 2 + mTextElementMarginRight;
        }

        // 绘制指示器
        canvas.drawCircle(mViewCenterPoint[0], mViewSize[1] - mIndicatorHeight, mContext.getResources().getDimension(R.dimen.dp_2), mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds only the change since the last recorded x, and the offset is then
                // held between -mTotalLength and 0.
                int distance = (int) (event.getX() - mDownX);
                mTotalSlidingX += distance;
                if (distance < 0 && -mTotalSlidingX > mTotalLength) {
                    //说明此时滑动至末端
                    mTotalSlidingX = -mTotalLength;
                    invalidate();
                    // These early returns leave mDownX unchanged, so the next move is measured
                    // from the earlier point.
                    return true;
                } else if (distance > 0 && mTotalSlidingX > 0) {
                    //说明此时滑动至起点
                    mTotalSlidingX = 0;
                    invalidate();
                    return true;
                }

                invalidate();
                mDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every event is consumed so that the view keeps receiving the whole gesture.
        return true;
    }
}
