/*
 * Shows one or more floor-plan bitmaps under a shared pan-and-zoom matrix and draws location pins
 * over them, which the user can tap, long-press, add, drag and remove. Touches go through
 * NewSiteGestureDetector, whose onDrag and onScale callbacks update scaleTransMatrix. Presses on
 * pins are mapped back through that matrix's inverse, hit-tested against regions rebuilt in
 * onDraw, and passed through the GestureHandler message state machine, which plays a bounce and
 * reports clicks to OnPointViewListener. In select-point mode a one-finger drag moves the current
 * pin instead, and on release its position is converted into its floor plan's own coordinates
 * through that picture's reverseMatrix. pointListCopy holds every loaded pin and pointList the
 * subset being drawn; addPictureMatrixBitmapList resets and refills both along with the pictures.
 */
package com.lorrabex.scan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.lorrabex.scan.base.FactoryConstant;
import com.lorrabex.scan.custom.NewSiteGestureDetector;
import com.lorrabex.scan.custom.OnGestureListener;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

public class DrawPicView extends View implements OnGestureListener {
    /**
     * Distance in screen pixels, on either axis, that a finger must move from its down point
     * before a press on a pin counts as a drag; generatePath also reuses it as the 8-unit drop of
     * the pin rectangle below its point.
     */
    private final static int TOUCH_SLOP = 8;//触发手势识别的阈值
    /**
     * Message code for GestureHandler, scheduled at press time plus the tap and long-press
     * timeouts; it differs from STATUS_INIT, MOTION_UP and MOVE (0, 1 and 2), so
     * removeMessages(LONG_PRESS) cancels only the pending long press.
     */
    public static final int LONG_PRESS = 4;//长按事件
    private final static String TAG = "DrawPicView";
    /**
     * System gesture timeouts, read once when the class loads; a long press fires TAP_TIMEOUT +
     * LONGPRESS_TIMEOUT after the down, and a down within DOUBLE_TAB_TIMEOUT of the previous press
     * start counts as a double tap.
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Set when new pictures are loaded and cleared by the next onDraw, which then calls
     * viewFinishDraw once for that load.
     */
    private boolean isInitData;

    Paint linePaint = new Paint();//用来画线段
    /**
     * Floor plans in draw order; each carries its bitmap, the placement matrix leftTopMatrix, the
     * inverse reverseMatrix, a hit region and the pins stored for it.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();//封装代表每一层平面图

    private FactoryConstant mConstant;//用户工厂信息

    private NewSiteGestureDetector mScaleDragDetector;
    /**
     * Filled only by the context-only constructor; index 0 is the width and index 1 the height
     * minus the action bar, used as the visible area for centring, fitting and spawning pins.
     */
    private int[] screenSize;//屏幕尺寸（已减去ActionBar高度）
    /**
     * Current zoom, refreshed from scaleTransMatrix's X scale entry after each change; it turns
     * screen distances into content distances and counter-scales pins so they keep a fixed size on
     * screen.
     */
    private float allScale = 1;
    /**
     * Meaning depends on mode: in normal mode the down point mapped into content space, in
     * select-point mode the raw screen down point that drag deltas are measured from.
     */
    private float startX;
    private float startY;

    /**
     * Scratch arrays for Matrix.getValues, where index 0 is the X scale and indexes 2 and 5 are
     * the translation.
     */
    float[] scaleTransValues = new float[9];
    float[] centerPointValues = new float[9];
    /**
     * True from a second pointer's down until the next ACTION_UP in select-point mode; while set,
     * the map can be moved and zoomed and the selected pin is held at a fixed screen point.
     */
    boolean twoFinger = false;

    /**
     * The translation of arrowMatrix is the content position of the pin being dragged; tempMatrix
     * keeps its value from the down, so each move applies the total delta since the down instead
     * of adding up per-event steps.
     */
    private Matrix arrowMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    /**
     * Content position of the pin being placed; the initial -100 lies outside any picture until a
     * pin is added or selected.
     */
    private float endX = -100;
    private float endY = -100;
    private float[] values = new float[9];
    /**
     * Pins currently drawn and hit-tested, a filtered view of pointListCopy; both Vectors hold the
     * same StandingEntity objects, so an edit to one entity shows in both lists.
     */
    private Vector<StandingEntity> pointList = new Vector<>();//添加的地点
    /**
     * The new or selected pin; onDraw draws it with currentPointBitmap, and a select-mode pinch
     * moves it. cancelChangeStandingPosition sets it to null.
     */
    private StandingEntity currentStandingEntity = new StandingEntity();//与封装对象一一对应
    /**
     * Id of the floor plan the current pin lies on; -1 means none is known, and then a new pin
     * gets no floor-plan coordinates.
     */
    private long currentPictureId = -1;//当前处于哪个图
    private Vector<StandingEntity> pointListCopy = new Vector<>();//缓存地点，添加，删除

    private boolean autoMode;
    private long projectId;
    private long floorPlanPictureId;

    public OnPointViewListener mOnPointViewListener;

    /**
     * Maps content space (the space that picture placements and pin positions are stored in) to
     * screen pixels; onDraw concatenates it, and touch points are mapped back through its inverse.
     */
    private Matrix scaleTransMatrix = new Matrix();
    private Matrix scaleTransInverseMatrix = new Matrix();
    /**
     * Receives the same translations and scales as scaleTransMatrix, starting from an offset of
     * one screen width; calculateXY resets it to identity before fitting.
     */
    private Matrix scaleRightTopMatrix = new Matrix();

    /**
     * True while a drop or bounce animation runs; onTouchEvent ignores every touch until
     * onAnimationEnd clears it.
     */
    boolean animatorIng;
    /**
     * When true, one-finger gestures drag the current pin, and only two-finger gestures move or
     * zoom the map.
     */
    private boolean selectPointMode;
    /**
     * Cleared by changeStandingPosition and set again by the next ACTION_UP in select-point mode;
     * while it is false, moves are ignored, so the gesture already under way when the pin was
     * picked does not drag it.
     */
    private boolean isChangUp=true;
    private Bitmap currentPointBitmap;//选中状态图片
    private Paint circleBluePaint;//画圆
    private float originStartX;
    private float originStartY;

