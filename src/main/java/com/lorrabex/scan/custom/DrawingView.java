/*
 * Shows a set of floor pictures on one canvas that the user can pan, zoom, select, drag, rotate
 * and nudge, and can flatten them into a single bitmap. Each picture carries four corner matrices,
 * corner points, outline paths and standing matrices. Touch handling edits the matrices of the
 * selected picture, or of every picture in the linked group when the selection belongs to it, and
 * calculateFourPoints then derives the corners that onDraw outlines and hit-tests against. A
 * separate world-to-screen matrix, scaleTransMatrix, is applied to the canvas and is changed only
 * by the detector's drag and scale callbacks while isScale is set and by the recentering in
 * calculateXY. Gestures restore a snapshot taken at touch down and apply the whole movement since
 * then, so the snapshot lists must stay index-aligned with linkBits; callers add pictures and then
 * call setDao before touches or addBitmapNew.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.model.entity.CustomBitmap;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DrawingView extends View implements OnGestureListener {

    private static final String TAG = "DrawingView";

    public DrawingView(Context context) {
        super(context);
    }


    /**
     * Red outline for the selected picture or its linked group.
     */
    Paint paint;
    /**
     * Grey outline of the screen-sized rectangle.
     */
    Paint screenPaint;
    /**
     * All pictures in drawing order: the last entry is drawn on top and is tested first on touch
     * down.
     */
    private List<CustomBitmap> _bitmaps = new ArrayList<>();
    /**
     * Gesture-start snapshots of the selected picture's four corner matrices, used when it is not
     * part of a linked group of two or more.
     */
    private Matrix currentMatrix = new Matrix();
    private Matrix currRightTopMatrix = new Matrix();
    private Matrix currRightBottomMatrix = new Matrix();
    private Matrix currLeftBottomMatrix = new Matrix();
    /**
     * Gesture-start snapshots for the linked pictures, one per entry of linkBits at the same
     * index.
     */
    private List<Matrix> currLTs = new ArrayList<>();
    private List<Matrix> currRTs = new ArrayList<>();
    private List<Matrix> currRBs = new ArrayList<>();
    private List<Matrix> currLB = new ArrayList<>();

    private List<Matrix> currLTs2 = new ArrayList<>();
    private List<Matrix> currRTs2 = new ArrayList<>();
    private List<Matrix> currRBs2 = new ArrayList<>();
    private List<Matrix> currLBs2 = new ArrayList<>();

    /**
     * Set by the first addBitmapNew call, which turns every picture present at that time into the
     * linked group.
     */
    private boolean firstAdded;
    /**
     * The picture added last through addBitmapNew, or one detached by removeLinkBit; it moves on
     * its own until addBitmapNew or removeLinkBit puts it into the group.
     */
    private CustomBitmap addPic;
    /**
     * Snapshot matrices that go with addPic and move into the snapshot lists when addPic joins
     * linkBits.
     */
    private Matrix addMatrixLT;
    private Matrix addMatrixLB;
    private Matrix addMatrixRT;
    private Matrix addMatrixRB;
    private int pxEachMeter;

    /**
     * Rotation in degrees of the current two-finger gesture, added to the picture's allRotation on
     * ACTION_UP and then cleared.
     */
    private float bitmapRotation;
    /**
     * World-space centre of the selected picture or linked group, fixed at the first extra finger
     * of a gesture and used as the rotation pivot.
     */
    private PointF pointFMid;
    /**
     * Whether the last touch down hit a picture.
     */
    private boolean isHave;

    private StandingsDao mStandingsDao;

    private NewSiteGestureDetector mScaleDragDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * When true, touches pan and zoom the whole canvas through the gesture detector instead of
     * editing pictures.
     */
    boolean isScale = false;
    /**
     * Screen position of the touch down; drag offsets are measured from it, not from the previous
     * move event.
     */
    float originStartX;
    float originStartY;
    float startX;
    float startY;
    private Matrix matrix = new Matrix();
    /**
     * Scratch matrix values shared by the touch handler, getNewPoint and calculateFourPoints; each
     * loads it right before reading it.
     */
    float[] values = new float[9];

    /**
     * Returns the matrix stored through setMatrix in place of the transform View itself would
     * report.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Drag callback from the gesture detector; while isScale is set it pans the whole canvas by
     * the screen delta, moving scaleTransMatrix and its right-top companion together. With isScale
     * cleared it does nothing, so events fed to the detector cannot move the view.
     */
    @Override
    public void onDrag(float dx, float dy) {
        if (!isScale) return;
        scaleTransMatrix.postTranslate(dx, dy);
        scaleRightTopMatrix.postTranslate(dx, dy);
    }

    /**
     * Zooms the canvas about the focus point in screen pixels: with factor 2 at focus (100, 100),
     * whatever is drawn at (100, 100) stays there and a point at (150, 100) moves to (200, 100).
     * Ignored unless isScale is set.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (!isScale) return;
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

        scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    /**
     * Chooses which touch handler onTouchEvent calls; any mode other than DEFAULT and THREE makes
     * the view ignore touches while still redrawing.
     */
    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;

    public void setGestureMode(CompositePictureActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    /**
     * Screen width and usable height in pixels; onDraw outlines this rectangle in world
     * coordinates and calculateXY centres and fits the pictures into it.
     */
    private int[] screenSize;


    /**
     * Only this constructor creates the paints, the gesture detector and screenSize, all of which
     * onDraw and the touch handlers read.
     */
    public DrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);

        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0xffaaaaaa);

        mScaleDragDetector = new NewSiteGestureDetector(context, this);

        screenSize = ScreenUtils.getScreenSize(context, false);
        // Height minus the theme's action bar height, e.g. 1920 - 168 = 1752, gives the area the
        // pictures are fitted into.
        screenSize[1] = screenSize[1] - getActionBarSize(context);
        // The companion matrix starts shifted right by the screen width and then receives the pans
        // and zooms applied to scaleTransMatrix.
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0]/2, screenSize[1]/2);
    }


    /**
     * Reads the theme's actionBarSize in pixels, returning 0 when the theme defines none; the
     * TypedArray is recycled in finally, so it is released on the return path as well.
     */
    protected int getActionBarSize(Context context) {
        //通过attrs 获得一些属性
        int[] attrs = new int[]{android.R.attr.actionBarSize};
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            return values.getDimensionPixelSize(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * Loads standings for every picture already added, so call this after the initial addBitmap
     * calls. standsMatrices holds each standing's position and standsCurr holds a same-index
     * snapshot used during gestures; the two lists must keep the same length. The first picture
     * becomes the selected one.
     */
    public void setDao(StandingsDao standingsDao) {
        mStandingsDao = standingsDao;
        for (CustomBitmap bitmap : _bitmaps) {
            // Standings are fetched per picture id and kept in standsMap, which getDrawStands
            // flattens; a repeated floorPicId replaces the earlier map entry but still adds
            // matrices to each picture.
            List<StandingEntity> list = mStandingsDao.getCloudStandingListById(bitmap.floorPicId);
            standsMap.put(bitmap.floorPicId, list);
            for (StandingEntity entity : list) {
                Matrix matrix = new Matrix();
                // Each standing becomes a pure translation to its stored point, so later drags and
                // rotations move it along with its picture.
                matrix.postTranslate(entity.getPointX(), entity.getPointY());
                bitmap.standsMatrices.add(matrix);
                Matrix tempMatrix = new Matrix();
                // Placeholder snapshot at the same index, overwritten at touch down before a
                // gesture restores from it.
                bitmap.standsCurr.add(tempMatrix);
            }
        }
        // Selects the first picture, the lowest in drawing order; touch handling dereferences the
        // selection, so with no pictures it stays null.
        if (_bitmaps.size() > 0) {
            _curCustomBitmap = _bitmaps.get(0);
        }
    }

    /**
     * Returns the live list, in drawing order from bottom to top; changing it changes what is
     * drawn.
     */
    public List<CustomBitmap> getCustomBitmaps() {
        return _bitmaps;
    }

    public void setPxEachMeter(int pxEachMeter) {
        this.pxEachMeter = pxEachMeter;
    }

    /**
     * Only appends and relayouts; links and standings for pictures added this way come from setDao
     * and the first addBitmapNew call.
     */
    public void addBitmap(CustomBitmap b) {
        _bitmaps.add(b);
        requestLayout();
    }

    /**
     * Pictures that move, rotate and nudge as one group; entry j pairs with entry j of currLTs,
     * currRTs, currRBs and currLB, which hold its gesture-start snapshot.
     */
    private List<CustomBitmap> linkBits = new ArrayList<>();

    /**
     * Adds a picture placed at the world origin, loads its standings and recentres the view. The
     * previous addPic, if any and not already linked, joins the linked group and the listener is
     * told, so the newest picture moves on its own while earlier ones move together. Needs setDao
     * first, and setListener before a second call.
     */
    public void addBitmapNew(CustomBitmap pic) {
        // On the first call every picture present so far becomes linked, each with a fresh
        // snapshot matrix per list so indexes stay aligned.
        if (!firstAdded) {
            firstAdded = true;
            linkBits.clear();
            linkBits.addAll(_bitmaps);
            for (int i = 0; i < _bitmaps.size(); i++) {
                currLTs.add(new Matrix());
                currRTs.add(new Matrix());
                currRBs.add(new Matrix());
                currLB.add(new Matrix());
            }
        }
        _bitmaps.add(pic);
        // Outline in world coordinates at the origin, e.g. originWidth 400 and originHeight 300
        // give corners (0,0), (400,0), (400,300) and (0,300).
        pic.path.reset();
        pic.path.moveTo(0, 0);
        pic.leftTopPoint = new PointF(0, 0);
        pic.path.lineTo(pic.originWidth, 0);
        pic.rightTopPoint = new PointF(pic.originWidth, 0);
        pic.path.lineTo(pic.originWidth, pic.originHeight);
        pic.rightBottomPoint = new PointF(pic.originWidth, pic.originHeight);
        pic.path.lineTo(0, pic.originHeight);
        pic.leftBottomPoint = new PointF(0, pic.originHeight);
        pic.path.close();
        // The path is kept in screen coordinates for hit-testing, so it is mapped through the
        // current view transform; the corner points stay in world coordinates.
        pic.path.transform(scaleTransMatrix);
        KLog.e(addPic + "  " + addMatrixLT);
        // The previous newcomer joins the group with its own snapshot matrices, appended at the
        // same index as its entry in linkBits.
        if (addPic != null && !linkBits.contains(addPic)) {
            linkBits.add(addPic);
            currLTs.add(addMatrixLT);
            currRBs.add(addMatrixRB);
            currRTs.add(addMatrixRT);

            currLB.add(addMatrixLB);

            mListener.addRemoveLinkBit(addPic);
        }
        // The new picture becomes the free one with fresh snapshot matrices.
        addPic = pic;
        addMatrixLT = new Matrix();
        addMatrixRB = new Matrix();
        addMatrixRT = new Matrix();
        addMatrixLB = new Matrix();
        addStand(pic);
        // Recentres and refits all pictures to the screen using their screen-space paths.
        calculateXY();
        invalidate();
    }

    /**
     * Same loading as in setDao for one picture: one translation matrix and one snapshot matrix
     * per standing, appended so their indexes match. Reads the DAO, so setDao must have been
     * called first.
     */
    public void addStand(CustomBitmap pic) {
        List<StandingEntity> list = mStandingsDao.getCloudStandingListById(pic.floorPicId);
        standsMap.put(pic.floorPicId, list);
        for (StandingEntity entity : list) {
            Matrix matrix = new Matrix();
            matrix.postTranslate(entity.getPointX(), entity.getPointY());
            pic.standsMatrices.add(matrix);
            Matrix tempMatrix = new Matrix();
            pic.standsCurr.add(tempMatrix);
        }
    }

    /**
     * Always measures as 10000 by 10000 pixels, whatever size the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Nudges the selection, or the whole linked group when the selection belongs to it, by one
     * world unit; UP is y - 1 because screen y grows downward. Returns without change while
     * nothing is selected or the selection has no corner matrices.
     */
    public void setOffset(TYPE type) {
        if (_curCustomBitmap == null) {
            return;
        }
        if (_curCustomBitmap.leftTopMatrix == null) {
            return;
        }

        int x = 0;
        int y = 0;
        if (type == TYPE.UP) {
            x = 0;
            y = -1;
        } else if (type == TYPE.DOWN) {
            x = 0;
            y = 1;
        } else if (type == TYPE.LEFT) {
            x = -1;
            y = 0;
        } else if (type == TYPE.RIGHT) {
            x = 1;
            y = 0;
        }

        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i), x, y);
            }
        } else {
            offset(_curCustomBitmap, x, y);
        }
        // Corner points are recomputed from the moved left-top matrices so the outline and hit
        // path follow.
        calculateFourPoints();
        invalidate();
    }

    /**
     * Moves all four corner matrices by the same amount; standings are not moved here.
     */
    private void offset(CustomBitmap customBitmap, int x, int y) {
        customBitmap.leftTopMatrix.postTranslate(x, y);
        customBitmap.rightTopMatrix.postTranslate(x, y);
        customBitmap.rightBottomMatrix.postTranslate(x, y);
        customBitmap.leftBottomMatrix.postTranslate(x, y);
    }

    /**
     * Scratch matrix for drawing a picture, reused by onDraw and combineBitmap, so neither keeps
     * its contents between calls.
     */
    Matrix tempScaleMatrix = new Matrix();

    /**
     * World-to-screen transform applied to the canvas: changed only by the detector's pan and zoom
     * callbacks and by calculateXY, and used to map outlines into screen space and touch points
     * back.
     */
    private Matrix scaleTransMatrix = new Matrix();
    /**
     * Receives the same pans, zooms and recentering shifts as scaleTransMatrix, plus the
     * world-space drag offsets.
     */
    private Matrix scaleRightTopMatrix = new Matrix();
    private Matrix scaleTransInverseMatrix = new Matrix();
    /**
     * The selected picture: target of drags, rotations and nudges, and the one outlined in red.
     */
    private CustomBitmap _curCustomBitmap;
    /**
     * System double-tap timeout in milliseconds; a touch down within it of the previous gesture's
     * down time recentres the view.
     */
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Copies of the view transforms saved after each recentering.
     */
    private Matrix stateCenterMatrix = new Matrix();
    private Matrix stateCenterRightTopMatrix = new Matrix();

    float[] scaleTransValues = new float[9];

    /**
     * Draws in world coordinates under scaleTransMatrix: a background, the screen rectangle, then
     * each picture in list order, with a red outline when the loop reaches the selection. It
     * rebuilds each picture's outline paths on every frame, which the hit test and combineBitmap
     * depend on.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Concatenated first so every later coordinate is in world units.
        canvas.concat(scaleTransMatrix);
        canvas.drawColor(0xfff0ffff);
        // Outlines a screen-sized rectangle at the world origin, which moves and scales with the
        // view.
        canvas.drawLine(0, 0, screenSize[0], 0, screenPaint);
        canvas.drawLine(0, 0, 0, screenSize[1], screenPaint);
        canvas.drawLine(0, screenSize[1], screenSize[0], screenSize[1], screenPaint);
        canvas.drawLine(screenSize[0], 0, screenSize[0], screenSize[1], screenPaint);


        for (CustomBitmap pic : _bitmaps) {
            tempScaleMatrix.set(pic.leftTopMatrix);
            // The bitmap's pixels are scaled by 5 before the picture's matrix, so one bitmap pixel
            // covers 5 by 5 local units.
            tempScaleMatrix.preScale(5, 5);
            if (pic.bitmap != null)
                canvas.drawBitmap(pic.bitmap, tempScaleMatrix, null);
            // Outline rebuilt from the corner points set by calculateFourPoints or addBitmapNew.
            pic.path.reset();
            pic.path.moveTo(pic.leftTopPoint.x, pic.leftTopPoint.y);
            pic.path.lineTo(pic.rightTopPoint.x, pic.rightTopPoint.y);
            pic.path.lineTo(pic.rightBottomPoint.x, pic.rightBottomPoint.y);
            pic.path.lineTo(pic.leftBottomPoint.x, pic.leftBottomPoint.y);
            pic.path.close();

            // borderPath keeps the world-space outline for combineBitmap; path is then mapped to
            // screen space for touch hit tests.
            pic.borderPath.set(pic.path);
            pic.path.transform(scaleTransMatrix);

            // Linked outlines are drawn only when the selection belongs to the group; the other
            // linked pictures' turns in the loop draw nothing extra.
            if (pic == _curCustomBitmap) {
                if (linkBits.contains(pic)) {
                    for (int j = 0; j < linkBits.size(); j++) {
                        canvas.drawLine(linkBits.get(j).leftTopPoint.x, linkBits.get(j).leftTopPoint.y, linkBits.get(j).rightTopPoint.x, linkBits.get(j).rightTopPoint.y, paint);
                        canvas.drawLine(linkBits.get(j).leftTopPoint.x, linkBits.get(j).leftTopPoint.y, linkBits.get(j).leftBottomPoint.x, linkBits.get(j).leftBottomPoint.y, paint);
                        canvas.drawLine(linkBits.get(j).rightBottomPoint.x, linkBits.get(j).rightBottomPoint.y, linkBits.get(j).rightTopPoint.x, linkBits.get(j).rightTopPoint.y, paint);
                        canvas.drawLine(linkBits.get(j).rightBottomPoint.x, linkBits.get(j).rightBottomPoint.y, linkBits.get(j).leftBottomPoint.x, linkBits.get(j).leftBottomPoint.y, paint);
                    }
                } else {
                    canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, paint);
                    canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, paint);
                    canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, paint);
                    canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, paint);
                }
            }
        }
    }

    /**
     * Standing entities per floor picture id, as loaded from the DAO.
     */
    private Map<Long, List<StandingEntity>> standsMap = new HashMap<>();
    /**
     * Screen-space centre of all pictures found by the last calculateXY.
     */
    float midX;
    float midY;

    //合并图片
    public Bitmap combineBitmap() {
        // Renders all pictures into one new bitmap just large enough for the union of their
        // world-space outlines from the last onDraw, shifted so the top-left of that union lands
        // at (0, 0). E.g. outlines spanning x from -50 to 350 and y from 20 to 220 give a 400 by
        // 200 bitmap, with each picture moved by (+50, -20). Needs at least one picture.
        float maxRightBottomX = Integer.MIN_VALUE;
        float minLeftTopX = Integer.MAX_VALUE;
        float minRightTopY = Integer.MAX_VALUE;
        float maxRightBottomY = Integer.MIN_VALUE;
        for (CustomBitmap pic : _bitmaps) {
            RectF rectF = new RectF();
            pic.borderPath.computeBounds(rectF, true);
            if (rectF.right > maxRightBottomX) {
                maxRightBottomX = rectF.right;
            }
            if (rectF.top < minRightTopY) {
                minRightTopY = rectF.top;
            }

            if (rectF.left < minLeftTopX) {
                minLeftTopX = rectF.left;
            }
            if (rectF.bottom > maxRightBottomY) {
                maxRightBottomY = rectF.bottom;
            }
        }
        // Sizes are truncated to whole pixels, so a fractional edge may be cut off.
        Bitmap b = Bitmap.createBitmap((int) (maxRightBottomX - minLeftTopX), (int) (maxRightBottomY - minRightTopY), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (CustomBitmap pic : _bitmaps) {
            tempScaleMatrix.set(pic.leftTopMatrix);
            // The offset is post-applied in world space while the 5x bitmap scale is pre-applied
            // in pixel space, matching how onDraw places each bitmap.
            tempScaleMatrix.postTranslate(-minLeftTopX, -minRightTopY);
            tempScaleMatrix.preScale(5, 5);
            if (pic.bitmap != null)
                c.drawBitmap(pic.bitmap, tempScaleMatrix, null);
        }
        c.save();
        c.restore();
        return b;
    }

    /**
     * 计算多点触摸时两点的距离
     *
     * @param event
     * @return
     */
    public float distance(MotionEvent event) {
        // Euclidean distance between the first two pointers, e.g. (0, 0) and (30, 40) give 50;
        // needs at least two pointers.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算多点触摸时两点的中点
     *
     * @param event
     * @return
     */
    public PointF mid(MotionEvent event) {
        // Average of the first two pointers' positions.
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    /**
     * DRAG moves the selection, ZOOM rotates it, NONE ignores moves.
     */
    private enum MODE {
        NONE, DRAG, ZOOM
    }

    private PictureListener mListener;

    public void setListener(PictureListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Current editing mode, set by touch down, extra-finger and finger-up events.
     */
    private MODE mode = MODE.NONE;
    /**
     * True between gestures; the first extra finger of a gesture clears it and fixes the rotation
     * pivot, and ACTION_UP sets it again.
     */
    private boolean isUp = true;

    /**
     * Dispatches by gestureMode, always redraws, and consumes the event so later events of the
     * same gesture are delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (gestureMode) {
            case DEFAULT:
                defaultMode(event);
                break;
            case THREE:
                threeFingerGestureMode(event);
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }

    /**
     * THREE mode: a third finger going down turns on canvas pan and zoom, and one of three fingers
     * lifting turns it off; the event then also goes through defaultMode, which routes it to the
     * detector while isScale is set.
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        if (pointerCount == 3) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    setScale(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    setScale(false);
                    break;
            }
        } else if (!isScale) {
            mScaleDragDetector.onTouchEvent(event);
        }
        defaultMode(event);
    }


    /**
     * Detaches the picture with this id from the linked group and makes it the free picture,
     * moving its snapshot matrices into the add fields; the previous free picture, when it has a
     * different id, rejoins the group first. When nothing is linked yet, the picture becomes free
     * and every other picture becomes linked. A picture that exists but is not linked is left as
     * it is.
     */
    public void removeLinkBit(long floorPicId) {
        for (int i = 0; i < _bitmaps.size(); i++) {
            if (_bitmaps.get(i).floorPicId == floorPicId) {
                CustomBitmap mCurrCustomBitmap = _bitmaps.get(i);
                if (linkBits.size() > 0) {
                    for (int j = 0; j < linkBits.size(); j++) {
                        KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == mCurrCustomBitmap));
                        if (linkBits.get(j) == mCurrCustomBitmap) {
                            if (addPic != null) {
                                KLog.e(addPic.floorPicId + "  " + (!Objects.equals(linkBits.get(j).floorPicId, addPic.floorPicId)));
                            }
                            // The previous free picture is appended to the group with its saved
                            // snapshots, or fresh ones when none were kept.
                            if (addPic != null && !Objects.equals(linkBits.get(j).floorPicId, addPic.floorPicId)) {
                                linkBits.add(addPic);
                                if (addMatrixLT != null) {
                                    currLTs.add(addMatrixLT);
                                    currLB.add(addMatrixLB);
                                    currRTs.add(addMatrixRT);
                                    currRBs.add(addMatrixRB);
                                } else {
                                    currLTs.add(new Matrix());
                                    currLB.add(new Matrix());
                                    currRTs.add(new Matrix());
                                    currRBs.add(new Matrix());
                                }
                            }
                            // The detached entry's snapshot matrices become the free picture's,
                            // before index j is dropped from all five lists together.
                            addPic = mCurrCustomBitmap;
                            addMatrixLT = currLTs.get(j);
                            addMatrixLB = currLB.get(j);
                            addMatrixRT = currRTs.get(j);
                            addMatrixRB = currRBs.get(j);
                            linkBits.remove(mCurrCustomBitmap);
                            currLTs.remove(j);
                            currLB.remove(j);
                            currRTs.remove(j);
                            currRBs.remove(j);
                            break;
                        }
                    }
                    // Stops after the first picture with this id.
                    break;
                } else {
                    for (CustomBitmap pic : _bitmaps) {
                        if (pic == mCurrCustomBitmap) {
                            addPic = mCurrCustomBitmap;
                            addMatrixLT = new Matrix();
                            addMatrixRT = new Matrix();
                            addMatrixRB = new Matrix();
                            addMatrixLB = new Matrix();
                        } else {
                            linkBits.add(pic);
                            currLTs.add(new Matrix());
                            currRTs.add(new Matrix());
                            currRBs.add(new Matrix());

                            currLB.add(new Matrix());
                        }
                    }
                    break;
                }
            }
        }
        invalidate();
    }

    /**
     * Edits pictures with one or two fingers unless isScale is set, in which case the event only
     * feeds double-tap detection and the canvas pan and zoom detector. A touch down within the
     * double-tap timeout of the previous gesture's down time recentres the view instead of
     * starting a drag.
     */
    private void defaultMode(MotionEvent event) {
        if (isScale) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Interval from the previous gesture's down time, stored on ACTION_UP, to this
                // down; shorter than the timeout means a double tap.
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                firstClickTime = event.getDownTime();
            }
            mScaleDragDetector.onTouchEvent(event);
            return;
        }
        // Masking keeps pointer-down and pointer-up events whatever pointer index they carry.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (event.getEventTime() - firstClickTime >= DOUBLE_TAB_TIMEOUT) {
                    mode = MODE.DRAG;
                    isHave = false;
                    int index = _bitmaps.size();

                    scaleTransMatrix.getValues(scaleTransValues);
                    float[] scaleMatrixRightTop = new float[9];
                    scaleRightTopMatrix.getValues(scaleMatrixRightTop);

                    // Maps the touch point back to world space with the inverse view transform;
                    // e.g. at zoom 2 with no pan, screen (200, 100) becomes world (100, 50).
                    Matrix inverse = new Matrix();
                    scaleTransMatrix.invert(inverse);
                    inverse.getValues(values);

                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Hit-test from the topmost picture down, using the screen-space outlines
                    for (int i = index - 1; i >= 0; i--) {
                        CustomBitmap bitmap = _bitmaps.get(i);
                        RectF rectF = new RectF();
                        bitmap.path.computeBounds(rectF, true);
                        Region reg = new Region();

                        // The clip region is the path's bounding box, so the region covers the
                        // filled outline, and contains tests whole-pixel screen points.
                        reg.setPath(bitmap.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                        if (reg.contains((int) event.getX(), (int) event.getY())) {
                            _curCustomBitmap = bitmap;
                            isHave = true;
                            change(true, event);
                            break;
                        }
                    }

                    // Moves the selection to the end of the list, the top of the drawing order,
                    // even when the touch hit nothing and the previous selection is kept.
                    if (_bitmaps.remove(_curCustomBitmap)) {
                        _bitmaps.add(_curCustomBitmap);
                    }
                    // A touch that hits no picture keeps the previous selection and snapshots it,
                    // so a drag on empty space still moves that picture.
                    if (!isHave) {
                        change(false, event);
                    }
                } else {
                    // A second touch down in quick succession recentres instead of picking a
                    // picture.
                    doDoubleClick();
                }


                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to rotating the selection; the pivot is the centre of
                // the selection or its group, fixed once per gesture.
                mode = MODE.ZOOM;//设置模式为缩放模式
                if (isUp) {
                    isUp = false;
                    pointFMid = midAllSize();
                }
                // The angle at this moment is the baseline that each move subtracts from the
                // current angle.
                _curCustomBitmap.oldRotation = rotation(event);
                _curCustomBitmap.startDis = distance(event);//计算多点之间的位置
                if (_curCustomBitmap.startDis > 10f) {//防止过度灵敏
                    _curCustomBitmap.midPoint = mid(event);
                    // Snapshots are refreshed only when the fingers are over 10 px apart; a
                    // selection linked in a group of two or more snapshots every member.
                    if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
                        for (int j = 0; j < linkBits.size(); j++) {
                            currLTs.get(j).set(linkBits.get(j).leftTopMatrix);
                            currRTs.get(j).set(linkBits.get(j).rightTopMatrix);
                            currRBs.get(j).set(linkBits.get(j).rightBottomMatrix);
                            currLB.get(j).set(linkBits.get(j).leftBottomMatrix);
                            for (int i = 0; i < linkBits.get(j).standsCurr.size(); i++) {
                                linkBits.get(j).standsCurr.get(i).set(linkBits.get(j).standsMatrices.get(i));
                            }
                        }
                    } else {
                        currentMatrix.set(_curCustomBitmap.leftTopMatrix);
                        currRightTopMatrix.set(_curCustomBitmap.rightTopMatrix);
                        currRightBottomMatrix.set(_curCustomBitmap.rightBottomMatrix);
                        currLeftBottomMatrix.set(_curCustomBitmap.leftBottomMatrix);
                    }
                    // The selection's own standings are snapshotted in both cases.
                    for (int i = 0; i < _curCustomBitmap.standsCurr.size(); i++) {
                        _curCustomBitmap.standsCurr.get(i).set(_curCustomBitmap.standsMatrices.get(i));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from the touch-down point in screen pixels, applied to the snapshots
                // rather than accumulated per event.
                float offsetX = event.getX() - originStartX;
                float offsetY = event.getY() - originStartY;
                if (mode == MODE.DRAG) {
                    float[] floats = new float[9];
                    // Screen offsets are divided by the view's y scale to get world units: at zoom
                    // 2, a 100 px finger move shifts the picture by 50. The view transform only
                    // ever gets translations and equal-factor scales, so one factor serves both
                    // axes.
                    scaleTransMatrix.getValues(floats);
                    if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
                        for (int j = 0; j < linkBits.size(); j++) {
                            linkBits.get(j).leftTopMatrix.set(currLTs.get(j));
                            linkBits.get(j).leftTopMatrix.postTranslate(1 / floats[4] * offsetX, 1 / floats[4] * offsetY);
                            linkBits.get(j).rightTopMatrix.set(currRTs.get(j));
                            linkBits.get(j).rightTopMatrix.postTranslate(1 / floats[4] * offsetX, 1 / floats[4] * offsetY);
                            linkBits.get(j).rightBottomMatrix.set(currRBs.get(j));
                            linkBits.get(j).rightBottomMatrix.postTranslate(1 / floats[4] * offsetX, 1 / floats[4] * offsetY);
                            linkBits.get(j).leftBottomMatrix.set(currLB.get(j));
                            linkBits.get(j).leftBottomMatrix.postTranslate(1 / floats[4] * offsetX, 1 / floats[4] * offsetY);
                            for (int i = 0; i < linkBits.get(j).standsMatrices.size(); i++) {
                                linkBits.get(j).standsMatrices.get(i).set(linkBits.get(j).standsCurr.get(i));
                                linkBits.get(j).standsMatrices.get(i).postTranslate(1 / floats[4] * offsetX, 1 / floats[4] * offsetY);
                            }
                        }
                    } else {
                        _curCustomBitmap.leftTopMatrix.set(currentMatrix);
                        _curCustomBitmap.leftTopMatrix.postTranslate((1 / floats[4]) * offsetX, (1 / floats[4]) * offsetY);

                        _curCustomBitmap.rightTopMatrix.set(currRightTopMatrix);
                        _curCustomBitmap.rightTopMatrix.postTranslate((1 / floats[4]) * offsetX, (1 / floats[4]) * offsetY);

                        _curCustomBitmap.rightBottomMatrix.set(currRightBottomMatrix);
                        _curCustomBitmap.rightBottomMatrix.postTranslate((1 / floats[4]) * offsetX, (1 / floats[4]) * offsetY);
                        _curCustomBitmap.leftBottomMatrix.set(currLeftBottomMatrix);
                        _curCustomBitmap.leftBottomMatrix.postTranslate((1 / floats[4]) * offsetX, (1 / floats[4]) * offsetY);
                        for (int i = 0; i < _curCustomBitmap.standsMatrices.size(); i++) {
                            _curCustomBitmap.standsMatrices.get(i).set(_curCustomBitmap.standsCurr.get(i));
                            _curCustomBitmap.standsMatrices.get(i).postTranslate((1 / floats[4]) * offsetX, (1 / floats[4]) * offsetY);
                        }
                    }
                    scaleRightTopMatrix.postTranslate(offsetX * (1 / floats[4]), offsetY * (1 / floats[4]));
                } else if (mode == MODE.ZOOM) {
                    // Two-finger rotation: the angle change since the second finger went down is
                    // applied about the fixed pivot to each snapshot; finger spread only gates the
                    // update, which needs more than 10 px.
                    float newDis = distance(event);
                    // Angles come from atan2, so a jump from 170 to -170 degrees gives -340, which
                    // rotates the same as +20.
                    _curCustomBitmap.rotation = rotation(event) - _curCustomBitmap.oldRotation;

                    bitmapRotation = _curCustomBitmap.rotation;

                    if (newDis > 10) {
                        if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
                            for (int j = 0; j < linkBits.size(); j++) {
                                linkBits.get(j).leftTopMatrix.set(currLTs.get(j));
                                linkBits.get(j).leftTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                linkBits.get(j).rightTopMatrix.set(currRTs.get(j));
                                linkBits.get(j).rightTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                linkBits.get(j).rightBottomMatrix.set(currRBs.get(j));
                                linkBits.get(j).rightBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                linkBits.get(j).leftBottomMatrix.set(currLB.get(j));
                                linkBits.get(j).leftBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                for (int i = 0; i < linkBits.get(j).standsMatrices.size(); i++) {
                                    linkBits.get(j).standsMatrices.get(i).set(linkBits.get(j).standsCurr.get(i));
                                    linkBits.get(j).standsMatrices.get(i).postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                                }
                            }
                        } else {
                            _curCustomBitmap.leftTopMatrix.set(currentMatrix);
                            _curCustomBitmap.leftTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                            _curCustomBitmap.rightTopMatrix.set(currRightTopMatrix);
                            _curCustomBitmap.rightTopMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            _curCustomBitmap.rightBottomMatrix.set(currRightBottomMatrix);
                            _curCustomBitmap.rightBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);

                            _curCustomBitmap.leftBottomMatrix.set(currLeftBottomMatrix);
                            _curCustomBitmap.leftBottomMatrix.postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                            for (int i = 0; i < _curCustomBitmap.standsMatrices.size(); i++) {
                                _curCustomBitmap.standsMatrices.get(i).getValues(values);
                                _curCustomBitmap.standsMatrices.get(i).set(_curCustomBitmap.standsCurr.get(i));
                                _curCustomBitmap.standsMatrices.get(i).postRotate(_curCustomBitmap.rotation, pointFMid.x, pointFMid.y);
                            }
                        }
                    }
                }
                // Recomputes corner points after every move so outlines and hit paths follow the
                // matrices.
                calculateFourPoints();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers stops both dragging and rotating until the next
                // touch down, so the remaining finger does not drag.
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_UP:
                // Stores this gesture's down time for the next double-tap check and ends the
                // gesture.
                firstClickTime = event.getDownTime();
                isUp = true;
                // The finished gesture's rotation is added to the selection's running total.
                _curCustomBitmap.allRotation += bitmapRotation;
                bitmapRotation = 0;
                break;
        }
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, between -180 and 180: pointer 0
     * at (200, 100) and pointer 1 at (100, 100) give 0, and pointer 0 at (100, 200) gives 90.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Told when addBitmapNew moves the previous free picture into the linked group.
     */
    public interface PictureListener {
        void addRemoveLinkBit(CustomBitmap pic);
    }


    /**
     * Prepares a drag: when flag is set the selection moves to the top of the drawing order, then
     * the start point and the current corner and standing matrices are snapshotted, for every
     * linked picture when the selection is in a group of two or more, otherwise for the selection
     * alone.
     */
    private void change(boolean flag, MotionEvent event) {
        if (flag) {
            _bitmaps.remove(_curCustomBitmap);
            _bitmaps.add(_curCustomBitmap);
        }
        if (linkBits.contains(_curCustomBitmap) && linkBits.size() > 1) {
            for (int j = 0; j < linkBits.size(); j++) {
                linkBits.get(j).startPoint.set(event.getX(), event.getY());
                currLTs.get(j).set(linkBits.get(j).leftTopMatrix);
                currRTs.get(j).set(linkBits.get(j).rightTopMatrix);
                currRBs.get(j).set(linkBits.get(j).rightBottomMatrix);
                currLB.get(j).set(linkBits.get(j).leftBottomMatrix);

                for (int i = 0; i < linkBits.get(j).standsMatrices.size(); i++) {
                    linkBits.get(j).standsCurr.get(i).set(linkBits.get(j).standsMatrices.get(i));
                    linkBits.get(j).standsMatrices.get(i).set(linkBits.get(j).standsCurr.get(i));
                }
            }
        } else {
            _curCustomBitmap.startPoint.set(event.getX(), event.getY());
            currentMatrix.set(_curCustomBitmap.leftTopMatrix);
            currRightTopMatrix.set(_curCustomBitmap.rightTopMatrix);
            currRightBottomMatrix.set(_curCustomBitmap.rightBottomMatrix);
            currLeftBottomMatrix.set(_curCustomBitmap.leftBottomMatrix);
            for (int i = 0; i < _curCustomBitmap.standsMatrices.size(); i++) {
                _curCustomBitmap.standsCurr.get(i).set(_curCustomBitmap.standsMatrices.get(i));
                _curCustomBitmap.standsMatrices.get(i).set(_curCustomBitmap.standsCurr.get(i));
            }
        }
    }

    /**
     * Maps a local point through the affine part of values, which the caller must have loaded from
     * a picture's left-top matrix; e.g. scale 2 with translation (10, 20) maps (400, 0) to (810,
     * 20).
     */
    private PointF getNewPoint(float originX, float originY) {
        PointF newPoint = new PointF();
        float newX = values[0] * originX + values[1] * originY + values[2];
        float newY = values[3] * originX + values[4] * originY + values[5];
        newPoint.x = newX;
        newPoint.y = newY;
        return newPoint;
    }

    /**
     * Derives the four world-space corners from each picture's left-top matrix alone, mapping its
     * local corners (0,0), (w,0), (w,h) and (0,h); updates every linked picture when the selection
     * is linked, otherwise just the selection.
     */
    private void calculateFourPoints() {
        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else {
            _curCustomBitmap.leftTopMatrix.getValues(values);
            _curCustomBitmap.leftTopPoint = new PointF(values[2], values[5]);
            _curCustomBitmap.rightTopPoint = getNewPoint(_curCustomBitmap.originWidth, 0);
            _curCustomBitmap.rightBottomPoint = getNewPoint(_curCustomBitmap.originWidth, _curCustomBitmap.originHeight);
            _curCustomBitmap.leftBottomPoint = getNewPoint(0, _curCustomBitmap.originHeight);
        }
    }

    /**
     * Centre of the world-space bounding box of the selection's corners, or of all linked
     * pictures' corners when it is linked; maxMins holds min x, min y, max x and max y. E.g.
     * corners (0,0), (100,0), (100,50) and (0,50) give (50, 25).
     */
    private PointF midAllSize() {
        float[] maxMins = new float[4];
        if (linkBits.contains(_curCustomBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                // Seeds the box from the first picture so the running min and max start from a
                // real corner rather than zero.
                if (i == 0) {
                    maxMins[0] = linkBits.get(i).leftTopPoint.x;
                    maxMins[1] = linkBits.get(i).leftTopPoint.y;
                    maxMins[2] = linkBits.get(i).leftTopPoint.x;
                    maxMins[3] = linkBits.get(i).leftTopPoint.y;
                }
                maxMins = getAllSize(maxMins, linkBits.get(i));
            }
        } else {
            maxMins[0] = _curCustomBitmap.leftTopPoint.x;
            maxMins[1] = _curCustomBitmap.leftTopPoint.y;
            maxMins[2] = _curCustomBitmap.leftTopPoint.x;
            maxMins[3] = _curCustomBitmap.leftTopPoint.y;
            maxMins = getAllSize(maxMins, _curCustomBitmap);
        }
        float midX = (maxMins[0] + maxMins[2]) / 2;
        float midY = (maxMins[1] + maxMins[3]) / 2;
        KLog.e("x:" + maxMins[0] + "  " + maxMins[2] + "  y:" + maxMins[1] + "  " + maxMins[3] + "  center:" + midX + "  " + midY);
        return new PointF(midX, midY);
    }

    /**
     * Widens the box in maxMins to include all four corners of pic and returns the same array.
     */
    private float[] getAllSize(float[] maxMins, CustomBitmap pic) {
        if (pic.leftTopPoint.x < maxMins[0])
            maxMins[0] = pic.leftTopPoint.x;
        if (pic.rightTopPoint.x < maxMins[0])
            maxMins[0] = pic.rightTopPoint.x;
        if (pic.rightBottomPoint.x < maxMins[0])
            maxMins[0] = pic.rightBottomPoint.x;
        if (pic.leftBottomPoint.x < maxMins[0])
            maxMins[0] = pic.leftBottomPoint.x;

        if (pic.leftTopPoint.y < maxMins[1])
            maxMins[1] = pic.leftTopPoint.y;
        if (pic.rightTopPoint.y < maxMins[1])
            maxMins[1] = pic.rightTopPoint.y;
        if (pic.rightBottomPoint.y < maxMins[1])
            maxMins[1] = pic.rightBottomPoint.y;
        if (pic.leftBottomPoint.y < maxMins[1])
            maxMins[1] = pic.leftBottomPoint.y;

        if (pic.leftTopPoint.x > maxMins[2])
            maxMins[2] = pic.leftTopPoint.x;
        if (pic.rightTopPoint.x > maxMins[2])
            maxMins[2] = pic.rightTopPoint.x;
        if (pic.rightBottomPoint.x > maxMins[2])
            maxMins[2] = pic.rightBottomPoint.x;
        if (pic.leftBottomPoint.x > maxMins[2])
            maxMins[2] = pic.leftBottomPoint.x;


        if (pic.leftTopPoint.y > maxMins[3])
            maxMins[3] = pic.leftTopPoint.y;
        if (pic.rightTopPoint.y > maxMins[3])
            maxMins[3] = pic.rightTopPoint.y;
        if (pic.rightBottomPoint.y > maxMins[3])
            maxMins[3] = pic.rightBottomPoint.y;
        if (pic.leftBottomPoint.y > maxMins[3])
            maxMins[3] = pic.leftBottomPoint.y;
        KLog.e("leftTop:" + pic.leftTopPoint.x + " " + pic.leftTopPoint.y + "  " +
                "rightTop:" + pic.rightTopPoint.x + "  " + pic.rightTopPoint.y + "  " +
                "leftBottom:" + pic.leftBottomPoint.x + "  " + pic.leftBottomPoint.y + "  " +
                "rightBottom:" + pic.rightBottomPoint.x + "  " + pic.rightBottomPoint.y);
        return maxMins;
    }

    /**
     * Collects every loaded standing entity; HashMap iteration means the per-picture groups come
     * in no defined order.
     */
    public List<StandingEntity> getDrawStands() {
        List<StandingEntity> allStands = new ArrayList<>();
        for (Map.Entry<Long, List<StandingEntity>> standsEntry : standsMap.entrySet()) {
            allStands.addAll(standsEntry.getValue());
        }
        return allStands;
    }

    /**
     * 记录第一次点击的时间
     */
    private long firstClickTime;

    /**
     * Refits all pictures to the screen and redraws.
     */
    private void doDoubleClick() {
        calculateXY();
        invalidate();
    }

    /**
     * Removes the first picture with this id from the drawn list and from linkBits, clears the
     * free-picture state if it was the free one, and selects the first remaining picture. If the
     * list ends up empty, the selection is left unchanged.
     */
    public void removePictureMatrixBitmap(long id) {
        for (int i = 0; i < _bitmaps.size(); i++) {
            if (_bitmaps.get(i).floorPicId == id) {
                CustomBitmap remove = _bitmaps.get(i);
                _bitmaps.remove(remove);
                KLog.e("remove:" + remove.floorPicId);
                for (int j = 0; j < linkBits.size(); j++) {
                    KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == remove));
                    if (linkBits.get(j) == remove) {
                        linkBits.remove(remove);
                        currLTs.remove(j);
                        break;
                    }
                }

                if (remove == addPic) {
                    addPic = null;
                    addMatrixLT = null;
                    addMatrixLB = null;
                    addMatrixRT = null;
                    addMatrixRB = null;
                }
                break;
            }
        }
        if (_bitmaps.size() > 0) {
            _curCustomBitmap = _bitmaps.get(0);
        }
        invalidate();
    }

    //计算中点坐标
    private void calculateXY() {
        // 左上角
        float leftTopX = Integer.MAX_VALUE;
        // Bounds are taken from the screen-space paths, so the centring and fitting below work in
        // screen pixels.
        float minLeftTopY = Integer.MAX_VALUE;
        // 右上角
        float leftRightTopX = Integer.MIN_VALUE;
        // 右下角
        float maxRightBottomY = Integer.MIN_VALUE;

        for (CustomBitmap bitmap : _bitmaps) {
            RectF rectF = new RectF();
            bitmap.path.computeBounds(rectF, true);
            if (rectF.right > leftRightTopX) {
                leftRightTopX = rectF.right;
            }
            if (rectF.top < minLeftTopY) {
                minLeftTopY = rectF.top;
            }

            if (rectF.left < leftTopX) {
                leftTopX = rectF.left;
            }
            if (rectF.bottom > maxRightBottomY) {
                maxRightBottomY = rectF.bottom;
            }
        }

        midX = (leftRightTopX + leftTopX) / 2;
        midY = (maxRightBottomY + minLeftTopY) / 2;

        // Shift that brings the centre of all pictures to the screen centre, e.g. centre (700,
        // 500) on a 1080 by 1752 area gives (160, -376).
        float offsetX = midX - screenSize[0] / 2;
        float offsetY = midY - screenSize[1] / 2;

        float floorWidth = Math.abs(leftRightTopX - leftTopX);
        float floorHeight = Math.abs(maxRightBottomY - minLeftTopY);

        //移动中点到屏幕中点
        scaleTransMatrix.postTranslate(-offsetX, -offsetY);
        scaleRightTopMatrix.postTranslate(-offsetX, -offsetY);

        float scaleSize = 0;
        // Picks the smaller of the width and height ratios so the whole set fits: a 2160 by 1000
        // bounding box on 1080 by 1752 gives 0.5 from the width, not 1.752 from the height.
        if ((float) screenSize[0] / floorWidth > (float) screenSize[1] / floorHeight) {
            scaleSize = (float) screenSize[1] / floorHeight;
        } else {
            scaleSize = (float) screenSize[0] / floorWidth;
        }

        // Scaling about the screen centre keeps the just-centred pictures centred.
        scaleTransMatrix.postScale(scaleSize, scaleSize, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scaleSize, scaleSize, screenSize[0] / 2, screenSize[1] / 2);
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);

    }

    /**
     * Directions for setOffset.
     */
    public enum TYPE {
        UP, DOWN, LEFT, RIGHT
    }
}
