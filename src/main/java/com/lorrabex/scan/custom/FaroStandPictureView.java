/*
 * Shows a set of pictures on one canvas, each placed by its own leftTopMatrix, while a shared view
 * matrix (scaleTransMatrix) pans and zooms the whole canvas. Touches select a picture, raise it,
 * then drag or rotate it, and setOffset nudges it one step at a time. Each picture is moved as
 * part of a linked set (linkBits, with start matrices in currLTs), a merged group (linkMergeBits,
 * with start matrices in addListCurrLTs), or alone (from currLeftTopMatrix). A gesture first
 * copies the unit's matrices into these saved copies on touch down or second-finger down; each
 * move then rebuilds the matrices from those copies, so the copies must be taken first. After a
 * change, calculateFourPoints recomputes the corner points, and onDraw rebuilds each border path
 * from them and maps it to screen space for hit testing; addPics and addMatrix hold the latest
 * added pictures, which join linkBits on the next add and are reported through PictureListener.
 */
package com.lorrabex.scan.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.ui.activity.CompositePictureActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 全站仪标记车架图的view
 */
public class FaroStandPictureView extends View implements OnGestureListener{
    /**
     * Receives pan deltas in screen pixels from the gesture detector and applies them to both the
     * view matrix and the top-right marker matrix, so the two stay in step. Acts only while
     * isScale is true.
     */
    @Override
    public void onDrag(float dx, float dy) {
        if(!isScale)
            return;
            scaleTransMatrix.postTranslate(dx, dy);
            //右上方标识实心也跟着移动
            scaleRightTopMatrix.postTranslate(dx, dy);
    }
    /**
     * A fling adds no motion; panning comes only from onDrag deltas.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY) {
    }
    /**
     * Zooms the canvas about the gesture focus, which stays fixed on screen. Example: factor 2 at
     * focus (100,100) moves a canvas point shown at (150,100) to 2*(150-100)+100 = 200 on x. Acts
     * only while isScale is true.
     */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if(!isScale)
            return;
            scaleTransMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            //右上方标识实心也跟着移动
            scaleRightTopMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
    }

    /**
     * Direction for setOffset: UP and DOWN change y, LEFT and RIGHT change x, each by one canvas
     * unit, so the on-screen step grows with the zoom.
     */
    public enum TYPE{
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    /**
     * Only calls the superclass; the paints, gesture detector and screen size are created in the
     * two-argument constructor.
     */
    public FaroStandPictureView(Context context) {
        super(context);
    }

    /**
     * Down time of the gesture that last ended, set on ACTION_UP; a new ACTION_DOWN whose event
     * time is less than DOUBLE_TAB_TIMEOUT milliseconds after it counts as a double tap.
     */
    long firstClickTime;
    private final int DOUBLE_TAB_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /**
     * While true, the next touch only clears this flag and asks the listener to hide its list, and
     * this view does not handle that touch.
     */
    private boolean isRecyclerShow;
    public void setShow(boolean isRecyclerShow){
        this.isRecyclerShow = isRecyclerShow;
    }

    /**
     * Scratch buffer for mid(), filled with the inverse view matrix; midX and midY keep the centre
     * of the bounds from the last fit.
     */
    float[] midPointValues = new float[9];
    float midX, midY;
    /**
     * Sets up a red selection paint, a gray stroke paint, the gesture detector that calls back
     * into onDrag and onScale, and the usable screen size.
     */
    public FaroStandPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(3f);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.RED);
        
        screenPaint = new Paint();
        screenPaint.setStyle(Paint.Style.STROKE);
        screenPaint.setStrokeWidth(3f);
        screenPaint.setAntiAlias(true);
        screenPaint.setColor(0xffAAAAAA);

        mScaleDragDetector = new NewSiteGestureDetector(context, this);

        screenSize = ScreenUtils.getScreenSize(context, false);
        // Subtracting the action bar height centres the fit in calculateXY within the area below
        // the bar; e.g. 1080x1920 with a 168 px bar becomes 1080x1752.
        screenSize[1] = screenSize[1] - getActionBarSize(context);

        // The marker matrix starts at the screen's right edge and then receives every pan and zoom
        // given to the view.
        scaleRightTopMatrix.postTranslate(screenSize[0], 0);
        scaleTransInverseMatrix.postTranslate(screenSize[0]/2, screenSize[1]/2);
    }

    /**
     * Reads actionBarSize from the current theme and returns 0 when the theme does not define it;
     * the TypedArray is recycled in finally, so it is released even if reading throws.
     */
    protected int getActionBarSize(Context context) {
        int[] abSzAttr = new int[] { android.R.attr.actionBarSize };
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * 屏幕尺寸
     */
    int[] screenSize;

    /**
     * 当前点击到的全站仪标记车架图片
     */
    PlyMatrixBitmap currPictureMatrixBitmap = new PlyMatrixBitmap();
    /**
     * pathPaint draws the red outlines of the selected picture or unit; screenPaint is a gray
     * stroke of the same width.
     */
    Paint pathPaint, screenPaint;

    /**
     * Turns touches into onDrag and onScale callbacks. defaultMode feeds it while isScale is true,
     * and threeFingerGestureMode feeds it whenever the pointer count is not three.
     */
    private NewSiteGestureDetector mScaleDragDetector;

    /**
     * NONE, DRAG after the first finger goes down, or ZOOM after a second finger; ACTION_MOVE uses
     * it to choose between translating and rotating.
     */
    private MODE mode = MODE.NONE;

    /**
     * Screen position of the first finger at ACTION_DOWN; each move is measured from here as a
     * total offset, not per event.
     */
    float originStartX, originStartY;
    /**
     * The same touch, mapped into canvas coordinates through the inverse view matrix.
     */
    float startX, startY;
    /**
     * When true, touches pan and zoom the whole canvas through the detector instead of editing
     * pictures.
     */
    boolean isScale = false;

    /**
     * Chooses how onTouchEvent routes events: DEFAULT uses defaultMode only, and THREE also
     * switches isScale with a third finger.
     */
    public void setGestureMode(CompositePictureActivity.GESTURE_MODE gestureMode) {
        this.gestureMode = gestureMode;
    }

    private CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;

    /**
     * Shared scratch buffer. calculateFourPoints fills it from a picture matrix and getNewPoint
     * reads it, so the two must run back to back; ACTION_DOWN also writes the inverse view matrix
     * here.
     */
    float[] values = new float[9];
    float[] scaleTransValues = new float[9];

    /**
     * Scratch target for the inverse view matrix in mid().
     */
    Matrix matrix = new Matrix();
    /**
     * Start matrix of a lone selected picture, saved at touch down or second-finger down; each
     * move rebuilds the picture's matrix from it.
     */
    private Matrix currLeftTopMatrix = new Matrix();
    /**
     * Maps canvas coordinates to the screen. onDraw concatenates it first, so picture matrices and
     * corner points are all kept in canvas coordinates.
     */
    private Matrix scaleTransMatrix = new Matrix(); //放大缩小移动
    /**
     * Order of drawing, with the last picture on top. Hit testing walks from the end, and
     * ACTION_DOWN moves the touched picture to the end.
     */
    private List<PlyMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();

    /**
     * Must be set before any add that links pending pictures or any touch that hides the list,
     * since those paths call it.
     */
    private PictureListener mListener;
    /**
     * 关联操作的图片
     */
    // 去除关联
    private List<PlyMatrixBitmap> linkBits = new ArrayList<>();
    /**
     * Merged groups keyed by the standUuid of the group's first picture; have() and the move code
     * find a group only when the selected picture's standUuid is the key.
     */
    private Map<String,List<PlyMatrixBitmap>> linkMergeBits = new HashMap<>();
    /**
     * Start matrices of merged-group pictures by standUuid, copied at gesture start and reused on
     * every move.
     */
    private Map<String, Matrix> addListCurrLTs = new HashMap<>();
    // 添加关联
    private List<PlyMatrixBitmap> addPics = new ArrayList<>();
    /**
     * Saved start matrix for each picture in addPics by standUuid; it becomes the picture's
     * currLTs entry when the picture joins linkBits.
     */
    private Map<String, Matrix> addMatrix = new HashMap<>();
    //去除和添加关联时存储matrix
    private Map<String, Matrix> currLTs = new HashMap<>();
    /**
     * 去除图片关联时暂时删除的图片
     */
    private List<PlyMatrixBitmap> removePics = new ArrayList<>();

    /**
     * 居中状态时的矩阵
     */
    private Matrix stateCenterMatrix = new Matrix();
    /**
     * Copy of the marker matrix taken at the last fit, alongside stateCenterMatrix.
     */
    private Matrix stateCenterRightTopMatrix = new Matrix();
    /**
     * Marker matrix that starts at the screen's right edge and receives the pans and zooms given
     * to the view.
     */
    private Matrix scaleRightTopMatrix = new Matrix();

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    /**
     * Replaces the view matrix object itself, so later pans and zooms change the given instance
     * and the caller sees them.
     */
    public void setScaleTransMatrix(Matrix scaleTransMatrix) {
        this.scaleTransMatrix = scaleTransMatrix;
    }

    private Matrix scaleTransInverseMatrix = new Matrix();

    /**
     * Reset on ACTION_UP, so only the first second-finger press after a lift computes pointFMid;
     * later presses in the same gesture keep that pivot.
     */
    private boolean isUp=true;//控制中点只获取一次

    /**
     * 缩放旋转时所有关联图片四个顶点的中点
     */
    private PointF pointFMid;

    /**
     * Replaces all pictures and links every one, each with a fresh identity matrix in currLTs, and
     * selects the first. Merged groups, addPics and removePics are left as they are.
     */
    public void addPictureMatrixBitmapList(List<PlyMatrixBitmap> resultList) {
        pictureMatrixBitmapList.clear();
        pictureMatrixBitmapList.addAll(resultList);

        if(pictureMatrixBitmapList.size()>0){
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }
        // 初始化时进行关联
        linkBits.clear();
        currLTs.clear();
        // Every linked picture needs a currLTs entry, because gesture start copies into
        // currLTs.get(uuid) with no check for a missing key.
        for(PlyMatrixBitmap pic: pictureMatrixBitmapList){
                linkBits.add(pic);
            currLTs.put(pic.standUuid, new Matrix());
        }
        // The fit-to-screen matrix is computed only on the first non-empty load. Later reloads keep
        // the user's pan and zoom until a double tap recomputes it.
        if (!calculateOnce && pictureMatrixBitmapList.size() > 0) {
            calculateXY();
            calculateOnce = true;
        }
        invalidate();
    }

    /**
     * 根据所有图片的范围计算居中并适配屏幕的矩阵
     */
    private void calculateXY() {
        // Takes the union of all border paths, moves its centre to the screen centre, then scales
        // it so the tighter axis fits. Example: bounds 0..2000 by 0..1000 on a 1000x1500 screen
        // give ratios 0.5 and 1.5, so it scales by 0.5 about (500,750). The paths are the
        // screen-space ones from the last onDraw, and the result is post-multiplied onto the
        // current matrices rather than replacing them.
        float maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;

        for (PlyMatrixBitmap bitmap : pictureMatrixBitmapList) {

            RectF rectF = new RectF();
            bitmap.path.computeBounds(rectF, true); // false : 不精确计算; true : 精确计算;形成压平的矩形区域的坐标信息

            if(rectF.right > maxX){
                maxX = rectF.right;
            }
            if(rectF.top < minY){
                minY = rectF.top;
            }
            if(rectF.left < minX){
                minX = rectF.left;
            }
            if(rectF.bottom > maxY){
                maxY = rectF.bottom;
            }
        }

        midX = (minX + maxX)/2;
        midY = (minY+maxY)/2;
        float offsetX = midX - screenSize[0]/2;
        float offsetY = midY - screenSize[1]/2;

        float width = Math.abs(maxX - minX);
        float height = Math.abs(maxY - minY);

        // Translating first puts the content centre on the screen centre, so the scale about that
        // centre that follows keeps it there.
        scaleTransMatrix.postTranslate( -offsetX,  -offsetY);
        scaleRightTopMatrix.postTranslate( -offsetX, -offsetY);
        float scale ;
        // Using the smaller of the two ratios fits the content in both directions.
        if(screenSize[0]/width > screenSize[1]/height){
            scale = screenSize[1]/height;
        }else {
            scale = screenSize[0]/width;
        }

        scaleTransMatrix.postScale(scale, scale, screenSize[0]/2, screenSize[1]/2);
        scaleRightTopMatrix.postScale(scale, scale, screenSize[0]/2,screenSize[1]/2);
        // Snapshot of the fitted state for both matrices.
        stateCenterMatrix.set(scaleTransMatrix);
        stateCenterRightTopMatrix.set(scaleRightTopMatrix);
    }

    /**
     * 判断操作中是否已经存在此图片
     * @param pic 此图片
     * @return 是否含有此图片
     */
    public boolean isHaveView(FloorPlanPicture pic){
        // Linear search by floorPlanPictureId with Objects.equals, so two null ids also count as a
        // match; each comparison is logged.
        for (int i = 0; i <pictureMatrixBitmapList.size(); i++) {
            KLog.e(pictureMatrixBitmapList.get(i).floorPlanPictureId+"  "+pic.floorPlanPictureId);
            if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pic.floorPlanPictureId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断操作中是否已经存在此图片
     * @param pictureMatrices 此图片
     * @return 是否含有此图片
     */
    public boolean isHaveView(List<PictureMatrix> pictureMatrices){
        // Returns true as soon as any loaded picture shares a floorPlanPictureId with any entry of
        // the list; an empty list on either side gives false.
        for (int i = 0; i <pictureMatrixBitmapList.size(); i++) {
            for (int j = 0; j <pictureMatrices.size(); j++) {
                KLog.e(Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrices.get(j).floorPlanPictureId)+"  "+pictureMatrixBitmapList.get(i).floorPlanPictureId
                        +"  "+pictureMatrices.get(j).floorPlanPictureId);
                if (Objects.equals(pictureMatrixBitmapList.get(i).floorPlanPictureId, pictureMatrices.get(j).floorPlanPictureId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加平面组合图片 操作
     * @param picList pictureBitmap
     */
    public void addMergePics(List<PlyMatrixBitmap> picList){
        // Adds a merged group without linking it: the group is stored in linkMergeBits under its
        // first picture's standUuid, and each member gets a fresh start matrix. The previously
        // pending pictures are first linked and reported to the listener, and then this group
        // becomes addPics, so it joins the links on the next add. With an empty list no group is
        // stored, but the pending pictures are still linked and addPics ends up empty.
        pictureMatrixBitmapList.addAll(picList);
        if (picList.size()>0){
            currPictureMatrixBitmap = picList.get(0);
            linkMergeBits.put(picList.get(0).standUuid,picList);
        }
        for (PlyMatrixBitmap bits:picList){
            addListCurrLTs.put(bits.standUuid,new Matrix());
        }
            if(addPics.size()>0){
                for (int i = 0; i <addPics.size(); i++) {
                    if (!linkBits.contains(addPics.get(i))){
                        PlyMatrixBitmap bit = addPics.get(i);
                        KLog.e("添加addpics到link："+bit.floorPlanPictureId);
                        linkBits.add(bit);
                        // Reuses the matrix saved for this picture when there is one; otherwise an
                        // identity placeholder is used, whose contents are overwritten at the next
                        // gesture start.
                        if (addMatrix.get(bit.standUuid)!=null){
                            currLTs.put(bit.standUuid,addMatrix.get(bit.standUuid));
                        }else {
                            currLTs.put(bit.standUuid,new Matrix());
                        }
                        //将本次操作中添加的图片添加至已参与关联的列表中
                        mListener.addRemoveLinkBit(addPics.get(i));
                    }
                }
            }
        // Only the newest group stays pending.
        addPics.clear();
        addMatrix.clear();
        for (int i = 0; i <picList.size(); i++) {
            // 添加合并后的图片到addPcis中
            addPics.add(picList.get(i));
        addMatrix.put(picList.get(i).standUuid, new Matrix());
        }
        invalidate();
    }

    /**
     *
     * @param uuid 删除图片的uuid
     * @param isMerge 是否是多张图片合并
     */
    public void removePictureMatrixBitmap(String uuid,boolean isMerge){

        // Merge case: drops every picture whose standUuid matches and any pending copy of it, then
        // finds the group keyed by uuid and removes its members' start matrices and any link
        // entries before deleting the group.
        if (isMerge){
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, uuid)){
                    PlyMatrixBitmap bit =pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(bit);
                    // Steps back because remove shifts the later elements down one place, which
                    // would otherwise skip the next one.
                    i--;
                    for (int j = 0; j < addPics.size(); j++) {
                        // Compared by reference, so only this exact object leaves addPics.
                        if (bit == addPics.get(j)){
                            PlyMatrixBitmap pbit = addPics.get(j);
                            addPics.remove(pbit);
                            addMatrix.remove(pbit.standUuid);
                            j--;
                        }
                    }
                }
            }

            // break follows linkMergeBits.remove at once, so the entry iterator is not advanced
            // after the map has changed.
            for (Map.Entry<String,List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()){
                if (Objects.equals(entry.getKey(), uuid)){
                    List<PlyMatrixBitmap> item = entry.getValue();
                    if (item.size()>0){
                       for (PlyMatrixBitmap bit : item){
                           addListCurrLTs.remove(bit.standUuid);
                           if (linkBits.contains(bit)){
                               linkBits.remove(bit);
                               currLTs.remove(bit.standUuid);
                           }
                       }
                       linkMergeBits.remove(uuid);
                        break;
                    }
                }
            }
        }else {
            // Single case: removes only the first picture with that standUuid and keeps it in
            // removePics, so addPictureMatrixBitmap can restore that same object, matrix included,
            // when a picture with the same standUuid is added again.
            for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, uuid)){
                    // 删除的对象为当前图片
                    PlyMatrixBitmap pic =pictureMatrixBitmapList.get(i);
                    pictureMatrixBitmapList.remove(pic);
                    removePics.add(pic);
                    KLog.e("remove:"+pic.standUuid);
                    for (int j = 0; j < linkBits.size(); j++) {
                        KLog.e("linkBits.get(j) == pic:"+(linkBits.get(j) == pic));
                        if (linkBits.get(j) == pic){
                            PlyMatrixBitmap link = linkBits.get(j);
                            linkBits.remove(link);
                            currLTs.remove(link.standUuid);
                            break;
                        }
                    }
                    for (int j = 0; j < addPics.size(); j++) {
                        if (pic == addPics.get(j)){
                            PlyMatrixBitmap pbit = addPics.get(j);
                            addPics.remove(pbit);
                            addMatrix.remove(pbit.standUuid);
                        }
                    }
                    break;
                }
            }
        }

        // The selection falls back to the first remaining picture; with none left, it is
        // unchanged.
        if(pictureMatrixBitmapList.size()>0){
            currPictureMatrixBitmap = pictureMatrixBitmapList.get(0);
        }
        invalidate();
    }

    /**
     * 将图片向指定方向移动一个像素
     * @param type 方向
     */
    public void setOffset(FaroStandPictureView.TYPE type){
        // Nudges the selected unit: every linked picture when the selection is linked, its merged
        // group when it keys one, or else the picture alone. The step is one canvas unit, so at
        // zoom 2 it moves two screen pixels.
        if (currPictureMatrixBitmap==null){
            return;
        }
        if ( currPictureMatrixBitmap.leftTopMatrix==null){
            return ;
        }
        int x=0,y=0;
        int n=1;

        if (type==FaroStandPictureView.TYPE.UP){
            y=-n;
        }else if (type==FaroStandPictureView.TYPE.DOWN){
            y=n;
        }else if (type==FaroStandPictureView.TYPE.LEFT){
            x=-n;
        }else if (type==FaroStandPictureView.TYPE.RIGHT){
            x=n;
        }

        // Membership in the linked set is checked before membership in a merged group.
        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                offset(linkBits.get(i),x,y);
            }
        }else {
            // 非关联图片改变
            if (have(currPictureMatrixBitmap)) {
                for (Map.Entry<String,List<PlyMatrixBitmap>> entry: linkMergeBits.entrySet()){

                    if ( Objects.equals(entry.getKey(),currPictureMatrixBitmap.standUuid)) {
                        List<PlyMatrixBitmap> list = linkMergeBits.get(entry.getKey());
                         for (PlyMatrixBitmap bit : list){
                             offset(bit,x,y);
                         }
                    }
                }
            }else {
                offset(currPictureMatrixBitmap,x,y);
            }
        }
        // Corners must be refreshed before the redraw, because onDraw builds the borders from
        // them, not from the matrices.
        calculateFourPoints();
        invalidate();
    }

    /**
     * Post-translate applies the shift after any rotation already in the matrix, so the picture
     * moves along the canvas axes.
     */
    private void offset(PlyMatrixBitmap bit,int x,int y){
        Matrix ltm = bit.leftTopMatrix;
        ltm.postTranslate(x,y);
    }

    /**
     * True only when some group is keyed by this picture's standUuid and that group's list
     * contains the picture.
     */
    private boolean have(PlyMatrixBitmap pic){
        for (Map.Entry<String,List<PlyMatrixBitmap>> entry :linkMergeBits.entrySet()){
            if (entry!=null && Objects.equals(entry.getKey(),pic.standUuid)){
                if (entry.getValue().contains(pic)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Recomputes the corners of the selected unit (linked set, merged group or lone picture) by
     * mapping each bitmap's (0,0), (w,0), (w,h) and (0,h) through its leftTopMatrix. Example: a 90
     * degree rotation plus a translation of (100,50) maps corner (40,0) of a 40x20 picture to
     * (100,90).
     */
    private void calculateFourPoints(){

        if (linkBits.contains(currPictureMatrixBitmap)) {
            for (int i = 0; i < linkBits.size(); i++) {
                // The top-left corner is the translation part; the other corners go through
                // getNewPoint, which reads the values just loaded here.
                linkBits.get(i).leftTopMatrix.getValues(values);
                linkBits.get(i).leftTopPoint = new PointF(values[2], values[5]);

                linkBits.get(i).rightTopPoint = getNewPoint(linkBits.get(i).originWidth, 0);
                linkBits.get(i).rightBottomPoint = getNewPoint(linkBits.get(i).originWidth, linkBits.get(i).originHeight);
                linkBits.get(i).leftBottomPoint = getNewPoint(0, linkBits.get(i).originHeight);
            }
        }else {

            if (have(currPictureMatrixBitmap)){
               for (Map.Entry<String,List<PlyMatrixBitmap>> entry: linkMergeBits.entrySet()) {
                   if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)) {
                       for (PlyMatrixBitmap pic : linkMergeBits.get(entry.getKey())) {
                           pic.leftTopMatrix.getValues(values);
                           pic.leftTopPoint = new PointF(values[2], values[5]);

                           pic.rightTopPoint = getNewPoint(pic.originWidth, 0);
                           pic.rightBottomPoint = getNewPoint(pic.originWidth, pic.originHeight);
                           pic.leftBottomPoint = getNewPoint(0, pic.originHeight);
                       }
                   }
               }
            }else {
                currPictureMatrixBitmap.leftTopMatrix.getValues(values);
                currPictureMatrixBitmap.leftTopPoint = new PointF(values[2], values[5]);

                currPictureMatrixBitmap.rightTopPoint = getNewPoint(currPictureMatrixBitmap.originWidth, 0);
                currPictureMatrixBitmap.rightBottomPoint = getNewPoint(currPictureMatrixBitmap.originWidth, currPictureMatrixBitmap.originHeight);
                currPictureMatrixBitmap.leftBottomPoint = getNewPoint(0, currPictureMatrixBitmap.originHeight);
             }

        }
    }
    /**
     * 获取缩放移动后的点
     * @param x 图中的x
     * @param y 图中的y
     * @return 变换后的点
     */
    private PointF getNewPoint(float x, float y){
        // Applies the affine part of the matrix last loaded into values; the perspective entries
        // are not used.
        PointF p = new PointF();
        p.x = values[Matrix.MSCALE_X]*x+values[Matrix.MSKEW_X]*y+values[Matrix.MTRANS_X];
        p.y = values[Matrix.MSKEW_Y]*x+values[Matrix.MSCALE_Y]*y+values[Matrix.MTRANS_Y];

        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn in canvas coordinates under the view matrix. For each picture the
        // bitmap is drawn, then its border is rebuilt from the stored corners, kept in canvas
        // space as borderPath, and mapped to screen space in path for hit testing and fitting. Red
        // outlines go only around the selected unit and are drawn when the selected picture's turn
        // comes in the loop.
        canvas.concat(scaleTransMatrix);
        // drawColor fills the whole clip whatever the current matrix is, so the background covers
        // the view.
        canvas.drawColor(0xfff0ffff);
        for(PlyMatrixBitmap bitmap : pictureMatrixBitmapList){
            canvas.drawBitmap(bitmap.bitmap, bitmap.leftTopMatrix, null);
            // 重建图片边框路径，并转换到屏幕坐标
            bitmap.path.reset();
            bitmap.path.moveTo(bitmap.leftTopPoint.x, bitmap.leftTopPoint.y);
            bitmap.path.lineTo(bitmap.rightTopPoint.x, bitmap.rightTopPoint.y);
            bitmap.path.lineTo(bitmap.rightBottomPoint.x, bitmap.rightBottomPoint.y);
            bitmap.path.lineTo(bitmap.leftBottomPoint.x, bitmap.leftBottomPoint.y);
            bitmap.path.close();

            // The copy is taken before transform, so borderPath keeps canvas coordinates while
            // path moves to screen coordinates.
            bitmap.borderPath.set(bitmap.path);
            bitmap.path.transform(scaleTransMatrix);

            // The outline follows the same order as the move logic: linked set first, then merged
            // group, then the picture alone.
            if (bitmap == currPictureMatrixBitmap){
                //如果当前选中值利用关联列表则画关联列表的边框
                if (linkBits.contains(bitmap)){
                    for (int j = 0; j < linkBits.size(); j++) {
                        canvas.drawLine(linkBits.get(j).leftTopPoint.x,linkBits.get(j).leftTopPoint.y,linkBits.get(j).rightTopPoint.x,linkBits.get(j).rightTopPoint.y,pathPaint);
                        canvas.drawLine(linkBits.get(j).leftTopPoint.x,linkBits.get(j).leftTopPoint.y,linkBits.get(j).leftBottomPoint.x,linkBits.get(j).leftBottomPoint.y,pathPaint);
                        canvas.drawLine(linkBits.get(j).rightBottomPoint.x,linkBits.get(j).rightBottomPoint.y,linkBits.get(j).rightTopPoint.x,linkBits.get(j).rightTopPoint.y,pathPaint);
                        canvas.drawLine(linkBits.get(j).rightBottomPoint.x,linkBits.get(j).rightBottomPoint.y,linkBits.get(j).leftBottomPoint.x,linkBits.get(j).leftBottomPoint.y,pathPaint);
                    }
                }else {
                    //画选中边框
                    if (have(currPictureMatrixBitmap)){
                        for (Map.Entry<String,List<PlyMatrixBitmap>> ent:linkMergeBits.entrySet()){
                            if (ent.getKey().equals(currPictureMatrixBitmap.standUuid)){
                                for (PlyMatrixBitmap p : linkMergeBits.get(ent.getKey())){
                                    canvas.drawLine(p.leftTopPoint.x,p.leftTopPoint.y,p.rightTopPoint.x,p.rightTopPoint.y,pathPaint);
                                    canvas.drawLine(p.leftTopPoint.x,p.leftTopPoint.y,p.leftBottomPoint.x,p.leftBottomPoint.y,pathPaint);
                                    canvas.drawLine(p.rightBottomPoint.x,p.rightBottomPoint.y,p.rightTopPoint.x,p.rightTopPoint.y,pathPaint);
                                    canvas.drawLine(p.rightBottomPoint.x,p.rightBottomPoint.y,p.leftBottomPoint.x,p.leftBottomPoint.y,pathPaint);
                                }
                            }
                        }
                    }else {
                        canvas.drawLine(bitmap.leftTopPoint.x,bitmap.leftTopPoint.y,bitmap.rightTopPoint.x,bitmap.rightTopPoint.y,pathPaint);
                        canvas.drawLine(bitmap.leftTopPoint.x,bitmap.leftTopPoint.y,bitmap.leftBottomPoint.x,bitmap.leftBottomPoint.y,pathPaint);
                        canvas.drawLine(bitmap.rightBottomPoint.x,bitmap.rightBottomPoint.y,bitmap.rightTopPoint.x,bitmap.rightTopPoint.y,pathPaint);
                        canvas.drawLine(bitmap.rightBottomPoint.x,bitmap.rightBottomPoint.y,bitmap.leftBottomPoint.x,bitmap.leftBottomPoint.y,pathPaint);
                    }
                }
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and fixes the size at exactly 10000 by 10000 pixels.
        super.onMeasure( MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the selection has no matrix, the touch is not consumed. While the list is showing,
        // a touch only hides it and returns false; on a down this means the rest of that gesture
        // is not delivered here.
        if(currPictureMatrixBitmap.leftTopMatrix == null){
            return false;
        }
        if (isRecyclerShow){
            isRecyclerShow = false;
            mListener.dismissRecycler();
            return false;
        }
        switch (gestureMode){
            case DEFAULT:
                defaultMode(event);
                break;
            case THREE:
                threeFingerGestureMode(event);
                break;
        }

        // Redraws after every handled event, because moves change matrices and corners in place.
        invalidate();
        return true;
    }
    /**
     * 三指手势
     * @param event 触摸事件
     */
    private void threeFingerGestureMode(MotionEvent event) {
        // A third finger going down turns isScale on, and lifting one of three turns it off;
        // getPointerCount still includes the finger that is lifting. The event then reaches the
        // detector when the count is not three, and defaultMode in every case.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_POINTER_DOWN:
                if(event.getPointerCount() == 3){
                    setScale(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if(event.getPointerCount() == 3){
                    setScale(false);
                }
                break;
        }

        if(event.getPointerCount() != 3) {
            mScaleDragDetector.onTouchEvent(event);
        }
        defaultMode(event);
    }
    /**
     * 默认手势
     * @param event 触摸事件
     */
    private void defaultMode(MotionEvent event) {

        // With isScale true, the detector pans and zooms the whole canvas; otherwise touches
        // select and edit pictures. In both paths, a down that comes within the double-tap timeout
        // of the last up's down time refits the view.
        if(isScale){
            // 双击还原位置
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //判断上次点击事件时间与第一次点击事件时间间隔是否小于双击间隔
                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //如果是第一次单击,赋值给firstClickTime
                firstClickTime = event.getDownTime();
            }
            mScaleDragDetector.onTouchEvent(event);
        }else {
            // The masked action recognises pointer-down and pointer-up for any finger index.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                if (event.getEventTime() - firstClickTime < DOUBLE_TAB_TIMEOUT) {
                    doDoubleClick();
                }
                // Any single-finger down starts a drag of the selected unit.
                mode = MODE.DRAG;
                scaleTransMatrix.getValues(scaleTransValues);
                float scaleRTValues[] = new float[9];
                scaleRightTopMatrix.getValues(scaleRTValues);

                // The inverse view matrix maps the touch into canvas coordinates. Example: a view
                // of scale 2 with translation (100,0) maps touch (300,40) to ((300-100)/2, 40/2) =
                // (100,20).
                Matrix transInverse=new Matrix();
                scaleTransMatrix.invert(transInverse);
                transInverse.getValues(values);
                originStartX = event.getX();
                originStartY = event.getY();
                //转换坐标  原始 图纸坐标 = （ 触点坐标-平移坐标）/缩放比例
                startX = values[Matrix.MSCALE_X]*originStartX + values[Matrix.MSKEW_X]*originStartY + values[Matrix.MTRANS_X];
                startY = values[Matrix.MSKEW_Y]*originStartX + values[Matrix.MSCALE_Y]*originStartY + values[Matrix.MTRANS_Y];
                // Walks from the end so the topmost picture wins; each screen-space path is turned
                // into a Region clipped to its bounds. A touch that hits no picture keeps the
                // previous selection.
                for (int i = pictureMatrixBitmapList.size() - 1; i >= 0; i--) {
                    PlyMatrixBitmap bitmap = pictureMatrixBitmapList.get(i);
                    RectF rectF = new RectF();
                    bitmap.path.computeBounds(rectF, true); //true : 精确计算
                    Region region = new Region();
                    // 判断触点是否在图片路径内
                    region.setPath(bitmap.path, new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom));
                    if(region.contains((int)event.getX(), (int)event.getY())){
                        currPictureMatrixBitmap = pictureMatrixBitmapList.get(i);
                        break;
                    }
                }
                //将选中的pictureMatrixbitmap移动到集合最后，即实现图层升高
                if (pictureMatrixBitmapList.remove(currPictureMatrixBitmap)) {
                    pictureMatrixBitmapList.add(currPictureMatrixBitmap);
                }

                //更改关联的leftTopMatrix，并存储
                linkChange();

                break;
            case MotionEvent.ACTION_UP:

                // Stored for the double-tap test on the next down.
                firstClickTime = event.getDownTime();

                // 记录所有点空间内中心点
                 isUp=true;
                // Each picture's end centre is the midpoint of its top-left and bottom-right
                // corners, which is the centre of its outline even after a rotation.
                for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                    //图纸左上坐标pointF
                    PointF p1 = pictureMatrixBitmapList.get(i).leftTopPoint;
                    //图纸右下坐标pointF
                    PointF p2 = pictureMatrixBitmapList.get(i).rightBottomPoint;
                    //中心点坐标
                    PointF mid2 = new PointF((p1.x + p2.x)/2, (p1.y + p2.y)/2);
                    pictureMatrixBitmapList.get(i).endCenter = mid2;

                    KLog.e("左上："+pictureMatrixBitmapList.get(i).faroName+" -- "+pictureMatrixBitmapList.get(i).leftTopMatrix.toString());
                    KLog.e("起始中点："+pictureMatrixBitmapList.get(i).faroName+" -- "+pictureMatrixBitmapList.get(i).intoCenter.toString());
                    KLog.e("终止中点："+pictureMatrixBitmapList.get(i).faroName+" -- "+mid2.toString());
                    KLog.e("偏移："+pictureMatrixBitmapList.get(i).faroName+"--"+pictureMatrixBitmapList.get(i).moveXy.x+","+pictureMatrixBitmapList.get(i).moveXy.y);
                 }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches ACTION_MOVE to rotation.
                mode = MODE.ZOOM;

                 // pointFMid is the rotation pivot, the centre of the box around the selected
                 // unit's corners.
                 if(isUp){
                     //记录缩放旋转时四个定点的中点
                     isUp=false;
                     pointFMid = midAllSize();
                 }

                //记录初始旋转角度
                currPictureMatrixBitmap.oldRotation = rotation(event);
                //记录初始两指距离
                currPictureMatrixBitmap.startDis = distance(event);
                //记录两指中点
                if(currPictureMatrixBitmap.startDis > 10){
                    // Start matrices are saved only when the fingers are more than 10 pixels
                    // apart; moves then rebuild the matrices from these copies plus the rotation.
                    currPictureMatrixBitmap.midPoint = mid(event);

                    //联动
                    if (linkBits.contains(currPictureMatrixBitmap)){
                        for (int i = 0; i <linkBits.size(); i++) {
                             Matrix textMatrix =linkBits.get(i).leftTopMatrix;
                             currLTs.get(linkBits.get(i).standUuid).set(textMatrix);
                        }
                    }else {
                        //非关联直接set
                        if (have(currPictureMatrixBitmap)){
                            for (Map.Entry<String,List<PlyMatrixBitmap>> entry : linkMergeBits.entrySet()){
                                if (entry.getKey().equals(currPictureMatrixBitmap.standUuid)){
                                    for (PlyMatrixBitmap pic: linkMergeBits.get(entry.getKey())){
                                        String standId = pic.standUuid;
                                        Matrix m = pic.leftTopMatrix;
                                        addListCurrLTs.get(standId).set(m);
                                    }
                                }
                            }
                            }else {
                        	currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
                          }

                        }
                    }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting an extra finger ends editing; later moves in this gesture change no
                // matrix.
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Total offset since the first down, in screen pixels. Each move restores the
                // saved start matrix and applies the whole offset, so rounding does not build up
                // across events.
                float move1X = event.getX() - originStartX;
                float move1Y = event.getY() - originStartY;

                //拖动
                if (mode == MODE.DRAG) {
		    // Dividing by values[4], the view's y scale, which equals the x scale because zoom is
		    // uniform, turns screen pixels into canvas units: at zoom 2, a 100 pixel drag moves
		    // the picture 50 units.
		    float[] scaMatValues = new float[9];
                    scaleTransMatrix.getValues(scaMatValues);

                    if(linkBits.contains(currPictureMatrixBitmap)) {
                        for (int i = 0; i < linkBits.size(); i++) {
                            String standUuid = linkBits.get(i).standUuid;
                            Matrix m = linkBits.get(i).leftTopMatrix;
                            //将联动图片的matrix更换为初始值
                            m.set(currLTs.get(standUuid));
                            //将联动图片的matrix平移 触点坐标-平移坐标）/缩放比例
                            m.postTranslate(1/scaMatValues[4] * move1X,  1/scaMatValues[4] * move1Y);
                        }
                    }else {
                        // 非关联图片改变
                        if (have(currPictureMatrixBitmap)){
                            for (Map.Entry<String,List<PlyMatrixBitmap>> entry: linkMergeBits.entrySet()){

                               if ( entry.getKey().equals(currPictureMatrixBitmap.standUuid)){
                                   List<PlyMatrixBitmap> picL = linkMergeBits.get(entry.getKey());
                                   for (PlyMatrixBitmap pic : picL){
                                       String standId = pic.standUuid;
                                       Matrix dm = pic.leftTopMatrix;
                                       dm.set(addListCurrLTs.get(standId));
                                       dm.postTranslate( 1/scaMatValues[4] * move1X,  1/scaMatValues[4] * move1Y);

                                   }
                               }
                            }
                        }else {
                            Matrix dragMatrix= currPictureMatrixBitmap.leftTopMatrix;
                            dragMatrix.set(currLeftTopMatrix);
                            dragMatrix.postTranslate(1/scaMatValues[4] * move1X,  1/scaMatValues[4] * move1Y);
                        }
                    }

                    //右上方标识跟着实心也移动
                    scaleRightTopMatrix.postTranslate( 1/scaMatValues[4] * move1X, 1/scaMatValues[4] * move1Y);

                } else if (mode == MODE.ZOOM) {

                    // The rotation is the change in the finger pair's angle since the second
                    // finger went down, applied about pointFMid. Only a lone picture or a linked
                    // set of exactly one picture rotates; larger linked sets and merged groups
                    // keep their matrices.
                    float moveNewDist = distance(event);
                    currPictureMatrixBitmap.rotation = rotation(event) - currPictureMatrixBitmap.oldRotation;
                    if(moveNewDist > 10){
                        if (!linkBits.contains(currPictureMatrixBitmap) && !have(currPictureMatrixBitmap)){
                          //非关联情况

                            Matrix tm = currPictureMatrixBitmap.leftTopMatrix;
                            tm.set(currLeftTopMatrix);
                            tm.postRotate( currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);

                    }else if (linkBits.contains(currPictureMatrixBitmap) && linkBits.size() == 1) {
                            //当联动大小为1时可以旋转
                            String link1UUid = linkBits.get(0).standUuid;
                            Matrix linkB = linkBits.get(0).leftTopMatrix;
                            linkB.set(currLTs.get(link1UUid));
                            linkB.postRotate(currPictureMatrixBitmap.rotation, pointFMid.x, pointFMid.y);
                            }
                        }

                    }
                // Refreshes the corners after every move, so the outline and the next hit test
                // follow the matrices.
                calculateFourPoints();
                break;
            }
        }



    }

    /**
     * Angle in degrees of the line from the second pointer to the first, taken with atan2, so it
     * lies in (-180, 180]; e.g. pointers (0,0) and (10,10) give atan2(-10,-10) = -135. Callers use
     * only differences between two calls, and it needs at least two pointers.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers in screen pixels; e.g. (0,0) and
     * (30,40) give 50.
     */
    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * Midpoint of the first two pointers, mapped into canvas coordinates through the inverse view
     * matrix; it overwrites the shared matrix field and midPointValues.
     */
    public PointF mid(MotionEvent event){
        scaleTransMatrix.invert(matrix);
        matrix.getValues(midPointValues);

        float midPointX2 = (event.getX(1) + event.getX(0))/2;
        float midPointY2 = (event.getY(1) + event.getY(0))/2;

        float midX2 = midPointValues[Matrix.MSCALE_X]*midPointX2 + midPointValues[Matrix.MSKEW_X]*midPointY2 + midPointValues[Matrix.MTRANS_X];
        float midY2 = midPointValues[Matrix.MSKEW_Y]*midPointX2 + midPointValues[Matrix.MSCALE_Y]*midPointY2 + midPointValues[Matrix.MTRANS_Y];

        return new PointF(midX2, midY2);
    }
    /**
     * Returns the live list, so changes made by a caller alter what is drawn and in what order.
     */
    public List<PlyMatrixBitmap> getPictureMatrixBitmapList() {
        return pictureMatrixBitmapList;
    }

    /**
     * 去除指定图片的联动
     * @param uuid 图片的uuid
     */
    public void removeLinkBit2(String uuid){
        // Unlinks every linked picture with that standUuid, then links the pending addPics and
        // makes the unlinked picture the only pending one. Its addMatrix entry is read from
        // currLTs after that uuid was removed, so the next link step falls back to an identity
        // matrix when the entry is empty.
        KLog.e("去除联动前 linkBit:"+linkBits.size());
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, uuid)){
                PlyMatrixBitmap pic = pictureMatrixBitmapList.get(i);
                for (int j = 0; j < linkBits.size(); j++) {
                    PlyMatrixBitmap link = linkBits.get(j);
                    if (link == pic){
                        KLog.e("去除联动："+link.faroName);
                        linkBits.remove(link);
                        currLTs.remove(link.standUuid);
                        // Steps back after a removal, so the shifted next element is checked too.
                        j--;
                    }
                }
            }
        }
        KLog.e("去除联动后 linkBit:"+linkBits.size());
        KLog.e("addPics.size():"+addPics.size());
        // 记录上次添加的图片，通知重新加入关联
        PlyMatrixBitmap lastBit;
        // With one or more pending pictures, a new placeholder that carries only the first one's
        // standUuid is built for the listener; with none, the listener is not called.
        if (addPics.size() == 1){
            lastBit = new PlyMatrixBitmap();
            lastBit.standUuid = addPics.get(0).standUuid;
        }else if (addPics.size() > 1){
            lastBit = new PlyMatrixBitmap();
            lastBit.standUuid = addPics.get(0).standUuid;
        }else {
            lastBit = null;
        }
        for (int i = 0; i < addPics.size(); i++) {
            KLog.e(!linkBits.contains(addPics.get(i)));
            if (!linkBits.contains(addPics.get(i))){
                PlyMatrixBitmap bit = addPics.get(i);
                linkBits.add(bit);
                if (addMatrix.get(bit.standUuid)!=null){
                    currLTs.put(bit.standUuid,addMatrix.get(bit.standUuid));
                }else {
                    currLTs.put(bit.standUuid,new Matrix());
                }
            }
        }
        addPics.clear();
        addMatrix.clear();
        for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
            if (Objects.equals(pictureMatrixBitmapList.get(i).standUuid, uuid)){
                addPics.add(pictureMatrixBitmapList.get(i));
                addMatrix.put(pictureMatrixBitmapList.get(i).standUuid, currLTs.get(pictureMatrixBitmapList.get(i).standUuid));
            }
        }
        if (lastBit != null){
            KLog.e("pic2:"+lastBit.faroName+"  "+lastBit.compositePictureId);
            mListener.addRemoveLinkBit(lastBit);
        }
        // linkBits and currLTs must keep one entry per linked picture; a size mismatch throws
        // IllegalStateException after all changes are made and before the redraw.
        if (currLTs.size() != linkBits.size()){
            throw new IllegalStateException("currLTs.size() != linkBits.size()");
        }
        invalidate();
    }

    /**
     * 添加单张图片，之前添加的图片加入关联
     * @param pic 添加的图片
     */
    public void addPictureMatrixBitmap(PlyMatrixBitmap pic){
        // 如果是去除关联时暂时删除的图片，则取回该图片
        if (removePics.size() > 0 && pic.standUuid != null){
            // A picture set aside by removePictureMatrixBitmap with the same standUuid replaces
            // the argument, keeping its matrix and corners; removing inside the for-each is
            // followed by break, so the iterator is not advanced again.
            for (PlyMatrixBitmap removed : removePics){
                if (Objects.equals(removed.standUuid, pic.standUuid)){
                    KLog.e("pic.standUuid:"+removed.standUuid);
                    removePics.remove(removed);
                    pic = removed;
                    break;
                }
            }
        }
        KLog.e(addPics.size()+"  "+addMatrix.size());
        // More than one pending picture means a merged group: all of them are linked, and the
        // listener gets a placeholder whose floorPlanPictureId is the group's compositePictureId.
        // A single pending picture is linked and reported as itself. In both cases the new picture
        // then becomes the only pending one and the selection.
        if (addPics.size() > 1){
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))){
                    linkBits.add(addPics.get(i));
                    String standUuid = addPics.get(i).standUuid;
                    Matrix m = addMatrix.get(standUuid);
                    if (m != null){
                        currLTs.put(standUuid, m);
                    }else {
                        currLTs.put(standUuid, new Matrix());
                    }
                }
            }
            PlyMatrixBitmap mergeBit = new PlyMatrixBitmap();
            mergeBit.floorPlanPictureId = addPics.get(0).compositePictureId;
            KLog.e("addpics中的平面图："+mergeBit.floorPlanPictureId);
            addPics.clear();
            addMatrix.clear();
            mListener.addRemoveLinkBit(mergeBit);
        }else if (addPics.size() == 1){
            for (int i = 0; i < addPics.size(); i++) {
                if (!linkBits.contains(addPics.get(i))){
                    linkBits.add(addPics.get(i));
                    if (addMatrix.get(addPics.get(i).standUuid)!=null){
                        currLTs.put(addPics.get(i).standUuid, addMatrix.get(addPics.get(i).standUuid));
                    }else {
                        currLTs.put(addPics.get(i).standUuid, new Matrix());
                    }
                    mListener.addRemoveLinkBit(addPics.get(i));
                }
            }
            addPics.clear();
            addMatrix.clear();
        }
        // The new picture is not linked yet; it joins linkBits on the next add or merge.
        addPics.add(pic);
        addMatrix.put(pic.standUuid, new Matrix());
        KLog.e("加入散图完成："+pic.standUuid);
        pictureMatrixBitmapList.add(pic);
        KLog.e("加入后共有："+pictureMatrixBitmapList.size());
        currPictureMatrixBitmap = pic;
        invalidate();
    }

    /**
     * 添加一张图片并记录其初始中心点
     * @param pic 添加的图片
     */
    public void addOnePic(PlyMatrixBitmap pic){
        // Adds the picture to the drawing list and selects it without touching the linked or
        // pending lists. Its start centre is the midpoint of its top-left and bottom-right
        // corners, so both must already be set.
        PointF p1 = pic.leftTopPoint;
        PointF p2 = pic.rightBottomPoint;
        pic.intoCenter = new PointF((p1.x + p2.x)/2, (p1.y + p2.y)/2);
        pictureMatrixBitmapList.add(pic);
        currPictureMatrixBitmap = pic;
        invalidate();
    }

    public void setListener(PictureListener mListener) {
        this.mListener = mListener;
    }

    private enum MODE{
        NONE, DRAG, ZOOM
    }

    /**
     * Callbacks to the host; setListener must be called before any flow that reaches them.
     */
    public interface PictureListener{

        /**
         * 去除关联时，记录正执行操作的图片，
         * 在完成去除操作后在重新执行添加操作时进行添加
         *
         * @param pic 正执行操作的图片
         */
        void addRemoveLinkBit(PlyMatrixBitmap pic);

        /**
         * 隐藏列表
         */
        void dismissRecycler();

    }

    /**
     * Only ever set to true, so after the first fit it stays true for the life of the view.
     */
    private boolean calculateOnce;

    /**
     * 双击还原车架图
     */
    private void doDoubleClick() {
        // Refits by post-multiplying onto the current view matrix using the screen-space paths
        // from the last draw, so the content ends up fitted whatever the current pan and zoom are.
        KLog.e("doDoubleClick");
        calculateXY();
        invalidate();
    }
    /**
     * Centre of the axis-aligned box around all corners of the selected unit, used as the rotation
     * pivot. allXY holds [minX, minY, maxX, maxY] and is seeded from a real top-left point, so the
     * comparisons start inside the content. The merged case spans the pictures of every entry in
     * linkMergeBits.
     */
    private PointF midAllSize(){
        float allXY[] = new float[4];
        //如果当前选中值在关联列表中则取关联列表的范围
        if (linkBits.contains(currPictureMatrixBitmap)){
            for (int j = 0; j < linkBits.size(); j++) {
                if (j ==0){
                  allXY[0] = linkBits.get(j).leftTopPoint.x;
                  allXY[1] = linkBits.get(j).leftTopPoint.y;
                  allXY[2] = linkBits.get(j).leftTopPoint.x;
                  allXY[3] = linkBits.get(j).leftTopPoint.y;
                }
                allXY = getAllSize(allXY,linkBits.get(j));
            }
          }else {
              //合并图片的范围
              if (have(currPictureMatrixBitmap)){
                  int k = 0;
                  for (Map.Entry<String,List<PlyMatrixBitmap>> ent:linkMergeBits.entrySet()){
                      for (int i = 0; i < ent.getValue().size(); i++) {

                          if (i == 0){
                              if (k == 0){
                                  k++;
                                  allXY[0] = ent.getValue().get(i).leftTopPoint.x;
                                  allXY[1] = ent.getValue().get(i).leftTopPoint.y;
                                  allXY[2] = ent.getValue().get(i).leftTopPoint.x;
                                  allXY[3] = ent.getValue().get(i).leftTopPoint.y;
                              }
                          }
                          allXY = getAllSize(allXY, ent.getValue().get(i));
                      }
                  }
                 }else {
                allXY[0] = currPictureMatrixBitmap.leftTopPoint.x;
                allXY[1] = currPictureMatrixBitmap.leftTopPoint.y;
                allXY[2] = currPictureMatrixBitmap.leftTopPoint.x;
                allXY[3] = currPictureMatrixBitmap.leftTopPoint.y;
                allXY = getAllSize(allXY,currPictureMatrixBitmap);
        }

        }
        float centerX = (allXY[0]+allXY[2])/2;
        float centerY =(allXY[1]+allXY[3])/2;
        return new PointF(centerX,centerY);
    }

    //[minx,miny,maxx,maxy]
    private float[] getAllSize(float[] allXY , PlyMatrixBitmap pb){
        //获取关联图中的左上点
        if (pb.leftTopPoint.x<allXY[0]){
            // Any of the four corners can lower the minimum, because after a rotation the top-left
            // corner need not be the leftmost point. Example: corners (0,0), (10,5), (5,15) and
            // (-5,10) widen [0,0,0,0] to [-5,0,10,15]. The array is changed in place and also
            // returned.
            allXY[0] = pb.leftTopPoint.x;
        }
        if (pb.rightTopPoint.x<allXY[0]){
            allXY[0] = pb.rightTopPoint.x;
        }
        if (pb.rightBottomPoint.x<allXY[0]){
            allXY[0] = pb.rightBottomPoint.x;
        }
        if (pb.leftBottomPoint.x<allXY[0]){
            allXY[0] = pb.leftBottomPoint.x;
        }

        if (pb.leftTopPoint.y<allXY[1]){
            allXY[1] = pb.leftTopPoint.y;
        }
        if (pb.rightTopPoint.y<allXY[1]){
            allXY[1] = pb.rightTopPoint.y;
        }
        if (pb.rightBottomPoint.y<allXY[1]){
            allXY[1] = pb.rightBottomPoint.y;
        }
        if (pb.leftBottomPoint.y<allXY[1]){
            allXY[1] = pb.leftBottomPoint.y;
        }
        //获取关联点中的右下点
        if (pb.leftTopPoint.x>allXY[2]){
            allXY[2] = pb.leftTopPoint.x;
        }
        if (pb.rightTopPoint.x>allXY[2]){
            allXY[2] = pb.rightTopPoint.x;
        }
        if (pb.rightBottomPoint.x>allXY[2]){
            allXY[2] = pb.rightBottomPoint.x;
        }
        if (pb.leftBottomPoint.x>allXY[2]){
            allXY[2] = pb.leftBottomPoint.x;
        }

        if (pb.leftTopPoint.y>allXY[3]){
            allXY[3] = pb.leftTopPoint.y;
        }
        if (pb.rightTopPoint.y>allXY[3]){
            allXY[3] = pb.rightTopPoint.y;
        }
        if (pb.rightBottomPoint.y>allXY[3]){
            allXY[3] = pb.rightBottomPoint.y;
        }
        if (pb.leftBottomPoint.y>allXY[3]){
            allXY[3] = pb.leftBottomPoint.y;
        }
        return allXY;
    }

    /**
     * Saves the selected unit's current matrices as the start of a new drag: into currLTs for a
     * linked set, into addListCurrLTs for the keyed merged group, or into currLeftTopMatrix for a
     * lone picture. Copying them back leaves each picture's matrix unchanged. Each linked picture
     * needs an existing currLTs entry.
     */
    private void linkChange(){
        if(linkBits.contains(currPictureMatrixBitmap))
            for(int i=0;i<linkBits.size();i++){

                String standUuid = linkBits.get(i).standUuid;
                Matrix matrix = linkBits.get(i).leftTopMatrix;
                currLTs.get(standUuid).set(matrix);

                //选中点联动同时移动
                linkBits.get(i).leftTopMatrix.set(currLTs.get(standUuid));
            }else {
            //当前联动的pic
            if (have(currPictureMatrixBitmap)) {

                for (Map.Entry<String,List<PlyMatrixBitmap>> entry: linkMergeBits.entrySet()){
                    if ( entry.getKey().equals(currPictureMatrixBitmap.standUuid)){
                        List<PlyMatrixBitmap> picL = linkMergeBits.get(entry.getKey());
                        for (PlyMatrixBitmap pic : picL){
                            String standId = pic.standUuid;
                            Matrix dm = pic.leftTopMatrix;
                            addListCurrLTs.get(standId).set(dm);
                            pic.leftTopMatrix.set(addListCurrLTs.get(standId));
                        }
                    }
                }
            }else {
                currLeftTopMatrix.set(currPictureMatrixBitmap.leftTopMatrix);
                currPictureMatrixBitmap.leftTopMatrix.set(currLeftTopMatrix);
            }
        }

    }
}
