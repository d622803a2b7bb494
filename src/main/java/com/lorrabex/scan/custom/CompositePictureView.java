/*
 * Shows several floor plan pictures on one large canvas, lets the user move and rotate them with
 * one or two fingers, pans and zooms the whole view in scale mode, and exports all pictures as one
 * bitmap. Each picture is placed by its leftTopMatrix and described by four corner points
 * recomputed from that matrix; onDraw draws everything through scaleTransMatrix and rebuilds each
 * outline path that touch hit testing and view fitting later read. A touch moves the selected
 * picture's linked set in linkBits, else its registered group in linkMergeBits, else the picture
 * alone. Each gesture first stores snapshots of the affected matrices, then on every move restores
 * them and applies the total offset. Newly added pictures wait in addPics until the next add,
 * group add or removeLinkBit2 links them and notifies the PictureListener.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Receives pan and zoom callbacks from NewSiteGestureDetector through OnGestureListener; those
 * change the whole view, while picture moves are handled directly in defaultMode.
 */
public class CompositePictureView extends View implements OnGestureListener {

    private static final String TAG = "CompositePictureView";

    /**
     * DRAG is set when the first finger goes down, ZOOM when a further finger goes down and NONE
     * when an extra finger lifts; ACTION_MOVE translates in DRAG, rotates in ZOOM and moves
     * nothing in NONE.
     */
    private enum MODE {
        NONE,
        DRAG,
        ZOOM
    }

    private MODE mode = MODE.NONE;

    /**
     * The selected picture, whose membership decides which set of pictures a touch or nudge moves.
     * It starts as a newly constructed object, and onTouchEvent ignores touches while its
     * leftTopMatrix is null.
     */
    PictureMatrixBitmap currPictureMatrixBitmap = new PictureMatrixBitmap();

    private PictureListener mListener;

    /**
     * Told when link state changes. The argument can be a listed picture or a fresh object that
     * carries only an id, which for a group is the group's compositePictureId stored in
     * floorPlanPictureId.
     */
    public interface PictureListener {
        void addRemoveLinkBit(PictureMatrixBitmap pictureMatrixBitmap);
    }

    /**
     * 双击手势判定时间间隔的临界值
     */
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();


    /**
     * Center of the pictures' on-screen bounds, written by calculateXY.
     */
    float midX;
    float midY;

    /**
     * Rotation pivot in canvas coordinates, taken once per gesture when the first extra finger
     * goes down and kept until ACTION_UP sets isUp again, so adding or lifting more fingers does
     * not move it.
     */
    private PointF pointFMid;


    /**
     * When true, touches pan and zoom the whole view through the detector, and no picture is
     * selected or moved.
     */
    boolean isScale = false;

    /**
     * Scratch array shared by several methods. calculateFourPoints fills it from a matrix and
     * getNewPoint reads it right after, so nothing may overwrite it between those two steps.
     */
    float[] values = new float[9];
    /**
     * Snapshot of scaleTransMatrix taken at each single-finger ACTION_DOWN; getReverseMatrix
     * builds its result from it.
     */
    float[] scaleTransValues = new float[9];
    /**
     * Holds the inverse view matrix that mid uses to map the pinch midpoint into canvas
     * coordinates.
     */
    float[] midPointValues = new float[9];


    /**
     * Touch-down point mapped into canvas coordinates through the inverse of scaleTransMatrix;
     * here it is written on ACTION_DOWN and logged.
     */
    float startX;
    float startY;

    /**
     * Raw screen position of ACTION_DOWN. Every ACTION_MOVE measures the total finger travel from
     * this point, not the step since the previous event.
     */
    float originStartX;
    float originStartY;

    /**
     * Scratch matrix that mid inverts scaleTransMatrix into.
     */
    Matrix matrix = new Matrix();

    /**
     * Snapshot of a lone picture's leftTopMatrix, for a selection that is neither linked nor in a
     * group; drags and rotations restore it before applying the total offset.
     */
    private Matrix currLeftTopMatrix = new Matrix();

    /**
     * View transform concatenated onto the canvas in onDraw, mapping canvas coordinates to screen
     * pixels; calculateXY, onDrag and onScale change it.
     */
    private Matrix scaleTransMatrix = new Matrix();

    /**
     * The passed object itself is stored, so later pan, zoom and refit calls change the caller's
     * matrix too.
     */
    public void setScaleTransMatrix(Matrix matrix) {
        scaleTransMatrix = matrix;
    }

    /**
     * Draw order: later entries are painted over earlier ones, hit testing walks from the end, and
     * a touched picture is moved to the end so it stays on top.
     */
    private List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();


    /**
     * Pictures that move together when any one of them is selected. Each needs an entry in currLTs
     * under its floorPlanPictureId, and removeLinkBit2 throws if the two sizes differ.
     */
    private List<PictureMatrixBitmap> linkBits = new ArrayList<>();

    /**
     * Groups added by addMergePics, keyed by compositePictureId; the list passed in is stored
     * itself rather than copied.
     */
    private Map<Long, List<PictureMatrixBitmap>> linkMergeBits = new HashMap<>();

    /**
     * Snapshots of leftTopMatrix for pictures in linkMergeBits, keyed by floorPlanPictureId and
     * refreshed at touch-down and when a second finger lands.
     */
    private Map<Long, Matrix> addListCurrLTs = new HashMap<>();

    /**
     * Pictures added last and not linked yet; the next single add, group add or removeLinkBit2
     * folds them into linkBits, and addMatrix holds the snapshot each one then gets in currLTs.
     */
    private List<PictureMatrixBitmap> addPics = new ArrayList<>();
    private Map<Long, Matrix> addMatrix = new HashMap<>();
    /**
     * Snapshots of leftTopMatrix for linked pictures, keyed by floorPlanPictureId; a drag or
     * rotation sets each linked matrix back to its snapshot before applying the gesture's total
     * offset.
     */
    private Map<Long, Matrix> currLTs = new HashMap<>();

    /**
     * Pictures taken out one at a time by removePictureMatrixBitmap; addPictureMatrixBitmap swaps
     * an incoming picture for the stored object with the same id, so its earlier placement comes
     * back.
     */
    private List<PictureMatrixBitmap> removePics = new ArrayList<>();

    /**
     * Set once the first non-empty list has been fitted to the screen.
     */
    private boolean calculateOnce;

