/*
 * Shows one bitmap on a very large canvas, lets the user drag and rotate it by touch, pan and zoom
 * the whole view in parent mode, and crop a rectangle anchored at the content point (100,100). Two
 * matrices stack in onDraw: scaleTransMatrix moves and scales everything drawn, and mDrawMatrix
 * places the bitmap inside that content space. Because of this, touch points are mapped through
 * the inverse of scaleTransMatrix before they move the image or the crop frame. onTouchEvent
 * routes each event by cutMode and gestureMode. In parent mode events go to the gesture detector,
 * whose onDrag and onScale callbacks change scaleTransMatrix; otherwise defaultMode drags or
 * rotates the bitmap and cutDefaultMode moves the crop corner. setImageBitmap must run first,
 * since it sets the corner points, the start matrices and the fit-to-screen scale that the touch
 * and crop code read.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrabex.scan.custom.NewSiteGestureDetector;
import com.lorrabex.scan.custom.OnGestureListener;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

/**
 * Description : 这里旋转都是相对于图片四点范围的中心点
 * mDrawMatrix   记录当前图片的矩阵，通过mDrawMatrix进行图片偏移、旋转
 * mMatrix		保存   按下时候图片的matrix，用于避免过度矩阵化
 * <p>
 * NewSiteGestureDetector  用于捕获三根手指，同时去除父view拖动导致的矩阵化问题
 */
public class CropPicView extends View implements OnGestureListener {
    String TAG = "CropPicView";

    private Bitmap mBitmap;

    /** 存储不动的图片坐标*/
    private PointF leftTopPoint;//左上角
    private PointF rightTopPoint;//右上角
    private PointF rightBottomPoint;//右下角
    private PointF leftBottomPoint;//左下角

    private Paint leftTopPaint;//红色画笔

    private boolean parentMode;//判断两层view的触摸状态    true是手指关注父view的监听事件，false关注子控件

    /**
     * 正常情况下的，图片的矩阵
     */
    private Matrix mDrawMatrix = new Matrix();
    /**
     * 当点击按下时候的缓存图片矩阵保存
     */
    private Matrix mMatrix = new Matrix();

    /**
     * View-level pan and zoom, applied to the whole canvas in onDraw, set by the fit in
     * setImageBitmap and by the detector callbacks in parent mode; touch points are mapped through
     * its inverse.
     */
    private Matrix scaleTransMatrix = new Matrix();

    /**
     * When true, a single finger moves the crop frame's corner instead of the bitmap.
     */
    private boolean cutMode;

    /**
     * True between gestures; cleared at the first second-finger down so the rotation pivot is
     * computed once per gesture, and set again on ACTION_UP.
     */
    private boolean isUp = true;

    //记录手势模式
    private DrawXyNewActivity.GESTURE_MODE gestureMode = DrawXyNewActivity.GESTURE_MODE.DEFAULT;

    public void setGestureMode(DrawXyNewActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    /**
     * 初始、拖曳 、旋转模式
     *
     */
    public int mode;

    /**
     * Values for mode: DRAG follows one finger after ACTION_DOWN, ROTATION follows two after
     * ACTION_POINTER_DOWN, and NONE ignores moves after a finger lifts.
     */
    public static int NONE = 0;

    public static int DRAG = 1;

    public static int ROTATION = 2;
    //图片中点位置
    float midX;
    float midY;
    //手指按下的位置
    float startX;
    float startY;
    //缩放前的两根手指的距离
    private float startDis;
    //旋转前的角度
    private float lastRotation;
    private NewSiteGestureDetector mScaleDragDetector;
    /**
     * Screen width and height minus 100 on each side, with the height also minus the action bar;
     * filled by setImageBitmap for the fit test.
     */
    int[] screenSize;

    public CropPicView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor; it builds the red paint and the
     * gesture detector that reports drag and scale back to this view, and keeps the context for
     * setImageBitmap.
     */
    public CropPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
        mScaleDragDetector = new NewSiteGestureDetector(context, this);
    }

    public CropPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CropPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCutMode(boolean cutMode) {
        this.cutMode = cutMode;
    }

