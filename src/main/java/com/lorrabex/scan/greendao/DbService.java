/*
 * Wraps the app-wide greenDAO session in a lazily created singleton that offers typed reads and
 * writes for projects, floor plan pictures, picture matrices and lines. getInstance must first run
 * after the application object has built its DaoSession, because every DAO is fetched from it once
 * and cached in fields for all later calls. Floor plan pictures are split by the Complete flag
 * into composite images (true) and source material (false), and further by IsLocal; most picture
 * queries pair a project id with one of these flags. Lines are soft-deleted by setting Deleted and
 * NeedUpdate, which the NeedUpdate queries later pick up.
 */
package com.lorrabex.scan.greendao;

import android.util.Log;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FloorPlanPictureDao;
import com.lorrabex.scan.greendao.gen.LineDao;
import com.lorrabex.scan.greendao.gen.PictureMatrixDao;
import com.lorrabex.scan.greendao.gen.ProjectDao;
import com.lorrabex.scan.greendao.gen.UserDao;

import java.util.List;

/**
 * 操作本地数据库
 */
public class DbService {
    private static final String TAG = DbService.class.getSimpleName();
    /**
     * Session shared by every DAO field below; it is assigned only inside getInstance.
     */
    private DaoSession mDaoSession;
    private UserDao userDao;
    private ProjectDao projectDao;
    private FloorPlanPictureDao floorPlanPictureDao;
    private PictureMatrixDao pictureMatrixDao;
    private LineDao lineDao;

    /**
     * Built on the first getInstance call and reused afterwards; the private constructor leaves no
     * other way to create one.
     */
    private static DbService instance;

    private DbService() {
    }

    public static DbService getInstance() {
        // Only the first call builds the instance and fills each DAO field from the application's
        // session; later calls return the same object without touching the session again.
        if (instance == null) {
            instance = new DbService();
            instance.mDaoSession = MyAppclication.getInstance().getDaoSession();
            instance.userDao = instance.mDaoSession.getUserDao();
            instance.projectDao = instance.mDaoSession.getProjectDao();
            instance.floorPlanPictureDao = instance.mDaoSession.getFloorPlanPictureDao();
            instance.pictureMatrixDao = instance.mDaoSession.getPictureMatrixDao();
            instance.lineDao = instance.mDaoSession.getLineDao();
        }
        return instance;
    }

