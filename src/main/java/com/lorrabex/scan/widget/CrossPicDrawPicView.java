/*
 * Draws several floor-plan bitmaps on one pannable, zoomable canvas, and lets the user place,
 * drag, tap and long-press stand markers on them, with semi-transparent red lines drawn between
 * linked stands. This view is the gesture detector's listener: onDrag and onScale change
 * scaleTransMatrix, and onDraw concatenates that matrix, so stand transPoint values are canvas
 * coordinates. Each picture's reverseMatrix maps those coordinates into the picture's own
 * pointX/pointY. Call setWorkers and setUser before addPictureMatrixBitmapList and before adding
 * stands, because those paths read workerColors and mConstant; addPictureMatrixBitmapList fills
 * pointList, pointListCopy and workerStands. Outside select-point mode, touches on markers become
 * GestureHandler messages; in select-point mode one finger drags the current stand and two fingers
 * pan and zoom.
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
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.NewSiteGestureDetector;
import com.lorrabex.scan.custom.OnGestureListener;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;

public class CrossPicDrawPicView extends View implements OnGestureListener {
    /**
     * Message code for the delayed long-press check, handled by GestureHandler next to its DOWN,
     * UP and MOVE codes (0, 1 and 2), so the four codes stay distinct.
     */
    public static final int LONG_PRESS = 4;
    private static final String TAG = "DrawPicView";

    /**
     * Receives every touch event in both modes; its pans and zooms come back through onDrag and
     * onScale.
     */
    private NewSiteGestureDetector mScaleDragDetector;
    /**
     * Flipped by toggleShowFileName; when true, onDraw labels stands from originalFileName instead
     * of viewId.
     */
    boolean isShowFileName;
    /**
     * One entry per worker; it supplies the marker color and defines the keys of workerStands, so
     * a stand whose uploader has no entry never gets a list or a colorBit.
     */
    private List<UserColor> workerColors;

    /**
     * Screen position of the current stand, captured when the second finger goes down; while two
     * fingers are down, onDraw maps it back through the inverse matrix so the stand stays under
     * the same screen point during a pinch.
     */
    float screenPointX, screenPointY;
    /**
     * Cached values of scaleTransMatrix; index 0 is the x scale that feeds allScale.
     */
    float scaleTransValues[] = new float[9];
    /**
     * Scratch array for the forward or the inverse matrix when a point is converted between screen
     * and canvas coordinates.
     */
    float centerPointValues[] = new float[9];
    /**
     * True from the second pointer going down until the next up in select-point mode; while true,
     * onDrag and onScale move the canvas instead of the marker.
     */
    boolean twoFinger = false;
    /**
     * Marker image for the current stand and for any stand that is an endpoint of a line, built by
     * ImageDispose.handleImage from the scaled flag.
     */
    private Bitmap currentpointBitmap;
    /**
     * The flag scaled to standSize by standSize pixels; it is the source of every stand's colorBit
     * and the size used by generatePath.
     */
    private Bitmap arrowFlagBitmap;
    /**
     * Per-picture copy of leftTopMatrix reused in each frame, so the optional 5x pre-scale never
     * changes the stored matrix.
     */
    Matrix tempScaleMatrix = new Matrix();
    /**
     * Snapshot taken by calculateXY; a double tap copies it back into scaleTransMatrix.
     */
    Matrix stateCenterMatrix = new Matrix(); // 屏幕全屏最中央
    /**
     * Snapshot of scaleRightTopMatrix taken with stateCenterMatrix and restored with it on a
     * double tap.
     */
    Matrix stateCenterRightTopMatrix = new Matrix(); // 屏幕全屏最中央+图片位移

    /**
     * Holds only a translation; its translation components are read back as endX/endY after each
     * drag step.
     */
    private Matrix arrowMatrix = new Matrix(); // 旗子所在位置（实时）
    private Paint circleBluePaint;
    /**
     * Created in the constructor, so it runs on the looper of the thread that builds the view.
     */
    private GestureHandler mHandler;
    /**
     * arrowMatrix as it was at finger-down; each move rebuilds arrowMatrix from it plus the total
     * finger offset, so offsets do not pile up across move events.
     */
    private Matrix tempMatrix = new Matrix();
    /**
     * Canvas position of the stand being placed or dragged; it is also what ACTION_UP converts
     * into picture coordinates.
     */
    private float endX = -100, endY = -100;
    /**
     * Movement threshold in pixels: a marker tap is cancelled only when the finger moves at least
     * this far on an axis, and eight times 5.75 is the double-tap distance limit.
     */
    private static final int TOUCH_SLOP = 8;
    /**
     * Raw screen position of the last ACTION_DOWN in normal mode; ACTION_MOVE measures the slop
     * from it.
     */
    private float originStartX, originStartY; // 最原始触摸点的坐标
    /**
     * In normal mode this is the down point mapped into canvas coordinates for hit tests; in
     * select-point mode it is the raw screen point that drag offsets are measured from.
     */
    private float startX, startY; // 每次移动的x,y坐标
    /**
     * Screen width and height in pixels, with the action bar height taken off the height; the
     * centre of this area is the zoom pivot in calculateXY and the spot where new stands appear.
     */
    private int[] screenSize;
    /**
     * Shared scratch array for matrix values; it is overwritten by every conversion, so read it
     * right after getValues.
     */
    private float values[] = new float[9];
    /**
     * Lifecycle transformer used only by removeStandingEntity; set it with setLife before that
     * call.
     */
    private LifecycleTransformer life;

    /**
     * Copy of the down event that hit a marker; its down time is the base for the LONG_PRESS
     * schedule.
     */
    private MotionEvent mCurrentDownEvent;
    /**
     * Added to TAP_TIMEOUT and the down time to get the moment a still-pressed marker counts as
     * long-pressed.
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Upper bound in milliseconds between the previous gesture's down time and a new down for a
     * double tap.
     */
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();


    /**
     * Copy of viewId, transPoint and picture id taken when a position change starts; cancel
     * restores from it, and during the drag it pins the stand to its original picture.
     */
    StandingEntity unChangeStandingEntity;

    private boolean isInitData;
    private boolean autoMode;
    /**
     * When true, onDraw scales each bitmap's pixels by 5 before applying its leftTopMatrix.
     */
    private boolean isSampleSize;
    /**
     * While true, ACTION_UP rebuilds the dragged stand's pointRegion and ACTION_MOVE keeps the
     * stand's original picture id.
     */
    private boolean isChangeStandingPositionMode;


    /**
     * Label baseline offset: multiplied by realScale, it puts the text 45 screen pixels above the
     * stand point at any zoom.
     */
    private int textHeight = -45;


    /**
     * Current canvas zoom (x scale of scaleTransMatrix); drawn sizes and drag offsets are divided
     * by it so markers keep a fixed screen size.
     */
    private float allScale;
    private Constant mConstant;
    /**
     * Marker bitmap edge length in pixels.
     */
    private int standSize = 96;
    /**
     * Set false by changeStandingPosition(StandingEntity); while false, single-finger moves are
     * ignored until a finger lifts, so the drag only starts on a fresh touch.
     */
    private boolean isChangUp = true;


    /**
     * Reused each frame to place a marker bitmap at its stand point at the counter-zoom scale.
     */
    private Matrix standMatrix = new Matrix();

    /**
     * Bounds of standPath, copied into the stand's matrixRegion for hit testing.
     */
    private RectF standRectF = new RectF();

    private Path standPath = new Path();

    /**
     * Green 3-pixel stroke paint.
     */
    private Paint pathPaint; // 画路径时的画笔
    /**
     * Chooses how onTouchEvent reads touches: false means pan, zoom and marker taps; true means
     * dragging the current stand.
     */
    private boolean selectPointMode;
    /**
     * Last user-assigned stand number; when it is non-zero, new stands are numbered one above it
     * instead of after the count of cloud-numbered stands.
     */
    private int standAddLess;
    /**
     * Maps canvas coordinates to screen; onDraw concatenates it, and its inverse turns touches
     * into canvas coordinates.
     */
    private Matrix scaleTransMatrix = new Matrix();
    /**
     * Scratch matrix; invert overwrites it with the inverse of scaleTransMatrix before each use,
     * replacing its constructor translation.
     */
    private Matrix scaleTransInverseMatrix = new Matrix();
    /**
     * Gets every translation and scale applied to scaleTransMatrix, starting one screen width to
     * the right.
     */
    private Matrix scaleRightTopMatrix = new Matrix();
    /**
     * Stands grouped by uploader id; viewId numbers are assigned per list, and
     * changeStandingPosition(int) indexes the current user's list.
     */
    private LongSparseArray<List<StandingEntity>> workerStands = new LongSparseArray<>();
    /**
     * Pictures drawn in list order; each carries its stands, placement matrix, region and reverse
     * matrix.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();

    /**
     * Stands that are drawn and hit-tested; it can be a filtered subset of pointListCopy.
     */
    private Vector<StandingEntity> pointList = new Vector<>();
    /**
     * Stand being added or moved; it is drawn with currentpointBitmap and is the target of
     * StandEvaluator.
     */
    private StandingEntity currentStandingEntity = new StandingEntity();
    private long projectId;
    private long floorPlanPictureId;
    /**
     * Every loaded or added stand; visibility filters rebuild pointList from it.
     */
    private Vector<StandingEntity> pointListCopy = new Vector<>();


    /**
     * Delegates to the two-argument constructor so bitmaps, paints, handler and detector get set
     * up.
     */
    public CrossPicDrawPicView(Context context) {
        this(context, null);
    }

    public CrossPicDrawPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the bitmaps before anything reads arrowFlagBitmap or currentpointBitmap.
        initArrowView(context);
        initPaint();
        initGestureHandler();
        mScaleDragDetector = new NewSiteGestureDetector(context, this);

        this.screenSize = ScreenUtils.getScreenSize(context, false);
        // Subtracts the action bar height so the visible centre used for fitting and for new
        // stands excludes it.
        screenSize[1] -= getActionBarSize(context);
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);

        // Gives the scratch inverse a start value; invert overwrites it before it is read.
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    public CrossPicDrawPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param context 初始化图片
     */
    private void initArrowView(final Context context) {
        // Loads the flag asset, scales it to standSize, and derives the current-stand variant from
        // it; if the asset cannot be opened, the exception is only printed and both bitmaps stay
        // unset.
        InputStream is;
        try {
            is = context.getAssets().open("add_location_img.png");
            Bitmap arrows = BitmapFactory.decodeStream(is);
            arrowFlagBitmap = ImageDispose.changeBitmapSize(arrows, standSize, standSize);
            currentpointBitmap = ImageDispose.handleImage(arrowFlagBitmap, 0, 0, 255);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //初始化画笔
    private void initPaint() {
        // Blue 6-pixel ring paint; onDraw rescales its stroke by realScale every frame.
        circleBluePaint = new Paint();
        circleBluePaint.setStyle(Paint.Style.STROKE);
        circleBluePaint.setStrokeWidth(6);
        circleBluePaint.setAntiAlias(true);
        circleBluePaint.setColor(0xff0505f9);

        pathPaint = new Paint();

        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0xff44ff44);
        // linePaint is created by its field initializer, which runs before the constructor body,
        // so it already exists here even though it is declared lower in the class.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

    }

    private void initGestureHandler() {
        mHandler = new GestureHandler();
    }

    /**
     * @param context
     * @return 获取ActionBar的高度
     */
    protected int getActionBarSize(Context context) {
        // Reads the theme's actionBarSize in pixels and returns 0 when it is not defined; the
        // TypedArray is recycled even if the lookup throws.
        int actionBarSize = 0;
        int[] actionBarSizeTypeArray = {android.R.attr.actionBarSize};
        TypedArray a = context.getTheme().obtainStyledAttributes(actionBarSizeTypeArray);
        try {
            actionBarSize = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
        return actionBarSize;
    }


    /**
     * @param MvpOnPointViewListener 测点的监听回调
     */
    public void setPointListener(OnPointViewListener MvpOnPointViewListener) {
        // Same target field as setOnPointViewClickListener; whichever is called last wins.
        mOnPointViewListener = MvpOnPointViewListener;
    }

    public void setWorkers(List<UserColor> workers) {
        this.workerColors = workers;
    }

    public void setUser(Constant user) {
        this.mConstant = user;
    }

    public GestureHandler getGestureHandler() {
        return mHandler;
    }

    public int getWorkerStandSize() {
        // Count of the current user's stands; the user id must be a key of workerStands, which
        // addPictureMatrixBitmapList and changeFloorId fill from workerColors.
        return workerStands.get(mConstant.userId).size();
    }

    /*------------------------手势检测的回掉---------------------------*/
    @Override
    public void onDrag(float dx, float dy) {
        // In select-point mode a single finger drags the marker, so the canvas moves only with two
        // fingers; the translation is in screen pixels because postTranslate applies after the
        // existing mapping.
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postTranslate(dx, dy);
            scaleRightTopMatrix.postTranslate(dx, dy);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    /**
     * Flings have no effect on the canvas.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Zooms about the gesture focus in screen pixels and refreshes allScale so marker sizes
        // follow at once.
        if (!selectPointMode || twoFinger) {
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            scaleTransMatrix.getValues(scaleTransValues);
            allScale = scaleTransValues[0];
        }
    }

    /**
     * Centre of the union of the picture bounds, set by calculateXY.
     */
    float midX, midY;

    /*-----------------------------接触点的触摸事件-------------------------------*/
    // 触摸点的回调

    boolean animatorIng;

    /**
     * Copy of the previous gesture's up event; doDoubleClick compares its position with the new
     * down.
     */
    MotionEvent firstUpEvent;
    /**
     * Down time of the previous completed gesture; a new ACTION_DOWN sooner than
     * DOUBLE_TAB_TIMEOUT after it is treated as a double tap.
     */
    long firstClickTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches are rejected while animatorIng is true, that is while a drop or bounce
        // animation runs, so markers cannot be hit or dragged mid-animation.
        if (animatorIng) {
            return false;
        }
        /*----------------------------------手指触摸----------------------------------------------*/
        if (!selectPointMode) {
            // The detector sees each event before the switch, so pans and zooms work alongside
            // marker taps.
            mScaleDragDetector.onTouchEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Example: previous gesture down at 1000 ms, this down at 1250 ms, timeout 300
                    // ms; 250 is below 300, so the view snaps back to the fitted state.
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    scaleTransMatrix.getValues(scaleTransValues);
                    Matrix matrix = new Matrix();
                    // Inverts the canvas-to-screen matrix so the touch can be expressed in canvas
                    // coordinates, where matrixRegion lives.
                    scaleTransMatrix.invert(matrix);
                    matrix.getValues(values);
                    originStartX = event.getX();
                    originStartY = event.getY();
                    // 将屏幕坐标转换到matrix变换之后的坐标系上面
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    // Applies the affine map x' = a*x + b*y + c; for example, with zoom 2 and
                    // translation 100 the inverse has 0.5 and -50, so screen x 300 becomes canvas
                    // x 100.
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Hit-tests against the marker boxes from the last frame; the first match in
                    // pointList order wins.
                    for (StandingEntity standingEntity : pointList) {
                        if (standingEntity.matrixRegion.contains((int) startX, (int) startY)) {
                            if (mCurrentDownEvent != null) {
                                mCurrentDownEvent.recycle();
                            }
                            // DOWN tells GestureHandler which stand is pressed; it is queued, so
                            // it is handled before the UP or MOVE of this gesture.
                            Message msg = Message.obtain();
                            msg.obj = standingEntity;
                            msg.what = GestureHandler.DOWN;
                            mHandler.sendMessage(msg);
                            mCurrentDownEvent = MotionEvent.obtain(event);
                            // Drops any pending long press, then schedules one for down time + tap
                            // timeout + long-press timeout; both times use the uptime clock.
                            mHandler.removeMessages(LONG_PRESS);
                            mHandler.sendEmptyMessageAtTime(LONG_PRESS,
                                    mCurrentDownEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                            break;
                        }
                    }
                    // Returning true keeps the following MOVE and UP events coming to this view.
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                // Cancel is handled like up, so it also sends UP to the handler.
                case MotionEvent.ACTION_CANCEL:

                    // GestureHandler plays the bounce only if a marker was recorded on DOWN and
                    // not cleared by MOVE.
                    mHandler.sendEmptyMessage(GestureHandler.UP);
                    firstUpEvent = MotionEvent.obtain(event);
                    // Stores the gesture's down time, not its up time, so the double-tap window
                    // runs from down to down.
                    firstClickTime = event.getDownTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - originStartX;
                    float dy = event.getY() - originStartY;
                    // MOVE is sent once the finger is 8 px or more from the down point on either
                    // axis; for example dx 5 and dy 9 sends it because 9 is not below 8,
                    // cancelling the tap and the long press.
                    if (!((Math.abs(dx) < TOUCH_SLOP) && (Math.abs(dy) < TOUCH_SLOP))) {
                        mHandler.sendEmptyMessage(GestureHandler.MOVE);
                    }
                    break;
            }
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A double tap resets the view in select-point mode too.
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to canvas gestures; the stand's canvas position is
                    // mapped forward to the screen so onDraw can keep it under that screen point.
                    twoFinger = true;
                    scaleTransMatrix.getValues(centerPointValues);
                    screenPointX = centerPointValues[0] * endX + centerPointValues[1] * endY + centerPointValues[2];
                    screenPointY = centerPointValues[3] * endX + centerPointValues[4] * endY + centerPointValues[5];
                    break;
                case MotionEvent.ACTION_UP:
                    // After a two-finger gesture, arrowMatrix is rebuilt at the stand's re-mapped
                    // position so the next single-finger drag starts from where the stand now is.
                    if (twoFinger) {
                        arrowMatrix.reset();
                        arrowMatrix.postTranslate(currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
                    }
                    firstClickTime = event.getDownTime();
                    firstUpEvent = MotionEvent.obtain(event);
                    // Cleared before the detector and the single-finger switch see ACTION_UP, so
                    // the one-finger UP branch below also runs after a pinch.
                    twoFinger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                default:
                    break;
            }
            // Runs after twoFinger is updated, so onDrag and onScale already know whether this
            // event belongs to a two-finger gesture.
            mScaleDragDetector.onTouchEvent(event);
            if (!twoFinger) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen point; drag offsets are taken from here and divided by
                        // allScale when applied.
                        startX = event.getX();
                        startY = event.getY();
                        tempMatrix.set(arrowMatrix);
                        arrowMatrix.set(tempMatrix);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A lifted finger ends the hold set by
                        // changeStandingPosition(StandingEntity), so later drags move the stand.
                        if (!isChangUp) {
                            isChangUp = true;
                        }
                        // Maps endX/endY through each picture's reverse matrix, but stores
                        // pointX/pointY only for the picture whose id equals currentPictureId.
                        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
                            bitmap.reverseMatrix.getValues(values);
                            float transPointX = values[0] * endX + values[1] * endY + values[2];
                            float transPointY = values[3] * endX + values[4] * endY + values[5];
                            if (currentPictureId == bitmap.floorPlanPictureId){
                                currentStandingEntity.setPointX(transPointX);
                                currentStandingEntity.setPointY(transPointY);
                            }

                        }
                        // Rebuilds the moved stand's pointRegion from its new canvas position,
                        // using the unscaled box from generatePath.
                        if (isChangeStandingPositionMode) {
                            RectF region = new RectF();
                            currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
                            currentStandingEntity.pointPath.computeBounds(region, true);
                            currentStandingEntity.pointRegion.set((int) region.left, (int) region.top, (int) region.right, (int) region.bottom);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Returns before invalidate, so the stand stays put and nothing is redrawn
                        // until the finger lifts.
                        if (!isChangUp) {
                            return false;
                        }
                        // Total offset since the finger went down; dividing by allScale turns
                        // screen pixels into canvas units, so 60 px at zoom 2 moves the stand 30
                        // units.
                        float offsetX = event.getX() - startX;
                        float offsetY = event.getY() - startY;
                        arrowMatrix.set(tempMatrix);
                        arrowMatrix.postTranslate(offsetX / allScale, offsetY / allScale);
                        arrowMatrix.getValues(values);
                        // Translation components of arrowMatrix: the stand's new canvas position.
                        endX = values[2];
                        endY = values[5];
                        // The last picture whose integer region contains the point wins; outside
                        // every region currentPictureId keeps its previous value.
                        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
                            if (bitmap.region.contains((int) endX, (int) endY)){
                                Log.v(TAG, "onTouchEvent:点落到 " +bitmap.floorPlanPictureId);
                                currentPictureId = bitmap.floorPlanPictureId;
                            }
                        }
                        // While changing a position, the stand stays on its original picture
                        // whatever region it is dragged over.
                        if (isChangeStandingPositionMode) {
                            currentPictureId = unChangeStandingEntity.getFloorPlanPictureId();
                        }
                        currentStandingEntity.setTransPointX(endX);
                        currentStandingEntity.setTransPointY(endY);
                        currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                        break;
                }
            }
        }
        // Every handled event redraws; the early returns for animation and held drags skip this.
        invalidate();
        return true;

    }

    private void doDoubleClick(MotionEvent event) {
        // Rejects the double tap when the new down is more than 46 px (8 × 5.75) from the previous
        // up on either axis; a null firstUpEvent lets the reset through.
        if (firstUpEvent != null && (
                        Math.abs(firstUpEvent.getX() - event.getX()) > TOUCH_SLOP*5.75||
                        Math.abs(firstUpEvent.getY() - event.getY()) > TOUCH_SLOP*5.75 )
                ){
            KLog.e(TAG,"doDoubleClick:DOUBLE_TAB out");
            return;
        }
        // Restores the fitted view saved by calculateXY; if that never ran, both matrices hold
        // their initial values.
        scaleTransMatrix.set(stateCenterMatrix);
        scaleRightTopMatrix.set(stateCenterRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);
        // Keeps allScale in step with the restored matrix so marker sizes match at once.
        allScale = scaleTransValues[0];
        firstUpEvent = null;
        invalidate();
    }

    /*-----------------------------------------------------------------*/

    Paint linePaint = new Paint();
    /**
     * Lines drawn after the markers; any stand that is an endpoint of one is drawn with
     * currentpointBitmap. addPictureMatrixBitmapList replaces the list.
     */
    List<Line> mCrossPicLineList = new ArrayList<>();
    /**
     * One Path reused for every line segment in each frame.
     */
    Path recyclePath = new Path();

    /*--------------------------------------绘制视图-------------------------------------------*/

    @Override
    protected void onDraw(Canvas canvas) {
        // From here on everything is drawn in canvas coordinates, because the canvas matrix is
        // concatenated with scaleTransMatrix.
        canvas.drawColor(Color.WHITE);
        canvas.concat(scaleTransMatrix);
        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
            tempScaleMatrix.set(bitmap.leftTopMatrix);
            // preScale applies before leftTopMatrix, so it scales the bitmap's own pixels, not its
            // placement.
            if (isSampleSize){
                tempScaleMatrix.preScale(5,5);
            }
            // Pictures without a bitmap are skipped but still count for regions, fitting and stand
            // mapping.
            if (bitmap.bitmap != null){
                canvas.drawBitmap(bitmap.bitmap,tempScaleMatrix,null);
            }
        }
        // Multiplying drawn sizes by the inverse zoom cancels it: at zoom 2, realScale is 0.5, so
        // a 96 px marker takes 48 canvas units and still looks 96 px wide.
        float realScale =  1 / allScale;
        for (StandingEntity standingEntity : pointList) {

            float pointX = standingEntity.getTransPointX();
            float pointY = standingEntity.getTransPointY();
            Bitmap colorBit = standingEntity.colorBit;
            // Stands without a colorBit are neither drawn nor given a new matrixRegion, so they
            // cannot be tapped.
            if (colorBit == null) {
                continue;
            }
            // Label text is 33 screen pixels tall at any zoom.
            standingEntity.textPaint.setTextSize(33 * realScale);
            circleBluePaint.setStrokeWidth(6f * realScale);

            // Compares identity, not equality, to find the stand being placed or moved.
            if (standingEntity == currentStandingEntity) {
                pointX = currentStandingEntity.getTransPointX();
                pointY = currentStandingEntity.getTransPointY();
                colorBit = currentpointBitmap;

                // During a pinch, the stand's canvas position is recomputed from the saved screen
                // point through the inverse matrix, and stored back into endX/endY and the stand,
                // so the stand stays fixed on screen while the plan moves beneath it.
                if (twoFinger) {
                    scaleTransMatrix.invert(scaleTransInverseMatrix);
                    scaleTransInverseMatrix.getValues(centerPointValues);
                    pointX = centerPointValues[0] * screenPointX + centerPointValues[1] * screenPointY + centerPointValues[2];
                    pointY = centerPointValues[3] * screenPointX + centerPointValues[4] * screenPointY + centerPointValues[5];
                    endX = pointX;
                    endY = pointY;
                    standingEntity.setTransPointX(endX);
                    standingEntity.setTransPointY(endY);
                }
            }
            // 已连线的测点用选中图标绘制
            List<Line> tempLineList = LineManager.getInstance().getTempLineList();
            // Endpoints of LineManager's pending lines and of its temporary line are highlighted;
            // the temporary line is dereferenced below, so LineManager must always supply one.
            Line tempLine = LineManager.getInstance().getTempLine();
            for (Line line : tempLineList) {
                if (standingEntity.getStandingPositionUUID().equals(line.getFromUUID())) {
                    colorBit = currentpointBitmap;
                } else if (standingEntity.getStandingPositionUUID().equals(line.getToUUID())) {
                    colorBit = currentpointBitmap;

                }
            }

            // Stops at the first line that touches this stand, because one match is enough to pick
            // the highlighted image.
            for (Line lineModel : mCrossPicLineList) {
                if (standingEntity.getStandingPositionUUID().equals(lineModel.getFromUUID())) {
                    colorBit = currentpointBitmap;

                    break;
                } else if (standingEntity.getStandingPositionUUID().equals(lineModel.getToUUID())) {
                    colorBit = currentpointBitmap;

                    break;
                }
            }


            if (standingEntity.getStandingPositionUUID().equals(tempLine.getFromUUID())) {
                colorBit = currentpointBitmap;

            } else if (standingEntity.getStandingPositionUUID().equals(tempLine.getToUUID())) {
                colorBit = currentpointBitmap;

            }


            standMatrix.reset();
            standMatrix.postScale(realScale, realScale);
            // Centres the marker horizontally on the point and puts its bottom 8 screen pixels
            // below it; at realScale 1 with a 96 px bitmap, x runs from pointX-48 to pointX+48 and
            // y from pointY-88 to pointY+8. Half the width uses integer division.
            standMatrix.postTranslate(pointX - colorBit.getWidth() / 2 * realScale,
                    pointY - colorBit.getHeight() * realScale + 8 * realScale);

            canvas.drawBitmap(colorBit, standMatrix, null);

            // Traces the same rectangle the bitmap covers, so the hit box matches what is on
            // screen at this zoom.
            standPath.reset();
            standPath.moveTo(pointX - colorBit.getWidth() / 2 * realScale, pointY - colorBit.getHeight() * realScale + 8 * realScale);
            standPath.lineTo(pointX - colorBit.getWidth() / 2 * realScale + colorBit.getWidth() * realScale, pointY - colorBit.getHeight() * realScale + 8 * realScale);
            standPath.lineTo(pointX - colorBit.getWidth() / 2 * realScale + colorBit.getWidth() * realScale,
                    pointY - colorBit.getHeight() * realScale + 8 * realScale + colorBit.getHeight() * realScale);
            standPath.lineTo(pointX - colorBit.getWidth() / 2 * realScale,
                    pointY - colorBit.getHeight() * realScale + 8 * realScale + colorBit.getHeight() * realScale);
            standPath.close();
            standPath.computeBounds(standRectF, true);
            // matrixRegion is in canvas coordinates and reflects the zoom of the last frame;
            // onTouchEvent tests inverted touch points against it.
            standingEntity.matrixRegion.set((int) standRectF.left, (int) standRectF.top, (int) standRectF.right, (int) standRectF.bottom);


            // White overrides the worker color set on the paint when the stand was created.
            standingEntity.textPaint.setColor(Color.WHITE);
            // Default label is the stand number.
            String fileName = standingEntity.viewId + "";

            String originalFileName = standingEntity.originalFileName;
            if (isShowFileName) {
                if (!TextUtils.isEmpty(originalFileName)) {
                    if (originalFileName.length() >= 8) {
                        // Names of eight or more characters show the four characters that end four
                        // before the end, so "ABCDEFGH.jpg" (12 characters) shows substring(4, 8)
                        // = "EFGH"; shorter names are shown whole.
                        fileName = originalFileName.substring(originalFileName.length() - 8, originalFileName.length() - 4);
                    } else {
                        fileName = originalFileName;
                    }
                    // File-name labels use a smaller 26-pixel screen size.
                    standingEntity.textPaint.setTextSize(26 * realScale);
                }


            }
            // Centres the label on the point horizontally by subtracting half its measured width.
            canvas.drawText(fileName, pointX - standingEntity.textPaint.measureText(fileName) / 2,
                    pointY + textHeight * realScale, standingEntity.textPaint);
        }
        //        最后绘制曲线连接的，避免被覆盖
        for (Line line : mCrossPicLineList) {
            // Lines whose endpoints have no stand objects are skipped.
            StandingEntity standingEntityA = line.getFromStandingEntity();
            StandingEntity standingEntityB = line.getToStandingEntity();
            if (standingEntityA == null || standingEntityB == null) {
                continue;
            }
            float pointXA = standingEntityA.getTransPointX();
            float pointYA = standingEntityA.getTransPointY();

            float pointXB = standingEntityB.getTransPointX();
            float pointYB = standingEntityB.getTransPointY();
            // Semi-transparent red, 12 screen pixels wide at any zoom.
            linePaint.setColor(0xAAFF0000);
            linePaint.setStrokeWidth(12 * realScale);
            recyclePath.reset();
            recyclePath.moveTo(pointXA, pointYA);
            recyclePath.lineTo(pointXB, pointYB);
            // A straight segment between the two stands' canvas positions.
            canvas.drawPath(recyclePath, linePaint);

        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 10000 by 10000 pixels, ignoring the parent's specs.
        int length = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(length, length);
    }

    /**
     * 根据x,y坐标生成图片的Path，用于获取图片的Region
     */
    private Path generatePath(float x, float y) {
        // Builds a flag-sized rectangle at (x, y), then shifts it so the point sits at the
        // horizontal centre and 8 px above the bottom edge; unlike matrixRegion it is not scaled
        // by zoom.
        Path mPath = new Path();
        mPath.moveTo(x, y);
        mPath.lineTo(arrowFlagBitmap.getWidth() + x, y);
        mPath.lineTo(arrowFlagBitmap.getWidth() + x, arrowFlagBitmap.getHeight() + y);
        mPath.lineTo(x, y + arrowFlagBitmap.getHeight());

        mPath.close();
        // Half the width uses integer division, as in onDraw.
        mPath.offset(-arrowFlagBitmap.getWidth() / 2, -arrowFlagBitmap.getHeight() + 8);
        return mPath;
    }

    private Matrix getReverseMatrix() {
        Matrix targetMatrix = new Matrix();
        float reverseValues[] = new float[9];
        reverseValues[0] = scaleTransValues[0];
        reverseValues[1] = -scaleTransValues[1];
        reverseValues[3] = -scaleTransValues[3];
        reverseValues[4] = scaleTransValues[4];
        reverseValues[6] = 0;
        reverseValues[7] = 0;
        reverseValues[8] = 1;

        reverseValues[2] = -(reverseValues[0] * scaleTransValues[2] + reverseValues[1] * scaleTransValues[5]);
        reverseValues[5] = -(reverseValues[3] * scaleTransValues[2] + reverseValues[4] * scaleTransValues[5]);
        targetMatrix.setValues(reverseValues);

        return targetMatrix;


    }

    public void setSelectPointMode(boolean selectPointMode) {
        this.selectPointMode = selectPointMode;
    }

    /**
     * The work is scheduled on the main thread, the same thread that draws, so the lists change
     * between frames.
     */
    public void addStandingEntity() {
        Observable
                .create(
                        (ObservableOnSubscribe<StandingEntity[]>) e -> {
                            // Fresh matrices so a drag of the new stand does not start from an
                            // earlier stand's offset.
                            arrowMatrix = new Matrix();
                            tempMatrix = new Matrix();
                            scaleTransMatrix.invert(scaleTransInverseMatrix);
                            scaleTransInverseMatrix.getValues(centerPointValues);
                            // Maps the centre of the visible area through the inverse matrix, so
                            // the new stand appears at the middle of the screen at any pan or
                            // zoom.
                            endX = centerPointValues[0] * screenSize[0] / 2 + centerPointValues[1] * screenSize[1] / 2 + centerPointValues[2];
                            endY = centerPointValues[3] * screenSize[0] / 2 + centerPointValues[4] * screenSize[1] / 2 + centerPointValues[5];
                            arrowMatrix.postTranslate(endX, endY);
                            currentStandingEntity = new StandingEntity();
                            List<StandingEntity> standingEntityList = new ArrayList<>();
//        标准位置的UUId
                            String standingPositionUUID = UUID.randomUUID().toString();
                            // Stand id: a random UUID with its dashes removed.
                            standingPositionUUID = standingPositionUUID.replaceAll("-", "");
                            currentStandingEntity.setStandingPositionUUID(standingPositionUUID);
                            currentStandingEntity.setProjectId(projectId);
                            UserColor workColor = null;
                            // Finds the current user's color entry; workColor is dereferenced
                            // below, so the user must appear in workerColors.
                            for (int i = 0; i < workerColors.size(); i++) {
                                if (mConstant.userId == workerColors.get(i).getUserId()) {
                                    workColor = workerColors.get(i);
                                    break;
                                }
                            }
                            // If the user has no list in workerStands, the new stand goes into a
                            // throwaway local list and is missing from per-user numbering.
                            for (int i = 0; i < workerStands.size(); i++) {
                                long key = workerStands.keyAt(i);
                                if (key == workColor.getUserId()) {
                                    standingEntityList = workerStands.get(key);
                                    break;
                                }

                            }
                            List<StandingEntity> cloudStandList = new ArrayList<>();
                            List<StandingEntity> userStandList = new ArrayList<>();

                            // Splits stands into cloud-numbered ones (userSetViewId 0) and
                            // user-numbered ones; only the cloud count sets the next default
                            // number.
                            for (StandingEntity standingEntity : standingEntityList) {
                                if (standingEntity.getUserSetViewId() == 0) {
                                    cloudStandList.add(standingEntity);
                                } else {
                                    userStandList.add(standingEntity);
                                }
                            }
                            // For example, with 3 cloud-numbered stands the new one is number 4;
                            // with standAddLess at 5 it becomes 6, is marked user-numbered, and
                            // standAddLess becomes 6.
                            if (standAddLess == 0) {
                                currentStandingEntity.viewId = cloudStandList.size() + 1;
                            } else {
                                currentStandingEntity.viewId = standAddLess + 1;
                                standAddLess = currentStandingEntity.viewId;
                                currentStandingEntity.setUserSetViewId(currentStandingEntity.viewId);
                                currentStandingEntity.setStandAddIdNum(standAddLess);

                            }
//        标准位置的X
                            currentStandingEntity.setTransPointX(endX);
//        标准位置的Y
                            currentStandingEntity.setTransPointY(endY);
                            // colorBit is built by ImageDispose.tintBitmap from the flag and the
                            // worker color; onDraw skips stands without one.
                            currentStandingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, workColor.getColor());
                            Log.i(TAG, "addStandingEntity:color: " + workColor.getColor());

                            currentStandingEntity.textPaint.setStyle(Paint.Style.FILL);
                            currentStandingEntity.textPaint.setStrokeWidth(1);
                            currentStandingEntity.textPaint.setAntiAlias(true);
                            currentStandingEntity.textPaint.setColor(workColor.getColor());
                            currentStandingEntity.textPaint.setTextSize(33);

                            // With no picture chosen yet (-1), the stand gets no picture id or
                            // picture coordinates.
                            if (currentPictureId != -1){
                                currentStandingEntity.setFloorPlanPictureId(currentPictureId);
                                for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
                                    bitmap.reverseMatrix.getValues(values);
                                    float transPointX = values[0] * endX + values[1] * endY + values[2];
                                    float transPointY = values[3] * endX + values[4] * endY + values[5];
                                    // Only the chosen picture's reverse-mapped coordinates are
                                    // kept.
                                    if (currentPictureId == bitmap.floorPlanPictureId){
                                        currentStandingEntity.setPointX(transPointX);
                                        currentStandingEntity.setPointY(transPointY);
                                    }

                                }
                            }

                            // The same object goes into the user's list, the drawn list and the
                            // full list, so later changes show up everywhere.
                            standingEntityList.add(currentStandingEntity);
                            pointList.add(currentStandingEntity);
                            pointListCopy.add(currentStandingEntity);
                            // The drop starts 200 screen pixels above the stand; at zoom 2 that is
                            // 100 canvas units.
                            float startY = currentStandingEntity.getTransPointY() - (200.0F / scaleTransValues[0]);
                            float endY = currentStandingEntity.getTransPointY();
                            // Two placeholder stands only carry the start and end Y for
                            // StandEvaluator.
                            StandingEntity standingEntityMoveS = new StandingEntity();
                            StandingEntity standingEntityMoveE = new StandingEntity();
                            standingEntityMoveS.setTransPointY(startY);
                            standingEntityMoveE.setTransPointY(endY);
                            // In auto mode, the previous stand in pointList and the new one are
                            // passed to LineManager.addLine, in that order.
                            if (pointList.size() > 1 && autoMode) {
                                LineManager.getInstance().addLine(pointList.get(pointList.size() - 2));
                                LineManager.getInstance().addLine(pointList.get(pointList.size() - 1));
                            }
                            // Emits the two placeholders that drive the drop animation.
                            e.onNext(new StandingEntity[]{standingEntityMoveS, standingEntityMoveE});
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (standingEntitys) -> {
                            // StandEvaluator writes each interpolated Y straight into
                            // currentStandingEntity; the listener only redraws.
                            ValueAnimator valueAnimatorMove = ValueAnimator.ofObject(
                                    new StandEvaluator(), standingEntitys[0], standingEntitys[1]);
                            valueAnimatorMove.addUpdateListener(
                                    animation -> invalidate()
                            );
                            valueAnimatorMove.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    animatorIng = false;
                                }
                            });
                            valueAnimatorMove.setInterpolator(new DecelerateInterpolator(3.0f));
                            valueAnimatorMove.setDuration(400);
                            valueAnimatorMove.start();
                            // Touches are ignored until onAnimationEnd clears this.
                            animatorIng = true;
                        }, throwable -> {
                            // Errors from the placement block are only logged.
                            throwable.printStackTrace();
                            KLog.e(throwable);
                        }
                );

    }

    /**
     * @return 获取最新的添加的测点，数据库存储使用
     */
    public StandingEntity getLastStandingEntity() {
        // Takes the last entry of pointList, so it expects a non-empty list whose last entry is
        // the newest stand.
        StandingEntity standingEntity = pointList.get(pointList.size() - 1);

        RectF regionF = new RectF();
        standingEntity.pointPath = generatePath(standingEntity.getTransPointX(), standingEntity.getTransPointY());
        standingEntity.pointPath.computeBounds(regionF, true);
        // pointRegion becomes the generatePath outline clipped to its own bounds.
        standingEntity.pointRegion.setPath(standingEntity.pointPath, new Region((int) regionF.left, (int) regionF.top, (int) regionF.right, (int) regionF.bottom));
        // Copies the original pixel size of the stand's picture into picX/picY.
        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
            if (bitmap.floorPlanPictureId.longValue() == standingEntity.getFloorPlanPictureId().longValue()){
                standingEntity.setPicX(bitmap.originWidth);
                standingEntity.setPicY(bitmap.originHeight);
            }
        }
        return standingEntity;
    }


    /**
     * @param viewId 删除测点
     */
    public void removeStandingEntity(int viewId, long userId) {
        // Runs on an io thread; the redraw is posted to the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (int j = 0; j < pointList.size(); j++) {
                StandingEntity standingEntity = pointList.get(j);
                // Removes only the first stand matching both viewId and uploader from the drawn
                // and full lists.
                if (standingEntity.viewId == viewId && standingEntity.getUploaderId() == userId) {
                    pointList.remove(standingEntity);

                    pointListCopy.remove(standingEntity);
                    break;
                }
            }

            for (int workerIndex = 0; workerIndex < workerStands.size(); workerIndex++) {
                long key = workerStands.keyAt(workerIndex);
                if (key == userId){
                    List<StandingEntity> standingEntityList = workerStands.get(key);
                    // Removes the first stand with this viewId from the uploader's own list.
                    for (StandingEntity standingEntity : standingEntityList) {
                        if (standingEntity.getViewId() == viewId) {
                            standingEntityList.remove(standingEntity);
                            break;
                        }
                    }
                    // Renumbers a working copy: user-numbered stands keep userSetViewId and drop
                    // out of the copy, the rest get 1, 2, 3 in order. Example [A cloud, B user 7,
                    // C cloud] gives A=1, B=7, C=2.
                    List<StandingEntity> standList = new ArrayList<>();
                    standList.addAll(standingEntityList);
                    for (int standIndex = 0; standIndex < standList.size(); standIndex++) {
                        StandingEntity standingEntity = standList.get(standIndex);

                        if (standingEntity.getUserSetViewId() != 0) {
                            standingEntity.viewId = standingEntity.getUserSetViewId();
                            standList.remove(standingEntity);
                            // Steps back after removal so the next entry, now at this index, is
                            // not skipped.
                            standIndex -= 1;
                        } else {
                            standingEntity.viewId = standIndex + 1;
                        }
                    }
                    break;
                }
            }

            // Restores the full list, which also drops any visibility filter that was active.
            pointList.clear();
            pointList.addAll(pointListCopy);
            // The emitted value only triggers the redraw.
            emitter.onNext(1);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(life)
                .subscribe(
                        integer -> invalidate(), KLog::e
                );
    }

    public void setLife(LifecycleTransformer life) {
        this.life = life;
    }

    /**
     * 删除最新的测点
     */
    public void removeLastStandingEntity() {
        // Removes currentStandingEntity, whether or not it is the newest, from the user's list and
        // both stand lists; the current user must have a list in workerStands.
        List<StandingEntity> standingEntityList = workerStands.get(mConstant.userId);
        if (currentStandingEntity != null) {
            standingEntityList.remove(currentStandingEntity);
            pointList.remove(currentStandingEntity);
            pointListCopy.remove(currentStandingEntity);
        }
        invalidate();

    }

    /**
     * Rebuilds the drawn list from the full list, keeping stands whose UUID is in standsIds, in
     * full-list order; an empty list hides every stand, and a repeated id adds its stand twice.
     */
    public void setStandsVisible(List<String> standsIds) {
        pointList.clear();
        for (int i = 0; i < pointListCopy.size(); i++) {
            for (int j = 0; j < standsIds.size(); j++) {
                if (Objects.equals(pointListCopy.get(i).getStandingPositionUUID(), standsIds.get(j))) {
                    pointList.add(pointListCopy.get(i));
                }
            }

        }

        invalidate();
    }

    /**
     * Undoes setStandsVisible by drawing every stand again.
     */
    public void setStandAllVisible() {
        pointList.clear();
        pointList.addAll(pointListCopy);

        invalidate();
    }

    public void setStandAddLessNum(int standAddLessNum) {
        this.standAddLess = standAddLessNum;
    }

    /**
     * Drops the first two hex digits (alpha): 0xff44ff44 becomes "ff44ff44" and then "#44ff44".
     * This expects an alpha of at least 0x10, so that the hex string has eight digits.
     */
    public String int2ToStr(int color) {
        String argbHex = Integer.toHexString(color);
        String rgbText = argbHex.substring(2);
        rgbText = "#" + rgbText;
        return rgbText;
    }

    /**
     * Replaces all pictures, stands and lines in one pass, scheduled on the main thread.
     */
    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> tempPictureMatrixBitmapList, boolean isNeedResize,List<Line> lines) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    pointList.clear();
                    pointListCopy.clear();
                    // isInitData is set here and is not read elsewhere in this file.
                    isInitData = true;
                    pictureMatrixBitmapList.clear();
                    pictureMatrixBitmapList.addAll(tempPictureMatrixBitmapList);
                    for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                        PictureMatrixBitmap bitmapData = pictureMatrixBitmapList.get(i);
                        pointList.addAll(bitmapData.standingPositionList);
                        // After the loop, the last picture's id is the default picture for new
                        // stands.
                        currentPictureId = bitmapData.floorPlanPictureId;

                    }
                    // 测点按创建时间排序
                    Collections.sort(pointList,
                            (standingEntity1, standingEntity2) -> Long.compare(standingEntity1.getStandingPositionCreateTime(), standingEntity2.getStandingPositionCreateTime())
                    );
                    // One empty list per worker, then each stand is added to the list of its
                    // uploader; stands of unknown uploaders stay ungrouped.
                    workerStands.clear();
                    for (int i = 0; i < workerColors.size(); i++) {
                        workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());

                    }
                    for (StandingEntity standingEntity : pointList) {
                        for (int j = 0; j < workerStands.size(); j++) {
                            if (standingEntity.getUploaderId() == workerStands.keyAt(j)) {
                                workerStands.get(workerStands.keyAt(j)).add(standingEntity);
                            }
                        }
                    }
                    // Numbers each user's stands and builds their marker images; numbering follows
                    // creation-time order, since pointList was just sorted.
                    for (int standUserListIndex = 0; standUserListIndex < workerStands.size(); standUserListIndex++) {
                        long userId = workerStands.keyAt(standUserListIndex);
                        int color = 0;
                        // Picks the worker's color; if several entries share the user id, the last
                        // one wins.
                        for (int colorIndex = 0; colorIndex < workerColors.size(); colorIndex++) {
                            if (workerColors.get(colorIndex).getUserId() == userId) {
                                color = workerColors.get(colorIndex).getColor();
                            }
                        }
                        if (workerStands.get(userId) == null) {
                            continue;
                        } else {
                            List<StandingEntity> standingEntityList = new ArrayList<>();
                            standingEntityList.addAll(workerStands.get(userId));
                            for (int i = 0; i < standingEntityList.size(); i++) {
                                StandingEntity standingEntity = standingEntityList.get(i);
                                // User-numbered stands keep their number and leave the working
                                // copy, so only cloud stands are counted 1, 2, 3; the index
                                // step-back keeps the next stand from being skipped.
                                if (standingEntity.getUserSetViewId() != 0) {
                                    standingEntity.viewId = standingEntity.getUserSetViewId();
                                    standingEntityList.remove(standingEntity);
                                    i -= 1;
                                } else {
                                    standingEntity.viewId = i + 1;
                                }
                                // Runs for removed user-numbered stands as well, because
                                // standingEntity still refers to them.
                                standingEntity.colorBit = ImageDispose.tintBitmap(arrowFlagBitmap, color);
                                standingEntity.textPaint.setStyle(Paint.Style.FILL);
                                standingEntity.textPaint.setStrokeWidth(1);
                                standingEntity.textPaint.setAntiAlias(true);
                                standingEntity.textPaint.setColor(color);
                                standingEntity.textPaint.setTextSize(33);
                            }
                        }
                    }

                    RectF regionF = new RectF();
                    // Builds each stand's unscaled pointRegion box from generatePath.
                    for (int j = 0; j < pointList.size(); j++) {
                        StandingEntity standingEntity = pointList.get(j);
                        standingEntity.pointPath = generatePath(standingEntity.getTransPointX(), standingEntity.getTransPointY());
                        standingEntity.pointPath.computeBounds(regionF, true);
                        standingEntity.pointRegion.set((int) regionF.left, (int) regionF.top, (int) regionF.right, (int) regionF.bottom);
                    }
                    // The full list is copied after sorting, so visibility filters keep creation
                    // order.
                    pointListCopy.addAll(pointList);
                    // Only when asked is the view refit to the pictures, which also resets any pan
                    // and zoom.
                    if (isNeedResize) {
                        calculateXY();
                    }
                    mCrossPicLineList.clear();
                    mCrossPicLineList.addAll(lines);

                    emitter.onNext(1);
                }
        ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> postInvalidate(), throwable -> KLog.e(throwable)
                );
    }

    private void calculateXY() {
        // Both matrices start from identity so the fit does not depend on the previous view.
        scaleTransMatrix.reset();
        scaleRightTopMatrix.reset();
        /*-----------------------------------------------*/
        float min = Integer.MAX_VALUE;
        // Starts at the extremes so the first picture's bounds replace them.
        float max = -Integer.MAX_VALUE;
        float minY = min;
        float maxY = max;
        for (PictureMatrixBitmap bitmap : pictureMatrixBitmapList) {
            RectF rectF = new RectF();
            bitmap.path.computeBounds(rectF, true);
            if (rectF.right > max) {
                max = rectF.right;
            }
            if (rectF.top < minY) {
                minY = rectF.top;
            }
            if (rectF.left < min) {
                min = rectF.left;
            }
            if (rectF.bottom > maxY) {
                maxY = rectF.bottom;
            }
        }
        // Centre of the union of all picture bounds.
        midX = ((max + min) / 2f);
        midY = ((maxY + minY) / 2f);
        float tranX = midX - screenSize[0] / 2;
        float tranY = midY - screenSize[1] / 2;
        float scale;
        float realX = Math.abs(max - min);
        float realY = Math.abs(maxY - minY);
        // Moves the union centre onto the visible screen centre.
        scaleTransMatrix.postTranslate(-tranX, -tranY);
        scaleRightTopMatrix.postTranslate(-tranX, -tranY);

        // Takes the smaller of the two ratios so the whole union fits; for a 2000×1000 union on
        // 1080×1800, 1080/2000 = 0.54 is below 1800/1000 = 1.8, so the scale is 0.54.
        if (screenSize[0] / realX > screenSize[1] / realY) {
            scale = (float) screenSize[1] / realY;
        } else {
            scale = (float) screenSize[0] / realX;
        }
        // Scales about the screen centre, so the centred union stays centred.
        scaleTransMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scale, scale, screenSize[0] / 2, screenSize[1] / 2);

        // Saves the fitted state for the double-tap reset.
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
        scaleTransMatrix.getValues(scaleTransValues);
        allScale = scaleTransValues[0];
    }

    /**
     * Chooses the current user's stand by list position standViewId - 1, not by the viewId field;
     * valid values are 1 to the list size.
     */
    public boolean changeStandingPosition(int standViewId) {
        List<StandingEntity> standingEntityList = new ArrayList<>();
        for (int i = 0; i < workerStands.size(); i++) {
            // The same lookup is repeated each pass; the result is the current user's list, which
            // must exist when workerStands is not empty.
            standingEntityList = workerStands.get(mConstant.userId);
        }
        // Out-of-range numbers return false and leave the mode unchanged.
        if (standViewId > standingEntityList.size() || standViewId <= 0) {
            return false;
        } else {
            isChangeStandingPositionMode = true;
            currentStandingEntity = standingEntityList.get(standViewId - 1);
            currentPictureId = currentStandingEntity.getFloorPlanPictureId();
            endX = currentStandingEntity.getTransPointX();
            endY = currentStandingEntity.getTransPointY();
            // Snapshot used to cancel; cancel restores only the transPoint values.
            unChangeStandingEntity = new StandingEntity();
            unChangeStandingEntity.setViewId(standViewId);
            unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
            unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
            unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());
            // Fresh matrices put the marker at the stand's position, so the next drag starts from
            // there.
            tempMatrix = new Matrix();
            arrowMatrix = new Matrix();
            arrowMatrix.postTranslate(endX, endY);
            KLog.e(TAG, "changeStandingPosition: " + standViewId);
            invalidate();
            return true;
        }
    }

    public void setChange(boolean change) {
        isChangeStandingPositionMode = change;
    }

    /**
     * Unlike the numbered overload, this sets isChangUp false, so the stand cannot be dragged
     * until the current touch ends; it always returns true.
     */
    public boolean changeStandingPosition(StandingEntity standingEntity) {

        isChangeStandingPositionMode = true;
        isChangUp = false;
        this.currentStandingEntity = standingEntity;
        currentPictureId = currentStandingEntity.getFloorPlanPictureId();
        endX = currentStandingEntity.getTransPointX();
        endY = currentStandingEntity.getTransPointY();
        unChangeStandingEntity = new StandingEntity();
        unChangeStandingEntity.setViewId(standingEntity.getViewId());
        unChangeStandingEntity.setTransPointX(currentStandingEntity.getTransPointX());
        unChangeStandingEntity.setTransPointY(currentStandingEntity.getTransPointY());
        unChangeStandingEntity.setFloorPlanPictureId(currentStandingEntity.getFloorPlanPictureId());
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

    /**
     * Requires a change to be in progress, since both currentStandingEntity and
     * unChangeStandingEntity are dereferenced.
     */
    public void cancelChangeStandingPosition() {
        isChangeStandingPositionMode = false;
        // Restores only the canvas position; pointX/pointY and the picture id set during the drag
        // stay as they are.
        currentStandingEntity.setTransPointX(unChangeStandingEntity.getTransPointX());
        currentStandingEntity.setTransPointY(unChangeStandingEntity.getTransPointY());
        RectF regionF = new RectF();
        // Rebuilds the hit box at the restored position.
        currentStandingEntity.pointPath = generatePath(currentStandingEntity.getTransPointX(), currentStandingEntity.getTransPointY());
        currentStandingEntity.pointPath.computeBounds(regionF, true);
        currentStandingEntity.pointRegion.set((int) regionF.left, (int) regionF.top, (int) regionF.right, (int) regionF.bottom);
        endX = unChangeStandingEntity.getTransPointX();
        endY = unChangeStandingEntity.getTransPointY();
        // currentStandingEntity is null after a cancel until a stand is added or changed again;
        // changeFloorId then leaves it out.
        currentStandingEntity = null;
        invalidate();
    }

    public void updateStandingPositionSuccess() {
        // Ends the change mode and keeps the new position.
        isChangeStandingPositionMode = false;

    }

    /**
     * GestureHandler calls it without a null check, so it must be set before a marker is tapped or
     * long-pressed.
     */
    public OnPointViewListener mOnPointViewListener;



    public void setOnPointViewClickListener(OnPointViewListener onPointViewClickListener) {
        mOnPointViewListener = onPointViewClickListener;
    }

    public void toggleShowFileName() {
        isShowFileName = !isShowFileName;
        invalidate();
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * When true, each new stand and the one before it are passed to LineManager.addLine.
     */
    public void setAutoMode(boolean mode) {
        autoMode = mode;
    }

    public boolean getAutoMode() {
        return autoMode;
    }

    /**
     * GestureHandler calls onPointViewClick after the bounce animation ends and
     * onPointViewLongClick when LONG_PRESS fires.
     */
    public interface OnPointViewListener {
        public void onPointViewClick(StandingEntity entity);

        public void onPointViewLongClick(StandingEntity entity);

        public void viewFinishDraw();
    }


    /**
     * Picture that drags and new stands attach to; -1 means none. It is set by loading, dragging
     * and the change methods.
     */
    private long currentPictureId = -1;

    public void setFloorPlanPictureId(long picId) {
        // Only stored and returned here; drawing and hit tests do not use it.
        floorPlanPictureId = picId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    /**
     * Renames a picture id in the pictures, both stand lists, the current stand and
     * currentPictureId.
     */
    public void changeFloorId(long oldFloorId, long newFloorId) {
        KLog.e("changeFloorId   oldFloorId:"+oldFloorId+" newFloorId:"+newFloorId);
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            PictureMatrixBitmap pictureMatrixBitmap = pictureMatrixBitmapList.get(i);
            // Compares a boxed id with a primitive, which unboxes it, so this is a value
            // comparison.
            if (pictureMatrixBitmap.floorPlanPictureId == (oldFloorId)) {
                KLog.e("pictureMatrixBitmap  floorPlanPictureId:"+oldFloorId);
                pictureMatrixBitmap.floorPlanPictureId = (newFloorId);
            }
        }
        for (int i = 0; i < pointList.size(); i++) {
            StandingEntity standingEntity = pointList.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldFloorId) {
                KLog.e("pointList  floorPlanPictureId:" +oldFloorId);
                standingEntity.setFloorPlanPictureId(newFloorId);
            }
        }
        // pointListCopy is scanned too, so stands hidden by a visibility filter get the new id as
        // well.
        for (int i = 0; i < pointListCopy.size(); i++) {
            StandingEntity standingEntity = pointListCopy.get(i);
            if (standingEntity.getFloorPlanPictureId() == oldFloorId) {
                KLog.e("pointListCopy  floorPlanPictureId:" +oldFloorId);
                standingEntity.setFloorPlanPictureId(newFloorId);
            }
        }
        // No stand is current after a cancel; the null check on the Long picture id guards its
        // unboxing in the comparison below.
        if (currentStandingEntity != null && currentStandingEntity.getFloorPlanPictureId() != null){
            if (currentStandingEntity.getFloorPlanPictureId() == oldFloorId) {
                KLog.e("currentStandingEntity  floorPlanPictureId:" +oldFloorId);
                currentStandingEntity.setFloorPlanPictureId((newFloorId));
            }
        }
        if (currentPictureId == oldFloorId) {
            KLog.e("currentPictureId  floorPlanPictureId:" +oldFloorId);
            currentPictureId = (newFloorId);
        }

        // Regroups stands by uploader from pointList, so while a visibility filter is active only
        // visible stands end up in workerStands.
        workerStands.clear();
        for (int i = 0; i < workerColors.size(); i++) {
            workerStands.put(workerColors.get(i).getUserId(), new ArrayList<>());

        }
        for (StandingEntity standingEntity : pointList) {
            for (int j = 0; j < workerStands.size(); j++) {
                if (standingEntity.getUploaderId() == workerStands.keyAt(j)) {
                    workerStands.get(workerStands.keyAt(j)).add(standingEntity);
                }
            }
        }

    }
    public void setInSampleSize(boolean inSampleSize){
        isSampleSize = inSampleSize;
    }
    /*-----------------------------------手势响应-----------------------------*/
    public class GestureHandler extends Handler {
        /**
         * Stand pressed on DOWN; MOVE, the end of the click animation and a long press clear it,
         * so each press leads to at most one click or long click.
         */
        StandingEntity standingEntity;
        /**
         * Message codes 0 to 2, kept distinct from LONG_PRESS (4).
         */
        private static final int DOWN = 0;

        private static final int UP = 1;
        private static final int MOVE = 2;

        /**
         * The no-argument Handler constructor takes the looper of the current thread.
         */
        GestureHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN:
                    standingEntity = (StandingEntity) msg.obj;
                    break;
                case MOVE:
                    // Movement cancels both the pending long press and the tap.
                    mHandler.removeMessages(LONG_PRESS);
                    standingEntity = null;
                    break;
                case UP:
                    // No marker was pressed, or the press was already used by a long press.
                    if (standingEntity == null) {
                        return;
                    }
                    if (animatorIng) {
                        return;
                    }
                    // A tap that ends first cancels the pending long press.
                    mHandler.removeMessages(LONG_PRESS);
                    // The bounce peak sits 80 screen pixels above the stand; with
                    // StandBounceEvaluator the marker rises halfway there and drops back.
                    float startY = standingEntity.getTransPointY() - (80.0F / scaleTransValues[0]);
                    float endY = standingEntity.getTransPointY();
                    ValueAnimator valueAnimatorMove = ValueAnimator.ofObject(
                            new StandBounceEvaluator(), startY, endY
                    );
                    valueAnimatorMove.addUpdateListener(
                            animation -> {
                                // Checks for null because another message can clear standingEntity
                                // while the animation runs.
                                if (standingEntity != null) {
                                    standingEntity.setTransPointY((float) animation.getAnimatedValue());
                                }
                                invalidate();
                            }
                    );
                    valueAnimatorMove.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Reports the click only after the animation, then clears the press so
                            // nothing else reports it.
                            mOnPointViewListener.onPointViewClick(standingEntity);
                            standingEntity = null;
                            animatorIng = false;

                        }
                    });
                    // Paired with StandBounceEvaluator, this gives a fast rise, a slow top and a
                    // fast fall.
                    valueAnimatorMove.setInterpolator(new DecelerateAccelerateInterpolator());
                    valueAnimatorMove.setDuration(300);
                    valueAnimatorMove.start();
                    animatorIng = true;
                    break;
                case LONG_PRESS:
                    if (standingEntity == null) {
                        return;
                    }
                    // Reports the long press once and clears it, so the following UP does no
                    // bounce.
                    mOnPointViewListener.onPointViewLongClick(standingEntity);

                    standingEntity = null;
                    break;
            }
        }
    }


    public class StandEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Both values are placeholder stands that only carry a Y coordinate.
            StandingEntity startStand = (StandingEntity) startValue;
            StandingEntity endStand = (StandingEntity) endValue;
            // Writes the linear Y straight into currentStandingEntity: start 900, end 1000 and
            // fraction 0.3 give 930.
            currentStandingEntity.setTransPointY(
                    startStand.getTransPointY() + fraction * (endStand.getTransPointY() - startStand.getTransPointY())
            );
            // Returns null because the result is already written into the stand; the update
            // listener only redraws.
            return null;

        }
    }


    public class StandBounceEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Values arrive as boxed floats from ValueAnimator.ofObject.
            float start = (float) startValue;
            float end = (float) endValue;
            // First half goes from the rest position toward the peak: at fraction 0.25 it is a
            // quarter of the way up, and at 0.5 halfway.
            if (fraction < 0.5) {
                return end + (fraction) * (start - end);
            } else {
                // Second half goes back from halfway to the rest position, reached at fraction 1;
                // both branches give the midpoint at 0.5, so there is no jump.
                return start + (fraction) * (end - start);
            }
        }
    }

    public class DecelerateAccelerateInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float result = 0f;
            // Maps 0 to 0, 0.5 to 0.5 and 1 to 1; input 0.25 gives sin(π/4)/2 ≈ 0.354, so the
            // first half slows as it nears the middle.
            if (input <= 0.5) {
                result = (float) Math.sin(Math.PI * input) / 2;
            } else {
                // Input 0.75 gives (2 - 0.707)/2 ≈ 0.646, so the second half speeds up toward the
                // end.
                result = (float) (2 - Math.sin(Math.PI * input)) / 2;
            }
            return result;
        }
    }
}
