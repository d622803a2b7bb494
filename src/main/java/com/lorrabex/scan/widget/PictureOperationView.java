/*
 * Displays a picture that can be panned and zoomed, with label bitmaps pinned at positions stored
 * as percentages of the picture's original pixel size, and lets the user add, move and tap those
 * labels. One matrix maps picture pixels to view pixels. The gesture detector's onDrag and onScale
 * callbacks change it, and onDraw applies it. Its inverse maps touches back to picture pixels for
 * hit tests against regions that onDraw rebuilds each frame. Loading and label creation run on an
 * RxJava io thread and hand results to the main thread. Placing a label is a mode: addLabelStart
 * or changeLabelPositionStart enter it, operationConfirm or operationCancel leave it and report
 * through OnLabelChangedListener, while taps are timed through a Handler and reported through
 * OnLabelClickedListener.
 */
package com.lorrabex.scan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the detector's callback interface, so NewSiteGestureDetector, which onTouchEvent
 * feeds with touch events, calls back onDrag, onScale and onFling on this view.
 */
public class PictureOperationView extends View implements OnGestureListener {
    private static final String TAG = "PictureOperationView";
    private NewSiteGestureDetector mScaleDragDetector;

    private static final int LABEL_SIZE = 200;//显示标签的宽和高，单位是像素

    //命中标签的按下事件，抬起时用于判断单击
    private MotionEvent processingDownEvent;

    /**
     * Holds every load subscription so that recycle can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * One cache for both kinds of bitmap: picture bitmaps are keyed by file path and label bitmaps
     * by label style or name. It is written from the io thread inside the loaders.
     */
    private Map<String, Bitmap> mBitmapCachedMap = new HashMap<>();
    private Map<String, String> mLabelImagesMap;//null if can't add LabelData

    private boolean mIsInSample = true;//是否缩小图片像素到屏幕

    /**
     * Set at the start of the background picture load and cleared in both the result and the error
     * consumer; while it is true, addLabelStart refuses to start.
     */
    private boolean mIsOperationPictureIniting = false;//是否正在执行背景图片添加
    /**
     * Set while addLabelStart's background work runs; operationConfirm returns false while it is
     * true.
     */
    private boolean mIsLabelIniting = false;//是否正在执行标签图片添加

    /**
     * Null until a load runs, or after inputOperationPicture gets a null row or path; onDraw then
     * draws only the labels.
     */
    private PictureData mPictureData;
    private List<LabelData> mLabelDataList = new ArrayList<>();

    /**
     * The label being placed or moved; addLabelStart and changeLabelPositionStart set it together
     * with mIsSelectPointMode, and operationConfirm and operationCancel set it back to null.
     */
    private LabelData mSelectedLabelData;//选中的标签

    /**
     * Maps original-size picture pixels to view pixels. It is only reset, translated and scaled
     * uniformly, so element 0 of its values is the zoom, which is cached in allScale.
     */
    private Matrix mGlobalScaleTransMatrix = new Matrix();
    private float[] mGlobalScaleTransValues = new float[9];
    /**
     * Recomputed by invert before each use, because the forward matrix changes between uses.
     */
    private Matrix mGlobalScaleTransInverseMatrix = new Matrix();//mainMatrix的逆向
    /**
     * Zoom factor; label sizes and single-finger label drags are divided by it, so labels keep a
     * fixed size on screen. Example: at allScale 0.25 a 200 px label bitmap spans 800 picture
     * pixels.
     */
    private float allScale;

    /**
     * Scratch objects reused by onDraw, onTouchEvent and operationConfirm to avoid allocating per
     * frame or per touch; only tempLabel keeps values between calls, because its fields carry over
     * from one confirm to the next.
     */
    private Matrix tempMatrix = new Matrix();
    private Paint tempPaint = new Paint();
    private float[] tempPoint = new float[2];
    private RectF tempRectF = new RectF();
    private final Rect tempRect = new Rect();
    private Label tempLabel = new Label();
    private final Paint titleTextPaint = new Paint();

    /**
     * Filled by the runnable posted in init after layout; initScaleAndPosition and addLabelStart
     * read them and would see zeros if they ran earlier.
     */
    private int[] viewSize = new int[2];
    private float[] viewCenterPoint = new float[2];
    /**
     * initArrowView sets this to the horizontal centre, 8 px above the lower edge of the 96x96
     * arrow, i.e. (48, 88).
     */
    private float[] arrowPeakPoint = new float[2];//标签锚点在标签图片坐标
    /**
     * Tracked only in select-point mode: ACTION_POINTER_DOWN sets it and the final ACTION_UP
     * clears it. It decides whether a drag moves the selected label or the whole view.
     */
    private boolean twoFinger = false;//单指按下双指按下

    /**
     * Saved by changeLabelPositionStart so that operationCancel can restore the label's picture
     * position.
     */
    private float[] cachePosBeforeChanged = new float[2];//改变位置前缓存的标签位置

    /**
     * Drawn in place of the selected label's own bitmap while that label is being placed or moved.
     */
    private Bitmap arrowBitmap;//作为参照的箭头图片，需要对bitmap进行缩放处理

    private boolean mIsSelectPointMode = false;//选择点模式，单指拖动标签，双指缩放
    /**
     * Set by addLabelStart; confirming in this mode reports nothing and removes the temporary
     * arrow label.
     */
    private boolean mIsJustForGetPosition = false;//普通模式下，仅仅获取标签位置
    /**
     * Tells moving an existing label apart from adding a new one, which changes what confirm
     * reports and what cancel undoes.
     */
    private boolean mIsChangingPosition = false;//修改标签位置标志

