/*
 * Shows one floor plan of the project, with its standing positions, so the user can pick the far
 * end of a cross-plan line. The plan picture and its positions are loaded on an io thread,
 * downloading the picture from storage when no local copy exists, and drawn at their stored
 * coordinates. A tap on a position adds the line through LineManager, returns its UUID to
 * SiteNewActivity, and closes the screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.widget.CrossPicDrawPicView;
import com.lorrabex.scan.widget.CrossPicScaleView;
import com.jalnevo.utils.GetFileImg;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Another plan of the project, for linking across plans: SiteNewActivity has started a line at one
 * of its standing positions; a tap on a standing position here ends that line (LineManager) and
 * returns SiteNewActivity.CROSS_PICTURE_CODE with the position's standingPositionUUID.
 */
public class CrossPictureActivity extends AppCompatActivity implements CrossPicDrawPicView.OnPointViewListener {

    private CrossPicScaleView mScaleView;
    private long projectId;
    private long floorPlanPictureId;
    private String projectName;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_picture);
        projectName = getIntent().getStringExtra("projectName");
        // Both ids default to -1 when the extra is missing.
        projectId = getIntent().getLongExtra("projectId", -1);
        floorPlanPictureId = getIntent().getLongExtra("floorPlanPictureId", -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.cross_picture_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(view -> finish());

        mScaleView = findViewById(R.id.cross_scale_view);
        CrossPicDrawPicView drawPicView = mScaleView.getDrawPicView();
        try {
            // The user is read back from preferences; if that fails, the error is logged and the
            // plan is drawn without a user.
            drawPicView.setUser((Constant) SpfManager.deSerialization(SpfManager.getObject(getApplicationContext(), SpfManager.USER)));
        } catch (Exception e) {
            KLog.e(e);
        }
        // Workers and ids are given to the view before loadPicture, so they are set before any
        // position can be tapped.
        drawPicView.setWorkers(new ColorDao().findUserByProjectId(projectId));
        drawPicView.setProjectId(projectId);
        drawPicView.setFloorPlanPictureId(floorPlanPictureId);
        drawPicView.setOnPointViewClickListener(this);
        loadPicture();
    }

    /**
     * The plan as SiteNewActivity draws an album picture: its own bitmap (the local copy, else
     * downloaded from storage) with its standing positions at their stored places.
     */
    private void loadPicture() {
        // Built on an io thread and delivered on the main thread. Any exception, for example a
        // missing floor plan row, reaches KLog::e and nothing is drawn.
        mDisposable = Observable.create((ObservableOnSubscribe<List<PictureMatrixBitmap>>) emitter -> {
            FloorPlanPicture floorPlanPicture = DbService.getInstance().getFloorPlanPictureListByFloorId(floorPlanPictureId);
            PictureMatrixBitmap pictureMatrixBitmap = new PictureMatrixBitmap();
            pictureMatrixBitmap.floorPlanPictureId = floorPlanPictureId;
            pictureMatrixBitmap.originalFileName = floorPlanPicture.originalFileName;
            // A fresh PictureMatrix and fresh Matrix objects, so the plan starts untransformed in
            // plan coordinates.
            pictureMatrixBitmap.pictureMatrix = new PictureMatrix();
            pictureMatrixBitmap.leftTopMatrix = new Matrix();
            pictureMatrixBitmap.reverseMatrix = new Matrix();
            pictureMatrixBitmap.originWidth = floorPlanPicture.width;
            pictureMatrixBitmap.originHeight = floorPlanPicture.height;
            pictureMatrixBitmap.uploadId = floorPlanPicture.uploaderId;
            List<StandingEntity> standingList = new StandingsDao().getStandingsByPictureId(floorPlanPictureId);
            for (StandingEntity standingEntity : standingList) {
                // Transformed points are set to the stored points, so each position sits exactly
                // where it was placed on the plan.
                standingEntity.setTransPointX(standingEntity.getPointX());
                standingEntity.setTransPointY(standingEntity.getPointY());
            }
            pictureMatrixBitmap.standingPositionList.addAll(standingList);

            // Makes sure the album folder exists before the download writes into it.
            GetFileImg.createFolder(projectName, "album");
            File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
            if (!file.exists()) {
                // The download's callbacks only log failures; whether the picture arrived is
                // decided by the exists() check after the call.
                OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                    @Override
                    public void onSuccess(String objectKey) {
                    }

                    @Override
                    public void onFailure(String error) {
                        KLog.e(error);
                    }

                    @Override
                    public void onFileNotFound() {
                    }
                });
            }
            // Checked again after the download attempt; if the file is still missing, the bitmap
            // is null.
            Bitmap bitmap = file.exists() ? ImageDispose.getDiskBitmap(file.getAbsolutePath()) : null;
            pictureMatrixBitmap.bitmap = bitmap;

            // Outlines the plan as a width-by-height rectangle; for an 800x600 plan, the bounds
            // and region cover (0,0)-(800,600).
            pictureMatrixBitmap.path.reset();
            pictureMatrixBitmap.path.moveTo(0, 0);
            pictureMatrixBitmap.path.lineTo(floorPlanPicture.getWidth(), 0);
            pictureMatrixBitmap.path.lineTo(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
            pictureMatrixBitmap.path.lineTo(0, floorPlanPicture.getHeight());
            pictureMatrixBitmap.path.close();
            RectF reBounds = new RectF();
            pictureMatrixBitmap.path.computeBounds(reBounds, true);
            pictureMatrixBitmap.region = new Region();
            // The region is clipped to the path's bounds, so it covers exactly the plan rectangle.
            pictureMatrixBitmap.region.setPath(pictureMatrixBitmap.path, new Region((int) reBounds.left,
                    (int) reBounds.top, (int) reBounds.right, (int) reBounds.bottom));
            List<PictureMatrixBitmap> list = new ArrayList<>();
            list.add(pictureMatrixBitmap);
            // A one-element list, since only this single plan is shown.
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> mScaleView.getDrawPicView().addPictureMatrixBitmapList(list, true,
                        LineManager.getInstance().getProjectLineList()), KLog::e);
    }

    @Override
    public void onPointViewClick(StandingEntity entity) {
        // Fills in the project id when the position has none, so the line added below carries it.
        if (entity.getProjectId() == null) {
            entity.setProjectId(projectId);
        }
        // Adds the line ending at this position before returning, so SiteNewActivity finds it
        // already in LineManager.
        LineManager.getInstance().addLine(entity, true);
        Intent data = new Intent();
        data.putExtra("standingPositionUUID", entity.getStandingPositionUUID());
        // CROSS_PICTURE_CODE is used as the result code rather than RESULT_OK, so the caller
        // checks for that value.
        setResult(SiteNewActivity.CROSS_PICTURE_CODE, data);
        finish();
    }

    @Override
    public void onPointViewLongClick(StandingEntity entity) {

    }

    @Override
    public void viewFinishDraw() {

    }

    @Override
    protected void onDestroy() {
        // Disposing stops delivery of a load that is still running after the screen closes.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
