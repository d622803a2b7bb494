/*
 * Presenter for a floor-plan canvas. It builds a scrollable picker of the project's album pictures
 * that are not yet complete, turns a chosen one into a CustomBitmap with corner matrices for the
 * view, and saves a merged bitmap as a new complete FloorPlanPicture. The picker state is held in
 * albumPictureList, checkBoxListList and frameLayout, whose indexes line up, so the position-based
 * calls need getAlbumPictureList to have run first, and that call needs setBitList before it.
 * saveLocal runs on an io thread, writes one PictureMatrix per placed bitmap and the merged
 * picture under one shared millisecond id, then reports back on the main thread. Other helpers
 * copy standing positions with their Theta and Faro rows onto a new picture id, rebuild matrices
 * from stored JSON, and suggest the next merged-picture name.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.MatrixValues;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.mvp.model.entity.CustomBitmap;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 画布 Presenter
 */
@ActivityScope
public class DragPresenter extends BasePresenter<DragContract.Model, DragContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Standing positions that saveNewStands clones; each one is copied under a fresh UUID.
     */
    private List<StandingEntity> stands = new ArrayList<>();
    private StandingsDao mStandingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private DbService dbService;
    private Constant mConstant;
    private Bitmap mBitmap;

    //图纸的像素比例
    private String pxEachMeter;

    private ScanApi mScanApi;

    /**
     * Pictures already placed on the canvas, supplied through setBitList; getAlbumPictureList
     * pre-checks the picker cells whose ids match these.
     */
    private List<FloorPlanPicture> pictureMatrixList;
    private JSONArray jsonArray;
    /**
     * Pickable album pictures in the order their cells were added. It stays null until
     * getAlbumPictureList first runs, and that method also treats it as its cache flag.
     */
    private List<FloorPlanPicture> albumPictureList;
    private FloorPlanPicture picture;
    private long floorPlanPictureId;
    /**
     * Root of the inflated picker, kept so later getAlbumPictureList calls can show the same view
     * again.
     */
    private FrameLayout frameLayout;
    /**
     * Check boxes parallel to albumPictureList: the box at index i belongs to the picture at index
     * i.
     */
    private List<CheckBox> checkBoxListList;

    @Inject
    public DragPresenter(DragContract.Model model, DragContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        // The DAOs are created directly here; only the presenter's other collaborators come
        // through injection.
        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        dbService = DbService.getInstance();

        try {

            // Loads the serialized user under the "USER" preference key. If either exception is
            // caught, mConstant stays null, and saveLocal's reads of userId and userName then fail
            // inside its stream and reach its error consumer.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the merged canvas bitmap and the placement of every source picture. The work runs on
     * Schedulers.io and the result is delivered on the main thread. expectedWith is recorded as
     * the pixels-per-metre scale of the new picture.
     */
    public void saveLocal(Bitmap mutableBitmap, String fileName, String mProjectId, String projectName, int expectedWith, List<StandingEntity> standingEntities, List<CustomBitmap> bitmapList) {
        Observable.create(emitter -> {
            String originalName = fileName;
            // Keeps only the text after the last underscore, so "abc_平面图-2" becomes "平面图-2"; a
            // name without "_" is used as is.
            if (fileName.contains("_")) {
                originalName = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.length());
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long merge_cur = new Date().getTime();
            // The stored name is the formatted timestamp, an underscore, the original name and
            // ".png"; downLoadName prefixes it with the project folder.
            final String saveName = simpleDateFormat.format(merge_cur) + "_" + originalName + ".png";
            String downLoadName = projectName + "/" + saveName;
            // This one millisecond value links the records: it becomes compositePictureId on every
            // PictureMatrix and floorPlanPictureId on the merged picture.
            long time = System.currentTimeMillis();
            List<PictureMatrix> pictureMatrices = new ArrayList<>();
            PictureMatrix matrix;
            for (CustomBitmap bitmap : bitmapList) {
                matrix = new PictureMatrix();
                matrix.setCompositePictureId(time);
                // Looks up the source picture by id to copy its download name; if the lookup
                // returns null, the exception ends the stream in the error consumer.
                matrix.setDownloadName(dbService.getFloorPlanPictureListByFloorId(bitmap.floorPicId).getDownloadName());
                matrix.setSaveFileName(bitmap.originalFileName);
                matrix.setProjectName(projectName);
                matrix.setFloorPlanPictureId(bitmap.floorPicId);
                // Only the first six of the nine affine values are stored, under the same keys
                // that getMatrix and getReverseMatrix read back; the last row is implied as 0, 0,
                // 1.
                float[] values = new float[9];
                bitmap.leftTopMatrix.getValues(values);
                JSONObject obj = new JSONObject();
                obj.put("MSCALE_X", values[0] + "");
                obj.put("MSKEW_X", values[1] + "");
                obj.put("MTRANS_X", values[2] + "");
                obj.put("MSKEW_Y", values[3] + "");
                obj.put("MSCALE_Y", values[4] + "");
                obj.put("MTRANS_Y", values[5] + "");
                matrix.setLeftTopMatrix(obj.toString());
                KLog.e("DragPresenter:" + obj.toString());
                pictureMatrices.add(matrix);
            }
            // All placement rows are written before the merged image file, so a failed file write
            // leaves these rows without a matching picture.
            dbService.savePictureMatrixList(pictureMatrices);

            GetFileImg.createFolder(projectName, "merge");
            String savePath = GetFileImg.PROJECT_PATH + projectName + "/merge/" + saveName;

            PicUtils.saveBitmapToFile(mutableBitmap, savePath);

            FloorPlanPicture picture = new FloorPlanPicture();
            picture.setComplete(true);
            picture.setFloorPlanPictureId(time);
            // The size is read after the write, so it reflects the PNG that was just saved.
            File file = new File(savePath);
            long fileSize = file.length();
            picture.setFileSize(fileSize);
            KLog.e("fileSize:" + fileSize);

            // Long.valueOf throws if mProjectId is not numeric. The error then reaches the
            // stream's error consumer.
            picture.setProjectId(Long.valueOf(mProjectId));
            picture.setProjectName(projectName);
            picture.setOriginalFileName(originalName);
            picture.setUploaderId(mConstant.userId);
            picture.setUploaderName(mConstant.userName);
            picture.setUploadTime(merge_cur);
            // Stored as text, so a width of 120 becomes "120px/m".
            picture.setPxEachMeter(expectedWith + "px/m");
            picture.setWidth(mutableBitmap.getWidth());
            picture.setHeight(mutableBitmap.getHeight());
            picture.setDownloadName(downLoadName);
            picture.setSaveFileName(saveName);
            KLog.e("save:" + picture.getSaveFileName());
            picture.setFilePath(savePath);
            picture.isLocal = true;
            // Marked complete, which keeps merged pictures out of getAlbumPictureList and is the
            // set that getPictureName reads.
            picture.setFirstMerge(true);

            dbService.saveFloorPlanPicture(picture);

            // Posted only after the picture row is saved, so a listener that starts uploading can
            // find it.
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
                    mRootView.hideLoading();
                    mutableBitmap.recycle();
                    mRootView.isMerge("local");
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e("DragPresenter:" + throwable.getMessage());
                }
        );
    }

    /**
     * For each entry in stands, copies its Theta rows, Faro rows and the standing position itself
     * onto one new UUID and the picture id time. A single ADD event is posted after the whole
     * loop.
     */
    private void saveNewStands(int time) {
        for (StandingEntity s : stands) {
            String id = getUUID();
            //theta
            saveTheta(s.getStandingPositionUUID(), id, time);
            //faro
            saveFaro(s.getStandingPositionUUID(), id, time);
            //standingposition
            addLocalStandingPosition(s, time, id);

        }
        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
    }


    /**
     * Clones every Theta row stored under oldId. Only the standing UUID and the floor-plan picture
     * id change; each other listed field is copied from the source row.
     */
    private void saveTheta(String oldId, String newId, int newPictureId) {
        List<ImageRow> imageRows = mThetaDao.findLocationAllByUUID(oldId);
        KLog.e(imageRows.size());
        for (ImageRow row : imageRows) {
            ImageRow rowCopy = new ImageRow(Parcel.obtain());
            rowCopy.setStandingPositionUUID(newId);
            rowCopy.setProjectId(row.getProjectId());
            rowCopy.setLocationId(row.getLocationId());
            rowCopy.setUpload(row.isUpload());
            rowCopy.setDownloadName(row.getDownloadName());
            rowCopy.setCaptureDate(row.getCaptureDate());
            rowCopy.setCreateTime(row.getCreateTime());
            rowCopy.setExposure(row.getExposure());
            rowCopy.setFileId(row.getFileId());
            rowCopy.setFileName(row.getFileName());
            rowCopy.setOriginalFileName(row.getOriginalFileName());
            rowCopy.setFilePath(row.getFilePath());
            rowCopy.setFloorPlanPictureId(newPictureId);
            rowCopy.setHdr(row.isHdr());
            rowCopy.setIso(row.getIso());
            rowCopy.setShutter(row.getShutter());
            rowCopy.setUploaderId(row.getUploaderId());
            rowCopy.setUploaderName(row.getUploaderName());
            rowCopy.setStandingPositionId(row.getStandingPositionId());
            mThetaDao.saveTheta(rowCopy);
        }
    }

    /**
     * Clones every Faro row stored under oldId onto newId and newPictureId; each other listed
     * field is copied from the source entity.
     */
    private void saveFaro(String oldId, String newId, int newPictureId) {
        List<FaroEntity> faroEntities = mFaroDao.findFaroByUUID(oldId);
        KLog.e(faroEntities.size());
        for (FaroEntity entity : faroEntities) {
            FaroEntity faroCopy = new FaroEntity();
            faroCopy.setStandingPositionUUID(newId);
            faroCopy.setFloorPlanPictureId(newPictureId);
            faroCopy.setStandingPositionId(entity.getStandingPositionId());
            faroCopy.setUploaderId(entity.getUploaderId());
            faroCopy.setUploaderName(entity.getUploaderName());
            faroCopy.setFileName(entity.getFileName());
            faroCopy.setFilePath(entity.getFilePath());
            faroCopy.setZipPath(entity.getZipPath());
            faroCopy.setProjectName(entity.getProjectName());
            faroCopy.setFileNameUpload(entity.getIsFileNameUpload());
            faroCopy.setCreateTime(entity.getCreateTime());
            faroCopy.setProjectId(entity.getProjectId());
            mFaroDao.saveFaro(faroCopy);
        }
    }


    /**
     * Inserts a local-only copy of a standing position under the given UUID and picture id. A null
     * entity is ignored.
     */
    public void addLocalStandingPosition(StandingEntity standingEntity, int newPictureId, String id) {
        if (standingEntity == null) {
            return;
        }

        // (-1, -1) marks a position with no point; it is replaced with (48, 88), and this change
        // is written into the caller's entity as well as the copy.
        if (standingEntity.getPointX() == -1 && standingEntity.getPointY() == -1) {
            standingEntity.setPointX(48f);
            standingEntity.setPointY(88f);
        }

        StandingEntity standingPositionResult = new StandingEntity();
        standingPositionResult.setStandingPositionCreateTime(standingEntity.getStandingPositionCreateTime());
        standingPositionResult.setStandingPositionUUID(id);
        standingPositionResult.setPointX(standingEntity.getPointX());
        standingPositionResult.setPointY(standingEntity.getPointY());
        standingPositionResult.setPicX(standingEntity.getPicX());
        standingPositionResult.setPicY(standingEntity.getPicY());
        standingPositionResult.setFloorPlanPictureId((long) newPictureId);
        standingPositionResult.setUploaderId(standingEntity.getUploaderId());
        standingPositionResult.setUploaderName(standingEntity.getUploaderName());
        standingPositionResult.setProjectName(standingEntity.getProjectName());
        standingPositionResult.setProjectId(standingEntity.getProjectId());
        standingPositionResult.setIsLocalOnly(true);
        //存照片点
        standingPositionResult.setAlbumUUID(standingEntity.getStandingPositionUUID());

        mStandingsDao.insertStand(standingPositionResult);
    }

    /**
     * Returns the 32 hex digits of a random UUID with its dashes removed.
     */
    private String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }

    /**
     * Rebuilds a Matrix from the six-key JSON that saveLocal writes. values is overwritten and
     * left holding the nine entries; a non-numeric field throws NumberFormatException.
     */
    private Matrix getMatrix(Gson gson, float[] values, String matrixJson) {
        Matrix reset = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixJson, MatrixValues.class);
        values[0] = Float.parseFloat(matrixValues.MSCALE_X);
        values[1] = Float.parseFloat(matrixValues.MSKEW_X);
        values[2] = Float.parseFloat(matrixValues.MTRANS_X);
        values[3] = Float.parseFloat(matrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(matrixValues.MTRANS_Y);
        // The JSON holds no perspective row, so it is reset to the affine 0, 0, 1.
        values[6] = 0f;
        values[7] = 0f;
        values[8] = 1f;
        reset.setValues(values);
        return reset;
    }

    /**
     * Like getMatrix, but both skew terms are negated and the translation is recomputed from the
     * stored translation.
     */
    private Matrix getReverseMatrix(Gson gson, float[] values, String matrixJson) {
        Matrix reset = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixJson, MatrixValues.class);
        values[0] = Float.parseFloat(matrixValues.MSCALE_X);
        values[1] = -Float.parseFloat(matrixValues.MSKEW_X);
        values[2] = Float.parseFloat(matrixValues.MTRANS_X);
        values[3] = -Float.parseFloat(matrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(matrixValues.MTRANS_Y);
        values[6] = 0f;
        values[7] = 0f;
        values[8] = 1f;
        //左上角归零
        values[2] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[0] + Float.parseFloat(matrixValues.MTRANS_Y) * values[1]);
        values[5] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[3] + Float.parseFloat(matrixValues.MTRANS_Y) * values[4]);
        reset.setValues(values);
        return reset;
    }

    /**
     * Must be called before the first getAlbumPictureList, which iterates this list for every
     * picture it shows.
     */
    public void setBitList(List<FloorPlanPicture> pictureMatrixList) {
        this.pictureMatrixList = pictureMatrixList;
    }

    /**
     * Builds the picker once and keeps it in a cache; later calls show the cached view, so the
     * database and pictureMatrixList are not read again.
     */
    public void getAlbumPictureList(long projectId, Context context) {
        if (albumPictureList != null) {
            mRootView.showAlbumPictureList(frameLayout);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        frameLayout = (FrameLayout) inflater.inflate(R.layout.view_picture_scroll, null);
        LinearLayout container = (LinearLayout) frameLayout.findViewById(R.id.ll_container);
        albumPictureList = new ArrayList<>();
        checkBoxListList = new ArrayList<>();

        for (FloorPlanPicture pic : dbService.getFloorPlanPictureListByProjectId(projectId)) {
            // Complete pictures, such as merges saved by saveLocal, are not offered for picking.
            if (pic.complete) {
                continue;
            }
            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.view_picture_check, null);
            ImageView picImage = (ImageView) layout.findViewById(R.id.iv_pic);
            CheckBox cb = (CheckBox) layout.findViewById(R.id.cb_check);
            TextView tv = (TextView) layout.findViewById(R.id.tv_pic_name);
            tv.setText(pic.originalFileName);
            Glide.with(context).load(GetFileImg.PROJECT_PATH + pic.getProjectName() + "/album/" + pic.getSaveFileName()).into(picImage);
            // A picture whose id matches one already on the canvas starts checked and gets the
            // selected border.
            for (FloorPlanPicture picture : pictureMatrixList) {
                if (Objects.equals(pic.floorPlanPictureId, picture.getFloorPlanPictureId())) {
                    cb.setChecked(true);
                    layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_selector));
                }
            }

            // The sizes are raw pixels, not dp: a 250-pixel image with 40-pixel margins inside a
            // 300-pixel cell.
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(250, 250);
            imgParams.setMargins(40, 40, 40, 40);
            // Elevation exists only from API 21, so older devices get a flat image.
            if (Build.VERSION.SDK_INT >= 21) {
                picImage.setElevation(25);
            }
            picImage.setLayoutParams(imgParams);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
            params.setMargins(40, 20, 40, 20);
            layout.setLayoutParams(params);
            container.setPadding(20, 20, 20, 20);
            container.addView(layout);
            // The picture and its box are added together, which keeps their indexes equal to the
            // child order in the container.
            albumPictureList.add(pic);
            checkBoxListList.add(cb);
        }
        mRootView.showAlbumPictureList(frameLayout);
    }

    /**
     * Returns false and leaves the view alone when no box in the picker is checked. Otherwise it
     * asks the view to remove the picture at position and returns true; the count covers every
     * box, not only the one at position.
     */
    public boolean removePictureMatrix(int position) {
        int count = 0;
        for (CheckBox cb : checkBoxListList) {
            if (cb.isChecked()) {
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        FloorPlanPicture pic = albumPictureList.get(position);
        mRootView.removePictureMatrix(pic);
        return true;

    }

    /**
     * Linear search by floor-plan id; returns -1 when the bitmap's picture is not in the picker.
     */
    public int getPicIndex(CustomBitmap picData) {
        for (int i = 0; i < albumPictureList.size(); i++) {
            if (Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), picData.floorPicId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Wraps the decoded bitmap for the canvas. The three corner matrices other than the top-left
     * are translated to the picture's stored size; for 800 by 600 they are (800, 0), (800, 600)
     * and (0, 600).
     */
    private void imgData(int selectedImgIndex, Bitmap apply, FloorPlanPicture d) {
        CustomBitmap bean = new CustomBitmap(apply);
        bean.setId(selectedImgIndex);
        //原图宽高
        bean.scaleW = (int) d.getWidth();
        bean.scaleH = (int) d.getHeight();
        //原图宽高
        bean.originWidth = d.getWidth();
        bean.originHeight = d.getHeight();
        //右上
        bean.rightTopMatrix.postTranslate(d.getWidth(), 0);
        //右下
        bean.rightBottomMatrix.postTranslate(d.getWidth(), d.getHeight());
        //左下
        bean.leftBottomMatrix.postTranslate(0, d.getHeight());
        // This id lets getPicIndex and saveLocal trace the bitmap back to its FloorPlanPicture.
        bean.floorPicId = d.floorPlanPictureId;
        mRootView.addPictureMatrixBitmap(bean);
    }

    /**
     * Decodes the album file of the picture at position and hands it to the view. The picture's
     * scale is kept in pxEachMeter.
     */
    public void getPictureMatrix(int position) {
        FloorPlanPicture d = albumPictureList.get(position);
        long pictureId = d.getFloorPlanPictureId();
        String saveFileName = d.getSaveFileName();
        pxEachMeter = d.getPxEachMeter();
        Bitmap bitmap = ImageDispose.getDiskBitmap(GetFileImg.PROJECT_PATH + d.getProjectName() + "/album/" + saveFileName);
        imgData((int) pictureId, bitmap, d);
    }

    public long getPicId(int position) {
        return albumPictureList.get(position).getFloorPlanPictureId();
    }

    /**
     * Drops references to the injected collaborators and disposes mDisposable when it has been
     * set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        System.gc();
    }

    private Disposable mDisposable;

    /**
     * Suggests a name for the next merged picture, built from the original name of the first
     * complete picture returned for the project, or "平面图-1" when there is none.
     */
    public String getPictureName(long id) {//当前项目下是否存在其他合图
        List<FloorPlanPicture> tempList = dbService.getCompletePictureByProjectId(id);
        if (tempList.size() == 0) {
            return "平面图-1";
        } else {
            String tail = tempList.get(0).getOriginalFileName();
            // An all-digit name is incremented as a number, so "3" becomes "4".
            boolean isNum = Pattern.compile("[0-9]*").matcher(tail).matches();
            if (isNum) {
                int temInt = Integer.parseInt(tail);
                return temInt + 1 + "";
            } else {
                // Walks back from the end to the last non-digit, so lp ends just past it: for
                // "平面图-1", lp is 4.
                int lp = tail.length();
                for (int i = lp; i > 0; i--) {
                    char c = tail.charAt(i - 1);
                    if (c < 48 || c > 57) {
                        lp = i;
                        break;
                    }
                }
                // The trailing digits are split off, and a dash is added to the prefix when it
                // lacks one. "平面图-1" becomes "平面图-2", "A3" becomes "A-4", and "floor" becomes
                // "floor-1".
                String nums = tail.substring(lp);
                tail = tail.substring(0, lp);
                KLog.e(TAG, "getPictureName: " + tail + " " + nums);
                if (!tail.endsWith("-")) {
                    tail += "-";
                }
                if (nums.isEmpty()) {
                    nums = "1";
                } else {
                    int temInt = Integer.parseInt(nums);
                    nums = temInt + 1 + "";
                }
                return tail + nums;
            }
        }
    }
}
