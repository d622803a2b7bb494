/*
 * A custom Android View that draws a floor-plan bitmap under a zoomable, pannable metric grid. It
 * places arrow markers for labels on the plan, overlays each label's ground projection built from
 * a panoramic image, and draws straight links between pairs of labels. Touches pass through a
 * drag/scale detector and a rotation detector, which share one global matrix mapping plan
 * coordinates to screen pixels. refreshAll or refreshPlan load data on io threads and then fit the
 * plan to the view. addLabelStart or changeLabelPositionStart enter select-point mode, and
 * operationConfirm or operationCancel end it. Hit regions are rebuilt in onDraw, so touch hit
 * tests use the regions from the last drawn frame.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.NewSiteGestureDetector;
import com.lorrabex.scan.custom.OnGestureListener;
import com.lorrabex.scan.custom.RotationGestureDetector;
import com.lorrabex.scan.greendao.JumpLineDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.JumpLine;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 点位布置图operationView
 */
public class PlanOperationView extends View implements OnGestureListener, RotationGestureDetector.OnRotationGestureListener {
    private static final String TAG = "PlanOperationView";
    private final Context mContext;

    /**
     * Holds the loaded plan bitmap and the image's original pixel size. path and region are a
     * rectangle from (0,0) to that size, and initScaleAndPosition fits the view to them.
     * scaleTransMatrix is rebuilt on every draw.
     */
    private static class PictureData {
        Bitmap bitmap;
        Long projectUid;
        String imageName;

        float originWidth;
        float originHeight;

        Matrix scaleTransMatrix = new Matrix();
        Path path = new Path();
        Region region = new Region();
    }

    /**
     * State for one marker. posInPicX/Y is the arrow tip in plan coordinates, and region is its
     * hit box, rebuilt in onDraw. scaleTransMatrix only carries a translation while the label is
     * selected and is reset when selection ends.
     */
    private static class LabelData {
        Long labelId;
        String labelName;
        String description;
        Bitmap bitmap;
        Bitmap imgBitmap;

        float posInPicX;
        float posInPicY;
        float degrees;
        int index;

        Matrix scaleTransMatrix = new Matrix();
        Path path = new Path();
        Region region = new Region();
    }

    /**
     * Delivers click messages on the thread that created the view and holds it only weakly.
     * handleMessage acts on long-press, checked-change and link messages; the tap, double-tap and
     * triple-tap codes fall to the default branch.
     */
    static class ClickEventHandler extends Handler {
        static final int EVENT_TAB = 5000;
        static final int EVENT_DOUBLE_TAB = 5001;
        static final int EVENT_TREBLE_TAB = 5002;
        static final int EVENT_LONG_PRESS = 5003;
        static final int EVENT_CHECKED_CHANGED = 5004;
        static final int EVENT_LIGATURE = 5005;

        private final WeakReference<PlanOperationView> viewRef;

        ClickEventHandler(PlanOperationView planOperationView) {
            super();

            viewRef = new WeakReference<>(planOperationView);
        }