    private OnLabelChangedListener mLabelChangedListener;
    private OnLabelClickedListener mLabelClickedListener;

    /**
     * A press on a label held past TAP_TIMEOUT plus LONGPRESS_TIMEOUT fires a long press; with 100
     * ms and 500 ms, for instance, it fires 600 ms after the down.
     */
    private final static int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private final static int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Event time of the last up that scheduled a single tap; 0 means none, so a first press never
     * counts as a double tap.
     */
    private long firstTabTime = 0;
    /**
     * Down time of the last double tap, checked to turn a third press into a treble tap; 0 means
     * none.
     */
    private long firstDoubleTabTime = 0;
    private final static int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Reads the same system double-tap timeout as DOUBLE_TAB_TIMEOUT, so the window for a third
     * press equals the window for a second.
     */
    private final static int TREBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private Handler mClickEventHandler;
    private final static int TOUCH_SLOP = 8;
    /**
     * Zero, so in get-position mode the name is drawn with its baseline at the arrow bitmap's top
     * edge.
     */
    private static final int TEXT_HEIGHT = 0;
    private Context mContext;
    /**
     * 设置标题的位置信息
     */
    private int titleHeight;
    /**
     * Background box for the caption drawn above each label; initText sets it and the sizes used
     * around it.
     */
    private Drawable titleDrawable;
    private int titleMarginTop;
    private int titlePadding;

    /**
     * All three constructors keep the context and run the same init.
     */
    public PictureOperationView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PictureOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PictureOperationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The view size is read in a posted runnable because getWidth and getHeight are zero before
     * layout. The runnable runs once, so a later resize does not update viewSize or
     * viewCenterPoint. The handler created here delivers on the thread that built the view.
     */
    private void init() {
        setFocusable(true);
        setWillNotDraw(false);
        post(new Runnable() {
            @Override
            public void run() {
                viewSize[0] = getWidth();
                viewSize[1] = getHeight();
                // Integer halves: a view 1081 px wide gives a centre x of 540.
                viewCenterPoint[0] = viewSize[0] / 2;
                viewCenterPoint[1] = viewSize[1] / 2;
            }
        });
        mScaleDragDetector = new NewSiteGestureDetector(mContext, this);
        mClickEventHandler = new ClickEventHandler();
        // Must run before any label is added or drawn in select mode, since both read arrowBitmap
        // and arrowPeakPoint.
        initArrowView(mContext);
        initText();
    }