    /**
     * Down time of the previous gesture, recorded at its ACTION_UP, so a double tap is timed from
     * the first press, not the first release; firstUpEvent keeps a copy of that up event for the
     * distance check.
     */
    long firstClickTime;
    MotionEvent firstUpEvent;//第一次手指抬起的点

    // GestureHandler 消息类型
    private static final int STATUS_INIT = 0;
    /**
     * Handler message codes: STATUS_INIT carries the pressed pin in msg.obj, MOTION_UP ends a
     * press and MOVE cancels it.
     */
    private static final int MOTION_UP = 1;
    private static final int MOVE = 2;
    /**
     * Created with the no-argument Handler constructor on the constructing thread, so its
     * messages, including the delayed long press, run on that thread's looper.
     */
    private GestureHandler mHandler;
    /**
     * Copy of the last down that landed on a pin; its down time sets when the long press fires,
     * and the previous copy is recycled before it is replaced.
     */
    private MotionEvent mCurrentDownEvent;
    private boolean mCrossPicture;

    /**
     * Label baseline offset in screen pixels from the pin point, scaled by 1/allScale in onDraw;
     * -45 puts the label inside the 96-pixel pin image, which spans from 88 pixels above the point
     * to 8 pixels below it.
     */
    private int textHeight = -45;
    /**
     * Side length in pixels of the resized pin bitmap; onDraw scales it by 1/allScale, so it stays
     * this size on screen at any zoom.
     */
    private int standSize = 96;
    /**
     * Reused for every pin in onDraw, so drawing allocates no new matrix, rectangle or path.
     */
    private Matrix standMatrix = new Matrix();
    private RectF standRectF = new RectF();
    private Path standPath = new Path();
    Path recyclePath = new Path();
    /**
     * Only this constructor loads the pin bitmaps, creates the paints, the handler and the gesture
     * detector, and measures the screen; the attribute constructors only call super.
     */
    public DrawPicView(Context context) {
        super(context);
        initArrowView(context);
        initPaint();
        initGestureHandler();
        mScaleDragDetector = new NewSiteGestureDetector(context, this);
        screenSize = ScreenUtils.getScreenSize(context, false);
        // The height is reduced by the action bar, so centring and fitting use the area below it.
        screenSize[1] = screenSize[1] - getActionBarSize(context);
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0]/2,screenSize[1]/2);
    }

    public DrawPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the pin image from assets, resizes it to a standSize square as arrowFlagBitmap and
     * derives currentPointBitmap for the selected pin; on IOException the stack trace is printed
     * and both stay null.
     */
    private void initArrowView(Context context) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("add_location_img.png"));
            arrowFlagBitmap= ImageDispose.changeBitmapSize(bitmap,standSize,standSize);
            currentPointBitmap =ImageDispose.handleImage(arrowFlagBitmap,0,0,255f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels, returning 0 when the theme does not
     * define it; the finally block recycles the TypedArray even though the value is returned from
     * inside the try.
     */
    protected int getActionBarSize(Context context) {
        final int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Stroke widths are in content units because drawing happens after the view matrix; onDraw
     * rescales circleBluePaint by 1/allScale so its stroke stays 6 screen pixels.
     */
    private void initPaint() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        circleBluePaint = new Paint();
        circleBluePaint.setStyle(Paint.Style.STROKE);
        circleBluePaint.setStrokeWidth(6);
        circleBluePaint.setAntiAlias(true);
        circleBluePaint.setColor(0xFF0505F9);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0xFF44FF44);
    }

    private void initGestureHandler() {
        mHandler = new GestureHandler();
    }

    /**
     * setPointListener and setOnPointViewClickListener write the same field; a listener must be
     * set before pictures load, because onDraw and GestureHandler call it without a null check.
     */
    public void setPointListener(OnPointViewListener onPointViewListener) {
        this.mOnPointViewListener = onPointViewListener;
    }

    public void setUser(FactoryConstant factoryConstant) {
        this.mConstant = factoryConstant;
    }


    public void setCrossPicture(boolean crossPicture) {
        this.mCrossPicture = crossPicture;
    }

    public GestureHandler getGestureHandler() {
        return mHandler;
    }

    /**
     * Pans by the detector's screen-pixel delta, applied after the current transform so the
     * picture moves exactly that far on screen; in select-point mode this happens only during a
     * two-finger gesture, since one finger then drags the pin.
     */
    @Override
    public void onDrag(float fx, float fy) {
        if (!selectPointMode || twoFinger) {
            float dx = fx;
            float dy = fy;
            scaleTransMatrix.postTranslate(dx, dy);
            scaleRightTopMatrix.postTranslate(dx, dy);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale=scaleTransValues[0];
        }
    }

    /**
     * Left empty, so a fling ends the pan with no momentum.
     */
    @Override
    public void onFling(float fx, float fy, float velocityX, float velocityY) {

    }

    /**
     * Zooms around the focus point in screen coordinates; allScale then reads the combined scale,
     * e.g. a zoom of 1.5 followed by a factor of 2 gives 3.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postScale(scaleFactor,scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale=scaleTransValues[0];
        }
    }

    /**
     * Set through setInSampleSize; when true, onDraw draws every picture bitmap four times larger
     * on each axis before applying its placement matrix.
     */
    private boolean  isSampleSize;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while animating also refuses an ACTION_DOWN, so the whole gesture that
        // starts during an animation is dropped.
        if (animatorIng)
            return false;
        // Normal mode: the detector pans and zooms, and presses on pins feed GestureHandler so
        // they can become clicks or long clicks.
        if (!selectPointMode) {
            // The detector sees every event first, so panning and zooming work whether or not the
            // press lands on a pin.
            mScaleDragDetector.onTouchEvent(event);
            switch (event.getAction()&MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    scaleTransMatrix.getValues(scaleTransValues);
                    // Maps the screen touch into content space with the inverse of
                    // scaleTransMatrix, the space in which onDraw stores each pin's matrixRegion;
                    // e.g. at zoom 2 with no pan, screen (200, 300) becomes content (100, 150).
                    Matrix inverse = new Matrix();
                    scaleTransMatrix.invert(inverse);
                    inverse.getValues(values);
                    originStartX=event.getX();
                    originStartY=event.getY();
                    startX = values[0] * originStartX + values[1]
                            * originStartY + values[2];
                    startY = values[3] * originStartX+ values[4]
                            * originStartY + values[5];
                    StandingEntity standingEntity = null;
                    // The first pin in list order whose rectangle contains the point wins; regions
                    // are in content space and sized for the zoom of the last draw.
                    for (StandingEntity entity : pointList) {
                        if (entity.matrixRegion.contains((int)startX,(int)startY)) {
                            standingEntity = entity;
                            break;
                        }
                    }
                    if (standingEntity != null) {
                        if (mCurrentDownEvent != null) {
                            mCurrentDownEvent.recycle();
                        }
                        // STATUS_INIT is queued before the long press is scheduled, so the handler
                        // knows the candidate pin before LONG_PRESS or MOTION_UP can run.
                        Message message = Message.obtain();
                        message.obj = standingEntity;
                        message.what = STATUS_INIT;
                        mHandler.sendMessage(message);
                        mCurrentDownEvent = MotionEvent.obtain(event);
                        mHandler.removeMessages(LONG_PRESS);
                        // Scheduled at the down time plus the tap and long-press timeouts, on the
                        // uptime clock that MotionEvent times also use; any earlier pending long
                        // press is removed first, so this path keeps only one queued.
                        mHandler.sendEmptyMessageAtTime(LONG_PRESS,mCurrentDownEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Sent on every up, not only after a press on a pin; GestureHandler ignores it
                    // when no candidate is set.
                    mHandler.sendEmptyMessage(MOTION_UP);
                    firstUpEvent = MotionEvent.obtain(event);
                    // Stores this gesture's press start for the next double-tap check.
                    firstClickTime = event.getDownTime();
                    break;

                // A cancel is handled like an up, so a cancelled press on a pin still ends in the
                // bounce and a click.
                case MotionEvent.ACTION_CANCEL:
                    mHandler.sendEmptyMessage(MOTION_UP);
                    firstUpEvent = MotionEvent.obtain(event);
                    firstClickTime = event.getDownTime();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float msx = event.getX() - originStartX;
                    float msy = event.getY() - originStartY;
                    // Example: moving 5 px right and 3 px down stays within the 8-pixel slop and
                    // keeps the press alive; moving 9 px on either axis sends MOVE, which drops
                    // the candidate pin and its long press.
                    if (Math.abs(msx) < TOUCH_SLOP && Math.abs(msy) < TOUCH_SLOP) {
                        break;
                    } else {
                        mHandler.sendEmptyMessage(MOVE);
                    }
                    break;
            }
        } else {
            // Select-point mode: this first switch records double taps and whether a second finger
            // is down, before the detector sees the event.
            switch (event.getAction()&MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // During the pinch, onDraw moved the pin to keep it under the same screen
                    // point, so the drag matrix is rebased on that new position.
                    if(twoFinger){
                        arrowMatrix.reset();
                        arrowMatrix.postTranslate(currentStandingEntity.getTransPointX(),currentStandingEntity.getTransPointY());
                    }
                    firstClickTime = event.getDownTime();
                    firstUpEvent = MotionEvent.obtain(event);
                    twoFinger=false;//不是所有情况都会触发ACTION_POINTER_UP,
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    twoFinger=true;
                    // Records the pin's screen position at this moment; during the pinch, onDraw
                    // maps this fixed screen point back into content, so the pin stays put on
                    // screen while the map zooms under it.
                    scaleTransMatrix.getValues(centerPointValues);
                    screenPointX=centerPointValues[0]*endX+centerPointValues[1]*endY+centerPointValues[2];
                    screenPointY=centerPointValues[3]*endX+centerPointValues[4]*endY+centerPointValues[5];
                    break;
            }
            // Runs after twoFinger has been updated, so onDrag and onScale already know whether
            // this gesture may move the map.
            mScaleDragDetector.onTouchEvent(event);
            if (!twoFinger) {//双指操作时不触发移动
                switch (event.getAction()&MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        this.startX = event.getX();
                        this.startY = event.getY();
                        // Snapshot of the drag matrix at the down; later moves apply their total
                        // deltas to it.
                        tempMatrix.set(arrowMatrix);
                        arrowMatrix.set(tempMatrix);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(!isChangUp){
                            return false;
                        }
                        // Screen-pixel deltas divided by allScale become content deltas; e.g. at
                        // zoom 2 a 100-pixel move shifts the pin 50 content units, which is again
                        // 100 pixels on screen, so the pin stays under the finger.
                        float dx = event.getX() - this.startX;
                        float dy = event.getY() - this.startY;
                        arrowMatrix.set(tempMatrix);
                        //缩放时，箭头的移动距离也要对应发生变化
                        arrowMatrix.postTranslate(dx/allScale, dy/allScale);
                        arrowMatrix.getValues(values);
                        endX = values[2];
                        endY = values[5];
                        // There is no break: where picture regions overlap, the last picture in
                        // the list that contains the point wins.
                        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                            if (pictureMatrixBitmap.region.contains((int) endX, (int) endY)) {
                                Log.v(TAG, "onTouchEvent:点落到 " + pictureMatrixBitmap.floorPlanPictureId);
                                currentPictureId = pictureMatrixBitmap.floorPlanPictureId;
                            }
                        }
                        // While an existing pin is being moved, its picture stays the original one
                        // even if it is dragged over another plan.
                        if(isChangeStandingPositionMode){
                         currentPictureId=unChangeStandingEntity.getFloorPlanPictureId();
                        }
                        currentStandingEntity.setTransPointX(endX);
                        currentStandingEntity.setTransPointY(endY);
                        currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                        break;
                    case MotionEvent.ACTION_UP:
                        if(!isChangUp) {
                            isChangUp=true;
                        }
                        // Converts the content position into the pixel coordinates of the pin's
                        // floor plan through that picture's reverseMatrix; the result is computed
                        // for every picture but stored only for the matching id.
                        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                            pictureMatrixBitmap.reverseMatrix.getValues(values);
                            float floorPointX = endX * values[0] + endY * values[1] + values[2];
                            float floorPointY = endX * values[3] + endY * values[4] + values[5];
                            if (currentPictureId == pictureMatrixBitmap.floorPlanPictureId) {
                                currentStandingEntity.setPointX(floorPointX);
                                currentStandingEntity.setPointY(floorPointY);
                            }
                        }
                        // Rebuilds the moved pin's pointRegion at its new position; outside this
                        // mode the region is left as it was.
                        if(isChangeStandingPositionMode){
                            RectF rectF = new RectF();
                            currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(),currentStandingEntity.getTransPointY());
                            currentStandingEntity.pointPath.computeBounds(rectF, true);
                            currentStandingEntity.pointRegion.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                        }
                        break;
                }
            }
        }
        // Every handled event redraws, which also refreshes the pin hit regions.
        invalidate();
        return true;
    }

    /**
     * Reused in onDraw so each picture's placement matrix can be adjusted without changing the
     * stored one.
     */
    Matrix tempScaleMatrix = new Matrix();
    @Override
    protected void onDraw(Canvas canvas) {
        // Everything after the concat is drawn in content space: pictures first, then pins, so
        // pins always sit on top.
        canvas.drawColor(Color.WHITE);

        //图片
        canvas.concat(scaleTransMatrix);//变化便宜都在这里体现
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            tempScaleMatrix.set(pictureMatrixBitmap.leftTopMatrix);
            if(isSampleSize){//太大的数据源，调整采样
                tempScaleMatrix.preScale(4,4);
            }
            if (pictureMatrixBitmap.bitmap!=null) {
                canvas.drawBitmap(pictureMatrixBitmap.bitmap, tempScaleMatrix,null);
            }
        }
        // Holds the inverse zoom; multiplying sizes by it keeps pins, labels and strokes at a
        // constant size on screen, e.g. at zoom 2 the 96-pixel pin is drawn at 48 content units.
        float selfRotation=1/allScale;
        //箭头
        for (StandingEntity entity : pointList) {
            float cx = entity.getTransPointX();
            float cy = entity.getTransPointY();
            Bitmap bit = entity.colorBit;
            // Pins without a tinted bitmap are skipped entirely, so they also get no fresh hit
            // region.
            if (bit == null) {
                continue;
            }
            entity.textPaint.setTextSize(33*selfRotation);
            circleBluePaint.setStrokeWidth(6*selfRotation);
            // The current pin uses the selected bitmap; during a select-mode pinch its content
            // position is recomputed from the stored screen point, so it does not slide while the
            // map zooms.
            if (entity == currentStandingEntity) {
                cx=currentStandingEntity.getTransPointX();
                cy=currentStandingEntity.getTransPointY();
                bit = currentPointBitmap;
                if(twoFinger){
                    float newX=screenPointX;
                    float newY=screenPointY;
                    scaleTransMatrix.invert(scaleTransInverseMatrix);
                    scaleTransInverseMatrix.getValues(centerPointValues);
                    cx=centerPointValues[0]*newX+centerPointValues[1]*newY+centerPointValues[2];
                    cy=centerPointValues[3]*newX+centerPointValues[4]*newY+centerPointValues[5];
                    endX=cx;
                    endY=cy;
                    currentStandingEntity.setTransPointX(cx);
                    currentStandingEntity.setTransPointY(cy);
                }
            }

            standMatrix.reset();
            standMatrix.postScale( selfRotation,  selfRotation);
            // Centres the bitmap horizontally and puts its bottom edge 8 screen pixels below the
            // point, so the pin's lower end marks the spot; e.g. a 96-pixel pin at zoom 1 and
            // point (100, 200) covers x 52..148 and y 112..208.
            standMatrix.postTranslate(cx- bit.getWidth() / 2*selfRotation, cy - bit.getHeight()*selfRotation+8*selfRotation);
            canvas.drawBitmap(bit, standMatrix,null);

            // Same rectangle as the drawn bitmap, turned into the integer matrixRegion that
            // onTouchEvent hit-tests; the int casts truncate fractions.
            standPath.reset();
            standPath.moveTo(cx- bit.getWidth() / 2*selfRotation, cy - bit.getHeight()*selfRotation+8*selfRotation);
            standPath.lineTo(cx- bit.getWidth() / 2*selfRotation+bit.getWidth()*selfRotation, cy - bit.getHeight()*selfRotation+8*selfRotation);
            standPath.lineTo(cx- bit.getWidth() / 2*selfRotation+bit.getWidth()*selfRotation, cy - bit.getHeight()*selfRotation+8*selfRotation+bit.getHeight()*selfRotation);
            standPath.lineTo(cx- bit.getWidth() / 2*selfRotation, cy - bit.getHeight()*selfRotation+8*selfRotation+bit.getHeight()*selfRotation);
            standPath.close();

            standPath.computeBounds(standRectF, true);
            entity.matrixRegion.set((int) standRectF.left, (int) standRectF.top, (int) standRectF.right, (int) standRectF.bottom);

            entity.textPaint.setColor(Color.WHITE);
            String originalFileName = entity.originalFileName;
            KLog.e("robin test DrawPicView originalFileName ="+ originalFileName);
            if (isShowFileName && !TextUtils.isEmpty(originalFileName)) {
                entity.textPaint.setTextSize(26*selfRotation);
            }
                // The label is the original file name when names are shown and one exists,
                // otherwise the view id; it is centred on the pin using its width measured at the
                // final scaled 26-unit size.
                String flagName = isShowFileName && !TextUtils.isEmpty(originalFileName) ? originalFileName : entity.viewId + "";
                entity.textPaint.setTextSize(26*selfRotation);
                canvas.drawText(flagName, cx-entity.textPaint.measureText(flagName)/2, cy+textHeight*selfRotation, entity.textPaint);
        }
        // Only the first draw after addPictureMatrixBitmapList notifies the listener; later draws
        // skip this.
        if (isInitData) {
            isInitData = false;
            mOnPointViewListener.viewFinishDraw();
        }
    }
    /**
     * Screen position of the selected pin, captured when the second finger goes down and held for
     * the whole pinch.
     */
    float screenPointX ;
    float screenPointY ;
    /**
     * Centre of the bounds of all pictures, computed by calculateXY.
     */
    float midX;
    float midY;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always requests an exact size of 10000 by 10000 pixels.
        int defaultLength = 10000;
        int width = MeasureSpec.makeMeasureSpec(defaultLength, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(defaultLength, MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    private void doDoubleClick(MotionEvent event) {
        // A second down more than 46 screen pixels from the previous up on either axis is not a
        // double tap; with no stored up event the distance check is skipped and the reset happens.
        if (firstUpEvent != null && ((Math.abs(firstUpEvent.getX() - event.getX()) > 46)
                || (Math.abs(firstUpEvent.getY() - event.getY()) > 46))) {
            KLog.e(TAG,"doDoubleClick:DOUBLE_TAB out");
            return;
        }
        // Restores the fitted view saved by calculateXY; until that has run the saved matrices are
        // identity, so the reset shows content at zoom 1 with no pan.
        scaleTransMatrix.set(stateCenterMatrix);
        scaleRightTopMatrix.set(stateCenterRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);
        allScale=scaleTransValues[0];
        firstUpEvent = null;
        invalidate();
    }


    /**
     * Snapshot of the fitted view taken by calculateXY, which a double tap jumps back to.
     */
    Matrix stateCenterMatrix=new Matrix();
    Matrix stateCenterRightTopMatrix=new Matrix();

    private Bitmap arrowFlagBitmap;//描述位置大头针图片
    private Paint pathPaint;

    /**
     * Builds a content-space rectangle the size of the unscaled pin bitmap, centred on x and
     * ending 8 units below y; e.g. point (0, 0) with a 96-pixel bitmap gives x -48..48 and y
     * -88..8. Unlike the drawn pin, it does not shrink with zoom.
     */
    private Path generatePath(float currentX, float currentY) {
        Path path = new Path();
        path.moveTo(currentX, currentY);
        //绘制箭头
        path.lineTo(currentX + arrowFlagBitmap.getWidth(), currentY);
        path.lineTo(currentX + arrowFlagBitmap.getWidth(), currentY + arrowFlagBitmap.getHeight());
        path.lineTo(currentX, currentY + arrowFlagBitmap.getHeight());
        path.close();
        path.offset(-arrowFlagBitmap.getWidth() / 2, -arrowFlagBitmap.getHeight() + TOUCH_SLOP);
        return path;
    }

    public void setSelectPointMode(boolean selectPointMode) {
        this.selectPointMode = selectPointMode;
    }

    public void addStandingEntity() {
        // The body is scheduled onto the main thread through the main-thread scheduler, so the pin
        // exists only after that work has run, and the drop animation starts in the subscriber.
        Observable.create(emitter -> {
            arrowMatrix = new Matrix();
            tempMatrix = new Matrix();
            // The new pin starts at the screen point half the width across and one fifth of the
            // height down, mapped into content space with the inverse of the current view.
            scaleTransMatrix.invert(scaleTransInverseMatrix);

            scaleTransInverseMatrix.getValues(centerPointValues);

            endX = (centerPointValues[0] * screenSize[0] / 2 + centerPointValues[1] * screenSize[1] /5  + centerPointValues[2]);
            endY = (centerPointValues[3] * screenSize[0]/ 2 + centerPointValues[4] * screenSize[1] /5+ centerPointValues[5]);

            arrowMatrix.postTranslate(endX, endY);
            // A fresh entity becomes the current pin, with a 32-character UUID without dashes as
            // its id and a blue-tinted copy of the pin bitmap.
            currentStandingEntity = new StandingEntity();
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            currentStandingEntity.setStandingPositionUUID(uuid);
            currentStandingEntity.setProjectId(projectId);
            currentStandingEntity.setTransPointX(endX);
            currentStandingEntity.setTransPointY(endY);
            currentStandingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, Color.BLUE);
            currentStandingEntity.textPaint.setStyle(Paint.Style.FILL);//填空
            currentStandingEntity.textPaint.setStrokeWidth(1);
            currentStandingEntity.textPaint.setAntiAlias(true);
            currentStandingEntity.textPaint.setColor(Color.BLUE);
            currentStandingEntity.textPaint.setTextSize(33);
            // Floor-plan coordinates are filled only when a current picture is known; that id is
            // used even if the spawn point lies outside that picture.
            if (currentPictureId != -1) {
                currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
                    pictureMatrixBitmap.reverseMatrix.getValues(values);
                    float floorPointX = endX * values[0] + endY * values[1] + values[2];
                    float floorPointY = endX * values[3] + endY * values[4] + values[5];
                    if (currentPictureId == pictureMatrixBitmap.floorPlanPictureId) {
                        currentStandingEntity.setPointX(floorPointX);
                        currentStandingEntity.setPointY(floorPointY);
                    }
                }
            }
            // Added to both lists, so it is drawn at once and survives a later setStandAllVisible.
            pointList.add(currentStandingEntity);
            pointListCopy.add(currentStandingEntity);
            float cy = currentStandingEntity.getTransPointY();
            // The drop animation runs from 200 screen pixels above the point down to it; e.g. at
            // zoom 2 the start is 100 content units higher.
            float targetValue = cy - 200/allScale ;
            float sourceValue= cy;
            // These two throwaway entities carry only the start and end Y for the evaluator.
            StandingEntity st =new StandingEntity();
            StandingEntity st2 =new StandingEntity();
            st.setTransPointY(targetValue);
            st2.setTransPointY(sourceValue);
            emitter.onNext(new StandingEntity[]{st,st2});
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    StandingEntity[] t = (StandingEntity[]) o;
                    // StandEvaluator writes each frame's Y into currentStandingEntity itself, so
                    // the update listener only needs to redraw.
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new StandEvaluator(), t[0],t[1]);
                    valueAnimator.addUpdateListener(animation -> {
                            invalidate();
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animatorIng=false;
                        }
                    });
                    valueAnimator.setInterpolator(new DecelerateInterpolator(3));
                    valueAnimator.setDuration(400);
                    valueAnimator.start();
                    // Touches stay blocked until onAnimationEnd clears the flag.
                    animatorIng = true;
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }


    /**
     * Interpolates linearly between the transPointY values of two StandingEntity objects, writes
     * the result into currentStandingEntity as a side effect and returns null, so the animator's
     * own value is never used.
     */
    public class StandEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            StandingEntity startStand = (StandingEntity) startValue;
            StandingEntity endStand = (StandingEntity) endValue;
            float fromY = startStand.getTransPointY();
            float toY = endStand.getTransPointY();
            float newY = fromY + fraction * (toY - fromY);//这里最好另建一个entity来记录移动数据
            //在每一次计算都会调用
            currentStandingEntity.setTransPointY(newY);//手动计算当前动画进度下的值
            return null;
        }
    }

    /**
     * With from = cy - 80/allScale and to = cy, fraction 0 gives cy, both sides of 0.5 give cy -
     * 40/allScale, and 1 gives cy again, so the path is continuous and returns to rest.
     */
    public class StandBounceEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float fromY = (Float) startValue;
            float toY = (Float) endValue;
            //前半段从终点向起点移动，后半段从起点向终点移动
            return fraction < 0.5 ? toY + fraction * (fromY - toY) : fromY + fraction * (toY - fromY);
        }
    }