    /**
     * Replaces all pictures and makes every one of them linked, each with an empty snapshot. The
     * first non-empty call also fits the view to the pictures. Later calls keep the current pan
     * and zoom.
     */
    public void addPictureMatrixBitmapList(List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        // The caller's elements are copied into the view's own list object, which keeps its
        // identity for getPictureMatrixBitmapList.
        this.pictureMatrixBitmapList.clear();
        this.pictureMatrixBitmapList.addAll(pictureMatrixBitmapList);
        if (this.pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = this.pictureMatrixBitmapList.get(0);
        }
        // linkBits and currLTs are rebuilt together so each linked picture has a snapshot; the
        // fresh identity matrices are overwritten by linkChange at the next touch-down before any
        // drag reads them.
        linkBits.clear();
        currLTs.clear();
        for (PictureMatrixBitmap pictureMatrixBitmap : this.pictureMatrixBitmapList) {
            linkBits.add(pictureMatrixBitmap);
            PointF leftTop = pictureMatrixBitmap.leftTopPoint;
            PointF rightBottom = pictureMatrixBitmap.rightBottomPoint;
            // Midpoint of the left-top and right-bottom corners, e.g. corners (0, 0) and (100, 60)
            // give (50, 30).
            pictureMatrixBitmap.intoCenter = new PointF((leftTop.x + rightBottom.x) / 2, (leftTop.y + rightBottom.y) / 2);
            currLTs.put(pictureMatrixBitmap.floorPlanPictureId, new Matrix());
        }
        KLog.e(linkBits.size() + "  " + currLTs.size());
        if (!calculateOnce && this.pictureMatrixBitmapList.size() > 0) {
            calculateXY();
            calculateOnce = true;
        }
        invalidate();
    }

    //计算平面图的全部尺寸，居中，缩放平面图
    private void calculateXY() {
        // The bounds come from each picture's path, which onDraw leaves transformed by
        // scaleTransMatrix, so they are in screen pixels; that is why the correction below is
        // post-applied to the view matrix. The extreme seeds are replaced by the first picture's
        // bounds.
        float startX = Integer.MAX_VALUE, startY = Integer.MAX_VALUE, endX = Integer.MIN_VALUE, endY = Integer.MIN_VALUE;
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            RectF rectF = new RectF();
            pictureMatrixBitmap.path.computeBounds(rectF, true);
            if (rectF.right > endX) {
                endX = rectF.right;
            }
            if (rectF.top < startY) {
                startY = rectF.top;
            }
            if (rectF.left < startX) {
                startX = rectF.left;
            }
            if (rectF.bottom > endY) {
                endY = rectF.bottom;
            }
        }

        midX = (endX + startX) / 2;
        midY = (endY + startY) / 2;

        // Distance from the bounds center to the screen center: bounds from 100 to 500 on a 1080
        // px wide screen give midX 300 and offsetX 300 - 540 = -240, and translating by +240 puts
        // the center at 540. screenSize[0] / 2 is integer division.
        float offsetX = midX - screenSize[0] / 2;
        float offsetY = midY - screenSize[1] / 2;


        float width = Math.abs(endX - startX);
        float height = Math.abs(endY - startY);


        //设置居中，通过缩放设置初始值
        scaleTransMatrix.postTranslate(-offsetX, -offsetY);
        // scaleRightTopMatrix receives the same translate and scale so it keeps following the
        // view.
        scaleRightTopMatrix.postTranslate(-offsetX, -offsetY);