    /**
     * Sets up the caption paint and the caption box sizes from dimension resources; captions are
     * drawn in view pixels and do not scale with the picture.
     */
    private void initText() {
        float textSize = getResources().getDimension(R.dimen.sp_12);
        titleTextPaint.setStyle(Style.FILL);
        titleTextPaint.setStrokeWidth(1);
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setColor(Color.WHITE);
        titleTextPaint.setTextSize(textSize);
        titlePadding = MyAppclication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_4);
        titleHeight = this.getResources().getDimensionPixelOffset(R.dimen.dp_18);
        titleMarginTop = this.getResources().getDimensionPixelOffset(R.dimen.dp_3);
        titleDrawable = this.getResources().getDrawable(R.drawable.rect_transparent_grey_corner_4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Deltas are in view pixels. With one finger in select-point mode only the selected label
     * moves; its matrix is in picture pixels, so the delta is divided by the zoom. A 30 px drag at
     * allScale 1.5 moves it 20 picture pixels. Otherwise the whole view pans.
     */
    @Override
    public void onDrag(float deltaX, float deltaY) {
        if (mIsSelectPointMode && !twoFinger) {
            mSelectedLabelData.scaleTransMatrix.postTranslate(deltaX / allScale, deltaY / allScale);
        } else {
            mGlobalScaleTransMatrix.postTranslate(deltaX, deltaY);
            mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
            allScale = mGlobalScaleTransValues[0];
            //mGlobalScaleTransMatrix改变以后，如果选择点模式下，要注意跟着改变selectedLabelData的位置，否则会导致selectedLabelData跑到屏幕外面
            if (mIsSelectPointMode) {
                // Moving the label by the same screen distance the other way, converted to picture
                // pixels, keeps it fixed on screen while the picture pans under it.
                mSelectedLabelData.scaleTransMatrix.postTranslate(-deltaX / allScale, -deltaY / allScale);
            }
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if ((!mIsSelectPointMode) || twoFinger) {
            mGlobalScaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
            allScale = mGlobalScaleTransValues[0];
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {

    }

    /**
     * Outside select-point mode every event feeds the pan and zoom detector and is also timed for
     * label taps. In select-point mode no taps are detected and events only drive the detector.
     * Every event leads to a redraw and is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsSelectPointMode) {
            mScaleDragDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // The touch point is mapped into picture pixels, the space in which onDraw
                    // builds the label regions.
                    tempPoint[0] = event.getX();
                    tempPoint[1] = event.getY();

                    mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
                    mGlobalScaleTransInverseMatrix.mapPoints(tempPoint);

                    // Only the first label whose region contains the point is handled; regions
                    // reflect the last drawn frame.
                    for (LabelData labelData : mLabelDataList) {
                        if (labelData.region.contains((int) tempPoint[0], (int) tempPoint[1])) {

                            // Kept only on the long-press path and cleared on the other two, so
                            // ACTION_UP times this press only when it started a fresh press.
                            processingDownEvent = event;
                            // A press within TREBLE_TAB_TIMEOUT of the last double tap becomes a
                            // treble tap, sent at once, and the double tap's pending message is
                            // removed. Example: double-tap down at 1000 ms, third down at 1200 ms,
                            // timeout 300 ms gives 200 < 300, so a treble tap.
                            if (event.getDownTime() - firstDoubleTabTime < TREBLE_TAB_TIMEOUT) {
                                mClickEventHandler.removeMessages(ClickEventHandler.EVENT_DOUBLE_TAB);
                                Message eventTrebleTab = Message.obtain();
                                eventTrebleTab.what = ClickEventHandler.EVENT_TREBLE_TAB;
                                eventTrebleTab.obj = labelData;
                                mClickEventHandler.sendMessage(eventTrebleTab);
                                firstDoubleTabTime = 0;
                                processingDownEvent = null;
                            } else if (event.getDownTime() - firstTabTime < DOUBLE_TAB_TIMEOUT) {
                                mClickEventHandler.removeMessages(ClickEventHandler.EVENT_TAB);
                                Message eventDoubleTab = Message.obtain();
                                eventDoubleTab.what = ClickEventHandler.EVENT_DOUBLE_TAB;
                                eventDoubleTab.obj = labelData;
                                mClickEventHandler.sendMessageAtTime(eventDoubleTab, event.getDownTime() + TREBLE_TAB_TIMEOUT);
                                firstDoubleTabTime = event.getDownTime();
                                processingDownEvent = null;
                            } else {
                                //延时发送长按事件，抬起时未超时会被移除
                                Message longPress = Message.obtain();
                                longPress.what = ClickEventHandler.EVENT_LONG_PRESS;
                                longPress.obj = labelData;
                                // MotionEvent times use the uptime clock that
                                // Handler.sendMessageAtTime also uses, so the delays line up.
                                mClickEventHandler.sendMessageAtTime(longPress, event.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                                firstDoubleTabTime = 0;
                            }

                            break;
                        }
                    }

                }
                break;
                case MotionEvent.ACTION_UP: {
                    // Cleared on each up and set again only when this up schedules a single tap,
                    // so a double tap must follow the tap's own up directly.
                    firstTabTime = 0;
                    if (processingDownEvent != null) {
                        // How long the press was held decides what happens. Under TAP_TIMEOUT plus
                        // LONGPRESS_TIMEOUT, the pending long press is removed. Only a hold longer
                        // than TAP_TIMEOUT whose up still lands on a label schedules a single tap,
                        // delayed by DOUBLE_TAB_TIMEOUT so a second press can cancel it. Example:
                        // with 100 and 500 ms, a 250 ms hold schedules a tap, and a 700 ms hold
                        // has already fired the long press.
                        long clickEventTime = event.getEventTime() - event.getDownTime();
                        // The label marks the if block, so the inner break leaves both the loop
                        // and the block.
                        loop:
                        if (clickEventTime < TAP_TIMEOUT + LONGPRESS_TIMEOUT) {
                            mClickEventHandler.removeMessages(ClickEventHandler.EVENT_LONG_PRESS);
                            if (clickEventTime > TAP_TIMEOUT) {
                                tempPoint[0] = event.getX();
                                tempPoint[1] = event.getY();

                                mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
                                mGlobalScaleTransInverseMatrix.mapPoints(tempPoint);

                                for (LabelData labelData : mLabelDataList) {
                                    if (labelData.region.contains((int) tempPoint[0], (int) tempPoint[1])) {
                                        Message singleTab = Message.obtain();
                                        singleTab.what = ClickEventHandler.EVENT_TAB;
                                        singleTab.obj = labelData;
                                        mClickEventHandler.sendMessageAtTime(singleTab, event.getEventTime() + DOUBLE_TAB_TIMEOUT);

                                        firstTabTime = event.getEventTime();
                                        break loop;
                                    }
                                }
                            }
                        }

                        processingDownEvent = null;
                    }
                }
                default:
                    break;
            }
        } else {
            // ACTION_UP fires only when the last finger lifts, so after a two-finger gesture,
            // dropping to one finger keeps panning the view rather than dragging the label.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP: {
                    twoFinger = false;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN://已经有了第一个按下的点，现在有第二个点按下
                    twoFinger = true;
                    break;
            }

            // The flag is updated before the detector runs, so the callbacks this event triggers
            // already see it.
            mScaleDragDetector.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.save();

        canvas.concat(mGlobalScaleTransMatrix);
        if (mPictureData != null && mPictureData.bitmap != null) {
            //需要注意scaleTransMatrix重置后，path和region不会变化
            mPictureData.scaleTransMatrix.reset();

            if (mIsInSample) {
                // In sample mode the bitmap is drawn at 4 times its own pixel size within picture
                // space.
                mPictureData.scaleTransMatrix.preScale(4, 4);
            }

            //绘制映射，bitmap本身的像素是originWidth x originHeight
            canvas.drawBitmap(mPictureData.bitmap, mPictureData.scaleTransMatrix, null);
        }

        Bitmap drawBitmap;
        // The selected label draws the arrow instead of its bitmap, yet its hit region below still
        // uses the size of its own bitmap.
        for (LabelData labelData : mLabelDataList) {
            drawBitmap = labelData.bitmap;
            if (labelData == mSelectedLabelData) {
                drawBitmap = arrowBitmap;
            }

            // A label with no bitmap gets no fresh region, but its caption is still drawn at its
            // stored position.
            if (drawBitmap == null) {
                continue;
            }
            //Matrix.preScale(1/scale, 1/scale, px,py);注意，px/py是影响缩放中心的，而不是平移点，调用后，平移点会跟着缩放中心一起移动！！！所以1/scale * bitmap.getWidth后还要除以2
            tempMatrix.set(labelData.scaleTransMatrix);
            //!!!!!!!!!!!!!!!!!!!!!!!注意下这个顺序，labelMatrix是label相对于mainMatrix操作结果的逆矩阵，所以与mainMatrix是互逆的，即`labelScale = 1/mainScale`，县缩放后平移，所以preScale!!!!!!!!!!!!!!!!!!!!!!
            //这样才能令缩放倍数为1
            tempMatrix.preScale(1.0f / allScale, 1.0f / allScale);

            // Unselected labels have an identity scaleTransMatrix, because new labels start that
            // way and confirm and cancel reset it. This translation alone centres the shrunk
            // bitmap on posInPicX/Y; for example, pos (1000, 800), bitmap 200 and allScale 0.5
            // give top-left (800, 600).
            if (labelData != mSelectedLabelData) {
                tempMatrix.postTranslate(labelData.posInPicX - (labelData.bitmap.getWidth() / 2f) * 1.0f / allScale,
                        labelData.posInPicY - (labelData.bitmap.getHeight() / 2f) * 1.0f / allScale);
            } else {
                // For the selected label, the position is read back from the drawing instead: the
                // arrow tip mapped through tempMatrix becomes posInPicX/Y each frame, so drags
                // change the stored position only once a frame is drawn.
                tempPoint[0] = arrowPeakPoint[0];
                tempPoint[1] = arrowPeakPoint[1];
                tempMatrix.mapPoints(tempPoint);

                labelData.posInPicX = tempPoint[0];
                labelData.posInPicY = tempPoint[1];
            }

            canvas.drawBitmap(drawBitmap, tempMatrix, null);

            //更新region，用于点击事件检测
            labelData.path.reset();
            labelData.path.moveTo(labelData.posInPicX - (labelData.bitmap.getWidth() / 2f) * 1.0f / allScale,
                    labelData.posInPicY - (labelData.bitmap.getHeight() / 2f) * 1.0f / allScale);
            labelData.path.lineTo(labelData.posInPicX + (labelData.bitmap.getWidth() / 2f) * 1.0f / allScale,
                    labelData.posInPicY - (labelData.bitmap.getHeight() / 2f) * 1.0f / allScale);
            labelData.path.lineTo(labelData.posInPicX + (labelData.bitmap.getWidth() / 2f) * 1.0f / allScale,
                    labelData.posInPicY + (labelData.bitmap.getHeight() / 2f) * 1.0f / allScale);
            labelData.path.lineTo(labelData.posInPicX - (labelData.bitmap.getWidth() / 2f) * 1.0f / allScale,
                    labelData.posInPicY + (labelData.bitmap.getHeight() / 2f) * 1.0f / allScale);
            // 注意先调用 path.close()方法
            labelData.path.close();

            labelData.path.computeBounds(tempRectF, true);
            // Region.set takes truncated integer bounds; a plain rectangle is enough because the
            // path is axis-aligned.
            labelData.region.set((int) tempRectF.left, (int) tempRectF.top,
                    (int) tempRectF.right, (int) tempRectF.bottom);
            // Only the selected label in get-position mode shows its name, with a copy of its
            // paint scaled by 1/allScale to keep a steady screen size, centred horizontally on the
            // arrow tip's x.
            if (mIsJustForGetPosition) {
                if (labelData == mSelectedLabelData && labelData.labelName != null) {
                    tempPaint.set(labelData.textPaint);
                    tempPaint.setTextSize(labelData.textPaint.getTextSize() * (1.0f / allScale));
                    float textLength = tempPaint.measureText(labelData.labelName);
                    tempPoint[0] = arrowPeakPoint[0];
                    tempPoint[1] = TEXT_HEIGHT;
                    tempMatrix.mapPoints(tempPoint);
                    canvas.drawText(labelData.labelName, tempPoint[0] - textLength / 2, tempPoint[1] + (TEXT_HEIGHT) * (1.0f / allScale), tempPaint);
                }
            }
        }
        canvas.restore();
        //需要最后绘制原始大小和位置的标题文字
        for (LabelData labelData : mLabelDataList) {
            // Each caption is anchored at the label position mapped to view pixels. Box bottom =
            // anchor y − arrowPeakPoint[1] − titleMarginTop; with anchor y 500, a tip of 88 and a
            // margin of 9 this gives 403, and the top is 403 − titleHeight. The width is the text
            // width plus titlePadding on each side.
            tempPoint[0] = labelData.posInPicX;
            tempPoint[1] = labelData.posInPicY;
            mGlobalScaleTransMatrix.mapPoints(tempPoint);
            String title;
            if (labelData == mSelectedLabelData) {
                title = "移动";
            } else {
                title = "长按";
            }
            titleTextPaint.getTextBounds(title, 0, title.length(), tempRect);
            float twidth = (tempRect.right - tempRect.left);
            float centerX = tempPoint[0];
            float ltx = centerX - twidth / 2 - titlePadding;
            float rtx = centerX + twidth / 2 + titlePadding;
            float rbY = tempPoint[1] - arrowPeakPoint[1] - titleMarginTop;
            float ltY = rbY - titleHeight;
            titleDrawable.setBounds((int) ltx, (int) ltY, (int) rtx, (int) rbY);
            titleDrawable.draw(canvas);
            // 获取文字框的FontMetrics
            Paint.FontMetrics fontMetrics = titleTextPaint.getFontMetrics();
            // Centres the text vertically in the box: ascent is negative, so with ascent −30 and
            // descent 8 the baseline sits 11 px below the box centre.
            float baseline = (rbY + ltY) / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;
            // x starts at the anchor minus half the measured bounds width, which places it inside
            // the padded box.
            canvas.drawText(title, tempPoint[0] - twidth / 2, baseline, titleTextPaint);
        }
    }

    /**
     * 初始化缩放bitmap信息
     *
     * @param context
     */
    private void initArrowView(Context context) {
        // On IOException the stack trace is printed, and arrowBitmap and arrowPeakPoint keep their
        // default values.
        try {
            Bitmap pic = BitmapFactory.decodeStream(context.getAssets().open("add_location_img.png"));
            arrowBitmap = ImageDispose.changeBitmapSize(pic, 96, 96);
            arrowPeakPoint[0] = arrowBitmap.getWidth() / 2;
            arrowPeakPoint[1] = arrowBitmap.getHeight() - 8;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击事件处理
     */
    class ClickEventHandler extends Handler {
        /**
         * Message codes; each message's obj is the LabelData that was hit.
         */
        static final int EVENT_TAB = 5000;
        static final int EVENT_DOUBLE_TAB = 5001;
        static final int EVENT_TREBLE_TAB = 5002;
        static final int EVENT_LONG_PRESS = 5003;

        @Override
        public void handleMessage(Message msg) {
            // With no listener set, every pending event is dropped; even with a listener, a single
            // tap is only logged.
            if (mLabelClickedListener == null) {
                return;
            }
            LabelData labelData = (LabelData) msg.obj;
            switch (msg.what) {
                case EVENT_TAB: {
                    KLog.e("label:" + labelData.labelName + "," + "single tab");
                    break;
                }
                case EVENT_DOUBLE_TAB: {
                    KLog.e("label:" + labelData.labelName + "," + "double tab");
                    mLabelClickedListener.onDoubleTab(labelData.labelId);
                    break;
                }
                case EVENT_TREBLE_TAB: {
                    KLog.e("label:" + labelData.labelName + "," + "treble tab");
                    mLabelClickedListener.onTrebleTab(labelData.labelId);
                    break;
                }
                case EVENT_LONG_PRESS: {
                    KLog.e("label:" + labelData.labelName + "," + "long press");
                    // Haptic feedback is performed by the enclosing view, because the handler is
                    // an inner class.
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    mLabelClickedListener.onLongPress(labelData.labelId);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void setLabelChangedListener(OnLabelChangedListener listener) {
        mLabelChangedListener = listener;
    }

    public void setLabelClickedListener(OnLabelClickedListener listener) {
        mLabelClickedListener = listener;
    }

    /**
     * Maps label style names to asset paths. Stored labels appear only if it is set before
     * inputOperationPicture, and addLabelStart reads it for any label that is not get-position.
     */
    public void initLabelImagesMap(Map<String, String> labelImagesMap) {
        this.mLabelImagesMap = labelImagesMap;
    }

    //异步加载底图和标签数据，完成后重绘
    public void inputOperationPicture(final ImageRow row, final List<Label> labels) {
        // A null row or file path clears the picture and the labels at once and redraws.
        if ((row == null) || (row.getFilePath() == null)) {
            mPictureData = null;
            mLabelDataList.clear();
            invalidate();
            return;
        }

        // This work runs on the io scheduler but writes mPictureData, which onDraw reads on the
        // main thread, so drawing can see a half-built mPictureData.
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<List<LabelData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LabelData>> emitter) throws Exception {
                // Runs on an io thread: decodes or reuses the picture bitmap, reads the original
                // size, builds the picture outline and converts each stored label, then emits one
                // list to the main thread.
                mIsOperationPictureIniting = true;
                mPictureData = new PictureData();
                String path = row.getFilePath();
                mPictureData.projectUid = row.getProjectUid();
                mPictureData.imageName = row.getSaveFileName();
                // The cache key is the file path; mIsInSample chooses the decoder only for a fresh
                // load.
                mPictureData.bitmap = mBitmapCachedMap.get(path);
                if (mPictureData.bitmap == null) {
                    if (mIsInSample) {
                        mPictureData.bitmap = ImageDispose.getDiskBitmap(path);
                    } else {
                        mPictureData.bitmap = ImageDispose.getDiskBitmapNoInSample(path);
                    }
                    mBitmapCachedMap.put(path, mPictureData.bitmap);
                    KLog.e(TAG, "subscribe:getDiskPictureBitmap " + path);
                }
                // The original pixel size is read from the file separately, because label
                // percentages and the fit-to-view scale refer to it rather than to the decoded
                // bitmap.
                int[] sizes = Util.getImageWidthHeight(path);
                mPictureData.originWidth = sizes[0];
                mPictureData.originHeight = sizes[1];
                //标签数据的坐标是针对原图尺寸的
                mPictureData.path.reset();
                mPictureData.path.moveTo(0, 0);
                mPictureData.path.lineTo(mPictureData.originWidth, 0);
                mPictureData.path.lineTo(mPictureData.originWidth, mPictureData.originHeight);
                mPictureData.path.lineTo(0, mPictureData.originHeight);
                // 注意 path.close()方法  不能丢
                mPictureData.path.close();

                RectF rectF = new RectF();
                mPictureData.path.computeBounds(rectF, true);
                // The region covers the full original-size rectangle; setPath clips the path with
                // a region of its own bounds.
                mPictureData.region.setPath(mPictureData.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

                final List<LabelData> labelDataList = new ArrayList<>();
                // Without a label image map or a label list no labels are built, but the picture
                // still loads.
                if (mLabelImagesMap != null && labels != null) {
                    for (Label label : labels) {
                        LabelData labelData = new LabelData();
                        labelData.labelId = label.getId();
                        // Both name and style come from the label style, so they are equal for
                        // stored labels.
                        labelData.labelName = label.getLabelStyle();
                        labelData.labelStyle = label.getLabelStyle();
                        labelData.description = label.getDescription();
                        // Stored percentages are strings; a width percent of "25.0" on a 4000 px
                        // wide image gives x = 1000. A non-numeric string throws and ends the load
                        // in the error consumer.
                        labelData.posInPicX = Float.valueOf(label.getWidthPercent()) / 100 * mPictureData.originWidth;
                        labelData.posInPicY = Float.valueOf(label.getHeightPercent()) / 100 * mPictureData.originHeight;

                        // Label bitmaps are cached by style; a style with no asset path in the map
                        // is skipped, so that label is not shown.
                        labelData.bitmap = mBitmapCachedMap.get(label.getLabelStyle());
                        if (labelData.bitmap == null) {
                            String assetPath = mLabelImagesMap.get(label.getLabelStyle());
                            if (assetPath == null) {
                                continue;
                            }
                            Bitmap pic = BitmapFactory.decodeStream(mContext.getAssets().open(assetPath));
                            labelData.bitmap = ImageDispose.changeBitmapSize(pic, LABEL_SIZE, LABEL_SIZE);
                            mBitmapCachedMap.put(label.getLabelStyle(),labelData.bitmap);
                            KLog.e(TAG, "subscribe:getDiskLabelBitmap " + assetPath);
                        }


                        labelData.textPaint.setStyle(Style.FILL);
                        labelData.textPaint.setStrokeWidth(1);
                        labelData.textPaint.setAntiAlias(true);
                        labelData.textPaint.setColor(Color.BLUE);
                        labelData.textPaint.setTextSize(33);
                        labelDataList.add(labelData);
                    }
                }
                emitter.onNext(labelDataList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LabelData>>() {
                    @Override
                    public void accept(List<LabelData> labelDataList) {
                        // On the main thread the label list is replaced whole, and then the view
                        // is fitted to the picture.
                        mLabelDataList.clear();
                        mLabelDataList.addAll(labelDataList);
                        initScaleAndPosition();
                        mIsOperationPictureIniting = false;
                        KLog.e("alex test add bitmap success");
                        postInvalidate();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The flag is cleared here too, so a failed load does not keep blocking
                        // addLabelStart.
                        mIsOperationPictureIniting = false;
                        Log.e(TAG, "accept: " + e);
                        e.printStackTrace();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Fits the whole picture into the view, centred. It first translates the outline centre onto
     * the view centre, then scales about the view centre by the smaller of the width and height
     * ratios. Example: a 1080x1920 view and a 4000x3000 image give ratios 0.27 and 0.64, so
     * realScale is 0.27 and the picture spans 1080x810 view pixels.
     */
    private void initScaleAndPosition() {
        mGlobalScaleTransMatrix.reset();
        mPictureData.scaleTransMatrix.reset();

        // The starting extremes and the comparisons simply take the outline's bounds, here (0, 0,
        // originWidth, originHeight).
        float right = Integer.MIN_VALUE, top = Integer.MAX_VALUE,
                left = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        RectF tempRectF = new RectF();
        mPictureData.path.computeBounds(tempRectF, true);
        if (tempRectF.right > right) right = tempRectF.right;
        if (tempRectF.top < top) top = tempRectF.top;
        if (tempRectF.left < left) left = tempRectF.left;
        if (tempRectF.bottom > bottom) bottom = tempRectF.bottom;

        float offsetY = (top + bottom) / 2;
        float offsetX = (right + left) / 2;
        offsetY *= -1;
        offsetX *= -1;
        offsetX += viewCenterPoint[0];
        offsetY += viewCenterPoint[1];

        mGlobalScaleTransMatrix.postTranslate(offsetX, offsetY);
        float validWidth = Math.abs(right - left);
        float validHeight = Math.abs(bottom - top);

        float realScale;
        if (viewSize[0] / validWidth > viewSize[1] / validHeight) {
            realScale = viewSize[1] / validHeight;
        } else {
            realScale = viewSize[0] / validWidth;
        }

        mGlobalScaleTransMatrix.postScale(realScale, realScale, viewCenterPoint[0], viewCenterPoint[1]);
        mGlobalScaleTransMatrix.getValues(mGlobalScaleTransValues);
        allScale = mGlobalScaleTransValues[0];
    }

    /**
     * Creates a new label on an io thread, placed so the arrow appears centred on the view. On the
     * main thread it adds the label to the list, selects it and enters select-point mode.
     * justForGetPosition uses a copy of the arrow as the label bitmap and leaves labelStyle unset.
     */
    public void addLabelStart(final String labelName, final boolean justForGetPosition) {
        // Refused while there is no picture or a picture is still loading.
        if ((mPictureData == null) || mIsOperationPictureIniting) {
            KLog.e("Base map cannot be null!");
            return;
        }

        mIsJustForGetPosition = justForGetPosition;
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<LabelData>() {
            @Override
            public void subscribe(ObservableEmitter<LabelData> emitter) throws Exception {
                mIsLabelIniting = true;
                // This local variable shadows the field of the same name; the field is assigned
                // only in the main-thread consumer.
                final LabelData mSelectedLabelData = new LabelData();
                mSelectedLabelData.scaleTransMatrix.reset();
                String assetPath;
                if (justForGetPosition) {
                    mSelectedLabelData.bitmap = Bitmap.createBitmap(arrowBitmap);
                } else {
                    assetPath = mLabelImagesMap.get(labelName);
                    mSelectedLabelData.bitmap = mBitmapCachedMap.get(labelName);
                    if (mSelectedLabelData.bitmap == null) {
                        // An uncached label asset is decoded and resized to LABEL_SIZE; if
                        // resizing yields null, a black-tinted copy of the arrow is used and
                        // cached under that name.
                        Bitmap pic = BitmapFactory.decodeStream(mContext.getAssets().open(assetPath));
                        mSelectedLabelData.bitmap = ImageDispose.changeBitmapSize(pic, LABEL_SIZE, LABEL_SIZE);
                        if (mSelectedLabelData.bitmap == null) {
                            mSelectedLabelData.bitmap = ImageDispose.tintBitmap(arrowBitmap, 0xff000000);
                        } else {
                            KLog.e(TAG, "subscribe:getDiskLabelBitmap " + assetPath);
                        }
                        mBitmapCachedMap.put(labelName, mSelectedLabelData.bitmap);

                    }
                }
                mSelectedLabelData.labelName = labelName;
                if (!justForGetPosition) {
                    mSelectedLabelData.labelStyle = labelName;
                }
                mSelectedLabelData.textPaint.setStyle(Style.FILL);
                mSelectedLabelData.textPaint.setStrokeWidth(1);
                mSelectedLabelData.textPaint.setAntiAlias(true);
                mSelectedLabelData.textPaint.setColor(0xffff0000);
                mSelectedLabelData.textPaint.setTextSize(33);

                mGlobalScaleTransMatrix.invert(mGlobalScaleTransInverseMatrix);
                //标签添加到屏幕中心位置
                float[] pos = new float[2];
                pos[0] = viewCenterPoint[0];
                pos[1] = viewCenterPoint[1];

                KLog.e("pos:" + pos[0] + "," + pos[1]);
                // The top-left of an arrow-sized box centred on the view is mapped into picture
                // pixels. Because onDraw shrinks the arrow by 1/allScale after this translation,
                // the arrow shows centred on screen. Example: centre (540, 960) and a 96 px arrow
                // give screen (492, 912) before mapping.
                pos[0] -= (arrowBitmap.getWidth() / 2);
                pos[1] -= (arrowBitmap.getHeight() / 2);
                mGlobalScaleTransInverseMatrix.mapPoints(pos);
                KLog.e("new pos:" + pos[0] + "," + pos[1]);
                mSelectedLabelData.scaleTransMatrix.postTranslate(pos[0], pos[1]);
                emitter.onNext(mSelectedLabelData);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LabelData>() {
                    @Override
                    public void accept(LabelData labelData) {
                        mSelectedLabelData = labelData;
                        mLabelDataList.add(labelData);
                        mIsLabelIniting = false;
                        mIsSelectPointMode = true;
                        invalidate();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        mIsLabelIniting = false;
                        KLog.e(TAG, e);
                        e.printStackTrace();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    public boolean getIsJustForGetPosition() {
        return mIsJustForGetPosition;
    }

    /**
     * Returns false only while a new label is still being created; otherwise it returns true,
     * whether or not anything was saved.
     */
    public boolean operationConfirm() {
        if (mIsLabelIniting) {
            return false;
        }
        // In get-position mode nothing is reported: the flag is cleared and operationCancel
        // removes the temporary arrow label.
        if (mIsJustForGetPosition) {
            mIsJustForGetPosition = false;
            operationCancel();
            return true;
        } else if ((mSelectedLabelData == null) || !mIsSelectPointMode) {
            return true;
        }
        // A new label is reported with the picture's project and image names and its position as
        // percentages of the original size; its id is kept only if the listener returns something
        // other than Long.MAX_VALUE.
        if (!mIsChangingPosition) {
            if (mLabelChangedListener != null) {
                tempLabel.setProjectUid(mPictureData.projectUid);
                tempLabel.setImageName(mPictureData.imageName);
                tempLabel.setLabelStyle(mSelectedLabelData.labelStyle);
                tempLabel.setDescription(mSelectedLabelData.description);
                // posInPicX 1000 on a width of 4000 is sent as "25.0".
                tempLabel.setWidthPercent(divideAndFormatToPercent(mSelectedLabelData.posInPicX, mPictureData.originWidth));
                tempLabel.setHeightPercent(divideAndFormatToPercent(mSelectedLabelData.posInPicY, mPictureData.originHeight));

                long labelId = mLabelChangedListener.onLabelAdded(tempLabel);
                if (labelId != Long.MAX_VALUE) {
                    mSelectedLabelData.labelId = labelId;
                }
            }
        } else {
            // A moved label is reported by id with only its new percentages set; the other
            // tempLabel fields still hold whatever an earlier confirm wrote.
            if (mLabelChangedListener != null) {
                tempLabel.setId(mSelectedLabelData.labelId);
                tempLabel.setWidthPercent(divideAndFormatToPercent(mSelectedLabelData.posInPicX, mPictureData.originWidth));
                tempLabel.setHeightPercent(divideAndFormatToPercent(mSelectedLabelData.posInPicY, mPictureData.originHeight));
                mLabelChangedListener.onLabelDataChanged(tempLabel);
            }
        }

        // Resetting the matrix returns the label to normal drawing, centred on its posInPicX/Y.
        mIsChangingPosition = false;
        mIsSelectPointMode = false;
        mSelectedLabelData.scaleTransMatrix.reset();
        mSelectedLabelData = null;
        invalidate();
        return true;
    }

    /**
     * Undoes the current placement: a new label is removed from the list, while a moved label gets
     * its saved position back and an identity matrix. No listener is called, and nothing happens
     * outside select-point mode.
     */
    public void operationCancel() {
        if ((mSelectedLabelData == null) || !mIsSelectPointMode) {
            return;
        }
        if (!mIsChangingPosition) {
            mLabelDataList.remove(mSelectedLabelData);
        } else {
            mSelectedLabelData.posInPicX = cachePosBeforeChanged[0];
            mSelectedLabelData.posInPicY = cachePosBeforeChanged[1];

            mSelectedLabelData.scaleTransMatrix.reset();

            mIsChangingPosition = false;
        }
        mIsSelectPointMode = false;

        mSelectedLabelData = null;
        invalidate();
    }

    /**
     * Removes the first label whose id equals labelId, from this view only; labels without an id
     * never match, and the call is refused while a label is being placed.
     */
    public void deleteLabel(long labelId) {
        if (mIsSelectPointMode) {
            KLog.e("operation deny in selected point mode");
            return;
        }
        LabelData labelData = null;
        for (LabelData temp : mLabelDataList) {
            // The Long field is unboxed against the primitive, so ids are compared by value.
            if (temp.labelId != null && temp.labelId == labelId) {
                labelData = temp;
                break;
            }
        }
        if (labelData != null) {
            mLabelDataList.remove(labelData);
            invalidate();
        }
    }


    /**
     * Returns false when a placement is already in progress or when no label has the id.
     */
    public boolean changeLabelPositionStart(long labelId) {
        if (mIsSelectPointMode) {
            KLog.e("operation deny in selected point mode");
            return false;
        }
        for (LabelData labelData : mLabelDataList) {
            if (labelData.labelId != null && labelData.labelId == labelId) {
                mIsSelectPointMode = true;
                mIsChangingPosition = true;
                // The translation after the position is saved makes the arrow tip land on the
                // stored position: onDraw maps tip p to p/allScale plus this offset, which equals
                // posInPicX/Y. Example: pos (1000, 800), tip (48, 88) and allScale 0.5 give offset
                // (904, 624).
                mSelectedLabelData = labelData;
                cachePosBeforeChanged[0] = labelData.posInPicX;
                cachePosBeforeChanged[1] = labelData.posInPicY;
                //同添加标签唯一区别是调用addLabel时，position的新建位置到达中心点时，操作点在图片中的位置。changePosition时是labelData本身的posInPicX/posInPicY
                mSelectedLabelData.scaleTransMatrix.postTranslate(labelData.posInPicX - arrowPeakPoint[0] * 1.0f / allScale,
                        labelData.posInPicY - arrowPeakPoint[1] * 1.0f / allScale);
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the decoder for later loads and, on the next draw, whether onDraw enlarges the
     * picture bitmap 4 times.
     */
    public void setIsInSample(boolean isInSample) {
        mIsInSample = isInSample;
    }

    /**
     * Only renames the temporary arrow in get-position mode; labelStyle stays unset there, so its
     * name and style differ.
     */
    public void setFlagNameInGetPosMode(String labelName) {
        if (mIsJustForGetPosition && mIsSelectPointMode && (mSelectedLabelData != null)) {
            mSelectedLabelData.labelName = labelName;
            invalidate();
        }
    }

    public boolean getIsSelectPointMode() {
        return mIsSelectPointMode;
    }

    /**
     * Formats full/whole as a percentage with one decimal and a '.' separator whatever the device
     * locale; DecimalFormat rounds half-even, so 1000 of 4000 gives "25.0" and 1 of 3 gives
     * "33.3".
     */
    private String divideAndFormatToPercent(float full, float whole) {
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
        return df.format(full * 100 / whole);
    }

    /**
     * Returns null when no label is selected; for the selected label the position is the arrow tip
     * as of the last drawn frame.
     */
    public String[] getSelectedLabelPosInPicAsPct() {
        String[] pos = null;
        if (mSelectedLabelData != null) {
            float xfull = mSelectedLabelData.posInPicX;
            float yfull = mSelectedLabelData.posInPicY;
            pos = new String[]{divideAndFormatToPercent(xfull, mPictureData.originWidth), divideAndFormatToPercent(yfull, mPictureData.originHeight)};
        }
        return pos;
    }


    /**
     * Disposes every pending load and drops the container, so a second call does nothing.
     */
    public void recycle() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Picture state: original pixel size, outline and region in those pixels, and a matrix that
     * onDraw rebuilds each frame.
     */
    private class PictureData {
        Long projectUid;
        String imageName;
        Bitmap bitmap;

        Matrix scaleTransMatrix = new Matrix();
        Path path = new Path();
        Region region = new Region();

        float originWidth;//图片原始像素
        float originHeight;
    }

    /**
     * scaleTransMatrix is the identity except while the label is being placed or moved;
     * posInPicX/Y are in original picture pixels, and onDraw rebuilds path and region for hit
     * tests.
     */
    private class LabelData {
        Bitmap bitmap;
        Matrix scaleTransMatrix = new Matrix();
        Path path = new Path();
        Region region = new Region();
        Paint textPaint = new Paint();

        float posInPicX;//label在picture中的像素坐标
        float posInPicY;

        String labelName;// 绘制时显示的名称，当是添加锚点为了获取坐标且输入了名称后，label的name和style将会不同
        String labelStyle;//提供给手机端业务逻辑使用的名称
        String description;
        Long labelId;
    }

    public interface OnLabelChangedListener {
        /**
         * 在确认添加Label时被调用，返回的新id会赋值给selectedLabelData
         *
         * @param newLabelData 包括wp,hp等信息，其余信息需要自己添加
         * @return 只有插入成功后，才返回有效的id，其他情况都返回Long.MaxValue
         */
        long onLabelAdded(Label newLabelData);

        /**
         * Called by operationConfirm after a move, with only the id and the percentages freshly
         * set.
         */
        void onLabelDataChanged(Label newLabelData);

        void onLabelDeleted(Label newLabelData);
    }

    /**
     * Called on the handler's thread once tap timing has settled; single taps have no callback.
     */
    public interface OnLabelClickedListener {
        void onDoubleTab(long labelId);

        void onTrebleTab(long labelId);

        void onLongPress(long labelId);

    }
}