//其中 value = sin(PI*x)/2         0 <= x <= 0.5;
//     value = (2-sin(PI*x))/2     0.5 < x <= 1

    public class DecelerateAccelerateInterpolator implements TimeInterpolator {

        /**
         * Maps time to progress so the first half slows down on its way to 0.5 and the second half
         * speeds up on its way to 1, e.g. 0.25 gives about 0.354 and 0.75 about 0.646; with the
         * bounce evaluator the pin lingers at its peak.
         */
        @Override
        public float getInterpolation(float input) {
            float result;
            if (input <= 0.5) {
                result = (float) Math.sin(Math.PI * input);
            } else {
                result = (float) (2f - Math.sin(Math.PI * input));
            }
            return result / 2f;
        }
    }

    /**
     * Turns press messages into pin gestures through one candidate field: STATUS_INIT sets it,
     * MOVE clears it, LONG_PRESS uses it up for a long click, and MOTION_UP bounces it and then
     * reports a click. Each path clears the candidate or cancels the long press, so a press gives
     * a click or a long click, never both.
     */
    public class GestureHandler extends Handler {
        StandingEntity standingEntity;

        GestureHandler() {
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case LONG_PRESS:
                    if (standingEntity == null)
                        break;
                    mOnPointViewListener.onPointViewLongClick(standingEntity);
                    standingEntity = null;
                    break;
                case MOTION_UP:
                    if (standingEntity == null)
                        break;
                    // An up during an animation leaves the candidate untouched and plays nothing.
                    if (animatorIng)
                        return;
                    // Cancels the pending long press, so a short press gives only a click.
                    mHandler.removeMessages(LONG_PRESS);
                    float cy = standingEntity.getTransPointY();
                    // The bounce height is 80 screen px, turned into content units by the zoom.
                    // The pin only rises halfway, as StandBounceEvaluator shows.
                    float targetValue = cy - 80/allScale ;
                    float sourceValue= cy;
                    // The evaluator receives the raised position first and the rest position
                    // second, and the listener writes each value back into the pin.
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new StandBounceEvaluator(), targetValue, sourceValue);
                    valueAnimator.addUpdateListener(animation -> {
                        if (standingEntity != null) {
                            standingEntity.setTransPointY((float) animation.getAnimatedValue());
                        }
                        invalidate();
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The click is reported only when the bounce ends, so the listener
                            // sees the pin back at its rest position.
                            mOnPointViewListener.onPointViewClick(standingEntity);
                            standingEntity = null;
                            animatorIng=false;
                        }
                    });
                    valueAnimator.setInterpolator(new DecelerateAccelerateInterpolator());
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                    animatorIng = true;
                    break;
                case MOVE:
                    mHandler.removeMessages(LONG_PRESS);
                    // A drag that began on a pin drops that pin as a candidate, so neither a click
                    // nor a long click follows.
                    standingEntity = null;
                    break;
                case STATUS_INIT:
                    standingEntity = (StandingEntity) msg.obj;
            }
        }
    }

    public StandingEntity getLastStandingEntity() {
        // Takes the last pin in pointList; Vector.get(-1) throws ArrayIndexOutOfBoundsException
        // when the list is empty.
        StandingEntity entity = pointList.get(pointList.size() - 1);
        RectF rectF = new RectF();
        entity.pointPath = generatePath(entity.getTransPointX(), entity.getTransPointY());
        entity.pointPath.computeBounds(rectF,true);
        // The region comes from the path clipped to the path's own bounds, which for this
        // rectangle covers the same area as its bounds.
        entity.pointRegion.setPath(entity.pointPath, new Region( (int)rectF.left,  (int)rectF.top,  (int)rectF.right,  (int)rectF.bottom));

        // Copies the original width and height of the pin's floor plan; the pin's picture id must
        // be set, because it is unboxed for the comparison.
        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
            if (bitmap.floorPlanPictureId.longValue() == entity.getFloorPlanPictureId().longValue()) {
                entity.setPicX(bitmap.originWidth);
                entity.setPicY(bitmap.originHeight);
            }
        }
        return entity;
    }

    /**
     * Runs on the main thread and is bound to the lifecycle transformer given to setLife, then
     * redraws.
     */
    public void removeStandingEntity(int positionEntityId, long uploaderEntity) {
        Observable.create(emitter -> {
            // Removes the first pin matching both the view id and the uploader id; the break right
            // after the removal keeps the for-each from advancing over the changed Vector.
            for (StandingEntity entity : pointList) {
                if (entity.viewId == positionEntityId && entity.getUploaderId() == uploaderEntity) {
                    pointList.remove(entity);
                    pointListCopy.remove(entity);
                    break;
                }
            }
            // pointList is then rebuilt from pointListCopy, which also drops any filter set by
            // setStandsVisible.
            pointList.clear();
            pointList.addAll(pointListCopy);
            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(life)
                .subscribe(o -> invalidate(),
                        KLog::e);
    }



    public void setLife(LifecycleTransformer life) {
        this.life = life;
    }

    private LifecycleTransformer life;
    /**
     * Removes the current pin, as set by addStandingEntity, changeStandingPosition or
     * setCurrentStandingEntity, from both lists; with no current pin it only redraws.
     */
    public void removeLastStandingEntity() {
        if (currentStandingEntity != null) {
            pointList.remove(currentStandingEntity);
            pointListCopy.remove(currentStandingEntity);
        }
        invalidate();
    }

    /**
     * 当前图片改变，只显示当前图片上的点位
     * @param uuidStringList
     */
    public void setStandsVisible(List<String> uuidStringList) {
        // Rebuilds pointList in pointListCopy order from the pins whose UUID is in the list; an
        // empty list hides every pin, and a UUID listed twice adds its pin twice.
        pointList.clear();
        for (int i = 0; i < pointListCopy.size(); i++) {
            for (int j = 0; j < uuidStringList.size(); j++) {
                StandingEntity standingEntity = pointListCopy.get(i);
            if (Objects.equals(standingEntity.getStandingPositionUUID(), uuidStringList.get(j))) {
                    pointList.add(pointListCopy.get(i));
                }
            }
        }
        invalidate();
    }

    public void setStandAllVisible() {
        pointList.clear();
        pointList.addAll(pointListCopy);
        invalidate();
    }
    public void setStandAddLessNum(int addLessNum) {
    }

    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> list, boolean isNeedInitVisible ) {
        Observable.create(emitter -> {
            // Replaces all pictures and pins: the lists are cleared, each picture's stored pins
            // are gathered, and currentPictureId ends as the last picture's id, or stays unchanged
            // when the list is empty.
            pointList.clear();
            pointListCopy.clear();
            isInitData = true;
            pictureMatrixBitmapList.clear();
            pictureMatrixBitmapList.addAll(list);
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                PictureMatrixBitmap matrixBitmap = pictureMatrixBitmapList.get(i);
                pointList.addAll(matrixBitmap.standingPositionList);
                currentPictureId = matrixBitmap.floorPlanPictureId;
            }
            // Sorted by creation time, oldest first; the sort is stable, so pins with equal times
            // keep their picture order. Where pins overlap, the newer one is drawn on top but a
            // tap picks the older one.
            Collections.sort(pointList, (o1, o2) -> Long.compare(o1.getStandingPositionCreateTime(), o2.getStandingPositionCreateTime()));

                RectF rectF = new RectF();
                for (int i = 0; i < pointList.size(); i++) {
                    StandingEntity entity = pointList.get(i);
                    // Each pin gets a fresh blue pin bitmap, a text style and a pointRegion built
                    // by generatePath at its stored content position.
                    entity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, Color.BLUE);
                    entity.textPaint.setStyle(Paint.Style.FILL);//填空
                    entity.textPaint.setStrokeWidth(1);
                    entity.textPaint.setAntiAlias(true);
                    entity.textPaint.setColor(Color.BLUE);
                    entity.textPaint.setTextSize(33);
                    entity.pointPath = generatePath(entity.getTransPointX(), entity.getTransPointY());
                    entity.pointPath.computeBounds(rectF, true);
                    entity.pointRegion.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                }
                // After this both lists hold the same objects, so all pins start out visible.
                pointListCopy.addAll(pointList);

                // Fitting is optional, so a reload can keep the current pan and zoom.
                if (isNeedInitVisible) {
                    calculateXY();
                }
            emitter.onNext(1);
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aa -> postInvalidate(), E -> KLog.e(E));
    }

    private void calculateXY() {
        // Fits the bounds of all pictures to the screen: both view matrices are reset, translated
        // and scaled about the screen centre, and the result is saved for double tap.
        scaleTransMatrix.reset();
        scaleRightTopMatrix.reset();
        // Sentinels, so the first picture sets every bound; with no pictures they keep these
        // values.
        float maxRight = -Integer.MAX_VALUE;
        float maxBottom = -Integer.MAX_VALUE;
        float minTop = Integer.MAX_VALUE;
        float minLeft = Integer.MAX_VALUE;
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            RectF mRectF = new RectF();
            pictureMatrixBitmap.path.computeBounds(mRectF, true);
            if (mRectF.right >maxRight) {
                maxRight = mRectF.right;
            }
            if (mRectF.top < minTop) {
                minTop = mRectF.top;
            }
            if (mRectF.left <minLeft) {
                minLeft = mRectF.left;
            }
            if (mRectF.bottom > maxBottom) {
                maxBottom = mRectF.bottom;
            }
        }
        midX = (maxRight + minLeft) / 2;
        midY = (maxBottom + minTop) / 2;
        //y方向要加上页面总高度的4/5
        float dx = midX - screenSize[0] / 2;
        float dy = midY + screenSize[1] * 4 / 5;
        float scaleUp = Math.abs(maxRight - minLeft);
        float scaleDown = Math.abs(maxBottom - minTop);
        scaleTransMatrix.postTranslate(-dx, -dy);
        scaleRightTopMatrix.postTranslate(-dx, -dy);
        float scale;
        // Picks the smaller of the two ratios so the whole bounds fit, e.g. a 1080 by 1800 area
        // and 2000 by 1000 bounds give 0.54 across and 1.8 down, so 0.54.
        if (screenSize[0] / scaleUp > screenSize[1] / scaleDown) {
            scale = screenSize[1] / scaleDown;
        } else {
            scale = screenSize[0] / scaleUp;
        }
        scaleTransMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);
        allScale=scaleTransValues[0];
    }

    public void setChange(boolean isChangeStandingPositionMode) {
        this.isChangeStandingPositionMode = isChangeStandingPositionMode;
    }

    //点位修改位置的逻辑

    private boolean isChangeStandingPositionMode;
    /**
     * Snapshot of the pin's view id, positions and picture taken before a move, restored by
     * cancelChangeStandingPosition.
     */
    StandingEntity unChangeStandingEntity;
    /**
     * Starts moving an existing pin: it becomes the current pin, its position and picture are
     * copied into the snapshot, and the drag matrix starts at its content position. Always returns
     * true.
     */
    public boolean changeStandingPosition(StandingEntity clickedStandingEntity) {
        isChangeStandingPositionMode=true;
        isChangUp = false;
        currentStandingEntity = clickedStandingEntity;
        currentPictureId=currentStandingEntity.getFloorPlanPictureId();
        endX=currentStandingEntity.getTransPointX();
        endY=currentStandingEntity.getTransPointY();
        unChangeStandingEntity = new StandingEntity();
        unChangeStandingEntity.setViewId(clickedStandingEntity.getViewId());
        unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
        unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
        unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());
        unChangeStandingEntity.setPointX(currentStandingEntity.getPointX());
        unChangeStandingEntity.setPointY(currentStandingEntity.getPointY());
        tempMatrix = new Matrix();
        arrowMatrix = new Matrix();
        arrowMatrix.postTranslate(endX, endY);
        invalidate();
        return true;
    }

    public StandingEntity getCurrentStandingEntity() {
        return currentStandingEntity;
    }


    public void setCurrentStandingEntity(StandingEntity currentStandingEntity) {
        this.currentStandingEntity = currentStandingEntity;
    }

    public void cancelChangeStandingPosition() {
        // Restores the position and floor-plan coordinates from the snapshot and rebuilds
        // pointRegion; changeStandingPosition must have run first, because the snapshot is read
        // without a null check. The picture id needs no restore, since moves in this mode keep the
        // pin on its original picture.
        isChangeStandingPositionMode=false;
        currentStandingEntity.setTransPointX(unChangeStandingEntity.getTransPointX());
        currentStandingEntity.setTransPointY(unChangeStandingEntity.getTransPointY());
        currentStandingEntity.setPointX(unChangeStandingEntity.getPointX());
        currentStandingEntity.setPointY(unChangeStandingEntity.getPointY());
        RectF rectF = new RectF();
        currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(),currentStandingEntity.getTransPointY());
        currentStandingEntity.pointPath.computeBounds(rectF, true);
        currentStandingEntity.pointRegion.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        endX=unChangeStandingEntity.getTransPointX();
        endY=unChangeStandingEntity.getTransPointY();
        currentStandingEntity=null;
        invalidate();
    }
    /**
     * Leaves move mode and keeps the new position; the snapshot is not applied.
     */
    public void updateStandingPositionSuccess() {
        isChangeStandingPositionMode = false;
    }

    public void setOnPointViewClickListener(OnPointViewListener mOnPointViewListener) {
        this.mOnPointViewListener = mOnPointViewListener;
    }

    /**
     * The view's handler and onDraw call this without null checks: click after the bounce ends,
     * long click after the long-press timeout, and viewFinishDraw after the first draw of newly
     * loaded pictures.
     */
    public interface OnPointViewListener {
        void onPointViewClick(StandingEntity standingEntity);

        void onPointViewLongClick(StandingEntity standingEntity);

        void viewFinishDraw();
    }

    /**
     * Chooses between the original file name and the view id as the pin label in onDraw.
     */
    boolean isShowFileName;

    public void toggleShowFileName() {
        isShowFileName = !isShowFileName;
        invalidate();
    }

    public void setShowFileName(boolean isShowFileName) {
        if (isShowFileName) {
            this.isShowFileName = true;
        } else{
            this.isShowFileName=false;
        }
        invalidate();
    }

    /**
     * Stored and returned as given; setting it schedules a redraw through postInvalidate, which
     * may be called from any thread.
     */
    private List<Line> mLineList;
    public void setLineList(List<Line> lineList) {
        this.mLineList = lineList;
        postInvalidate();
    }

    public List<Line> getLineList() {
        return mLineList;
    }

    /**
     * Project id given to pins created by addStandingEntity.
     */
    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
    public long getProjectId() {
        return projectId;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public boolean getAutoMode() {
        return autoMode;
    }
    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    public void setInSampleSize(boolean isInSampleSize) {
        this.isSampleSize =isInSampleSize;
    }
}
