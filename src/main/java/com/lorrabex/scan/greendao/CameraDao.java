/*
 * Gives screens one place to store and query camera-photo rows through the greenDAO session the
 * application holds. Rows are looked up by id, floor plan, standing-position UUID, original name
 * and project, and by their upload flags. The "still local" query and the two "uploaded" deletes
 * use exactly complementary conditions on isFileNameUpload, isDownload and isDataUpload, so a row
 * is always either kept as local or eligible for deletion, never both.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.gen.CameraEntityDao;
import com.lorrabex.scan.greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 相机照片数据库
 * <p>
 * A photo counts as uploaded once its file name has reached the server (isFileNameUpload), unless
 * it has been downloaded to the phone and its data is still waiting for upload.
 */
public class CameraDao {

    /**
     * Taken once from the application in the constructor, so every query from one CameraDao uses
     * the same session.
     */
    private DaoSession mDaoSession;

    public CameraDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveCamera(CameraEntity camera) {
        // Inserts the row, or replaces an existing row with the same key.
        mDaoSession.getCameraEntityDao().insertOrReplace(camera);
    }

    public void saveCameraList(List<CameraEntity> cameras) {
        // Writes the whole list in one transaction, so either all rows are written or none.
        mDaoSession.getCameraEntityDao().insertOrReplaceInTx(cameras);
    }

    /**
     * 修改相机照片数据
     */
    public void uploadCamera(CameraEntity camera) {
        // Updates by key, so the entity must already carry the id of a stored row.
        mDaoSession.getCameraEntityDao().update(camera);
    }

    public void uploadCameras(List<CameraEntity> cameras) {
        mDaoSession.getCameraEntityDao().updateInTx(cameras);
    }

    public List<CameraEntity> findCameraById(long id) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.Id.eq(id));
        return qb.list();
    }

    public List<CameraEntity> findCameraByFloorId(Long floorId) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.FloorPlanOictureId.eq(floorId));
        return qb.list();
    }

    /**
     * 根据测站UUID查相机照片，按拍摄时间排序
     */
    public List<CameraEntity> findCameraByUUID(String standUuid) {
        // Ordered by capture time, earliest first, so callers get the shots in the order they were
        // taken.
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder().orderAsc(CameraEntityDao.Properties.CaptureTime);
        qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid));
        return qb.list();
    }

    public List<CameraEntity> findCameraByUUID(String standUuid, String originalFileName) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid),
                CameraEntityDao.Properties.OriginalFileName.eq(originalFileName));
        return qb.list();
    }

    /**
     * 根据测站UUID和原文件名查相机照片
     */
    public List<CameraEntity> findCameraByUuidName(String standUuid, String originalFileName) {
        // The same query as findCameraByUUID(standUuid, originalFileName), kept under a second
        // name.
        return findCameraByUUID(standUuid, originalFileName);
    }

    /**
     * 根据原文件名和项目名查相机照片
     */
    public List<CameraEntity> findCameraByNameInProject(String originalFileName, String projectName) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.OriginalFileName.eq(originalFileName),
                CameraEntityDao.Properties.ProjectName.eq(projectName));
        return qb.list();
    }

    /**
     * Matches the flag exactly, so passing false finds rows whose name is still waiting to be
     * sent.
     */
    public List<CameraEntity> findCameraByUUIDAndUp(String standUuid, boolean uploaded) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid),
                CameraEntityDao.Properties.IsFileNameUpload.eq(uploaded));
        return qb.list();
    }

    public List<CameraEntity> findCameraNoUpByUUID(String standUuid) {
        return findCameraByUUIDAndUp(standUuid, false);
    }

    public List<CameraEntity> findCameraLocalByUUID(String standUuid, String originalFileName) {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        // Local means the name is not yet uploaded, or the file is downloaded with its data not
        // yet uploaded. For example, a row with name uploaded, downloaded and data pending matches
        // here and is the one kind of row the uploaded-deletes keep.
        qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid),
                CameraEntityDao.Properties.OriginalFileName.eq(originalFileName),
                qb.or(CameraEntityDao.Properties.IsFileNameUpload.eq(false),
                        qb.and(CameraEntityDao.Properties.IsDownload.eq(true), CameraEntityDao.Properties.IsDataUpload.eq(false))));
        return qb.list();
    }

    /*查询所有文件名未上传过的*/
    public List<CameraEntity> findNoUpload() {
        QueryBuilder<CameraEntity> qb = mDaoSession.getCameraEntityDao().queryBuilder();
        qb.where(CameraEntityDao.Properties.IsFileNameUpload.eq(false));
        return qb.list();
    }

    /**
     * 根据测站UUID删除相机照片
     */
    public void deleteCameraByUUID(String standUuid) {
        CameraEntityDao cameraEntityDao = mDaoSession.getCameraEntityDao();
        // Loads the matching rows first, then deletes them in one transaction; an unknown UUID
        // deletes nothing.
        cameraEntityDao.deleteInTx(cameraEntityDao.queryBuilder().where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid)).list());
    }

    /**
     * 根据测站UUID删除已上传的相机照片
     */
    public void deleteAllUploadedCameraByUUID(String standUuid) {
        CameraEntityDao cameraEntityDao = mDaoSession.getCameraEntityDao();
        QueryBuilder<CameraEntity> qb = cameraEntityDao.queryBuilder();
        // Uploaded means the name is uploaded and the row is either not downloaded or has its data
        // uploaded, which is the exact negation of findCameraLocalByUUID's condition.
        cameraEntityDao.deleteInTx(qb.where(CameraEntityDao.Properties.StandingPositionUUID.eq(standUuid),
                CameraEntityDao.Properties.IsFileNameUpload.eq(true),
                qb.or(CameraEntityDao.Properties.IsDownload.eq(false), CameraEntityDao.Properties.IsDataUpload.eq(true))).list());
    }

    /**
     * 根据项目ID删除已上传的相机照片
     */
    public void deleteCameraUpByProjectId(long projectId) {
        CameraEntityDao cameraEntityDao = mDaoSession.getCameraEntityDao();
        QueryBuilder<CameraEntity> qb = cameraEntityDao.queryBuilder();
        // The same uploaded filter as deleteAllUploadedCameraByUUID, applied to a whole project
        // instead of one standing position.
        cameraEntityDao.deleteInTx(qb.where(CameraEntityDao.Properties.ProjectId.eq(projectId),
                CameraEntityDao.Properties.IsFileNameUpload.eq(true),
                qb.or(CameraEntityDao.Properties.IsDownload.eq(false), CameraEntityDao.Properties.IsDataUpload.eq(true))).list());
    }
}