    public void setParentMode(boolean parentMode) {
        this.parentMode = parentMode;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        leftTopPaint = new Paint();
        leftTopPaint.setStyle(Paint.Style.STROKE);
        leftTopPaint.setStrokeWidth(3);
        leftTopPaint.setAntiAlias(true);
        leftTopPaint.setColor(Color.RED);
    }

    int bitmapWidth;

    int bitmapHeight;

    /**
     * Ignores the parent's specs and always claims 20000 by 20000 pixels, matching the guide lines
     * drawn out to 20000, so the view's own bounds do not cut the content at the screen edge.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //校正模式下放开限制，可以移出边界
        super.onMeasure(MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
    }

    /**
     * scaleTransMatrix is concatenated first, so the guide lines, bitmap and crop frame all pan
     * and zoom together, while mDrawMatrix only moves the bitmap inside that space.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xcccccc);
        //画出左上两条边界线
        canvas.drawLine(100, 100, 20000, 100, leftTopPaint);
        canvas.drawLine(100, 100, 100, 20000, leftTopPaint);

        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mDrawMatrix, null);
        }
        // endX stays 0 until the first single-finger move in cut mode, so no frame is drawn before
        // then; the frame runs from the guide corner (100,100) to (endX, endY).
        if (endX != 0) {
            canvas.drawLine(endX, 100, endX, endY, leftTopPaint);
            canvas.drawLine(100, endY, endX, endY, leftTopPaint);
        }

    }

    float endX;
    float endY;

    /**
     * Every event is consumed and triggers a redraw, including in the two-finger gesture mode,
     * where no branch acts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //裁剪状态
        if (cutMode) {
            //单指默认模式
            if (gestureMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT) {
                cutDefaultMode(event);
            } else if (gestureMode == DrawXyNewActivity.GESTURE_MODE.TWO) {
                //双指触控没改
            } else {
                //三指触控--缩放
                cutThreeFingerGestureMode(event);
            }

        } else {
            //自由旋转 移动——调整状态
            //单指默认模式
            if (gestureMode == DrawXyNewActivity.GESTURE_MODE.DEFAULT) {
                defaultMode(event);
            } else if (gestureMode == DrawXyNewActivity.GESTURE_MODE.TWO) {
                //双指触控没改
            } else {
                threeFingerGestureMode(event);
                //三指触控--缩放
            }
        }
        postInvalidate();
        return true;
    }

    /**
     * In cut mode one finger sets the crop corner, and events with more fingers fall through to
     * defaultMode so a second finger rotates the bitmap; in parent mode every event goes to the
     * detector instead.
     */
    private void cutDefaultMode(MotionEvent event) {
        if (parentMode) {
            mScaleDragDetector.onTouchEvent(event);
        } else {
            //单手指默认模式  多手指模式包含该模式
            if (event.getPointerCount() == 1) {
                int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下点
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float mX = event.getX();
                        float mY = event.getY();
                        // 将触控点转换为图片上的点
                        scaleTransMatrix.invert(matrix);
                        matrix.getValues(midPointValues);
                        //裁剪框坐标系更新
                        endX = midPointValues[0] * mX + midPointValues[1] * mY + midPointValues[2];
                        endY = midPointValues[3] * mX + midPointValues[4] * mY + midPointValues[5];

                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
            } else {
                defaultMode(event);
            }

        }
    }