    /**
     * 保存项目列表
     */
    public void saveProjectLists(List<Project> list) {
        // A null or empty list returns before any transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }

        // All inserts run in one transaction, so an exception partway through rolls back the whole
        // list instead of leaving part of it written.
        projectDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    Project project = list.get(i);
                    // insertOrReplace overwrites any row with the same primary key, so saving the
                    // same list twice does not duplicate projects.
                    projectDao.insertOrReplace(project);
                }
            }
        });
    }

    /**
     * 保存或者更新项目
     */
    public Long saveOrUpdateProject(Project entity) {
        // Returns the row id that greenDAO gives back from insertOrReplace.
        return projectDao.insertOrReplace(entity);
    }

    /**
     * 删除项目
     */
    public void deleteProject(long id) {
        // load returns null when no project has this key, so the id must exist; loading also
        // attaches the entity to the session, which the entity's own delete() needs.
        Project project = projectDao.load(id);
        project.delete();
    }

    /**
     * 获取项目列表，按创建时间倒序，最多一页
     */
    public List<Project> getAllProjectList() {
        // Newest CreateTime first, capped at Constant's pageSize rows; a fresh Constant is created
        // only to read that field.
        return projectDao.queryBuilder()
                .orderDesc(ProjectDao.Properties.CreateTime)
                .limit(new Constant().pageSize)
                .list();
    }

    /**
     * 删除所有的本地项目数据
     */
    public void deleteAllProject() {
        projectDao.deleteAll();
    }

    /**
     * 根据项目ID获取项目
     */
    public Project getProjectByProjectId(long projectId) {
        // unique() returns null when nothing matches and throws if more than one row has this
        // ProjectId, so ProjectId is expected to be distinct.
        return projectDao.queryBuilder()
                .where(ProjectDao.Properties.ProjectId.eq(projectId))
                .unique();
    }

    /**
     * 根据项目ID获取相关联的平面图
     */
    public List<FloorPlanPicture> getFloorPlanPictureListByProjectId(long projectId) {
        // Every picture of the project, composites and material alike, in ascending
        // FloorPlanPictureId order.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId))
                .orderAsc(FloorPlanPictureDao.Properties.FloorPlanPictureId)
                .list();
    }

    /**
     * 根据项目ID获取该项目已提交合成的图片数量
     */
    public long getCompletePictureNumsByProjectId(long projectId) {
        // Same filter as getCompletePictureByProjectId, but counted in SQL instead of loading the
        // rows.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .count();
    }
     /**
     * 查询本地的平面图
     */
    public List<FloorPlanPicture> findLocalData() {
       // Only IsLocal rows, across all projects, newest UploadTime first.
       return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 根据项目ID获取该项目已提交合成的图片列表
     */
    public List<FloorPlanPicture> getCompletePictureByProjectId(long projectId) {
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 根据项目ID获取该项目素材的图片列表
     */
    public List<FloorPlanPicture> getAlbumPicturesByProjectId(long projectId) {
        // Material pictures newest first; findAlbumPictureByProjectId returns the same rows oldest
        // first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 根据项目ID获取该项目未提交合成的图片数量，就是素材图片的数量
     */
    public long getPartsPictureNumsByProjectId(long projectId) {
        // Counts exactly the rows getPartsPicturesByProjectId would return.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .count();
    }

    /**
     * 根据项目ID获取该项目未提交合成的图片列表
     */
    public List<FloorPlanPicture> getPartsPicturesByProjectId(long projectId) {
        // Same rows as getAlbumPicturesByProjectId, but with no ordering applied.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .list();
    }

    /**
     * 批量保存或修改平面图
     */
    public void saveFloorPlanPictureList(List<FloorPlanPicture> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // One transaction for the whole list, replacing rows whose keys already exist.
        floorPlanPictureDao.insertOrReplaceInTx(list);
    }

    /**
     * 查询本地素材平面图
     */
    public List<FloorPlanPicture> findAlbumLocalPicture() {
        // Local material pictures: IsLocal true and Complete false, newest first.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 查询本地合成的平面图
     */
    public List<FloorPlanPicture> findLocalMergePicture() {
        // Mirrors the query above with Complete true, giving local composites.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.IsLocal.eq(true),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderDesc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 保存或更新平面图
     */
    public void saveFloorPlanPicture(FloorPlanPicture floorPlanPicture) {
        // A null picture is ignored silently instead of reaching the DAO.
        if (floorPlanPicture == null) return;
        floorPlanPictureDao.insertOrReplace(floorPlanPicture);
    }

    /**
     * 根据平图ID获取平图的矩阵列表
     */
    public List<PictureMatrix> getPictureMatrixListByFloorPlanPictureId(long floorPlanPictureId) {
        // Matrices linked through FloorPlanPictureId; getPictureMatrixListByCompositePictureId
        // filters on the composite side instead.
        return pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.FloorPlanPictureId.eq(floorPlanPictureId))
                .list();
    }

    /**
     * 批量保存或者修改平图矩阵
     */
    public void savePictureMatrixList(List<PictureMatrix> pictureMatrixList) {
        // Null or empty lists are skipped; otherwise all matrices are written in one transaction.
        if (pictureMatrixList == null || pictureMatrixList.isEmpty()) {
            return;
        }

        pictureMatrixDao.insertOrReplaceInTx(pictureMatrixList);
    }

    /**
     * 根据合成平图ID获取对应的平图矩阵列表
     */
    public List<PictureMatrix> getPictureMatrixListByCompositePictureId(long compositePictureId) {
        return pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.CompositePictureId.eq(compositePictureId))
                .list();
    }

    /**
     * 根据平图ID获取对应合成的平图
     */
    public FloorPlanPicture getCompletePictureByFloorPicId(long floorPictureId) {
        // Returns the picture only if it has this id and is a composite, so a material picture
        // with this id yields null.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorPictureId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .unique();
    }

    /**
     * 获取项目的合成图
     */
    public List<FloorPlanPicture> findMergePictureByProjectId(long projectId) {
        // Oldest UploadTime first, the reverse of getCompletePictureByProjectId.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .orderAsc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }

    /**
     * 获取素材图，项目相册
     */
    public List<FloorPlanPicture> findAlbumPictureByProjectId(long projectId) {
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.Complete.eq(false))
                .orderAsc(FloorPlanPictureDao.Properties.UploadTime)
                .list();
    }


    /**
     * 删除一张图片信息
     */
    public void deletePicture(FloorPlanPicture picture) {
        // Deletes by the entity's primary key.
        floorPlanPictureDao.delete(picture);
    }

    /**
     * 根据组合平图ID删除对应的平图矩阵
     */

    public void deletePictureMatrixById(Long id) {
        // The id is matched against CompositePictureId, not the matrix's own key, so every matrix
        // of that composite is removed in one transaction.
        List<PictureMatrix> userLists = pictureMatrixDao.queryBuilder()
                .where(PictureMatrixDao.Properties.CompositePictureId.eq(id))
                .list();
        pictureMatrixDao.deleteInTx(userLists);
    }

    /**
     * 获取所有平面图列表
     */
    public List<FloorPlanPicture> getAllFloorPlanPictureList() {
        return floorPlanPictureDao.loadAll();
    }

    /**
     * 根据项目ID删除图片数据
     */
    public void deletePictureListByProjectId(Long projectId) {
        // Loads all pictures of the project, then deletes them together in one transaction; their
        // matrices are left in place by this method.
        List<FloorPlanPicture> list = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId))
                .list();
        floorPlanPictureDao.deleteInTx(list);
    }

    /**
     * 根据项目ID删除IsLocal为false的图片数据
     */
    public void deleteLocalPictureListByProjectId(Long projectId) {
        // Pictures with IsLocal true are kept; only rows whose IsLocal is false are removed.
        List<FloorPlanPicture> list = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.IsLocal.eq(false))
                .list();
        floorPlanPictureDao.deleteInTx(list);
    }

    /**
     * 根据平图ID删除图片数据
     */
    public void deletePictureListByFloorId(Long floorPlanPictureId) {
        // Uses a list rather than unique(), so every row sharing this FloorPlanPictureId is
        // deleted and none triggers an exception.
        List<FloorPlanPicture> list = floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorPlanPictureId))
                .list();
        floorPlanPictureDao.deleteInTx(list);
    }

    /**
     * 根据项目ID和下载名查询对应的平图
     */
    public List<FloorPlanPicture> getFloorPlanPictureListByProjectIdName(long projectId, String downloadName) {
        // Matches both project and DownloadName and may return several pictures.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(projectId),
                        FloorPlanPictureDao.Properties.DownloadName.eq(downloadName))
                .list();
    }

    /**
     * 根据平图ID查询对应的平图
     */
    public FloorPlanPicture getFloorPlanPictureListByFloorId(long floorPicID) {
        // Returns null when no row matches and throws if several rows share this id.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorPicID))
                .unique();
    }

    /**
     * 根据平图ID查询对应的本地平图
     */
    public FloorPlanPicture getLocalFloorPlanPictureByFloorId(long floorPicID) {
        // Same lookup as above, but a row counts only if IsLocal is true.
        return floorPlanPictureDao.queryBuilder()
                .where(FloorPlanPictureDao.Properties.FloorPlanPictureId.eq(floorPicID),
                        FloorPlanPictureDao.Properties.IsLocal.eq(true))
                .unique();
    }

    public void saveOrUpdateLine(Line line) {
        // Inserts or overwrites by primary key.
        lineDao.insertOrReplace(line);
    }

    public Line getLineByLineUUID(String UUID) {
        // unique() gives null for an unknown UUID and throws if two lines share it.
        return lineDao.queryBuilder().where(LineDao.Properties.LineUUID.eq(UUID)).unique();
    }

    public void saveOrUpdateLineList(List<Line> lineList) {
        // Writes all lines in one transaction.
        lineDao.insertOrReplaceInTx(lineList);
    }

    public void deleteLineList(List<Line> lineList) {
        lineDao.deleteInTx(lineList);
    }

    public void deleteLine(Line line) {
        // The single entity is passed through the varargs form of deleteInTx.
        lineDao.deleteInTx(line);
    }

    public List<Line> getLineByProjectId(long projectId) {
        return lineDao.queryBuilder().where(LineDao.Properties.ProjectId.eq(projectId)).list();
    }

    public List<Line> getNotDeleteLineByProjectId(long projectId) {
        // Leaves out soft-deleted lines, which getLineByProjectId above still returns.
        return lineDao.queryBuilder().where(LineDao.Properties.ProjectId.eq(projectId),
                LineDao.Properties.Deleted.eq(false)).list();
    }

    /**
     * 获取未上传的线
     */
    public List<Line> getNotUploadedLines() {
        // A line counts as not uploaded while its LineId is still null.
        return lineDao.queryBuilder().where(LineDao.Properties.LineId.isNull()).list();
    }


    public List<Line> getNeedUpdateLines() {
        // Includes lines soft-deleted by markDeletedLineByStandingPosition, since it sets
        // NeedUpdate on them.
        return lineDao.queryBuilder().where(LineDao.Properties.NeedUpdate.eq(true)).list();
    }

    public Line getFirstNeedUpdateLines() {
        // limit(1) loads at most one row and an empty result gives null; with no ordering set,
        // which flagged line comes back is not fixed.
        List<Line> lineList = lineDao.queryBuilder().where(LineDao.Properties.NeedUpdate.eq(true)).limit(1).list();
        return lineList.isEmpty() ? null : lineList.get(0);
    }

    /**
     * Soft-deletes every line touching a standing position: lines starting there and lines ending
     * there are each flagged Deleted and NeedUpdate rather than removed, then written back in two
     * transactions; saveInTx updates them because the loaded entities already carry keys.
     */
    public void markDeletedLineByStandingPosition(StandingEntity standingEntity) {
        List<Line> lineFromList = lineDao.queryBuilder().where(LineDao.Properties.FromUUID.eq(standingEntity.getStandingPositionUUID())).list();
        for (Line line : lineFromList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
        }
        lineDao.saveInTx(lineFromList);

        List<Line> lineToList = lineDao.queryBuilder().where(LineDao.Properties.ToUUID.eq(standingEntity.getStandingPositionUUID())).list();
        for (Line line : lineToList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
        }
        lineDao.saveInTx(lineToList);
        // Logs how many lines matched each end.
        Log.e(TAG, "markDeletedLineByStandingPosition:fromList: " + lineFromList.size() + " toList:" + lineToList.size());
    }

}