        // The smaller factor wins so both dimensions fit: bounds of 400 x 1000 on a 1080 x 1800
        // area give 2.7 and 1.8, so 1.8 is used. A zero width alone makes scaleX infinite, so
        // scaleY is chosen. Scaling is about the screen center, where the translation just placed
        // the bounds center.
        float scaleX = screenSize[0] / width;
        float scaleY = screenSize[1] / height;
        float scaleFactor;
        if (scaleX > scaleY) {
            scaleFactor = scaleY;
        } else {
            scaleFactor = scaleX;
        }
        KLog.e(TAG, "calculateXY:scaleFactor " + scaleFactor + "  width " + width + " height " + height + " " +
                "offsetX " + offsetX + " offsetY " + offsetY + " startX " + startX + " startY " + startY + " endX " +
                endX + " endY " + endY);
        scaleTransMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);
        scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, screenSize[0] / 2, screenSize[1] / 2);

        //状态居中
        stateCenterMatrix.set(scaleTransMatrix);
        // Keeps the right-top matrix's fitted state next to stateCenterMatrix.
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);


    }

    /**
     * True when a loaded picture has the same floorPlanPictureId; Objects.equals compares the
     * boxed ids by value and treats two nulls as equal.
     */
    public boolean isHaveView(FloorPlanPicture floorPlanPicture) {
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            KLog.e(pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + floorPlanPicture.floorPlanPictureId);
            if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, floorPlanPicture.floorPlanPictureId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any loaded picture shares a floorPlanPictureId with any entry of the list; an
     * empty list gives false.
     */
    public boolean isHaveView(List<PictureMatrix> pictureMatrices) {
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            for (int j = 0; j < pictureMatrices.size(); j++) {
                KLog.e(Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrices.get(j).floorPlanPictureId) + "  " + pictureMatrixBitmapList.get(i).floorPlanPictureId + "  " + pictureMatrices.get(j).floorPlanPictureId);
                if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrices.get(j).floorPlanPictureId)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Appends a group, selects its first picture and registers the list under that picture's
     * compositePictureId. Whatever was pending in addPics is linked first, with one listener call
     * per newly linked picture, and the new group then becomes the pending set. An empty list
     * still links and clears the old pending set.
     */
    public void addMergePics(List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        this.pictureMatrixBitmapList.addAll(pictureMatrixBitmapList);
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
            linkMergeBits.put(pictureMatrixBitmapList.get(0).compositePictureId, pictureMatrixBitmapList);
        }
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            // Each group member needs a snapshot entry here, since linkChange and the touch
            // handler call set on it without a null check.
            addListCurrLTs.put(pictureMatrixBitmap.floorPlanPictureId, new Matrix());
        }
        if (addPics.size() > 0) {
            for (int i = 0; i < addPics.size(); i++) {
                //把还未联动的addPics加入linkBits，并发送通知
                if (!this.linkBits.contains(addPics.get(i))) {
                    PictureMatrixBitmap pictureMatrixBitmap = addPics.get(i);
                    KLog.e("添加addpics到link：" + pictureMatrixBitmap.floorPlanPictureId);
                    linkBits.add(pictureMatrixBitmap);
                    if (addMatrix.get(pictureMatrixBitmap.floorPlanPictureId) != null) {
                        currLTs.put(pictureMatrixBitmap.floorPlanPictureId, addMatrix.get(pictureMatrixBitmap.floorPlanPictureId));
                    } else {
                        currLTs.put(pictureMatrixBitmap.floorPlanPictureId, new Matrix());
                    }
                    // mListener is used without a null check, so setListener must have been called
                    // before any pending picture is linked here.
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
        }

        // Clearing here and refilling below makes the new group the only pending set.
        addPics.clear();
        addMatrix.clear();


        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            addPics.add(pictureMatrixBitmapList.get(i));
            // This identity matrix becomes the picture's currLTs entry when it is linked, until
            // linkChange overwrites it at the next touch-down.
            addMatrix.put(pictureMatrixBitmapList.get(i).floorPlanPictureId, new Matrix());
        }
        invalidate();
    }


    /**
     * With isGroup, removes every picture whose compositePictureId equals id, drops them from the
     * pending set and unlinks the registered group's members; otherwise removes the first picture
     * whose floorPlanPictureId equals id and keeps it in removePics for reuse. Group removals are
     * not kept there.
     */
    public void removePictureMatrixBitmap(long id, boolean isGroup) {


        if (isGroup) {
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (pictureMatrixBitmapList.get(i).compositePictureId == id) {
                    PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    // Stepping back keeps the index on the element that slid into the removed
                    // slot, so adjacent matches are not skipped.
                    i--;
                    for (int j = 0; j < addPics.size(); j++) {
                        if (pic == addPics.get(j)) {
                            PictureMatrixBitmap addedPic = addPics.get(j);
                            addPics.remove(addedPic);
                            addMatrix.remove(addedPic.floorPlanPictureId);
                            // Same step back as above, for the pending list.
                            j--;
                        }
                    }
                }
            }
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                // entry.getKey() is a Long compared with a long, so it is unboxed and compared by
                // value.
                if (entry.getKey() == id) {
                    List<PictureMatrixBitmap> pictures = entry.getValue();
                    if (pictures.size() > 0) {
                        for (PictureMatrixBitmap pic : pictures) {
                            addListCurrLTs.remove(pic.floorPlanPictureId);
                            if (linkBits.contains(pic)) {
                                linkBits.remove(pic);
                                currLTs.remove(pic.floorPlanPictureId);
                            }
                        }
                        // The map is changed while its entry set is iterated, and the break right
                        // after means the iterator is never advanced again. An empty group list
                        // leaves its entry in place.
                        linkMergeBits.remove(id);
                        break;
                    }
                }
            }


        } else {
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (pictureMatrixBitmapList.get(i).floorPlanPictureId == id) {
                    PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    // Only this single-picture branch stores the object for reuse by
                    // addPictureMatrixBitmap.
                    removePics.add(pic);
                    KLog.e("remove:" + pic.floorPlanPictureId);
                    for (int j = 0; j < linkBits.size(); j++) {
                        KLog.e("linkBits.get(j) == pic:" + (linkBits.get(j) == pic));
                        if (linkBits.get(j) == pic) {
                            PictureMatrixBitmap linkedPic = linkBits.get(j);
                            linkBits.remove(linkedPic);
                            currLTs.remove(linkedPic.floorPlanPictureId);
                            break;
                        }
                    }
                    for (int j = 0; j < addPics.size(); j++) {
                        if (pic == addPics.get(j)) {
                            PictureMatrixBitmap addedPic = addPics.get(j);
                            addPics.remove(addedPic);
                            addMatrix.remove(addedPic.floorPlanPictureId);
                        }
                    }
                    // Stops at the first picture with this id.
                    break;
                }
            }
        }
        // Selection falls back to the first remaining picture; if none remain, the removed picture
        // stays selected.
        if (pictureMatrixBitmapList.size() > 0) {
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }
        invalidate();
    }

    /**
     * Chooses the handler onTouchEvent calls: defaultMode for DEFAULT, threeFingerGestureMode for
     * THREE.
     */
    public void setGestureMode(CompositePictureActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    public void setListener(PictureListener pictureListener) {
        mListener = pictureListener;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }


    /**
     * True between gestures; the first extra finger clears it and ACTION_UP sets it again, so
     * pointFMid is taken once per gesture.
     */
    private boolean isUp = true;

    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;


    /**
     * Scratch matrix shared by onDraw and combineBitmap for each picture's draw transform.
     */
    Matrix tempScaleMatrix = new Matrix();

    /**
     * pathPaint draws the red outline of the selected picture or its set; its 3 px stroke is in
     * canvas units, so it scales with the view.
     */
    Paint pathPaint;
    Paint screenPaint;


    /**
     * Only calls super, leaving the paints, detector and screenSize unset; the two-argument
     * constructor, used when the view is inflated from layout XML, is the one that prepares them.
     */
    public CompositePictureView(Context context) {
        super(context);
    }

    public CompositePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(0XFFFF0000);

        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0XFFAAAAAA);
        mScaleDragDetector = new NewSiteGestureDetector(context, this);


        // screenSize is read as width in [0] and height in [1].
        screenSize = ScreenUtils.getScreenSize(context, false);

        // Subtracting the action bar height fits pictures to the area below the bar.
        screenSize[1] = screenSize[1] - getActionBarSize(context);

        //初始化scaleRightTopMatrix
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);

        //初始化scaleTransInverseMatrix
        scaleTransInverseMatrix.postTranslate(screenSize[0] / 2, screenSize[1] / 2);
    }

    /**
     * Reads the theme's actionBarSize in pixels, or 0 if the theme does not define it; the
     * TypedArray is recycled in finally so it is released even if the read throws.
     */
    protected int getActionBarSize(Context context) {
        final int[] attrs = new int[]{android.R.attr.actionBarSize};
        final TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            return values.getDimensionPixelSize(0,
                    0);
        } finally {
            values.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always asks for 10000 x 10000 px, giving pictures a
        // large surface to be placed on.
        super.onMeasure(MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));
    }

    private NewSiteGestureDetector mScaleDragDetector;

    int[] screenSize;

    /**
     * Renders all pictures into one bitmap cropped to their joint bounds. The bounds come from
     * borderPath, which onDraw sets to the untransformed corner outline, so they are in canvas
     * coordinates and reflect the last draw.
     */
    public Bitmap combineBitmap() {

        float startX = Integer.MAX_VALUE, startY = Integer.MAX_VALUE, endX = Integer.MIN_VALUE, endY = Integer.MIN_VALUE;
        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            RectF rectF = new RectF();
            pictureMatrixBitmap.borderPath.computeBounds(rectF, true);
            if (rectF.right > endX) {
                endX = rectF.right;
            }
            if (rectF.top < startY) {
                startY = rectF.top;
            }
            if (rectF.left < startX) {
                startX = rectF.left;
            }
            if (rectF.bottom > endY) {
                endY = rectF.bottom;
            }
        }


        KLog.e(TAG, "combineBitmap:宽高 " + (int) (endX - startX) + "  " + (int) (endY - startY));
        KLog.e(TAG, "combineBitmap:startX  " + startX + " startY  " + startY + " endX " + endX + " endY " + endY);


        //生成canvas
        Bitmap resultBitmap;
        // The area is capped: 8000 x 7000 is 56,000,000 px, more than 7200 x 7200 = 51,840,000, so
        // a 7200 x 7200 bitmap is made and anything drawn beyond 7200 in either direction falls
        // outside it. The int casts drop fractions.
        if (((int) (endX - startX)) * ((int) (endY - startY)) > 7200 * 7200) {
            resultBitmap = Bitmap.createBitmap(7200, 7200, Bitmap.Config.ARGB_8888);

        } else {
            resultBitmap = Bitmap.createBitmap((int) (endX - startX), (int) (endY - startY)
                    , Bitmap.Config.ARGB_8888);

        }

        Canvas canvas = new Canvas(resultBitmap);


        for (PictureMatrixBitmap pictureMatrixBitmap : pictureMatrixBitmapList) {
            // This translate is applied to a copy of the picture's stored leftTopMatrix, so the
            // stored matrix keeps its place after an export.
            tempScaleMatrix.set(pictureMatrixBitmap.leftTopMatrix);
            // Shifts so the leftmost and topmost bound lands at 0, 0 in the bitmap.
            tempScaleMatrix.postTranslate(-startX, -startY);
            // Same 5x pre-scale as onDraw, so each bitmap keeps its on-screen placement but
            // without the view transform.
            tempScaleMatrix.preScale(5, 5);

            if (pictureMatrixBitmap.bitmap != null) {
                canvas.drawBitmap(pictureMatrixBitmap.bitmap, tempScaleMatrix, null);
            }
        }
        canvas.save();
        canvas.restore();
        return resultBitmap;
    }

    /**
     * Builds a matrix from the scaleTransValues snapshot: the diagonal is kept, the two skew terms
     * are negated, and the translation becomes minus that new 2x2 part times the old translation.
     * A pure translation by (30, 40) gives a translation by (-30, -40).
     */
    private Matrix getReverseMatrix() {

        Matrix reverseMatrix = new Matrix();
        float[] newScaleTransValue = new float[9];
        newScaleTransValue[0] = scaleTransValues[0];
        newScaleTransValue[1] = -scaleTransValues[1];
        newScaleTransValue[3] = -scaleTransValues[3];
        newScaleTransValue[4] = scaleTransValues[4];
        newScaleTransValue[6] = 0;
        newScaleTransValue[7] = 0;
        newScaleTransValue[8] = 1;

        newScaleTransValue[2] = -(scaleTransValues[2] * newScaleTransValue[0] + scaleTransValues[5] * newScaleTransValue[1]);
        newScaleTransValue[5] = -(scaleTransValues[2] * newScaleTransValue[3] + scaleTransValues[5] * newScaleTransValue[4]);
        reverseMatrix.setValues(newScaleTransValue);
        return reverseMatrix;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Everything below is drawn in canvas coordinates and mapped to the screen by the view
        // matrix.
        canvas.concat(scaleTransMatrix);

        // Paints the background over the whole clip before the pictures.
        canvas.drawColor(0XFFF0FFFF);

        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {
            tempScaleMatrix.set(matrixBitmap.leftTopMatrix);
            // Pictures are drawn at five times their matrix scale; combineBitmap repeats this so
            // exports match.
            tempScaleMatrix.preScale(5, 5);
            if (matrixBitmap.bitmap != null) {
                canvas.drawBitmap(matrixBitmap.bitmap, tempScaleMatrix, null);
            }

            // path is rebuilt from the corner points each frame; borderPath keeps the canvas-space
            // copy for combineBitmap, and path is moved into screen space, where the ACTION_DOWN
            // hit test and calculateXY read it. Those readers therefore see the state of the last
            // draw.
            matrixBitmap.path.reset();
            matrixBitmap.path.moveTo(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y); // 起始位置
            matrixBitmap.path.lineTo(matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y);//左上到右上
            matrixBitmap.path.lineTo(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y); //右上到右下
            matrixBitmap.path.lineTo(matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y);//右下到左下
            matrixBitmap.path.close(); // 封闭
            matrixBitmap.borderPath.set(matrixBitmap.path);
            matrixBitmap.path.transform(scaleTransMatrix);


            // The outline is drawn while handling the selected picture, right after its bitmap,
            // and a touched picture is moved to the end of the list so it is painted last. The
            // outlined set follows the same rule as moves: linked set, else its group, else
            // itself.
            if (matrixBitmap == currPictureMatrixBitmap) {
                if (linkBits.contains(matrixBitmap)) {
                    for (int i = 0; i < linkBits.size(); i++) {
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).leftTopPoint.x, linkBits.get(i).leftTopPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).rightTopPoint.x, linkBits.get(i).rightTopPoint.y, pathPaint);
                        canvas.drawLine(linkBits.get(i).rightBottomPoint.x, linkBits.get(i).rightBottomPoint.y, linkBits.get(i).leftBottomPoint.x, linkBits.get(i).leftBottomPoint.y, pathPaint);
                    }
                } else {
                    if (have(currPictureMatrixBitmap)) {
                        for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                            if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                                    canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, pathPaint);
                                    canvas.drawLine(pic.leftTopPoint.x, pic.leftTopPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, pathPaint);
                                    canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.rightTopPoint.x, pic.rightTopPoint.y, pathPaint);
                                    canvas.drawLine(pic.rightBottomPoint.x, pic.rightBottomPoint.y, pic.leftBottomPoint.x, pic.leftBottomPoint.y, pathPaint);
                                }
                            }
                        }

                    } else {
                        canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, pathPaint);
                        canvas.drawLine(matrixBitmap.leftTopPoint.x, matrixBitmap.leftTopPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, pathPaint);
                        canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.rightTopPoint.x, matrixBitmap.rightTopPoint.y, pathPaint);
                        canvas.drawLine(matrixBitmap.rightBottomPoint.x, matrixBitmap.rightBottomPoint.y, matrixBitmap.leftBottomPoint.x, matrixBitmap.leftBottomPoint.y, pathPaint);
                    }

                }
            }

        }

    }

    /**
     * Pans the whole view by the detector's delta in screen pixels; post-translating keeps the
     * step independent of the current zoom. Ignored unless scale mode is on.
     */
    @Override
    public void onDrag(float indexX, float indexY) {
        if (!isScale) {
            return;
        }
        scaleTransMatrix.postTranslate(indexX, indexY);
        scaleRightTopMatrix.postTranslate(indexX, indexY);
    }


    /**
     * Zooms the whole view by scalePer about the pinch center in screen pixels, e.g. 1.1 enlarges
     * by 10 % around that point; ignored unless scale mode is on.
     */
    @Override
    public void onScale(float scalePer, float centerPointX, float centerPointY) {
        if (!isScale) {
            return;
        }
        scaleTransMatrix.postScale(scalePer, scalePer, centerPointX, centerPointY);

        scaleRightTopMatrix.postScale(scalePer, scalePer, centerPointX, centerPointY);
    }

    /**
     * Flings are ignored.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused until the selection has a leftTopMatrix; otherwise returning true
        // keeps the rest of the gesture coming to this view, and each handled event triggers a
        // redraw.
        if (currPictureMatrixBitmap.leftTopMatrix == null) {
            return false;
        }

        switch (gestureMode) {
            case DEFAULT:
                defaultMode(event);
                break;
            case THREE:
                threeFingerGestureMode(event);
                break;
        }
        invalidate();
        return true;
    }


    /**
     * A third finger going down turns on whole-view pan and zoom, and lifting it turns it off.
     * With any other pointer count and scale mode off, events also go to the detector. defaultMode
     * always runs afterwards.
     */
    private void threeFingerGestureMode(MotionEvent event) {
        int action = event.getActionMasked();
        // getPointerCount includes the pointer going down or up in POINTER_DOWN and POINTER_UP
        // events, so 3 here means a third finger landing or one of three lifting.
        if (event.getPointerCount() == 3) {
            switch (action) {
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
     * Down time of the press that ended with the last ACTION_UP. A new ACTION_DOWN within the
     * double-tap timeout of it counts as a double tap: a first press at 1000 ms and the next at
     * 1250 ms are 250 ms apart, under a 300 ms timeout. The time runs from the first press, not
     * its release.
     */
    long firstClickTime;


    //获取全部尺寸的中点,根据linkBit来获取中点
    private PointF midAllSize() {
        // Returns the center of the axis-aligned box around all four corners of the pictures the
        // gesture would move, in canvas coordinates; allSize holds minX, minY, maxX, maxY, seeded
        // from a left-top corner. One picture with corners (0, 0), (100, 0), (100, 50), (0, 50)
        // gives (50, 25).
        float[] allSize = new float[4];
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                if (i == 0) {
                    allSize[0] = linkBits.get(i).leftTopPoint.x;
                    allSize[1] = linkBits.get(i).leftTopPoint.y;
                    allSize[2] = linkBits.get(i).leftTopPoint.x;
                    allSize[3] = linkBits.get(i).leftTopPoint.y;
                }
                allSize = getAllSize(allSize, linkBits.get(i));
            }
        } else if (have(currPictureMatrixBitmap)) {
            int k = 0;
            for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                // Only the selected picture's group counts; have has already confirmed that group
                // is a key.
                if (!Objects.equals(entry.getKey(), currPictureMatrixBitmap.compositePictureId)) {
                    continue;
                }
                for (int i = 0; i < entry.getValue().size(); i++) {
                    // In the merged branch, only the first picture of the selected group seeds
                    // the box. After that the box grows across that group only.
                    if (i == 0 && k == 0) {
                        k++;
                        allSize[0] = entry.getValue().get(i).leftTopPoint.x;
                        allSize[1] = entry.getValue().get(i).leftTopPoint.y;
                        allSize[2] = entry.getValue().get(i).leftTopPoint.x;
                        allSize[3] = entry.getValue().get(i).leftTopPoint.y;
                    }
                    allSize = getAllSize(allSize, entry.getValue().get(i));
                }
            }

        } else {
            allSize[0] = currPictureMatrixBitmap.leftTopPoint.x;
            allSize[1] = currPictureMatrixBitmap.leftTopPoint.y;
            allSize[2] = currPictureMatrixBitmap.leftTopPoint.x;
            allSize[3] = currPictureMatrixBitmap.leftTopPoint.y;
            allSize = getAllSize(allSize, currPictureMatrixBitmap);
        }

        float tempx = (allSize[0] + allSize[2]) / 2;
        float tempy = (allSize[1] + allSize[3]) / 2;

        return new PointF(tempx, tempy);

    }

    /**
     * Widens the box in place with all four corners of one picture and returns the same array.
     */
    private float[] getAllSize(float[] allSize, PictureMatrixBitmap pictureMatrixBitmap) {
        if (pictureMatrixBitmap.leftTopPoint.x < allSize[0]) {
            allSize[0] = pictureMatrixBitmap.leftTopPoint.x;
        }
        if (pictureMatrixBitmap.rightTopPoint.x < allSize[0]) {
            allSize[0] = pictureMatrixBitmap.rightTopPoint.x;
        }
        if (pictureMatrixBitmap.rightBottomPoint.x < allSize[0]) {
            allSize[0] = pictureMatrixBitmap.rightBottomPoint.x;
        }
        if (pictureMatrixBitmap.leftBottomPoint.x < allSize[0]) {
            allSize[0] = pictureMatrixBitmap.leftBottomPoint.x;
        }
        if (pictureMatrixBitmap.leftTopPoint.y < allSize[1]) {
            allSize[1] = pictureMatrixBitmap.leftTopPoint.y;
        }
        if (pictureMatrixBitmap.rightTopPoint.y < allSize[1]) {
            allSize[1] = pictureMatrixBitmap.rightTopPoint.y;
        }
        if (pictureMatrixBitmap.rightBottomPoint.y < allSize[1]) {
            allSize[1] = pictureMatrixBitmap.rightBottomPoint.y;
        }
        if (pictureMatrixBitmap.leftBottomPoint.y < allSize[1]) {
            allSize[1] = pictureMatrixBitmap.leftBottomPoint.y;
        }


        if (pictureMatrixBitmap.leftTopPoint.x > allSize[2]) {
            allSize[2] = pictureMatrixBitmap.leftTopPoint.x;
        }
        if (pictureMatrixBitmap.rightTopPoint.x > allSize[2]) {
            allSize[2] = pictureMatrixBitmap.rightTopPoint.x;
        }
        if (pictureMatrixBitmap.rightBottomPoint.x > allSize[2]) {
            allSize[2] = pictureMatrixBitmap.rightBottomPoint.x;
        }
        if (pictureMatrixBitmap.leftBottomPoint.x > allSize[2]) {
            allSize[2] = pictureMatrixBitmap.leftBottomPoint.x;
        }
        if (pictureMatrixBitmap.leftTopPoint.y > allSize[3]) {
            allSize[3] = pictureMatrixBitmap.leftTopPoint.y;
        }
        if (pictureMatrixBitmap.rightTopPoint.y > allSize[3]) {
            allSize[3] = pictureMatrixBitmap.rightTopPoint.y;
        }
        if (pictureMatrixBitmap.rightBottomPoint.y > allSize[3]) {
            allSize[3] = pictureMatrixBitmap.rightBottomPoint.y;
        }
        if (pictureMatrixBitmap.leftBottomPoint.y > allSize[3]) {
            allSize[3] = pictureMatrixBitmap.leftBottomPoint.y;
        }
        return allSize;
    }

    /**
     * Holds the fitted view from the last calculateXY, with stateCenterRightTopMatrix below as its
     * right-top counterpart.
     */
    private Matrix stateCenterMatrix = new Matrix();
    private Matrix stateCenterRightTopMatrix = new Matrix();
    /**
     * Starts at the screen's right edge and follows the same fit, pans and zooms as
     * scaleTransMatrix, plus the drag translations.
     */
    private Matrix scaleRightTopMatrix = new Matrix();
    /**
     * Set to a move to the screen center by the constructor; the local with the same name in
     * ACTION_DOWN is a separate matrix and leaves this one as it is.
     */
    private Matrix scaleTransInverseMatrix = new Matrix();


    /**
     * In scale mode only double taps are detected here and the detector gets the event; otherwise
     * a first finger selects and drags a picture set and a second finger rotates it. A double tap
     * refits the view in either case.
     */
    private void defaultMode(MotionEvent event) {
        if (isScale) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                firstClickTime = event.getDownTime();
            }
            mScaleDragDetector.onTouchEvent(event);
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    //双击手势的实现不需要使用handler
                    if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                        doDoubleClick();
                    }
                    mode = MODE.DRAG;
                    // The inverse of the view matrix turns the screen touch into canvas
                    // coordinates: a view scale of 2 with a translation of (100, 0) maps screen
                    // (300, 40) to (100, 20).
                    scaleTransMatrix.getValues(scaleTransValues);
                    float[] stateCenterRightTopValues = new float[9];
                    scaleRightTopMatrix.getValues(stateCenterRightTopValues);
                    Matrix scaleTransInverseMatrix = new Matrix();
                    scaleTransMatrix.invert(scaleTransInverseMatrix);
                    scaleTransInverseMatrix.getValues(values);
                    originStartX = event.getX();
                    originStartY = event.getY();
                    startX = values[0] * originStartX + values[1] * originStartY + values[2];
                    startY = values[3] * originStartX + values[4] * originStartY + values[5];
                    // Walks from the topmost picture down and takes the first whose screen-space
                    // path contains the raw touch point; the Region is clipped to the path's
                    // bounds truncated to ints. If nothing is hit, the previous selection stays.
                    for (int i = pictureMatrixBitmapList.size() - 1; i >= 0; i--) {
                        PictureMatrixBitmap pictureMatrixBitmap = pictureMatrixBitmapList.get(i);
                        RectF rectF = new RectF();
                        pictureMatrixBitmap.path.computeBounds(rectF, true);

                        Region re = new Region();  //创建与保存Region
                        re.setPath(pictureMatrixBitmap.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
                        if (re.contains((int) event.getX(), (int) event.getY())) {
                            currPictureMatrixBitmap = pictureMatrixBitmap;
                            KLog.e("onTouchEvent:点落到 " + pictureMatrixBitmap.floorPlanPictureId + " startX " + startX + " startY " + startY);
                            break;
                        }
                    }
                    // Moving the selection to the end paints it on top and makes it the first one
                    // tested at the next touch.
                    if (pictureMatrixBitmapList.remove(currPictureMatrixBitmap)) {
                        pictureMatrixBitmapList.add(currPictureMatrixBitmap);
                    }
                    // Snapshots the placements of the set that will move, so ACTION_MOVE can
                    // restore them before adding the total finger travel.
                    linkChange();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = MODE.ZOOM;
                    if (isUp) {
                        isUp = false;
                        pointFMid = midAllSize();
                    }
                    // Angle and distance of pointers 0 and 1 at this moment; later rotation is
                    // measured from this angle.
                    currPictureMatrixBitmap.oldRotation = rotation(event);
                    currPictureMatrixBitmap.startDis = distance(event);
                    // The snapshot taken here makes the rotation start from where any drag left
                    // the pictures; with fingers 10 px apart or less no snapshot is taken, and a
                    // rotation would restore the ACTION_DOWN one.
                    if (currPictureMatrixBitmap.startDis > 10f) {
                        currPictureMatrixBitmap.midPoint = mid(event);
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                currLTs.get(linkBits.get(i).floorPlanPictureId).set(linkBits.get(i).leftTopMatrix);
                            }
                        } else {
                            if (have(currPictureMatrixBitmap)) {
                                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                    if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                        for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                                            long pictureId = pic.floorPlanPictureId;
                                            addListCurrLTs.get(pictureId).set(pic.leftTopMatrix);
                                        }
                                    }
                                }
                            } else {
                                currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);

                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Leaving ZOOM here means later one-finger moves shift nothing until the next
                    // ACTION_DOWN, and that distance and rotation run only while two or more
                    // pointers are down.
                    mode = MODE.NONE;
                    break;
                //拖动
                case MotionEvent.ACTION_MOVE:
                    // Total travel since ACTION_DOWN, in screen pixels.
                    float indexX = event.getX() - originStartX;
                    float indexY = event.getY() - originStartY;
                    if (mode == MODE.DRAG) {
                        float[] dragScaleTransValues = new float[9];
                        scaleTransMatrix.getValues(dragScaleTransValues);
                        // Dividing by the view's y scale turns screen pixels into canvas units: at
                        // a zoom of 2, a 100 px finger move shifts pictures by 50. Each matrix is
                        // first set back to its snapshot, so the translation is the total rather
                        // than added per event.
                        if (linkBits.contains(currPictureMatrixBitmap)) {
                            for (int i = 0; i < linkBits.size(); i++) {
                                long pictureId = linkBits.get(i).floorPlanPictureId;
                                linkBits.get(i).leftTopMatrix.set(currLTs.get(pictureId));
                                linkBits.get(i).leftTopMatrix.postTranslate((1 / dragScaleTransValues[4]) * indexX, (1 / dragScaleTransValues[4]) * indexY);
                            }
                        } else {
                            if (have(currPictureMatrixBitmap)) {
                                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                    if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                        for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                                            long pictureId = pic.floorPlanPictureId;
                                            pic.leftTopMatrix.set(addListCurrLTs.get(pictureId));
                                            pic.leftTopMatrix.postTranslate((1 / dragScaleTransValues[4]) * indexX, (1 / dragScaleTransValues[4]) * indexY);
                                        }
                                    }
                                }

                            } else {
                                currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                                currPictureMatrixBitmap.leftTopMatrix.postTranslate((1 / dragScaleTransValues[4]) * indexX, (1 / dragScaleTransValues[4]) * indexY);

                            }

                        }


                        scaleRightTopMatrix.postTranslate(indexX * (1 / dragScaleTransValues[4]), indexY * (1 / dragScaleTransValues[4]));
                    } else if (mode == MODE.ZOOM) {
                        float newDist = distance(event);
                        // Rotation is the current pointer angle minus the one at finger down: 30°
                        // then 45° turns the set 15° about pointFMid. In this mode pictures are
                        // only rotated; the distance just gates whether the rotation is applied.
                        currPictureMatrixBitmap.rotation = rotation(event) - currPictureMatrixBitmap.oldRotation;
                        if (newDist > 10f) {
                            if (linkBits.contains(currPictureMatrixBitmap)) {
                                for (int i = 0; i < linkBits.size(); i++) {
                                    long pictureId = linkBits.get(i).floorPlanPictureId;
                                    linkBits.get(i).leftTopMatrix.set(currLTs.get(pictureId));
                                    linkBits.get(i).leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                                }
                            } else {
                                if (have(currPictureMatrixBitmap)) {
                                    for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                                        if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                                            for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                                                long pictureId = pic.floorPlanPictureId;
                                                pic.leftTopMatrix.set(addListCurrLTs.get(pictureId));
                                                pic.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                                            }
                                        }
                                    }

                                } else {
                                    currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
                                    currPictureMatrixBitmap.leftTopMatrix.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);

                                }

                            }
                        }
                    }
                    // Recomputes the corner points of the moved set so outlines, hit paths and the
                    // next pivot follow the new matrices.
                    calculateFourPoints();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the gesture; the next extra finger will take a new pivot.
                    firstClickTime = event.getDownTime();
                    isUp = true;
                    break;
            }
        }
    }


    // 取旋转角度
    private float rotation(MotionEvent event) {
        // Angle in degrees of the vector from pointer 1 to pointer 0, in (-180, 180]: pointer 0 at
        // (100, 100) and pointer 1 at (0, 0) give 45. A jump across the ±180 line, say 170 to
        // -170, yields -340, which looks the same as a 20° turn.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    // 两点的距离
    public float distance(MotionEvent event) {
        // Screen-pixel distance between pointers 0 and 1; (0, 0) and (30, 40) give 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 两点的中点
    public PointF mid(MotionEvent event) {
        // Midpoint of pointers 0 and 1 mapped into canvas coordinates: pointers at (100, 0) and
        // (300, 40) with a view scale of 2 and no translation give (100, 10).
        float midX;
        float midY;
        scaleTransMatrix.invert(matrix);
        matrix.getValues(midPointValues);
        midX = (event.getX(1) + event.getX(0)) / 2;
        midY = (event.getY(1) + event.getY(0)) / 2;
        float endX = midPointValues[0] * midX + midPointValues[1] * midY + midPointValues[2];

        float endY = midPointValues[3] * midX + midPointValues[4] * midY + midPointValues[5];
        return new PointF(endX, endY);
    }


    /**
     * Nudges the selected set one canvas unit, following the same linked, group or alone rule as a
     * drag, then updates corners and redraws. Snapshots are left as they are; the next touch-down
     * takes fresh ones.
     */
    public void setOffset(TYPE type) {
        if (currPictureMatrixBitmap == null) {
            return;
        }
        if (currPictureMatrixBitmap.leftTopMatrix == null) {
            return;
        }
        int offsetX = 0;
        int offsetY = 0;
        if (type == TYPE.UP) {
            offsetX = 0;
            offsetY = -1;
        } else if (type == TYPE.DOWN) {
            offsetX = 0;
            offsetY = 1;
        } else if (type == TYPE.LEFT) {
            offsetX = -1;
            offsetY = 0;
        } else if (type == TYPE.RIGHT) {
            offsetX = 1;
            offsetY = 0;
        }
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i), offsetX, offsetY);
            }
        } else {
            if (have(currPictureMatrixBitmap)) {
                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                    if (Objects.equals(entry.getKey(), currPictureMatrixBitmap.compositePictureId)) {
                        List<PictureMatrixBitmap> pictures = linkMergeBits.get(entry.getKey());
                        for (PictureMatrixBitmap pic : pictures) {
                            offset(pic, offsetX, offsetY);
                        }

                    }
                }
            } else {
                currPictureMatrixBitmap.leftTopMatrix.postTranslate(offsetX, offsetY);
            }

        }
        calculateFourPoints();
        invalidate();
    }

    private void offset(PictureMatrixBitmap pic, int offsetX, int offsetY) {
        pic.leftTopMatrix.postTranslate(offsetX, offsetY);
    }

    /**
     * True only if the picture is in the list registered under its own compositePictureId; a
     * picture whose id matches a group it is not listed in gives false.
     */
    private boolean have(PictureMatrixBitmap pictureMatrixBitmap) {
        for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
            if (entry != null && Objects.equals(entry.getKey(), pictureMatrixBitmap.compositePictureId)) {
                List<PictureMatrixBitmap> pictures = entry.getValue();
                if (pictures.contains(pictureMatrixBitmap)) {
                    return true;
                }
            }
        }
        return false;
    }

    public enum TYPE {
        UP, DOWN, LEFT, RIGHT
    }

    //计算四个点
    private void calculateFourPoints() {
        // Corners are leftTopMatrix applied to (0, 0), (originWidth, 0), (originWidth,
        // originHeight) and (0, originHeight); the left-top corner is just the translation. A 90°
        // turn plus a move to (200, 50) with width 100 and height 40 puts right-top at (200, 150)
        // and right-bottom at (160, 150). getValues fills the shared array getNewPoint reads, so
        // the two steps must stay together.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);
                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        } else {

            if (have(currPictureMatrixBitmap)) {
                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                    if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                        for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                            pic.leftTopMatrix.getValues(values);
                            pic.leftTopPoint = new PointF(values[2], values[5]);
                            pic.rightTopPoint = getNewPoint(pic.originWidth, 0);
                            pic.rightBottomPoint = getNewPoint(pic.originWidth, pic.originHeight);
                            pic.leftBottomPoint = getNewPoint(0, pic.originHeight);
                        }
                    }
                }

            } else {
                currPictureMatrixBitmap.leftTopMatrix.getValues(values);
                currPictureMatrixBitmap.leftTopPoint = new PointF(values[2], values[5]);
                currPictureMatrixBitmap.rightTopPoint = getNewPoint(currPictureMatrixBitmap.originWidth, 0);
                currPictureMatrixBitmap.rightBottomPoint = getNewPoint(currPictureMatrixBitmap.originWidth, currPictureMatrixBitmap.originHeight);
                currPictureMatrixBitmap.leftBottomPoint = getNewPoint(0, currPictureMatrixBitmap.originHeight);

            }

        }


    }

    //根据点大小和matrix获取映射点
    private PointF getNewPoint(float x, float y) {
        // Applies the affine part of the matrix last read into values; the perspective row is
        // ignored.
        PointF newPointF = new PointF();
        newPointF.x = values[0] * x + values[1] * y + values[2];
        newPointF.y = values[3] * x + values[4] * y + values[5];
        return newPointF;
    }


    /**
     * Refits the view with calculateXY, whose bounds come from the screen-space paths of the last
     * draw and whose correction is post-applied to the current view matrix.
     */
    private void doDoubleClick() {
        KLog.e("doDoubleClick");
        calculateXY();
        invalidate();
    }

    /**
     * Adds one picture on top and selects it; a previously removed picture with the same
     * floorPlanPictureId is reused in place of the argument. The pending set is linked first:
     * several pending pictures give one listener call with a placeholder, a single one gives a
     * call with that picture. The new picture then becomes the only pending one, so it stays
     * unlinked until the next add, group add or removeLinkBit2.
     */
    public void addPictureMatrixBitmap(PictureMatrixBitmap pic) {
        //若该图纸之前被移除过，复用移除时保存的对象
        if (removePics.size() > 0) {
            if (pic.floorPlanPictureId != null) {
                for (int i = 0; i < removePics.size(); i++) {
                    if (Objects.equals(removePics.get(i).floorPlanPictureId, pic.floorPlanPictureId)) {
                        PictureMatrixBitmap removedPicture = removePics.get(i);
                        KLog.e("pic.floorPlanPictureId:" + removedPicture.floorPlanPictureId);
                        removePics.remove(removedPicture);
                        pic = removedPicture;
                        break;
                    }
                }
            }
        }


        PointF leftTop = pic.leftTopPoint;
        PointF rightBottom = pic.rightBottomPoint;
        pic.intoCenter = new PointF((leftTop.x + rightBottom.x) / 2, (leftTop.y + rightBottom.y) / 2);
        KLog.e(addPics.size() + "  " + addMatrix.size());


        if (addPics.size() > 1) {
            for (int i = 0; i < addPics.size(); i++) {
                if (!this.linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    long pictureId = addPics.get(i).floorPlanPictureId;
                    Matrix tempMatrix = addMatrix.get(pictureId);
                    if (tempMatrix != null) {
                        currLTs.put(pictureId, tempMatrix);
                    } else {
                        currLTs.put(pictureId, new Matrix());
                    }

                }
            }

            // The placeholder's floorPlanPictureId holds the first pending picture's
            // compositePictureId, so the listener hears about the group as a whole.
            PictureMatrixBitmap pictureMatrixBitmap = new PictureMatrixBitmap();
            pictureMatrixBitmap.floorPlanPictureId = addPics.get(0).compositePictureId;
            KLog.e("addpics中的平面图：" + pictureMatrixBitmap.floorPlanPictureId);

            addPics.clear();
            addMatrix.clear();
            // mListener needs setListener to have been called whenever anything was pending.
            mListener.addRemoveLinkBit(pictureMatrixBitmap);
        } else if (addPics.size() == 1) {
            for (int i = 0; i < addPics.size(); i++) {
                if (!this.linkBits.contains(addPics.get(i))) {
                    linkBits.add(addPics.get(i));
                    if (addMatrix.get(addPics.get(i).floorPlanPictureId) != null) {
                        currLTs.put(addPics.get(i).floorPlanPictureId, addMatrix.get(addPics.get(i).floorPlanPictureId));
                    } else {
                        currLTs.put(addPics.get(i).floorPlanPictureId, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
            addPics.clear();
            addMatrix.clear();
        }


        addPics.add(pic);
        addMatrix.put(pic.floorPlanPictureId, new Matrix());
        KLog.e("加入散图完成：" + pic.floorPlanPictureId + "  " + pic.standUuid);
        pictureMatrixBitmapList.add(pic);
        currPictureMatrixBitmap = pic;
        invalidate();
    }

    private void linkChange() {
        // Snapshots the current leftTopMatrix of each picture in the set the selection would move,
        // into currLTs, addListCurrLTs or currLeftTopMatrix; the copy back leaves each matrix with
        // the values it already had. Every linked picture needs a currLTs entry and every group
        // member an addListCurrLTs entry, since get is followed by set with no null check.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                long pictureId = linkBits.get(i).floorPlanPictureId;
                currLTs.get(pictureId).set(linkBits.get(i).leftTopMatrix);
                linkBits.get(i).leftTopMatrix.set(currLTs.get(pictureId));
            }

        } else {
            if (have(currPictureMatrixBitmap)) {
                for (Map.Entry<Long, List<PictureMatrixBitmap>> entry : linkMergeBits.entrySet()) {
                    if (entry.getKey().equals(currPictureMatrixBitmap.compositePictureId)) {
                        for (PictureMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                            long pictureId = pic.floorPlanPictureId;
                            addListCurrLTs.get(pictureId).set(pic.leftTopMatrix);
                            pic.leftTopMatrix.set(addListCurrLTs.get(pictureId));
                        }
                    }
                }
            } else {
                currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
                currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
            }
        }

    }


    /**
     * Returns the live list, so changes by the caller change what is drawn and hit-tested.
     */
    public List<PictureMatrixBitmap> getPictureMatrixBitmapList() {
        return pictureMatrixBitmapList;
    }


    /**
     * Unlinks pictures matching id, by compositePictureId when isTrue and by floorPlanPictureId
     * otherwise. The previous pending set is then linked and reported to the listener, and the
     * unlinked pictures become the new pending set. It throws IllegalStateException if linkBits
     * and currLTs end up with different sizes.
     */
    public void removeLinkBit2(long id, boolean isTrue) {
        KLog.e("去除联动前 linkBit:" + linkBits.size());
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            boolean same = false;
            if (isTrue) {
                if (pictureMatrixBitmapList.get(i).compositePictureId == id) {
                    same = true;
                }
            } else {
                if (pictureMatrixBitmapList.get(i).floorPlanPictureId == id) {
                    same = true;
                }
            }
            if (same) {
                PictureMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                for (int j = 0; j < linkBits.size(); j++) {
                    PictureMatrixBitmap linkedPic = linkBits.get(j);
                    if (linkedPic == pic) {
                        KLog.e("去除联动：" + linkedPic.floorPlanPictureId);
                        linkBits.remove(linkedPic);
                        currLTs.remove(linkedPic.floorPlanPictureId);
                        // Stepping back keeps the index on the element that slid into the removed
                        // slot.
                        j--;
                    }
                }
            }
        }
        KLog.e("去除联动后 linkBit:" + linkBits.size());
        KLog.e("addPics.size():" + addPics.size());
        // Built before the pending set is cleared, so the listener call at the end describes the
        // set linked below, not the pictures just unlinked.
        PictureMatrixBitmap pictureMatrixBitmap = null;

        //散图比较好说，因为联动只有一个
        if (addPics.size() == 1) {
            pictureMatrixBitmap = new PictureMatrixBitmap();
            pictureMatrixBitmap.floorPlanPictureId = addPics.get(0).floorPlanPictureId;
        }
        //组图，addPics总是会包含组图的本身，同时如果是组图的话，那第一个元素一定是组图的元素
        else if (addPics.size() > 1) {
            pictureMatrixBitmap = new PictureMatrixBitmap();
            pictureMatrixBitmap.floorPlanPictureId = addPics.get(0).compositePictureId;
        }
        //有可能当前图纸没加入组中，跟其他组有联动
        for (int i = 0; i < addPics.size(); i++) {
            KLog.e(!linkBits.contains(addPics.get(i)));
            if (!this.linkBits.contains(addPics.get(i))) {
                PictureMatrixBitmap pic = addPics.get(i);
                linkBits.add(pic);
                if (addMatrix.get(pic.floorPlanPictureId) != null) {
                    currLTs.put(pic.floorPlanPictureId, addMatrix.get(pic.floorPlanPictureId));
                } else {
                    currLTs.put(pic.floorPlanPictureId, new Matrix());

                }

            }
        }
        addPics.clear();
        addMatrix.clear();
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            boolean same = false;
            if (isTrue) {
                if (pictureMatrixBitmapList.get(i).compositePictureId == id) {
                    same = true;
                }
            } else {
                if (pictureMatrixBitmapList.get(i).floorPlanPictureId == id) {
                    same = true;
                }
            }
            if (same) {
                addPics.add(pictureMatrixBitmapList.get(i));
                // For a picture unlinked above and not relinked just after, its currLTs entry is
                // already gone, so null is stored; linking it later then falls back to a fresh
                // Matrix.
                addMatrix.put(pictureMatrixBitmapList.get(i).floorPlanPictureId, currLTs.get(pictureMatrixBitmapList.get(i).floorPlanPictureId));
            }
        }
        if (pictureMatrixBitmap != null) {
            KLog.e("pic2:" + pictureMatrixBitmap.floorPlanPictureId + "  " + pictureMatrixBitmap.compositePictureId);
            mListener.addRemoveLinkBit(pictureMatrixBitmap);
        }
        // Checks the rule that each linked picture has exactly one snapshot.
        if (currLTs.size() != linkBits.size()) {
            throw new IllegalStateException("currLTs.size() != linkBits.size()");
        }
        invalidate();
    }


}