    private void defaultMode(MotionEvent event) {
        if (parentMode) {
            mScaleDragDetector.onTouchEvent(event);
        } else {
            int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
            switch (maskedAction) {
                case MotionEvent.ACTION_DOWN:
                    //记录按下点
                    startX = event.getX();
                    startY = event.getY();
                    // Snapshot of the bitmap matrix at touch-down; each move restarts from it, so
                    // offsets are measured from the down point and do not pile up event by event.
                    mMatrix.set(mDrawMatrix);
                    mDrawMatrix.set(mMatrix);
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = ROTATION;
                    //每次记录旋转的升始角度，以便叠加
                    lastRotation = getRotation(event);
                    //缩放前的两根手指间距
                    startDis = getDistance(event);
                    //计算出当前画面的四点范围，用于重点的的确立
                    if (isUp) {
                        // Runs once per gesture: the pivot is the center of the bitmap corners'
                        // bounding box at the first second-finger down, and it stays fixed until
                        // ACTION_UP sets isUp again.
                        isUp = !isUp;
                        PointF midAllSize = midAllSize();
                        midX = midAllSize.x;
                        midY = midAllSize.y;
                    }
                    // With the fingers 10 pixels or less apart the snapshot is not refreshed, so
                    // rotation starts from the matrix saved at ACTION_DOWN.
                    if (startDis > 10f) {
                        //将触控点转换为图片上的点
                        scaleTransMatrix.invert(matrix);
                        //获取触控点的matrix值
                        matrix.getValues(midPointValues);

                        //记录之前的图片的matrix
                        mMatrix.set(mDrawMatrix);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // mode stays DRAG until a second finger goes down and is NONE after one lifts,
                    // so the remaining finger does not drag.
                    if (mode == DRAG) {
                        //单指拖动  任意个手指
                        float[] delta = {event.getX() - startX, event.getY() - startY};
                        //将屏幕上的位移转换为图片坐标系中的位移
                        scaleTransMatrix.invert(matrix);
                        // mapVectors skips translation, so only the scale of scaleTransMatrix
                        // applies: at zoom 0.5, a 40-pixel finger move shifts the bitmap 80
                        // content pixels.
                        matrix.mapVectors(delta);
                        float mX = delta[0];
                        float mY = delta[1];
                        //将当期的图片状态set进DrawMatrix,实现还原
                        mDrawMatrix.set(mMatrix);
                        //在已有的matrix上进行移动
                        mDrawMatrix.postTranslate(mX, mY);

                    } else if (mode == ROTATION) {
                        //获取多手指之间的距离，旋转就是微量的距离以内的滑动
                        float newDist = getDistance(event);
                        //获取多手指旋转的角度，顺时针为正，逆时针为负
                        //每次减去之前的角度，避免误差，精确旋转效果
                        float newRotation = getRotation(event) - lastRotation ;
                        // Example: fingers at 30 degrees on pointer down and at 45 now give a
                        // 15-degree turn about (midX, midY) from the snapshot; no turn is applied
                        // while the fingers are within 10 pixels.
                        if (newDist > 10f) {
                            mDrawMatrix.set(mMatrix);
                            //基于图片中点位置和角度进行旋转
                            mDrawMatrix.postRotate(newRotation ,
                                        midX, midY);
                        }
                    }
                    // Corners are refreshed after every move, in any mode, so the next rotation
                    // pivot uses the bitmap's current placement.
                    calculateFourPoints();

                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_UP:
                    // Resetting isUp makes the next gesture compute a new pivot.
                    isUp = true;
                    break;
            }
        }

    }
    /**
     * With exactly three pointers, a pointer going down turns parent mode on and one going up
     * turns it off, so three fingers pan and zoom the whole view; events with other counts also
     * feed the detector. defaultMode runs afterwards in every case and forwards to the detector
     * while parent mode is on.
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() == 3) {
            //3 指触控时交给父view处理
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    setParentMode(true);
                    break;
                // getPointerCount still includes the lifting finger, so this fires when one of
                // three fingers leaves.
                case MotionEvent.ACTION_POINTER_UP:
                    setParentMode(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        } else {
            mScaleDragDetector.onTouchEvent(event);
        }
        defaultMode(event);
    }

    /**
     * 三指手势
     */
    private void cutThreeFingerGestureMode(MotionEvent event) {
        // Uses the same three-finger switch as threeFingerGestureMode, then passes the event on to
        // cutDefaultMode so the crop corner logic still runs.
        int action = event.getActionMasked();
        if (event.getPointerCount() == 3) {
            //3 指触控时交给父view处理
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    setParentMode(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    setParentMode(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        } else {
            mScaleDragDetector.onTouchEvent(event);
        }
        cutDefaultMode(event);
    }

    /**
     * 获取旋转角度,顺时针为正，逆时针为负
     *
     * @param event
     * @return
     */
    private float getRotation(MotionEvent event) {
        // Angle of the vector from pointer 1 to pointer 0 via atan2, in degrees from -180 to 180;
        // with y pointing down, larger angles turn clockwise. Example: pointer 0 at (100,200) and
        // pointer 1 at (100,100) give 90. Needs at least two pointers.
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 获取两根手指之间的距离，避免误触导致的图片旋转角度不识别问题
     *
     * @param event
     * @return
     */
    public float getDistance(MotionEvent event) {
        // Example: pointers at (0,0) and (6,8) give 10, which does not pass the > 10 checks in
        // defaultMode.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 返回图片矩阵
     */
    public Matrix getImageMatrix() {
        // Returns the live matrix, not a copy, so changes made by the caller move the drawn
        // bitmap.
        return mDrawMatrix;
    }

    Context context;

    public void setImageBitmap(Bitmap bitmap) {
        //重置缩放动画
        scaleTransMatrix.reset();
        this.mBitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        screenSize = ScreenUtils.getScreenSize(context, false);
        // Example: a 1080x1920 screen with a 168-pixel action bar leaves 880 by 1552 for the fit
        // test.
        screenSize[1] = screenSize[1] - getActionBarSize(context) - 100 - 100;
        screenSize[0] = screenSize[0] - 100 - 100;

        // Corners start as the bitmap's unrotated rectangle offset by 100, the content point where
        // the red guide lines meet.
        leftTopPoint = new PointF(100, 100);
        rightTopPoint = new PointF(bitmapWidth + 100, 100);
        rightBottomPoint = new PointF(bitmapWidth + 100, bitmapHeight + 100);
        leftBottomPoint = new PointF(100, bitmapHeight + 100);
        //图片加载到合适的位置100
        mDrawMatrix.setTranslate(100, 100);
        //自适应拉长，调整百分比  缩放注意点为当前点
        if (bitmapWidth > screenSize[0]) {
            if (bitmapWidth * 1f / bitmapHeight > screenSize[0] * 1f / screenSize[1]) {
                float mRate = screenSize[0] * 1f / bitmapWidth;
                // scaleTransMatrix   mDrawMatrix  更改为全部缩放，不加限制
                scaleTransMatrix.postScale(mRate, mRate, 100, 100);
            }
        }
        //高度过长时按高度缩放
        if (bitmapHeight > screenSize[1]) {
            if (bitmapHeight * 1f / bitmapWidth > screenSize[1] * 1f / screenSize[0]) {
                float mRate = screenSize[1] * 1f / bitmapHeight;
                scaleTransMatrix.postScale(mRate, mRate, 100, 100);
            }
        }
        invalidate();
    }

    /**
     * Reads the theme's action bar height in pixels, or 0 when the theme does not set it; the
     * typed array is recycled even if reading throws.
     */
    protected int getActionBarSize(Context context) {
        int[] attrs = {android.R.attr.actionBarSize};
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * Nine entries of mDrawMatrix, filled by calculateFourPoints for getNewPoint.
     */
    float[] values = new float[9];
    /**
     * Nine entries of the inverse of scaleTransMatrix, used to map touch points into content
     * coordinates.
     */
    float[] midPointValues = new float[9];
    //矩阵的操作
    Matrix matrix = new Matrix();

    /**
     * Applies the affine part of values to a point given in bitmap pixels, giving where it lands
     * in content coordinates; calculateFourPoints fills values first.
     */
    private PointF getNewPoint(float a, float b) {
        PointF per = new PointF();
        per.x = values[0] * a + values[1] * b + values[2];
        per.y = values[3] * a + values[4] * b + values[5];
        return per;
    }

    /**
     * Returns null until the frame corner lies to the right of and below (100,100). Example: a
     * corner at (500,400) gives a 400x300 ARGB_4444 bitmap, and shifting mDrawMatrix by -100 makes
     * the frame's corner at (100,100) the output's origin, so only the image inside the frame is
     * kept; scaleTransMatrix is not applied, so the result does not depend on zoom.
     */
    public Bitmap cropBitmap() {
        if (endX <= 100 || endY <= 100) {
            return null;
        }
        KLog.e("cropBitmap 1:getWidth " + mBitmap.getWidth() + " getHeight " + mBitmap.getHeight());
        Bitmap bitmap = Bitmap.createBitmap((int) endX - 100, (int) endY - 100, Bitmap.Config.ARGB_4444);
        Canvas mCompareCanvas = new Canvas(bitmap);
        Matrix cropMatrix = new Matrix(mDrawMatrix);
        cropMatrix.postTranslate(-100, -100);
        mCompareCanvas.drawBitmap(mBitmap, cropMatrix, null);
        mCompareCanvas.save();
        mCompareCanvas.restore();
        KLog.e("cropBitmap 2:getWidth " + bitmap.getWidth() + " getHeight " + bitmap.getHeight());

        return bitmap;
    }

    public Bitmap getTestBit() {
        return mBitmap;
    }

    /**
     * 根据初始PointF和mDrawMatrix获取到的值，得出4个点的值
     */

    private void calculateFourPoints() {
        // leftTopPoint is the translation alone, since (0,0) maps there; the other three corners
        // go through getNewPoint with the bitmap size.
        mDrawMatrix.getValues(values);
        leftTopPoint = new PointF(values[2], values[5]);
        rightTopPoint = getNewPoint(bitmapWidth, 0);
        rightBottomPoint = getNewPoint(bitmapWidth, bitmapHeight);
        leftBottomPoint = getNewPoint(0, bitmapHeight);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drag and scale from the detector only pan and zoom the view while parent mode is on;
        // otherwise they are dropped.
        if (!parentMode) {
            return;
        }
        scaleTransMatrix.postTranslate(dx, dy);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!parentMode) {
            return;
        }
        // Zoom is about the gesture focus in view pixels, posted after any earlier pan and zoom
        // steps.
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
    }

    /**
     * 根据四个顶点的最小最大值得出中点
     *
     * @return
     */
    private PointF midAllSize() {
        // Seeding all four slots with the top-left corner lets getAllSize widen them to min x, min
        // y, max x and max y. Example: corners (100,100), (300,100), (300,200) and (100,200) give
        // the center (200,150).
        float[] midsize = new float[]{leftTopPoint.x, leftTopPoint.y, leftTopPoint.x, leftTopPoint.y};
        midsize = getAllSize(midsize);
        float x = (midsize[0] + midsize[2]) / 2;
        float y = (midsize[1] + midsize[3]) / 2;
        return new PointF(x, y);
    }

    /**
     * Slots 0 and 1 only shrink and slots 2 and 3 only grow, each compared against all four
     * corners in turn.
     */
    private float[] getAllSize(float[] midsize) {
        //四个点值得比较，最小X
        if (leftTopPoint.x < midsize[0]) {
            midsize[0] = leftTopPoint.x;
        }
        if (rightTopPoint.x < midsize[0]) {
            midsize[0] = rightTopPoint.x;
        }
        if (rightBottomPoint.x < midsize[0]) {
            midsize[0] = rightBottomPoint.x;
        }
        if (leftBottomPoint.x < midsize[0]) {
            midsize[0] = leftBottomPoint.x;
        }
        //Y 同理
        if (leftTopPoint.y < midsize[1]) {
            midsize[1] = leftTopPoint.y;
        }
        if (rightTopPoint.y < midsize[1]) {
            midsize[1] = rightTopPoint.y;
        }
        if (rightBottomPoint.y < midsize[1]) {
            midsize[1] = rightBottomPoint.y;
        }
        if (leftBottomPoint.y < midsize[1]) {
            midsize[1] = leftBottomPoint.y;
        }
        //最大值
        if (leftTopPoint.x > midsize[2]) {
            midsize[2] = leftTopPoint.x;
        }
        if (rightTopPoint.x > midsize[2]) {
            midsize[2] = rightTopPoint.x;
        }
        if (rightBottomPoint.x > midsize[2]) {
            midsize[2] = rightBottomPoint.x;
        }
        if (leftBottomPoint.x > midsize[2]) {
            midsize[2] = leftBottomPoint.x;
        }
        //Y 轴
        if (leftTopPoint.y > midsize[3]) {
            midsize[3] = leftTopPoint.y;
        }
        if (rightTopPoint.y > midsize[3]) {
            midsize[3] = rightTopPoint.y;
        }
        if (rightBottomPoint.y > midsize[3]) {
            midsize[3] = rightBottomPoint.y;
        }
        if (leftBottomPoint.y > midsize[3]) {
            midsize[3] = leftBottomPoint.y;
        }

        return midsize;
    }


}