        @Override
        public void handleMessage(Message msg) {
            // This check comes before every case, so even link toggling only happens while a click
            // listener is set.
            if (viewRef.get().mLabelClickedListener == null) {
                return;
            }

            LabelData data;
            switch (msg.what) {
                case EVENT_LONG_PRESS:
                    data = (LabelData) msg.obj;
                    // Vibrates for the long press before the listener is told which label was
                    // held.
                    viewRef.get().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    viewRef.get().mLabelClickedListener.onLongPress(data.labelId);
                    break;
                case EVENT_CHECKED_CHANGED:
                    data = (LabelData) msg.obj;
                    viewRef.get().mLabelClickedListener.onCheckedChanged(data.labelId);
                    break;
                case EVENT_LIGATURE:
                    KLog.e("EVENT_LIGATURE");
                    PlanOperationView view = viewRef.get();
                    // The array is {first tapped id, second tapped id}, built in onTouchEvent
                    // while in link mode.
                    long[] ids = (long[]) msg.obj;
                    JumpLine jumpLine = new JumpLine();
                    jumpLine.setProjectUid(view.projectUid);
                    jumpLine.setFirstId(ids[0]);
                    jumpLine.setSecondId(ids[1]);

                    // Toggles the pair in the pending set: tapping two already-linked labels
                    // removes the link, otherwise it is added. Matching depends on JumpLine's
                    // equals.
                    if (view.mEditingJumpLines.contains(jumpLine)) {
                        view.mEditingJumpLines.remove(jumpLine);
                    } else {
                        view.mEditingJumpLines.add(jumpLine);
                    }

                    view.invalidate();

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Collects every background subscription so recycle can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Volatile because the io-thread loaders read it. -1 means no project, and both refresh
     * methods return early while it is negative.
     */
    private volatile long projectUid = -1;
    private PictureData mPictureData;
    /**
     * When true, the plan is loaded with getDiskBitmap and onDraw scales it by 4 on each axis.
     * When false, it is loaded without sampling and drawn at 1:1.
     */
    private boolean mIsInSample = false;
    /**
     * Set while a plan load is running; addLabelStart refuses to start until it clears.
     */
    private boolean mIsOperationPictureIniting = false;
    /**
     * Set while addLabelStart builds its new label in the background; operationConfirm returns
     * false until it clears.
     */
    private boolean mIsLabelIniting = false;

    //每格(100像素)代表的米数
    private volatile float mGridScale = 1;
    //标点所占高度(单位：米)
    private float mMappingHeight = 3;
    //标点所占宽度(单位：米)
    private float mMappingWidth = 3;

    private OnLabelChangedListener mLabelChangedListener;
    private OnLabelClickedListener mLabelClickedListener;
    private GetExternalSrcCallback mGetExternalSrcCallback;

    /**
     * Maps plan coordinates to screen pixels. Only translations and uniform scales are ever
     * applied to it, so entry 0 of its values is the current zoom, which is cached in allScale.
     */
    private final Matrix mGlobalScaleTransMatrix = new Matrix();
    private final float[] mGlobalScaleTransValues = new float[9];

    /**
     * Recomputed from the global matrix just before each use, so it never lags behind a pan or
     * zoom.
     */
    private final Matrix mGlobalScaleTransInverseMatrix = new Matrix();

    /**
     * Scratch objects reused by drawing and touch code to avoid allocating per frame. Both the
     * marker loop and drawMappingImg overwrite tempMatrix, so it holds nothing between calls.
     */
    private final Matrix tempMatrix = new Matrix();
    private final float[] tempPoint = new float[2];
    private final RectF tempRectF = new RectF();
    private final Rect tempRect = new Rect();
    private final Label tempLabel = new Label();

    /**
     * The label being placed or moved. It is drawn last and with the plain arrow, and its position
     * is read back from its matrix on each frame.
     */
    private LabelData mSelectedLabelData;
    /**
     * Filled by the runnable posted in init. initScaleAndPosition and addLabelStart use these
     * values to centre and fit content.
     */
    private final int[] viewSize = new int[2];
    private final float[] viewCenterPoint = new float[2];
    /**
     * Screen position of the coordinate readout: x 0, y dp_42 plus 33, which matches
     * testTextPaint's text size so the baseline sits one line below dp_42.
     */
    private final int[] testInfoPoint = new int[2];

    private final Paint indexTextPaint = new Paint();
    private int titlePadding;
    private int titleHeight;
    private int titleMarginTop;
    private final Paint titleTextPaint = new Paint();
    private Drawable titleDrawable;

    private final Paint linePaint = new Paint();
    private final float[] tempLineCoords = new float[4];

    /**
     * Current zoom. Markers are pre-scaled by 1/allScale so they keep the same screen size at any
     * zoom.
     */
    private float allScale = 1;

    /**
     * Only used to lift the arrow tip 8 px above the bottom edge of the arrow bitmap.
     */
    private static final int TOUCH_SLOP = 8;

    //标识图片、标点
    private Bitmap arrowBitmap;
    private Bitmap emptyArrowBitmap;
    private Bitmap checkedArrowBitmap;
    /**
     * Arrow tip inside the arrow bitmap: (width/2, height - 8). With the 96x96 arrow, this is (48,
     * 88).
     */
    private final float[] arrowPeakPoint = new float[2];
    /**
     * Non-null from a down on a label until the matching up; the up handler only checks whether it
     * is null.
     */
    private MotionEvent processingDownEvent;
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Uses the same double-tap timeout as the double-tap window.
     */
    private static final int TREBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Time of the last up that scheduled a single tap. Every up first resets it to 0.
     */
    private long firstTabTime = 0;
    /**
     * Down time of the last recognised double tap, which opens the triple-tap window.
     */
    private long firstDoubleTabTime = 0;

    private Handler mClickEventHandler;

    //调整
    private NewSiteGestureDetector mScaleDragDetector;

    /**
     * True exactly when the current event has two pointers. It lets pan and zoom move the view
     * even in select-point mode.
     */
    private boolean twoFinger = false;
    private RotationGestureDetector mRotationGestureDetector;
    /**
     * Degrees and position before a move began, restored by operationCancel.
     */
    private float cacheDegreesBeforeChanged;
    private final float[] cachePosBeforeChanged = new float[2];
    /**
     * Select-point mode disables tap handling and routes one-finger drags to the selected label.
     */
    private boolean mIsSelectPointMode = false;
    /**
     * Distinguishes moving an existing label from placing a new one in operationConfirm and
     * operationCancel.
     */
    private boolean mIsChangingPosition = false;

    /**
     * The grid spans -10000 to 10000 plan pixels in 100-pixel cells, giving 201 lines on each
     * axis. Every tenth line is major, and the zero line is the axis.
     */
    private static final int GRID_CELL_LEN_IN_PIXELS = 100;
    private static final int GRID_TOTAL_LEN_IN_PIXELS = 10000;
    private static final int LABEL_SIZE = 200;
    private static final int TEXT_HEIGHT = 0;
    private static final Paint testPaint = new Paint();
    private static final Paint testMajorPaint = new Paint();
    private static final Paint testAxisPaint = new Paint();
    private static final Paint testTextPaint = new Paint();

    static {
        testPaint.setColor(Color.RED);
        testPaint.setStrokeWidth(2);
        testPaint.setAntiAlias(true);
        testPaint.setStyle(Paint.Style.FILL);

        testMajorPaint.setColor(Color.BLUE);
        testMajorPaint.setStrokeWidth(4);
        testMajorPaint.setAntiAlias(true);
        testMajorPaint.setStyle(Paint.Style.FILL);

        testAxisPaint.setColor(Color.BLACK);
        testAxisPaint.setStrokeWidth(8);
        testAxisPaint.setAntiAlias(true);
        testAxisPaint.setStyle(Paint.Style.FILL);

        testTextPaint.setStyle(Paint.Style.FILL);
        testTextPaint.setStrokeWidth(1);
        testTextPaint.setAntiAlias(true);
        testTextPaint.setColor(Color.BLACK);
        testTextPaint.setTextSize(33);
    }

    private LabelDb labelDb;
    private ThetaDao thetaDao;
    private JumpLineDb jumpLineDb;

    /**
     * Link mode shows and edits mEditingJumpLines instead of the saved lines.
     */
    private boolean mIsLigatureMode = false;
    /**
     * -1 means no label is checked. mLigatureCheckedLabelId holds the first label picked for a
     * link.
     */
    private long mCheckedLabelId = -1;
    private long mLigatureCheckedLabelId = -1;


    public PlanOperationView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PlanOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PlanOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Shared by all constructors. initArrowView must run before anything reads arrowBitmap or
     * arrowPeakPoint.
     */
    private void init() {
        setFocusable(true);
        // Enables onDraw, which this view relies on for drawing and for rebuilding hit regions.
        setWillNotDraw(false);

        // Reads the size later from the message queue rather than now, when width and height are
        // not yet set. The shift halves each side for the centre point.
        post(new Runnable() {
            @Override
            public void run() {
                viewSize[0] = PlanOperationView.this.getWidth();
                viewSize[1] = PlanOperationView.this.getHeight();
                viewCenterPoint[0] = (float) (viewSize[0] >> 1);
                viewCenterPoint[1] = (float) (viewSize[1] >> 1);

                testInfoPoint[0] = 0;
                testInfoPoint[1] = getResources().getDimensionPixelSize(R.dimen.dp_42) + 33;
            }
        });

        // Both detectors call back into onDrag, onScale and onRotate on this view.
        mScaleDragDetector = new NewSiteGestureDetector(mContext, this);
        mClickEventHandler = new ClickEventHandler(this);

        mRotationGestureDetector = new RotationGestureDetector(this);

        initArrowView(mContext);
        initText();
        initLines();

        // 数据库
        thetaDao = new ThetaDao();
        labelDb = new LabelDb();
        jumpLineDb = new JumpLineDb();

    }

    /**
     * The index number is centred on the tip. The title is drawn left-aligned from a computed
     * start x, on a rounded background whose height, padding and margin come from dimension
     * resources.
     */
    private void initText() {
        float titleTextSize = getResources().getDimension(R.dimen.sp_12);

        indexTextPaint.setStyle(Paint.Style.FILL);
        indexTextPaint.setStrokeWidth(1);
        indexTextPaint.setAntiAlias(true);
        indexTextPaint.setColor(Color.WHITE);
        indexTextPaint.setTextSize(titleTextSize);
        indexTextPaint.setTextAlign(Paint.Align.CENTER);

        titleTextPaint.setStyle(Paint.Style.FILL);
        titleTextPaint.setStrokeWidth(1);
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setColor(Color.WHITE);
        titleTextPaint.setTextSize(titleTextSize);

        titlePadding = MyAppclication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_4);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.dp_18);
        titleMarginTop = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        titleDrawable = getResources().getDrawable(R.drawable.rect_transparent_grey_corner_4);
    }

