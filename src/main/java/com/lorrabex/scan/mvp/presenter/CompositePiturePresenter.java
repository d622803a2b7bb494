/*
 * Loads a composite floor-plan picture made of loose pictures and lets the view edit it. For each
 * stored member it parses the affine matrix, maps standing points and image corners through it and
 * loads the bitmap. It also builds a picker of the project's other pictures with checkboxes, and
 * saves the edited arrangement as PictureMatrix rows plus a merged PNG. getCompositePicture must
 * run first: it sets floorPlanPictureId and projectName, loads the composite record into picture
 * on an io thread and fills allPics, which getAlbumPictureList uses to pre-check thumbnails. View
 * positions index albumPictureList and checkBoxListList, which getAlbumPictureList fills in step
 * and caches.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.CompositePictureView;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.MatrixValues;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.oss.OssService;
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
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds per-screen state shared across calls: the loaded composite record, the growing allPics
 * list and the cached picker lists. setActivity must be called before any thumbnail download
 * finishes, because downloadImg's callback dereferences activity.
 */
@ActivityScope
public class CompositePiturePresenter extends BasePresenter<CompositePictureContract.Model, CompositePictureContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private ScanApi mScanApi;
    private Disposable mDisposable;
    private DbService dbService;
    /**
     * Current user, read from preferences in the constructor; saveLocalPic copies its userId and
     * userName into the saved composite record.
     */
    private Constant mConstant;

    private StandingsDao mStandingsDao;//路线点位dao
    private ThetaDao mThetaDao;//Theta
    private FaroDao mFaroDao;//Faro
    private FrameLayout frameLayout;//底部弹出框
    private Activity activity;//用于下载完成后在UI线程加载图片


    private List<PictureMatrix> allPics = new ArrayList<>();//所有匹配的散点图（包括之前匹配过的合成图）
    private List<CheckBox> checkBoxListList;//底部弹出框的CheckBox列表
    private List<FloorPlanPicture> albumPictureList;//相册中可供匹配的图片（不含当前拼接图），包括合成图

    private long floorPlanPictureId;//拼接图id
    private String pxEachMeter;//拼接图比例尺
    private String projectName;//项目名称
    private JSONArray jsonArray;
    /**
     * Composite record loaded on an io thread by getCompositePicture; saveLocalPic takes its base
     * name from it, so it must be set before saving.
     */
    private FloorPlanPicture picture;
    /**
     * OSS tasks started by downloadImg, kept so stopGet can cancel them; stopGet sets this to
     * null.
     */
    private List<OSSAsyncTask> asyncTaskList = new ArrayList<>();
    /**
     * Merged bitmap shared between saveLocalPic's io stage, which reads its size, and its
     * main-thread stage, which recycles it.
     */
    private Bitmap mBitmap;


    @Inject
    public CompositePiturePresenter(CompositePictureContract.Model model, CompositePictureContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        mScanApi = scanApi;

        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        dbService = DbService.getInstance();
        // A failed deserialization is only printed, so construction still succeeds and mConstant
        // stays null.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据拼接图id查询其所有拼接图片
     */
    public void getCompositePicture(long floorPlanPictureId, String pProjectName) {
        // -1 means no composite; returning here also leaves the loading dialog unshown and allPics
        // empty.
        if (floorPlanPictureId == -1) {
            return;
        }

        this.floorPlanPictureId = floorPlanPictureId;
        projectName = pProjectName;
        //显示加载框
        mRootView.showDialog("loading...");
        // A PublishSubject delivers only to subscribers present when it emits, so the subscribe
        // below must come before onNext(1); the emitted value is ignored and only moves the record
        // lookup onto an io thread.
        Subject<Integer> intendObservable = PublishSubject.create();
        //获取拼接图
        intendObservable
                .observeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(integer -> {
            picture = dbService.getFloorPlanPictureListByFloorId(floorPlanPictureId);
        });
        intendObservable.onNext(1);

        // Runs alongside the lookup above; false makes it seed allPics and call initDrawPicView
        // rather than addMergePics.
        getMergePictureMatrixList(floorPlanPictureId, false);
    }

    //获取当前匹配图的合成图
    private void getMergePictureMatrixList(long compositePictureId, boolean isAddPic) {
        // Builds one PictureMatrixBitmap per stored member of compositePictureId on an io thread.
        // It parses the member's matrix, maps its standing points and outline corners through it,
        // and loads its bitmap from the album folder. isAddPic false is the initial load; true
        // decomposes a composite picked in the picker and leaves allPics unchanged.
        ObservableCreate.create((ObservableOnSubscribe<List<PictureMatrixBitmap>>) emitter -> {

            List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(compositePictureId);
            if (!isAddPic) {
                // allPics feeds the checkbox pre-selection in getAlbumPictureList.
                allPics.addAll(pictureMatrixList);
            }

            List<PictureMatrixBitmap> mPictureMatrixBitmapList = new ArrayList<>();

            Gson gson = new Gson();
            // Two scratch arrays: getMatrix leaves the forward coefficients in values, which the
            // point mapping below reads. revert receives only the reverse matrix, so it cannot
            // overwrite them.
            float[] revert = new float[9];
            float[] values = new float[9];

            for (PictureMatrix matrix : pictureMatrixList) {
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureListByFloorId(matrix.floorPlanPictureId);
                PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();

                matrixBitmap.floorPlanPictureId = matrix.floorPlanPictureId;
                matrixBitmap.saveFileName = matrix.getSaveFileName();
                KLog.e("matrixBitmap.saveFileName :" + matrixBitmap.saveFileName);
                matrixBitmap.compositePictureId = matrix.compositePictureId;
                matrixBitmap.pictureMatrix = matrix;
                matrixBitmap.leftTopMatrix = getMatrix(gson, values, matrix.leftTopMatrix);//匹配矩阵，用于拼图
                matrixBitmap.reverseMatrix = getReverseMatrix(gson, revert, matrix.leftTopMatrix);//还原拼接的散图

                //Bitmap
                matrixBitmap.originWidth = floorPlanPicture.width;
                matrixBitmap.originHeight = floorPlanPicture.height;

                // Overwritten per member, so after the loop it holds the last member's scale.
                pxEachMeter = floorPlanPicture.pxEachMeter;//获取拼接图比例尺

                //点位
                List<StandingEntity> standingEntityList = mStandingsDao.getStandingsByPictureId(matrix.floorPlanPictureId);
                matrixBitmap.standingPositionList.addAll(standingEntityList);
                for (StandingEntity standingPosition : matrixBitmap.standingPositionList) {
                    float x = standingPosition.getPointX();
                    float y = standingPosition.getPointY();
                    // Maps each stored point through the forward affine matrix. With MSCALE 0,
                    // MSKEW_X -1, MSKEW_Y 1 and translation (10,5), a 90 degree turn, point (2,3)
                    // becomes (0*2-1*3+10, 1*2+0*3+5) = (7,7).
                    float pointX = values[0] * x + values[1] * y + values[2];
                    float pointY = values[3] * x + values[4] * y + values[5];
                    standingPosition.setTransPointX(pointX);
                    standingPosition.setTransPointY(pointY);
                }

                // The bitmap path is built from the field projectName set by getCompositePicture.
                String pPath = GetFileImg.PROJECT_PATH + projectName + "/album/";
                GetFileImg.createFolder(matrix.projectName, "album");
                File file = new File(pPath + matrix.getSaveFileName());
                KLog.e(file.toString() + "  " + file.exists());
                if (file.exists()) {
                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                } else {
                    // A missing file is fetched from OSS into the same path. Only onSuccess sets
                    // matrixBitmap.bitmap; the other two callbacks leave it unset.
                    OssService.getInstance().syncGetImage(matrix.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                        }

                        @Override
                        public void onFailure(String message) {
                        }

                        @Override
                        public void onFileNotFound() {
                        }
                    });
                }

                //获取图片的四个点（转换后）

                //左上角
                matrixBitmap.leftTopMatrix.getValues(values);
                matrixBitmap.path.reset();
                float mTransX = values[Matrix.MTRANS_X];
                float mTransY = values[Matrix.MTRANS_Y];
                matrixBitmap.path.moveTo(mTransX, mTransY);
                matrixBitmap.leftTopPoint = new PointF(mTransX, mTransY);

                //右上角
                float rightTopX = values[Matrix.MSCALE_X] * matrixBitmap.originWidth
                        + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
                float rightTopY = values[Matrix.MSKEW_Y] * matrixBitmap.originWidth
                        + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
                matrixBitmap.path.lineTo(rightTopX, rightTopY);
                matrixBitmap.rightTopPoint = new PointF(rightTopX, rightTopY);

                //右下角
                float rightBottomX = values[Matrix.MSCALE_X] * matrixBitmap.originWidth
                        + values[Matrix.MSKEW_X] * matrixBitmap.originHeight + values[Matrix.MTRANS_X];
                float rightBottomY = values[Matrix.MSKEW_Y] * matrixBitmap.originWidth
                        + values[Matrix.MSCALE_Y] * matrixBitmap.originHeight + values[Matrix.MTRANS_Y];
                matrixBitmap.path.lineTo(rightBottomX, rightBottomY);
                matrixBitmap.rightBottomPoint = new PointF(rightBottomX, rightBottomY);

                //左下角
                float leftBottomX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X]
                        * matrixBitmap.originHeight + values[Matrix.MTRANS_X];
                float leftBottomY = values[Matrix.MSKEW_Y] * 0
                        + values[Matrix.MSCALE_Y] * matrixBitmap.originHeight + values[Matrix.MTRANS_Y];
                matrixBitmap.path.lineTo(leftBottomX, leftBottomY);
                matrixBitmap.leftBottomPoint = new PointF(leftBottomX, leftBottomY);
                matrixBitmap.path.close();//回到起点
                // The region is the outline path clipped to its bounding box; the int casts
                // truncate the bounds toward zero.
                RectF r = new RectF();
                matrixBitmap.region = new Region();
                matrixBitmap.path.computeBounds(r, true);
                matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top,
                        (int) r.right, (int) r.bottom));

                mPictureMatrixBitmapList.add(matrixBitmap);
            }
            // A single emission carrying every member's entry; onComplete is never called.
            emitter.onNext(mPictureMatrixBitmapList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {
                    // Initial loads replace the view's drawing and close the loading dialog;
                    // additions append and leave the dialog as it is.
                    if (isAddPic) {
                        mRootView.addMergePics(objects);
                    } else {
                        mRootView.initDrawPicView(objects);
                        mRootView.hideLoading();
                    }
                }, throwable -> {
                    // Any error in the queries, parsing or decoding ends here and only closes the
                    // dialog.
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * Parses the JSON written by saveLocalPic, six string fields, into a 3x3 affine matrix with
     * bottom row 0, 0, 1. It also fills the caller's values array, so the caller can read the
     * forward coefficients without another getValues. A non-numeric field throws
     * NumberFormatException.
     */
    private Matrix getMatrix(Gson gson, float[] values, String matrixValues) {
        Matrix matrix = new Matrix();
        MatrixValues httpMatrixValues = gson.fromJson(matrixValues, MatrixValues.class);
        values[0] = Float.parseFloat(httpMatrixValues.MSCALE_X);
        values[1] = Float.parseFloat(httpMatrixValues.MSKEW_X);
        values[2] = Float.parseFloat(httpMatrixValues.MTRANS_X);
        values[3] = Float.parseFloat(httpMatrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(httpMatrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(httpMatrixValues.MTRANS_Y);
        values[6] = 0.0f;
        values[7] = 0.0f;
        values[8] = 1.0f;
        matrix.setValues(values);
        return matrix;
    }

    /**
     * Builds the inverse of the stored matrix when its 2x2 part is a pure rotation. It transposes
     * that part by negating both skews and sets translation to minus the transposed part times the
     * old translation. For the 90 degree example (skews -1 and 1, translation 10,5) it gives skews
     * 1 and -1 and translation (-5,10), which sends (7,7) back to (2,3).
     */
    private Matrix getReverseMatrix(Gson gson, float[] values, String matrixValues) {
        Matrix matrix = new Matrix();
        MatrixValues httpMatrixValues = gson.fromJson(matrixValues, MatrixValues.class);
        values[0] = Float.parseFloat(httpMatrixValues.MSCALE_X);
        values[1] = -Float.parseFloat(httpMatrixValues.MSKEW_X);
        values[2] = Float.parseFloat(httpMatrixValues.MTRANS_X);
        values[3] = -Float.parseFloat(httpMatrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(httpMatrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(httpMatrixValues.MTRANS_Y);
        values[6] = 0.0f;
        values[7] = 0.0f;
        values[8] = 1.0f;

        // values[MSKEW_X] and values[MSKEW_Y] already hold the negated skews here, so these sums
        // use the transposed coefficients.
        values[Matrix.MTRANS_X] = -(Float.parseFloat(httpMatrixValues.MTRANS_X) * values[Matrix.MSCALE_X] + Float.parseFloat(httpMatrixValues.MTRANS_Y) * values[Matrix.MSKEW_X]);
        values[Matrix.MTRANS_Y] = -(Float.parseFloat(httpMatrixValues.MTRANS_X) * values[Matrix.MSKEW_Y] + Float.parseFloat(httpMatrixValues.MTRANS_Y) * values[Matrix.MSCALE_Y]);

        matrix.setValues(values);
        return matrix;
    }

    /**
     * 获取相册下所有需要匹配的图片（除自身），包含合成图。
     */
    public void getAlbumPictureList(long projectId, Context context) {
        // The picker is built only once; later calls reshow the cached frameLayout, so pictures
        // added to the project after the first call are not listed.
        if (albumPictureList != null) {
            mRootView.showAlbumPictureList(frameLayout);
            return;
        }
        frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_picture_scroll, null);
        //底部弹出的LinearLayout
        LinearLayout parentLayout = (LinearLayout) frameLayout.findViewById(R.id.ll_container);

        // Filled in step with one entry per listed picture, so one position indexes both.
        // isPicsHas, getPictureMatrix, removePictureMatrix, getPicId and getPicComplete all take
        // such a position.
        albumPictureList = new ArrayList<>();
        checkBoxListList = new ArrayList<>();


        //查询指定ProjectId的图片列表
        List<FloorPlanPicture> floorPlanPictureList = dbService.getFloorPlanPictureListByProjectId(projectId);
        for (FloorPlanPicture picture : floorPlanPictureList) {
            KLog.e(picture.getOriginalFileName() + "  " + picture.complete + "  " + picture.pictureMatrixList);
            //跳过当前拼接图
            if (picture.floorPlanPictureId == floorPlanPictureId) {
                continue;
            }
            //动态改变缩略图
            FrameLayout mFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_picture_check, null);
            ImageView ivBuilding = mFrameLayout.findViewById(R.id.iv_pic);
            CheckBox checkBox = mFrameLayout.findViewById(R.id.cb_check);
            TextView tvPicName = mFrameLayout.findViewById(R.id.tv_pic_name);

            tvPicName.setText(picture.originalFileName);

            File file;
            if (!picture.complete) {  //散图加载Album文件夹
                file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/album/"
                        + picture.getSaveFileName());
                GetFileImg.createFolder(picture.getProjectName(), "album");
            } else { //合成图加载Merge文件夹
                file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/merge/"
                        + picture.getSaveFileName());
                GetFileImg.createFolder(picture.getProjectName(), "merge");
                // Each composite adds a placeholder PictureMatrix to allPics whose floor and
                // composite ids are both the composite's own id.
                PictureMatrix pictureMatrix = new PictureMatrix();
                pictureMatrix.setFloorPlanPictureId(picture.floorPlanPictureId);
                pictureMatrix.setCompositePictureId(picture.floorPlanPictureId);
                allPics.add(pictureMatrix);
            }
            // Local files load through Glide at once; missing ones are downloaded, and the
            // thumbnail fills in when the download finishes.
            if (file.exists()) {
                Glide.with(context).load(file).into(ivBuilding);
            } else {
                downloadImg(picture, file, ivBuilding);
            }
            //判断匹配是否选中CheckBox(如果是图层添加进来的或者匹配历史图)
            if (!picture.complete) {
                //匹配图层列表（底部弹出的：包括之前匹配过的合成图和新增进来的散图）
                for (PictureMatrix matrix : allPics) {
                    // Only loose pictures are pre-checked: a match against any allPics entry
                    // checks the box and sets the selected border. The entries from the initial
                    // member load come from an io thread, so pre-checking depends on that load
                    // having finished.
                    if (picture.floorPlanPictureId.longValue() == matrix.floorPlanPictureId.longValue()) {
                        checkBox.setChecked(true);
                        //选中板边
                        mFrameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_selector));
                    }
                }
            }
            //参数是像素
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(250, 250);
            layoutParams.setMargins(40, 40, 40, 40);//4个参数按顺序分别是左上右下
            //设置高程阴影
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivBuilding.setElevation(25f);
            }
            ivBuilding.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(300, 300);
            linearLayoutParams.setMargins(40, 20, 40, 20);
            mFrameLayout.setLayoutParams(linearLayoutParams);

            parentLayout.setPadding(20, 20, 20, 20);
            parentLayout.addView(mFrameLayout);

            //存起来列表
            albumPictureList.add(picture);
            //存起来check
            checkBoxListList.add(checkBox);

        }
        // Shown even when every picture was skipped, giving an empty picker.
        mRootView.showAlbumPictureList(frameLayout);
    }

    /**
     * 获取下载指定图片
     *
     * @param picture     FloorPlanPicture
     * @param file        file
     * @param ivBuilding  ImageView
     */
    private void downloadImg(FloorPlanPicture picture, File file, ImageView ivBuilding) {
        KLog.e("downloadImg");
        // Tags the view with the expected file name, so a finished download loads only into a view
        // that still carries that tag.
        ivBuilding.setTag(R.id.imageloader_uri, picture.getSaveFileName());

        OSSAsyncTask task = OssService.getInstance().asyncGetImage(picture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
            @Override
            public void onSuccess(String url) {
                // Destruction is checked before posting to the UI thread and again inside the
                // posted runnable, because the activity can be destroyed in between.
                if (activity.isDestroyed()) {
                    KLog.e("onSuccess:activity.isDestroyed()1 " + activity);
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (activity.isDestroyed()) {
                        KLog.e("onSuccess:activity.isDestroyed()2 " + activity);
                        return;
                    }
                    KLog.e(picture.getSaveFileName() + "  " + ivBuilding.getTag(R.id.imageloader_uri));
                    if (picture.getSaveFileName().equals(ivBuilding.getTag(R.id.imageloader_uri))) {
                        Glide.with(activity).load(file).into(ivBuilding);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                KLog.e("onFailure: " + message);
            }

            @Override
            public void onFileNotFound() {
                KLog.e("onFileNotFound");
            }
        });
        // Requires asyncTaskList to be non-null, so downloads can only start before stopGet runs.
        asyncTaskList.add(task);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        // Drops references, cancels pending downloads through stopGet and requests a collection;
        // afterwards asyncTaskList is null, so the presenter must not start new downloads.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        this.stopGet();
        System.gc();
    }

    public void stopGet() {
        // stopGet can run only once per presenter, since this loop needs the list that the last
        // line sets to null, and onDestroy already calls it.
        for (OSSAsyncTask task : asyncTaskList) {
            task.cancel();
        }
        asyncTaskList.clear();
        asyncTaskList = null;
    }

    /**
     * 判断指定位置的图片能否加入（视图中无重复散图且文件存在）
     */
    public boolean isPicsHas(int position) {
        FloorPlanPicture floorPlanPicture = albumPictureList.get(position);
        KLog.e("floorPlanPicture.complete:" + floorPlanPicture.complete);

        if (floorPlanPicture.complete) {
            //查询合成图所拥有的散图
            //重复判断（散图 ！= 合成图（视图中只包含散图，而合成图有可能包含的和散图一样），需要先分解）
            List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPicture.floorPlanPictureId);
            // A duplicate makes the view show a message and returns false before any file check.
            if (mRootView.viewHas(pictureMatrixList)) {
                mRootView.showLongMsg("\u5b58\u5728\u91cd\u590d\u7684\u6563\u56fe");
                return false;
            }
        } else if (mRootView.viewHas(floorPlanPicture)) {
            mRootView.showLongMsg("\u5b58\u5728\u91cd\u590d\u7684\u6563\u56fe");
            return false;
        }
        // Reached only when no duplicate was found; isFileExists shows its own toast if the file
        // is missing.
        return isFileExists(floorPlanPicture);
    }

    public boolean isFileExists(FloorPlanPicture picture) {
        File file;
        // The folder depends on complete: loose pictures are in album and composites are in merge.
        // This layout is shared with getAlbumPictureList and createPic.
        if (!picture.complete) {
            file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/album/" + picture.getSaveFileName());
        } else {
            file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/merge/" + picture.getSaveFileName());
        }
        boolean isExists = file.exists();
        // A missing file both shows a toast and returns false, so callers need not report it; the
        // toast uses mApplication, which onDestroy sets to null.
        if (!isExists) {
            Toast.makeText(mApplication, R.string.the_photo_no_exists, Toast.LENGTH_SHORT).show();
        }
        return isExists;
    }

    public void getPictureMatrix(int position) {
        FloorPlanPicture picture = albumPictureList.get(position);
        KLog.e("\u70b9\u51fb\u52a0\u5165\uff1a" + picture.floorPlanPictureId + "  " + picture.complete);
        // Composites are expanded asynchronously and arrive through addMergePics. Loose pictures
        // are built by createPic on the calling thread, including its database query and bitmap
        // decode.
        if (picture.complete) {
            //把整个合成图分解为多张图，添加
            getMergePictureMatrixList(picture.floorPlanPictureId, true);
        } else {
            mRootView.addPictureMatrixBitmap(createPic(picture));
        }
    }

    /**
     * 根据图片创建未经变换的PictureMatrixBitmap（本地文件存在时加载位图）
     *
     * @param picture FloorPlanPicture
     */
    private PictureMatrixBitmap createPic(FloorPlanPicture picture) {
        PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
        matrixBitmap.floorPlanPictureId = picture.floorPlanPictureId;//拼接图id
        matrixBitmap.originalFileName = picture.originalFileName;//原始散图名称
        matrixBitmap.saveFileName = picture.saveFileName;//服务器保存名称
        // The fresh PictureMatrix and identity matrices place the picture untransformed at the
        // origin.
        matrixBitmap.pictureMatrix = new PictureMatrix();//匹配关联
        matrixBitmap.leftTopMatrix = new Matrix();
        matrixBitmap.reverseMatrix = new Matrix();

        //Bitmap
        matrixBitmap.originWidth = picture.width;
        matrixBitmap.originHeight = picture.height;

        //点位
        List<StandingEntity> standingEntityList = mStandingsDao.getStandingsByPictureId(picture.floorPlanPictureId);
        matrixBitmap.standingPositionList.addAll(standingEntityList);
        // With identity matrices the transformed points equal the stored ones.
        for (StandingEntity standingPosition : matrixBitmap.standingPositionList) {
            float x = standingPosition.getPointX();
            float y = standingPosition.getPointY();
            standingPosition.setTransPointX(x);
            standingPosition.setTransPointY(y);
        }

        File file;
        if (!picture.complete) {
            file = new File(GetFileImg.PROJECT_PATH + picture.projectName + "/album/"
                    + picture.getSaveFileName());
        } else {
            file = new File(GetFileImg.PROJECT_PATH + picture.projectName + "/merge/"
                    + picture.getSaveFileName());
        }
        // No download here: a missing file leaves bitmap unset, and isPicsHas checks the same path
        // beforehand.
        if (file.exists()) {
            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
        }

        // The outline is the plain W by H rectangle matching the corner points set after it; 200
        // by 100 gives (0,0), (200,0), (200,100), (0,100).
        matrixBitmap.path.reset();
        //左上角
        matrixBitmap.path.moveTo(0, 0);
        //右上角
        matrixBitmap.path.lineTo(picture.getWidth(), 0);
        //右下角
        matrixBitmap.path.lineTo(picture.getWidth(), picture.getHeight());
        //左下角
        matrixBitmap.path.lineTo(0, picture.getHeight());
        matrixBitmap.path.close();//回到起点

        matrixBitmap.leftTopPoint = new PointF(0, 0);
        matrixBitmap.rightTopPoint = new PointF(picture.getWidth(), 0);
        matrixBitmap.rightBottomPoint = new PointF(picture.getWidth(), picture.getHeight());
        matrixBitmap.leftBottomPoint = new PointF(0, picture.getHeight());

        RectF r = new RectF();
        matrixBitmap.region = new Region();
        matrixBitmap.path.computeBounds(r, true);
        matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top,
                (int) r.right, (int) r.bottom));
        return matrixBitmap;
    }

    /**
     * Rewrites the composite's PictureMatrix rows from compositePictureList. Then, on io threads,
     * it renders the merged bitmap, saves it as a PNG in the merge folder and updates the
     * composite's FloorPlanPicture record. Requires picture, which getCompositePicture loads
     * asynchronously.
     */
    public void saveLocalPic(CompositePictureView drawPicView, long id, String projectName
            , String pxEachMeter, List<PictureMatrixBitmap> compositePictureList) throws JSONException {

        jsonArray = new JSONArray();
        float[] values = new float[9];

        String compositePicName = picture.getOriginalFileName();
        // Keeps only the text after the last underscore: scan_floor2 gives floor2, and a name with
        // no underscore is kept whole.
        if (compositePicName.contains("_")) {
            compositePicName = compositePicName.substring(compositePicName.lastIndexOf("_") + 1, compositePicName.length());
        }

        /*SAVE IMG*/
        // 创建SimpleDateFormat对象，定义年月日时分秒的格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = new Date().getTime();
        // The local name is the timestamp in yyyyMMdd_HHmmss form, an underscore, the base name
        // and .png; the remote name puts the projectName parameter and a slash in front.
        String filename = formatter.format(time) + "_" + compositePicName + ".png";
        String downloadName = projectName + "/" + filename;

        //删除原来的PictureMatrix
        dbService.deletePictureMatrixById(floorPlanPictureId);
        List<PictureMatrix> matrixList = new ArrayList<>();

        for (PictureMatrixBitmap matrixBitmap : compositePictureList) {
            PictureMatrix pictureMatrix = new PictureMatrix();
            pictureMatrix.setCompositePictureId(floorPlanPictureId);
            // Each member's download name comes from its own FloorPlanPicture record, one query
            // per member.
            pictureMatrix.setDownloadName(dbService.getFloorPlanPictureListByFloorId(matrixBitmap.floorPlanPictureId).getDownloadName());
            pictureMatrix.setSaveFileName(matrixBitmap.saveFileName);
            pictureMatrix.setProjectName(projectName);
            pictureMatrix.setFloorPlanPictureId(matrixBitmap.floorPlanPictureId);

            matrixBitmap.leftTopMatrix.getValues(values);
            // The six coefficients are stored as strings under the keys getMatrix reads back, so a
            // saved arrangement reloads unchanged; float plus an empty string gives text such as
            // 1.0.
            JSONObject object = new JSONObject();
            object.put("MSCALE_X", values[Matrix.MSCALE_X] + "");
            object.put("MSKEW_X", values[Matrix.MSKEW_X] + "");
            object.put("MTRANS_X", values[Matrix.MTRANS_X] + "");
            object.put("MSKEW_Y", values[Matrix.MSKEW_Y] + "");
            object.put("MSCALE_Y", values[Matrix.MSCALE_Y] + "");
            object.put("MTRANS_Y", values[Matrix.MTRANS_Y] + "");

            pictureMatrix.setLeftTopMatrix(object.toString());
            matrixList.add(pictureMatrix);
        }
        dbService.savePictureMatrixList(matrixList);

        // Copied to a local because compositePicName is reassigned above, and the lambdas need an
        // effectively final value.
        String picName = compositePicName;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // combineBitmap runs on an io thread here, and its result is kept in mBitmap for the
            // later stages.
            mBitmap = drawPicView.combineBitmap();

            //本地保存图片
            GetFileImg.createFolder(projectName, "merge");
            String filePath = GetFileImg.PROJECT_PATH + projectName + "/merge/" + filename;
            PicUtils.saveBitmapToFile(mBitmap, filePath);

            emitter.onNext(filePath);
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(filePath -> {
                    //更新合成图记录
                    FloorPlanPicture byFloorPicId = dbService.getCompletePictureByFloorPicId(floorPlanPictureId);
                    byFloorPicId.isLocal = true;
                    byFloorPicId.setHeight(mBitmap.getHeight());
                    byFloorPicId.setWidth(mBitmap.getWidth());
                    byFloorPicId.setFileSize(new File(filePath).length());
                    byFloorPicId.setFilePath(filePath);
                    byFloorPicId.setUploaderId(mConstant.userId);
                    byFloorPicId.setUploaderName(mConstant.userName);
                    byFloorPicId.setSaveFileName(filename);//混合图
                    byFloorPicId.setDownloadName(downloadName);
                    byFloorPicId.setUploadTime(time);
                    byFloorPicId.setProjectId(id);
                    byFloorPicId.setOriginalFileName(picName);
                    byFloorPicId.setFloorPlanPictureId(floorPlanPictureId);
                    byFloorPicId.setPxEachMeter(pxEachMeter);//比例尺
                    dbService.saveFloorPlanPicture(byFloorPicId);

                    // Posted only after the record is saved with the new file data.
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));

                }).observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(filePath -> {
                    // Runs on the main thread after the io stages; the bitmap is recycled only
                    // here, after doOnNext has read its width and height.
                    mRootView.hideLoading();
                    mBitmap.recycle();
                    mRootView.saveLocalSuccess();
                }, throwable -> {
                    // Errors in rendering, writing or the record update end here, while the
                    // PictureMatrix rows written earlier stay saved.
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * @return 是否有选中项并已通知视图移除
     */
    public boolean removePictureMatrix(int picturePosition) {
        int count = 0;
        for (CheckBox checkBox : checkBoxListList) {
            if (checkBox.isChecked()) {
                ++count;
            }
        }
        // count covers every checkbox in the picker, not just the one at picturePosition; with
        // none checked, nothing is sent to the view.
        if (count == 0) {
            return false;
        }
        FloorPlanPicture picture = albumPictureList.get(picturePosition);
        mRootView.removePictureMatrix(picture, picture.complete);
        return true;
    }

    public long getPicId(int picturePosition) {
        // Both getters index albumPictureList, so getAlbumPictureList must have run and the
        // position must be within its size.
        FloorPlanPicture picturePosit = albumPictureList.get(picturePosition);
        return picturePosit.floorPlanPictureId;
    }

    public boolean getPicComplete(int picturePosition) {
        FloorPlanPicture picture = albumPictureList.get(picturePosition);
        return picture.complete;
    }

    /**
     * 查找与该图片（或其所属合成图）对应的相册列表位置
     */
    public List<Integer> getPicIndex(PictureMatrixBitmap pictureMatrixBitmap) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < albumPictureList.size(); i++) {
            KLog.e(pictureMatrixBitmap.compositePictureId + "  "
                    + albumPictureList.get(i).getFloorPlanPictureId() + "  " + pictureMatrixBitmap.floorPlanPictureId);
            // An entry matches by the bitmap's compositePictureId, unless that is -1, or by its
            // floorPlanPictureId. Each condition adds the index on its own, so an entry with id 7
            // matched by a bitmap whose two ids are both 7 appears twice.
            if (pictureMatrixBitmap.compositePictureId != -1 &&
                    Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), pictureMatrixBitmap.compositePictureId)) {
                positions.add(i);
            }
            if (Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), pictureMatrixBitmap.floorPlanPictureId)) {
                positions.add(i);
            }
        }
        return positions;
    }
}