    private void initLines() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (!mIsSelectPointMode || twoFinger) {
            mGlobalScaleTransMatrix.postTranslate(dx, dy);
            mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
            allScale = mGlobalScaleTransValues[0];
            // 选点时标点保持原位
            dx = -dx;
            dy = -dy;
        }

        if (mIsSelectPointMode) {
            mSelectedLabelData.scaleTransMatrix.postTranslate(dx / allScale, dy / allScale);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!mIsSelectPointMode || twoFinger) {
            mGlobalScaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

            mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
            allScale = mGlobalScaleTransValues[0];
        }
    }

    @Override
    public void onRotate(float degrees) {
        if (mIsSelectPointMode && mSelectedLabelData != null) {
            mSelectedLabelData.degrees += degrees;
            if (mSelectedLabelData.degrees >= 360) {
                mSelectedLabelData.degrees -= 360;
            }
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        twoFinger = event.getPointerCount() == 2;
        mScaleDragDetector.onTouchEvent(event);
        mRotationGestureDetector.onTouchEvent(event);

        // Tap handling is skipped in select-point mode, where touches only drag and rotate the
        // selected label.
        if (!mIsSelectPointMode) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tempPoint[0] = event.getX();
                    tempPoint[1] = event.getY();

                    // Hit regions are in plan coordinates, so the touch point is mapped back
                    // through the inverse global matrix.
                    mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
                    mGlobalScaleTransInverseMatrix.mapPoints(tempPoint);

                    // The first label in list order whose region contains the point wins; the
                    // break after the match stops the search.
                    for (LabelData data : mLabelDataList) {
                        if (data.region.contains((int) tempPoint[0], (int) tempPoint[1])) {
                            if (mIsLigatureMode) {
                                // Labels with no id or no name cannot be linked, and such a tap
                                // ends the search.
                                if (data.labelId == null || data.labelName == null) {
                                    break;
                                }
                                // The first tap picks a label, tapping it again clears it, and
                                // tapping a different label sends the pair and clears the pick.
                                if (mLigatureCheckedLabelId == -1) {
                                    mLigatureCheckedLabelId = data.labelId;
                                } else if (mLigatureCheckedLabelId == data.labelId) {
                                    mLigatureCheckedLabelId = -1;
                                } else {
                                    //link two label
                                    long[] ids = new long[]{
                                            mLigatureCheckedLabelId,
                                            data.labelId
                                    };
                                    Message msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_LIGATURE;
                                    msg.obj = ids;
                                    mClickEventHandler.sendMessage(msg);
                                    mLigatureCheckedLabelId = -1;
                                }
                            } else {
                                mLigatureCheckedLabelId = -1;
                                // Normal mode drops any half-made link pick.
                                processingDownEvent = event;

                                Message msg;
                                // Checked-change is only sent when the label has an id and differs
                                // from the current one. A queued older notice is removed so only
                                // the latest is sent.
                                if (data.labelId != null && mCheckedLabelId != data.labelId) {
                                    mCheckedLabelId = data.labelId;

                                    mClickEventHandler.removeMessages(ClickEventHandler.EVENT_CHECKED_CHANGED);
                                    msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_CHECKED_CHANGED;
                                    msg.obj = data;
                                    mClickEventHandler.sendMessage(msg);
                                }

                                // A down within the timeout of a recognised double tap counts as a
                                // triple tap and replaces the pending double tap. A down within
                                // the double-tap window of the last scheduled single tap replaces
                                // that tap with a double tap. Any other down schedules a long
                                // press.
                                if (event.getDownTime() - firstDoubleTabTime < TREBLE_TAB_TIMEOUT) {
                                    mClickEventHandler.removeMessages(ClickEventHandler.EVENT_DOUBLE_TAB);
                                    msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_TREBLE_TAB;
                                    msg.obj = data;
                                    mClickEventHandler.sendMessage(msg);

                                    firstDoubleTabTime = 0;
                                    processingDownEvent = null;
                                } else if (event.getDownTime() - firstTabTime < DOUBLE_TAB_TIMEOUT) {
                                    mClickEventHandler.removeMessages(ClickEventHandler.EVENT_TAB);
                                    msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_DOUBLE_TAB;
                                    msg.obj = data;

                                    // Sent only after the triple-tap window ends, so a third down
                                    // can still cancel it. Down times share the uptime base that
                                    // sendMessageAtTime uses.
                                    mClickEventHandler.sendMessageAtTime(msg, event.getDownTime() + TREBLE_TAB_TIMEOUT);

                                    firstDoubleTabTime = event.getDownTime();
                                    processingDownEvent = null;
                                } else {
                                    msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_LONG_PRESS;
                                    msg.obj = data;
                                    // With tap timeout T and long-press timeout L, this fires T +
                                    // L after the down unless an earlier up removes it.
                                    mClickEventHandler.sendMessageAtTime(msg, event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);

                                    firstDoubleTabTime = 0;
                                }
                            }
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Cleared on every up, so the double-tap window only opens again when this up
                    // schedules a tap.
                    firstTabTime = 0;

                    if (processingDownEvent == null) {
                        break;
                    }
                    // Press length decides the outcome. Below T + L, the long press is cancelled.
                    // Between T and T + L, a tap is scheduled if the finger is still over a label.
                    // A press shorter than T schedules nothing.
                    final long duration = event.getEventTime() - event.getDownTime();
                    processDownEventAndCancelTimer:
                    if (duration < (TAP_TIMEOUT + LONGPRESS_TIMEOUT)) {
                        mClickEventHandler.removeMessages(ClickEventHandler.EVENT_LONG_PRESS);

                        if (duration > TAP_TIMEOUT) {
                            tempPoint[0] = event.getX();
                            tempPoint[1] = event.getY();

                            mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
                            mGlobalScaleTransInverseMatrix.mapPoints(tempPoint);

                            for (LabelData data : mLabelDataList) {
                                if (data.region.contains((int) tempPoint[0], (int) tempPoint[1])) {
                                    final Message msg = Message.obtain();
                                    msg.what = ClickEventHandler.EVENT_TAB;
                                    msg.obj = data;
                                    // Delayed by the double-tap timeout so a following double tap
                                    // can remove it.
                                    mClickEventHandler.sendMessageAtTime(msg, event.getEventTime() + DOUBLE_TAB_TIMEOUT);
                                    firstTabTime = event.getEventTime();

                                    // Leaves the labelled block; processingDownEvent is still
                                    // cleared below.
                                    break processDownEventAndCancelTimer;
                                }
                            }
                        }

                    }
                    processingDownEvent = null;
                    break;

            }
        }


        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.concat(mGlobalScaleTransMatrix);

        //color map
        if (null != mPictureData && null != mPictureData.bitmap) {
            // Rebuilt each frame; the 4x scale makes a sampled bitmap cover the plan's full size.
            mPictureData.scaleTransMatrix.reset();
            if (mIsInSample) {
                mPictureData.scaleTransMatrix.preScale(4, 4);
            }
            canvas.drawBitmap(mPictureData.bitmap, mPictureData.scaleTransMatrix, null);
        }

        if (showProjection) {
            // Projections of unselected labels come first, and the selected label's projection
            // last, so it lies on top.
            for (LabelData data : mLabelDataList) {
                if (data != mSelectedLabelData) {
                    drawMappingImg(canvas, data);
                }
            }
            if (mSelectedLabelData != null) {
                drawMappingImg(canvas, mSelectedLabelData);
            }
        }

        for (int i = -GRID_TOTAL_LEN_IN_PIXELS; i <= GRID_TOTAL_LEN_IN_PIXELS; i += GRID_CELL_LEN_IN_PIXELS) {
            // The 0 line uses the axis paint. Multiples of 1000 use the major paint, and all other
            // lines the minor paint.
            Paint paint = i == 0 ? testAxisPaint : i % (GRID_CELL_LEN_IN_PIXELS * 10) == 0 ? testMajorPaint : testPaint;
            canvas.drawLine(-GRID_TOTAL_LEN_IN_PIXELS, i, GRID_TOTAL_LEN_IN_PIXELS, i, paint);
            canvas.drawLine(i, -GRID_TOTAL_LEN_IN_PIXELS, i, GRID_TOTAL_LEN_IN_PIXELS, paint);
        }

        //label operation
        for (LabelData data : mLabelDataList) {
            // The selected label always gets the plain arrow. Other labels are grey with no name,
            // and red when checked; in link mode, "checked" means the pending link pick.
            Bitmap bitmap = arrowBitmap;

            if (data != mSelectedLabelData) {
                if (data.labelName == null) {
                    bitmap = emptyArrowBitmap;
                }
                if (mIsLigatureMode && data.labelId != null && mLigatureCheckedLabelId == data.labelId ||
                        (!mIsLigatureMode && data.labelId != null && mCheckedLabelId == data.labelId)) {
                    bitmap = checkedArrowBitmap;
                }
            }
            if (bitmap == null) {
                continue;
            }

            tempMatrix.set(data.scaleTransMatrix);
            // Undoes the zoom so the arrow stays 96 screen pixels. For example, at allScale 2 it
            // spans 48 plan units.
            tempMatrix.preScale(1 / allScale, 1 / allScale);
            // For the selected label, the matrix holds the arrow's top-left corner, and mapping
            // the tip through it gives the new stored position. Other labels are translated so
            // their tip lands on posInPicX/Y.
            if (data == mSelectedLabelData) {
                tempPoint[0] = arrowPeakPoint[0];
                tempPoint[1] = arrowPeakPoint[1];
                tempMatrix.mapPoints(tempPoint);

                data.posInPicX = tempPoint[0];
                data.posInPicY = tempPoint[1];
            } else {
                tempMatrix.postTranslate(data.posInPicX - arrowPeakPoint[0] / allScale, data.posInPicY - arrowPeakPoint[1] / allScale);
            }
            canvas.drawBitmap(bitmap, tempMatrix, null);

            // The hit box runs from half the arrow width on either side of the tip, up to the
            // tip's height above it, all at the current zoom. Its bounds are truncated to ints for
            // the region.
            data.path.reset();
            data.path.moveTo(data.posInPicX - arrowPeakPoint[0] / allScale, data.posInPicY - arrowPeakPoint[1] / allScale);
            data.path.lineTo(data.posInPicX + arrowPeakPoint[0] / allScale, data.posInPicY - arrowPeakPoint[1] / allScale);
            data.path.lineTo(data.posInPicX + arrowPeakPoint[0] / allScale, data.posInPicY);
            data.path.lineTo(data.posInPicX - arrowPeakPoint[0] / allScale, data.posInPicY);
            data.path.close();
            data.path.computeBounds(tempRectF, true);
            data.region.set((int) tempRectF.left, (int) tempRectF.top, (int) tempRectF.right, (int) tempRectF.bottom);
        }
        canvas.restore();


        //标号， 标点名称
        for (LabelData data : mLabelDataList) {
            // Screen-space pass. Positions are mapped through the global matrix, and offsets stay
            // in screen pixels because the canvas transform has been restored.
            tempPoint[0] = data.posInPicX;
            tempPoint[1] = data.posInPicY;

            mGlobalScaleTransMatrix.mapPoints(tempPoint);
            if (data.index > 0) {
                // Index labels below 1 are not drawn.
                canvas.drawText(String.valueOf(data.index), tempPoint[0], tempPoint[1] - (arrowPeakPoint[1]) / 2, indexTextPaint);
            }

            if (!TextUtils.isEmpty(data.labelName)) {
                titleTextPaint.getTextBounds(data.labelName, 0, data.labelName.length(), tempRect);

                float textWidth = tempRect.right - tempRect.left;

                // The background spans the text width plus titlePadding on each side, centred on
                // the tip. Its bottom sits titleMarginTop above the arrow's top edge.
                int rectLeft = (int) (tempPoint[0] - textWidth / 2f - titlePadding);
                int rectRight = (int) (tempPoint[0] + textWidth / 2f + titlePadding);
                float rectBottom = tempPoint[1] - arrowPeakPoint[1] - titleMarginTop;
                float rectTop = rectBottom - titleHeight;

                titleDrawable.setBounds(rectLeft, (int) rectTop, rectRight, (int) rectBottom);
                titleDrawable.draw(canvas);

                // 文字竖直方向居中
                Paint.FontMetrics fontMetrics = titleTextPaint.getFontMetrics();
                // 基线y坐标
                float baseY = (rectBottom + rectTop) / 2f - (fontMetrics.descent + fontMetrics.ascent) / 2;
                canvas.drawText(data.labelName, tempPoint[0] - textWidth / 2f, baseY, titleTextPaint);
            }
        }

        // draw jump line
        List<JumpLine> list = mIsLigatureMode ? mEditingJumpLines : mJumpLines;
        for (JumpLine line : list) {
            LabelData label1 = mLabelDataMap.get(line.getFirstId());
            LabelData label2 = mLabelDataMap.get(line.getSecondId());
            if (label1 == null || label2 == null) {
                continue;
            }
            tempPoint[0] = label1.posInPicX;
            tempPoint[1] = label1.posInPicY;
            mGlobalScaleTransMatrix.mapPoints(tempPoint);
            tempLineCoords[0] = tempPoint[0];
            tempLineCoords[1] = tempPoint[1];
            tempPoint[0] = label2.posInPicX;
            tempPoint[1] = label2.posInPicY;
            mGlobalScaleTransMatrix.mapPoints(tempPoint);
            tempLineCoords[2] = tempPoint[0];
            tempLineCoords[3] = tempPoint[1];

            // Four coordinates make exactly one segment.
            canvas.drawLines(tempLineCoords, linePaint);
        }

        if (mSelectedLabelData != null) {
            // Y is negated so that up on screen reads as positive, and both axes are converted to
            // metres.
            canvas.drawText(String.format(Locale.CHINA, "当前点坐标(%.2f米,%.2f米)", getActualLength(mSelectedLabelData.posInPicX), getActualLength(-mSelectedLabelData.posInPicY)), testInfoPoint[0], testInfoPoint[1], testTextPaint);
        }
    }

    /**
     * Converts plan pixels to metres. For example, 250 px with a grid scale of 2 gives 250 / 100 ×
     * 2 = 5 m.
     */
    public float getActualLength(float originDistance) {
        return originDistance / GRID_CELL_LEN_IN_PIXELS * mGridScale;
    }

    /**
     * Rotates the projection about its own centre, then applies the label's matrix, then moves
     * that centre onto the arrow tip. For the selected label, the tip is the matrix translation
     * plus arrowPeakPoint/allScale. The image is not divided by allScale, so it grows and shrinks
     * with the plan.
     */
    private void drawMappingImg(Canvas canvas, LabelData data) {
        if (data.imgBitmap != null) {
            int width = data.imgBitmap.getWidth();
            int height = data.imgBitmap.getHeight();

            float centerX = width / 2f;
            float centerY = height / 2f;
            tempMatrix.reset();
            // 顺时针旋转
            tempMatrix.postRotate(data.degrees, centerX, centerY);
            tempMatrix.postConcat(data.scaleTransMatrix);
            if (data != mSelectedLabelData) {
                tempMatrix.postTranslate(data.posInPicX - centerX, data.posInPicY - centerY);
            } else {
                tempMatrix.postTranslate(arrowPeakPoint[0] / allScale - centerX, arrowPeakPoint[1] / allScale - centerY);
            }
            canvas.drawBitmap(data.imgBitmap, tempMatrix, null);
        }
    }

    private void initArrowView(Context context) {
        // The arrow is resized to 96x96 and tinted three ways: blue by default, red when checked,
        // grey when the label has no name.
        arrowBitmap = ImageDispose.changeBitmapSize(BitmapFactory.decodeResource(context.getResources(), R.mipmap.pick_img), 96, 96);
        arrowBitmap = ImageDispose.tintBitmap(arrowBitmap, 0xff0000ff); // 默认蓝色
        checkedArrowBitmap = ImageDispose.tintBitmap(arrowBitmap, 0xffff0000); // 获取焦点红色
        emptyArrowBitmap = ImageDispose.tintBitmap(arrowBitmap, 0xffcccccc); // 暂无png抹灰色
        arrowPeakPoint[0] = arrowBitmap.getWidth() >> 1;
        arrowPeakPoint[1] = arrowBitmap.getHeight() - TOUCH_SLOP;
    }

    /**
     * Called with a label id when the checked label changes (-1 after it is cleared) or a label is
     * long-pressed.
     */
    public interface OnLabelClickedListener {
        void onCheckedChanged(long labelId);

        void onLongPress(long labelId);
    }

    /**
     * onLabelAdded must return the stored label with its id and index, or null if nothing was
     * stored. onLabelDataChanged receives the id, coordinates and degrees.
     */
    public interface OnLabelChangedListener {
        Label onLabelAdded(Label label);

        void onLabelDataChanged(Label label);
    }

    /**
     * Looks up a project image by name. The returned row supplies the file path and the camera
     * height used for projections.
     */
    public interface GetExternalSrcCallback {
        ImageRow getProjectImgByName(String name);
    }

    public void setLabelChangedListener(OnLabelChangedListener labelChangedListener) {
        mLabelChangedListener = labelChangedListener;
    }

    public void setLabelClickedListener(OnLabelClickedListener labelClickedListener) {
        mLabelClickedListener = labelClickedListener;
    }

    public void setGetExternalSrcCallback(GetExternalSrcCallback getExternalSrcCallback) {
        mGetExternalSrcCallback = getExternalSrcCallback;
    }


    /**
     * Set this before refreshAll or refreshPlan; both do nothing while it is negative.
     */
    public void setProjectUid(long projectUid) {
        this.projectUid = projectUid;
    }

    /**
     * The copy-on-write list and concurrent map allow the io-thread loaders to replace contents
     * while the main thread iterates them in onDraw. The map only holds labels that have an id and
     * is used to resolve link ends.
     */
    private final List<LabelData> mLabelDataList = new CopyOnWriteArrayList<>();
    private final Map<Long, LabelData> mLabelDataMap = new ConcurrentHashMap<>();
    private final List<JumpLine> mJumpLines = new CopyOnWriteArrayList<>();
    /**
     * The pending link set, edited by the handler and only written to the database by
     * operationConfirm.
     */
    private final List<JumpLine> mEditingJumpLines = new LinkedList<>();

    // 异步加载本地数据
    public void refreshAll() {
        if (projectUid < 0) {
            return;
        }

        // Posting queues this work behind the runnable from init, so viewSize is filled in before
        // initScaleAndPosition reads it.
        post(() -> {
            Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                mIsOperationPictureIniting = true;

                List<Label> labels = labelDb.findLabelsByProjectUid(projectUid, true);
                ImageRow plan = thetaDao.getPlanByProjectUid(projectUid);
                // The saved links are cleared and refilled from the database in two steps.
                mJumpLines.clear();
                mJumpLines.addAll(jumpLineDb.getLinesByProjectUid(projectUid));


                // Without a plan file path, mPictureData becomes null, and the fit resets to
                // identity at zoom 1.
                if(plan != null && plan.getFilePath() != null) {
                    mPictureData = new PictureData();
                    String path = plan.getFilePath();
                    mPictureData.projectUid = plan.getProjectUid();
                    mPictureData.imageName = plan.getSaveFileName();

                    if (mIsInSample) {
                        mPictureData.bitmap = ImageDispose.getDiskBitmap(path);
                    } else {
                        mPictureData.bitmap = ImageDispose.getDiskBitmapNoInSample(path);
                    }

                    // The path and region use the image's original size, not the loaded bitmap's
                    // size, so a sampled bitmap still fits by the true dimensions.
                    int[] size = Util.getImageWidthHeight(path);
                    mPictureData.originWidth = size[0];
                    mPictureData.originHeight = size[1];

                    mPictureData.path.reset();
                    mPictureData.path.moveTo(0, 0);
                    mPictureData.path.lineTo(mPictureData.originWidth, 0);
                    mPictureData.path.lineTo(mPictureData.originWidth, mPictureData.originHeight);
                    mPictureData.path.lineTo(0, mPictureData.originHeight);
                    mPictureData.path.close();
                    RectF rectF = new RectF();
                    mPictureData.path.computeBounds(rectF, true);
                    // Clipping the rectangle path to its own bounds gives a rectangular region.
                    mPictureData.region.setPath(mPictureData.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

                } else {
                    mPictureData = null;
                }

                mLabelDataList.clear();
                mLabelDataMap.clear();
                if (labels != null) {
                    for (Label label : labels) {
                        LabelData data = new LabelData();
                        data.labelId = label.getId();
                        data.labelName = label.getImageName();
                        data.description = label.getDescription();
                        data.posInPicX = label.getCoordX();
                        data.posInPicY = label.getCoordY();
                        data.degrees = label.getDegrees();
                        data.index = label.getIndexInProject();

                        data.bitmap = arrowBitmap;
                        // Builds the projection synchronously on this io thread. Without a source
                        // callback set, the label has none.
                        data.imgBitmap = syncGetMappedBitmap(label.getImageName());
                        mLabelDataList.add(data);
                        if (data.labelId != null) {
                            mLabelDataMap.put(data.labelId, data);
                        }

                        KLog.e("label add, name:" + data.labelName + ",posInPicX:" + data.posInPicX + ",posInPicY:" + data.posInPicY);
                    }

                }

                // Runs after the plan is set so the fit uses the new bounds.
                initScaleAndPosition();

                // Emits once and never completes; the flag is cleared in the main-thread
                // subscriber.
                emitter.onNext(1);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        mIsOperationPictureIniting = false;
                        KLog.e("alex test add bitmap success");
                        postInvalidate();
                    }, e -> {
                        mIsOperationPictureIniting = false;
                        Log.e(TAG, "accept: " + e);
                        e.printStackTrace();
                    });
            mCompositeDisposable.add(disposable);
        });

    }

    /**
     * Reloads only the plan. Unlike refreshAll, it is not posted first, and it refits only when a
     * plan exists, leaving the current matrix alone otherwise.
     */
    public void refreshPlan() {
        if (projectUid < 0) {
            return;
        }

        Disposable disposable = Observable.create(emitter -> {
            mIsOperationPictureIniting = true;
            ImageRow plan = thetaDao.getPlanByProjectUid(projectUid);
            if(plan != null && plan.getFilePath() != null) {
                mPictureData = new PictureData();
                String path = plan.getFilePath();
                mPictureData.projectUid = plan.getProjectUid();
                mPictureData.imageName = plan.getSaveFileName();

                if (mIsInSample) {
                    mPictureData.bitmap = ImageDispose.getDiskBitmap(path);
                } else {
                    mPictureData.bitmap = ImageDispose.getDiskBitmapNoInSample(path);
                }

                int[] size = Util.getImageWidthHeight(path);
                mPictureData.originWidth = size[0];
                mPictureData.originHeight = size[1];

                mPictureData.path.reset();
                mPictureData.path.moveTo(0, 0);
                mPictureData.path.lineTo(mPictureData.originWidth, 0);
                mPictureData.path.lineTo(mPictureData.originWidth, mPictureData.originHeight);
                mPictureData.path.lineTo(0, mPictureData.originHeight);
                mPictureData.path.close();
                RectF rectF = new RectF();
                mPictureData.path.computeBounds(rectF, true);
                mPictureData.region.setPath(mPictureData.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

                initScaleAndPosition();
            }else {
                mPictureData = null;
            }

            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mIsOperationPictureIniting = false;
                    KLog.e("alex test add bitmap success");
                    postInvalidate();
                }, e -> {
                    mIsOperationPictureIniting = false;
                    Log.e(TAG, "accept: " + e);
                    e.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Centres the plan's bounds on the view, then scales about the view centre by the smaller of
     * the width and height ratios so the whole plan fits. For example, a 2000x1000 plan in a
     * 1000x1000 view gives ratios of 0.5 and 1, so the scale is 0.5 and the plan shows as
     * 1000x500, centred.
     */
    private void initScaleAndPosition() {
        mGlobalScaleTransMatrix.reset();
        if (mPictureData == null) {
            allScale = 1f;
            return;
        }
        mPictureData.scaleTransMatrix.reset();

        // The extremes start at the opposite ends, so the single rectangle's bounds are simply
        // copied.
        float top = Integer.MAX_VALUE;
        float bottom = Integer.MIN_VALUE;
        float left = Integer.MAX_VALUE;
        float right = Integer.MIN_VALUE;

        RectF rectF = new RectF();
        mPictureData.path.computeBounds(rectF, true);

        if (rectF.right > right) {
            right = rectF.right;
        }
        if (rectF.top < top) {
            top = rectF.top;
        }
        if (rectF.left < left) {
            left = rectF.left;
        }
        if (rectF.bottom > bottom) {
            bottom = rectF.bottom;
        }

        float heightCenter = (top + bottom) / 2;
        float widthCenter = (left + right) / 2;

        float dx = -widthCenter + viewCenterPoint[0];
        float dy = -heightCenter + viewCenterPoint[1];
        mGlobalScaleTransMatrix.postTranslate(dx, dy);

        float scaleX = viewSize[0] / Math.abs(right - left);
        float scaleY = viewSize[1] / Math.abs(bottom - top);
        float scale = scaleX > scaleY ? scaleY : scaleX;

        mGlobalScaleTransMatrix.postScale(scale, scale, viewCenterPoint[0], viewCenterPoint[1]);

        mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
        allScale = mGlobalScaleTransValues[0];
    }

    /**
     * Renders a top-down view of the floor around a panorama's camera, as a semi-transparent
     * bitmap in plan pixels. It returns null without a callback or name, for an unknown image, an
     * unreadable height, an empty path or any load failure.
     */
    private Bitmap syncGetMappedBitmap(String fileName) {
        double aPixelIsMeters = mGridScale / GRID_CELL_LEN_IN_PIXELS;
        if (mGetExternalSrcCallback != null && fileName != null) {
            ImageRow imageRow = mGetExternalSrcCallback.getProjectImgByName(fileName);
            if (imageRow == null) {
                return null;
            }

            double theta;
            double phi;
            // The height field is read as millimetres and turned into metres; with no height, 1.5
            // m is used. A non-numeric height gives no projection.
            double offset;
            try {
                offset = imageRow.getHeight() == null ? 1.5 : Double.parseDouble(imageRow.getHeight()) / 1000;
            } catch (NumberFormatException e) {
                return null;
            }

            String path = imageRow.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                try {
                    // Glide's get blocks until the bitmap is decoded, so every caller runs this on
                    // an io thread. Skipping the caches always loads the current file.
                    Bitmap srcBitmap = Glide.with(mContext).load(path)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();

                    // Output size is the mapping size in metres divided by metres per pixel. For
                    // example, 3 m at a grid scale of 1 gives 3 / 0.01 = 300 px.
                    int mappingWidth = (int) Math.floor(mMappingWidth / aPixelIsMeters);
                    int mappingHeight = (int) Math.floor(mMappingHeight / aPixelIsMeters);
                    Bitmap mappingBitmap = Bitmap.createBitmap(mappingWidth, mappingHeight, Bitmap.Config.ARGB_8888);

                    int row;
                    int column;

                    for (int i = 0; i < mappingHeight; i++) {
                        for (int j = 0; j < mappingWidth; j++) {
                            row = i;
                            column = j;

                            // Pixel offsets from the bitmap centre become metres, with x to the
                            // right and y up.
                            double x = (column - (mappingWidth >> 1)) * aPixelIsMeters;
                            double y = ((mappingHeight >> 1) - row) * aPixelIsMeters;

                            double distance = Math.pow(x * x + y * y, 0.5);
                            // phi is the angle from straight down to the floor point, as seen from
                            // the camera at the given height.
                            phi = Math.atan(distance / offset);

                            // At the centre pixel, the distance is zero and acos would get 0/0, so
                            // a fixed azimuth is used instead.
                            if (x == 0 && y == 0) {
                                theta = Math.PI / 2;
                            } else {
                                theta = Math.acos(x / distance);
                            }

                            // acos only covers 0 to π, so points below the x axis are mirrored
                            // into π to 2π.
                            if (y < 0) {
                                theta = 2 * Math.PI - theta;
                            }

                            // The source width spans a full turn (mirrored) and the height spans 0
                            // to π, where phi 0 samples the bottom row. For example, with a height
                            // of 1.5 and a point 1.5 m right, phi = π/4, giving row 0.75 × height,
                            // and theta = 0, giving the last column.
                            int indexX = srcBitmap.getWidth() - (int) Math.floor(theta / Math.PI / 2 * srcBitmap.getWidth());
                            int indexY = (int) Math.floor((Math.PI - phi) / Math.PI * srcBitmap.getHeight());

                            // The indices can equal the width or height (at theta 0 or phi 0), so
                            // they are clamped to the last pixel.
                            int srcPixel = srcBitmap.getPixel(Math.min(indexX, srcBitmap.getWidth() - 1),
                                    Math.min(indexY, srcBitmap.getHeight() - 1));
                            // Keeps the source colour and sets alpha to 0xb2, which is 178 of 255.
                            srcPixel = srcPixel & 0x00ffffff | 0xb2000000;
                            mappingBitmap.setPixel(column, row, srcPixel);
                        }
                    }

                    return mappingBitmap;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }

        return null;
    }

    /**
     * Creates an unsaved label with its arrow centred on screen and enters select-point mode once
     * the label is ready. It is ignored while a plan load is running.
     */
    public void addLabelStart(String imgName) {
        if (mIsOperationPictureIniting) {
            KLog.e("initing!");
            return;
        }
        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            mIsLabelIniting = true;

            mSelectedLabelData = new LabelData();
            mSelectedLabelData.labelName = imgName;
            mSelectedLabelData.scaleTransMatrix.reset();
            mSelectedLabelData.bitmap = Bitmap.createBitmap(arrowBitmap);
            mSelectedLabelData.imgBitmap = syncGetMappedBitmap(imgName);
            mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
            float[] src = new float[]{
                    viewCenterPoint[0],
                    viewCenterPoint[1]
            };
            KLog.e("pos:" + src[0] + "," + src[1]);
            // The half-arrow shift is applied in screen pixels before the inverse mapping. Because
            // the arrow is drawn at 1/allScale, its centre then lands exactly on the view centre.
            src[0] -= arrowBitmap.getWidth() >> 1;
            src[1] -= arrowBitmap.getHeight() >> 1;
            mGlobalScaleTransInverseMatrix.mapPoints(src);
            KLog.e("new pos:" + src[0] + "," + src[1]);
            mSelectedLabelData.scaleTransMatrix.postTranslate(src[0], src[1]);
            // The label joins the list with no id, so it cannot be hit-tested as a link end until
            // it is saved.
            mLabelDataList.add(mSelectedLabelData);
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mIsLabelIniting = false;
                    mIsSelectPointMode = true;
                    invalidate();
                }, e -> {
                    mIsLabelIniting = false;
                    KLog.e(TAG, e);
                    e.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Returns false only while a new label is still being prepared. In link mode, it syncs the
     * pending links with the database; in select-point mode, it saves the placed or moved label
     * and leaves the mode.
     */
    public boolean operationConfirm() {
        if (mIsLabelIniting) {
            return false;
        }

        if (mIsLigatureMode) {
            mIsLigatureMode = false;

            // Links to delete are collected first, then removed, so the loop never changes the
            // list it walks.
            List<JumpLine> temp = new ArrayList<>();
            for (JumpLine line : mJumpLines) {
                if (!mEditingJumpLines.contains(line)) {
                    temp.add(line);
                }
            }
            for (JumpLine line : temp) {
                jumpLineDb.deleteLine(line);
                mJumpLines.remove(line);
            }
            temp.clear();

            // Pending links not yet saved are stored, given their new ids, and added to the saved
            // list.
            for (JumpLine line : mEditingJumpLines) {
                if (!mJumpLines.contains(line)) {
                    temp.add(line);
                }
            }
            for (JumpLine line : temp) {
                long id = jumpLineDb.saveLine(line);
                line.setId(id);
                mJumpLines.add(line);
            }

            invalidate();
        } else if (mSelectedLabelData != null && mIsSelectPointMode) {
            if (mLabelChangedListener != null) {
                if (!mIsChangingPosition) {
                    tempLabel.setImageName(mSelectedLabelData.labelName);
                    tempLabel.setDescription(mSelectedLabelData.description);
                    tempLabel.setCoordX(mSelectedLabelData.posInPicX);
                    tempLabel.setCoordY(mSelectedLabelData.posInPicY);
                    tempLabel.setDegrees(mSelectedLabelData.degrees);

                    // A new label takes the stored id and index, becomes checked, and is mapped by
                    // id. If the listener returns null, the label stays in the list without an id.
                    Label label = mLabelChangedListener.onLabelAdded(tempLabel);
                    if (label != null) {
                        mSelectedLabelData.labelId = label.getId();
                        mCheckedLabelId = mSelectedLabelData.labelId;
                        mLabelDataMap.put(label.getId(), mSelectedLabelData);
                        mSelectedLabelData.index = label.getIndexInProject();
                        mLabelClickedListener.onCheckedChanged(mCheckedLabelId);
                    }
                } else {
                    // A moved label sends only its id, position and degrees.
                    tempLabel.setId(mSelectedLabelData.labelId);
                    tempLabel.setCoordX(mSelectedLabelData.posInPicX);
                    tempLabel.setCoordY(mSelectedLabelData.posInPicY);
                    tempLabel.setDegrees(mSelectedLabelData.degrees);
                    mLabelChangedListener.onLabelDataChanged(tempLabel);
                }
            }

            mIsChangingPosition = false;
            mIsSelectPointMode = false;
            // Resetting the matrix is required: onDraw starts unselected labels from this matrix,
            // so a leftover drag translation would offset the arrow.
            mSelectedLabelData.scaleTransMatrix.reset();
            mSelectedLabelData = null;

            invalidate();
        }

        return true;
    }

    /**
     * In link mode, pending edits are dropped and the saved links are untouched. A new label is
     * removed; a moved label gets back its cached position and degrees.
     */
    public void operationCancel() {
        if (mIsLigatureMode) {
            mIsLigatureMode = false;
            invalidate();
        } else if (mSelectedLabelData != null && mIsSelectPointMode) {
            if (!mIsChangingPosition) {
                mLabelDataList.remove(mSelectedLabelData);
            } else {
                mSelectedLabelData.degrees = cacheDegreesBeforeChanged;
                mSelectedLabelData.posInPicX = cachePosBeforeChanged[0];
                mSelectedLabelData.posInPicY = cachePosBeforeChanged[1];
                mSelectedLabelData.scaleTransMatrix.reset();
                mIsChangingPosition = false;
            }
            mIsSelectPointMode = false;
            mSelectedLabelData = null;
            invalidate();
        }
    }

    /**
     * Starts link editing from a copy of the saved links. It is refused in select-point mode.
     */
    public void enterLigatureMode() {
        if (mIsSelectPointMode) {
            return;
        }

        mEditingJumpLines.clear();
        mEditingJumpLines.addAll(mJumpLines);

        mIsLigatureMode = true;
        invalidate();
    }

    /**
     * Removes a label from the view only, not from any store. It returns false in select-point
     * mode and true otherwise, even when no label matches.
     */
    public boolean deleteLabel(long labelId) {
        if (mIsSelectPointMode) {
            KLog.e("operation deny in selected point mode");
            return false;
        }

        LabelData data = null;
        for (LabelData item : mLabelDataList) {
            // This compares a boxed id with a long; a label whose id is null is skipped.
            if (item.labelId != null && item.labelId == labelId) {
                data = item;
                break;
            }
        }

        if (data != null) {
            mLabelDataList.remove(data);
            mLabelDataMap.remove(data.labelId);
            invalidate();

            // Deleting the checked label clears the check and notifies the click listener with -1.
            if (data.labelId == mCheckedLabelId) {
                mCheckedLabelId = -1;
                mLabelClickedListener.onCheckedChanged(mCheckedLabelId);
            }
        }
        return true;
    }

    /**
     * Selects a label for moving and caches its pose for cancel. It returns false in select-point
     * mode or when the id is not found.
     */
    public boolean changeLabelPositionStart(long labelId) {
        if (mIsSelectPointMode) {
            KLog.e("operation deny in selected point mode");
            return false;
        }
        for (LabelData data : mLabelDataList) {
            if (data.labelId != null && data.labelId == labelId) {
                mIsSelectPointMode = true;
                mIsChangingPosition = true;
                mSelectedLabelData = data;

                cacheDegreesBeforeChanged = data.degrees;

                cachePosBeforeChanged[0] = data.posInPicX;
                cachePosBeforeChanged[1] = data.posInPicY;

                // Sets the arrow's top-left so the tip maps back to the current position: (pos -
                // peak/allScale) + peak/allScale = pos.
                mSelectedLabelData.scaleTransMatrix.postTranslate(data.posInPicX - arrowPeakPoint[0] / allScale,
                        data.posInPicY - arrowPeakPoint[1] / allScale);
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * onDraw reads this on every frame and the loaders read it when loading, so it should match
     * how the current bitmap was loaded.
     */
    public void setIsInSample(boolean isInSample) {
        mIsInSample = isInSample;
    }

    public boolean getIsSelectPointMode() {
        return mIsSelectPointMode;
    }

    public boolean getIsLigatureMode() {
        return mIsLigatureMode;
    }

    public long getCheckedLabelId() {
        return mCheckedLabelId;
    }

    /**
     * No redraw is triggered; the change shows on the next draw.
     */
    public void setCheckedLabelId(long labelId) {
        mCheckedLabelId = labelId;
    }

    /**
     * Changes only the label's name, which drives the arrow colour and title. The projection is
     * not rebuilt until updateMappedImages.
     */
    public void bindImgToLabel(long labelId, String imgName) {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (LabelData data : mLabelDataList) {
                if (data.labelId != null && labelId == data.labelId) {
                    data.labelName = imgName;
                    break;
                }
            }
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> invalidate(),
                        e -> {
                            KLog.e(e);
                            e.printStackTrace();
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Clearing the name turns the arrow grey and hides the title; the old projection image is
     * kept.
     */
    public void unbindImgToLabel(long labelId) {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            for (LabelData data : mLabelDataList) {
                if (data.labelId != null && labelId == data.labelId) {
                    data.labelName = null;
                    break;
                }
            }
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> invalidate(),
                        e -> {
                            KLog.e(e);
                            e.printStackTrace();
                        });
        mCompositeDisposable.add(disposable);
    }

    public float getGridScale() {
        return mGridScale;
    }

    /**
     * Affects the coordinate readout immediately, but existing projections only after
     * updateMappedImages.
     */
    public void setGridScale(float gridScale) {
        mGridScale = gridScale;
    }

    public float getMappingWidth() {
        return mMappingWidth;
    }

    /**
     * Width and height in metres of projections built after this call.
     */
    public void setMappingWidth(float mappingWidth) {
        mMappingWidth = mappingWidth;
    }

    public float getMappingHeight() {
        return mMappingHeight;
    }

    public void setMappingHeight(float mappingHeight) {
        mMappingHeight = mappingHeight;
    }

    private boolean showProjection = true;

    public boolean isShowProjection() {
        return showProjection;
    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setShowProjection(boolean showProjection) {
        if (this.showProjection != showProjection) {
            this.showProjection = showProjection;
            invalidate();
        }
    }

    /**
     * Rebuilds projections for every named label on an io thread, and redraws only if at least one
     * was rebuilt.
     */
    public void updateMappedImages() {
        mCompositeDisposable.add(Observable.<Boolean>create(emitter -> {
            boolean needUpdate = false;
            for (LabelData data : mLabelDataList) {
                if (!TextUtils.isEmpty(data.labelName)) {
                    needUpdate = true;

                    data.imgBitmap = syncGetMappedBitmap(data.labelName);
                }
            }

            emitter.onNext(needUpdate);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((needUpdate) -> {
                    if (needUpdate) {
                        invalidate();
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Disposes all background work and drops the container. Methods that start background work
     * must not be called afterwards.
     */
    public void recycle() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }


    /**
     * Flings are ignored, so a drag stops when the finger lifts.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

}
