/*
 * Wraps greenDAO's ImageRowDao with named reads, writes and deletes for ImageRow records, keyed by
 * standing-position UUID, project id, project uid, floor-plan picture id, location id or file
 * name. Each method gets the ImageRowDao from the DaoSession captured in the constructor and
 * builds one query whose conditions are ANDed. It then either returns the resulting list or passes
 * it to a batch delete. The Upload, IsOssUpdate, IsChanged and IsCompositeGraph flags split rows
 * into pending and done sets, or composite and material sets. Single-row lookups return the first
 * match or null.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.ImageRowDao;
import com.jalnevo.bean.ImageRow;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ThetaDao {
    /**
     * Taken once from the application in the constructor and shared by every method, so all
     * queries and writes on this object go through the same session.
     */
    private DaoSession mDaoSession;

    public ThetaDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * @param imageRow 保存ImageRow
     */
    public void saveTheta(ImageRow imageRow) {
        // insertOrReplace writes by primary key, so saving a row whose key already exists
        // overwrites the stored row instead of adding a second one.
        mDaoSession.getImageRowDao().insertOrReplace(imageRow);
    }

    /**
     * @param rows 批量保存ImageRow
     */
    public void saveThetas(List<ImageRow> rows) {
        // Follows the same replace-by-key rule as saveTheta, but the whole list is written in one
        // transaction.
        mDaoSession.getImageRowDao().insertOrReplaceInTx(rows);
    }

    /**
     * @param standid
     * 删除站点UUID 所有的数据
     */
    public void deleteAllThetaByUUId(String standid) {
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        // Matches on StandingPositionUUID only, whatever the upload state; an empty result makes
        // the following deleteInTx delete nothing.
        List<ImageRow> allList = imageRowDao.queryBuilder().where(ImageRowDao.Properties.StandingPositionUUID.eq(standid)).list();
        imageRowDao.deleteInTx(allList);
    }

    /**
     * @param standid
     * 删除站点UUID 所有已经上传的数据
     */
    public void deleteAllUploadedThetaByUUID(String standid) {
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        // Both conditions are ANDed, so only this station's rows whose Upload flag is true are
        // removed and pending rows stay.
        List<ImageRow> allList = imageRowDao.queryBuilder()
                .where(ImageRowDao.Properties.StandingPositionUUID.eq(standid),
                        ImageRowDao.Properties.Upload.eq(true)).list();
        imageRowDao.deleteInTx(allList);
    }

    /**
     * @return 查找所有的ImageRow
     */
    public List<ImageRow> findAllTheta() {
        return mDaoSession.getImageRowDao().loadAll();
    }

    /**
     * @param projectId 删除该项目所有已上传的ImageRow
     */
    public void deleteUpThetaByProjectId(long projectId) {
        ImageRowDao imageRowDao = mDaoSession.getImageRowDao();
        // Scoped by ProjectId rather than ProjectUid, which the later delete methods use; rows not
        // yet uploaded are kept.
        imageRowDao.deleteInTx(imageRowDao.queryBuilder()
                .where(ImageRowDao.Properties.ProjectId.eq(projectId), ImageRowDao.Properties.Upload.eq(true)).list());
    }

    /**
     * @return 查找所有未上传的ImageRow
     */
    public List<ImageRow> findNoUpload() {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // In SQL a NULL Upload column matches neither eq(false) nor eq(true), so such a row is
        // left out of this list and out of the uploaded queries.
        queryBuilder.where(ImageRowDao.Properties.Upload.eq(false));
        return queryBuilder.list();
    }

    /**
     * @return 根据平面图id查找ImageRow
     */
    public List<ImageRow> findDataByFloorPicId(long picId) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.FloorPlanPictureId.eq(picId));
        return queryBuilder.list();
    }

    /**
     * @return 根据站点UUID查找ImageRow
     */
    public List<ImageRow> findDataByStandUUID(String id) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.StandingPositionUUID.eq(id));
        return queryBuilder.list();
    }

    /**
     * @return 查找所有没有同步的
     */
    public List<ImageRow> findOSSNoUpload() {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Filters on IsOssUpdate, a column separate from Upload, so a row can already be uploaded
        // and still be returned here.
        queryBuilder.where(ImageRowDao.Properties.IsOssUpdate.eq(false));
        return queryBuilder.list();
    }

    /**
     * 批量查找已上传
     */
    public List<ImageRow> findUploaded(String id) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.Upload.eq(true), ImageRowDao.Properties.StandingPositionUUID.eq(id));
        return queryBuilder.list();
    }

    /**
     * @return 查找更改过的数据
     */
    public List<ImageRow> getAllChange() {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Selects rows whose IsChanged flag is set; the same rows keep coming back until an update
        // writes the flag as false.
        queryBuilder.where(ImageRowDao.Properties.IsChanged.eq(true));
        return queryBuilder.list();
    }

    /**
     * 查找单个项目
     *
     * @param projectId 该项目所有的ImageRow,通过projectId和locationId
     * @return List<ImageRow>
     */
    public List<ImageRow> findLocationAll(int projectId, long imagePlanPathId) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Project and location must both match; the imagePlanPathId argument is compared against
        // the LocationId column.
        queryBuilder.where(ImageRowDao.Properties.ProjectId.eq(projectId), ImageRowDao.Properties.LocationId.eq(imagePlanPathId));
        return queryBuilder.list();
    }

    /**
     * 根据站点UUID查找ImageRow
     *
     * @param id 站点UUID
     * @return List<ImageRow>
     */
    public List<ImageRow> findLocationAllByUUID(String id) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.StandingPositionUUID.eq(id));
        return queryBuilder.list();
    }

    /**
     * 查找单个项目
     *
     * @param projectId 该项目所有的ImageRow,通过projectId、locationId和文件名
     * @return List<ImageRow>
     */
    public List<ImageRow> findLocationAll(int projectId, long imagePlanPathId, String fileName) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Narrows the two-argument overload further by the FileName column, which is a different
        // column from the OriginalFileName used by getThetasByName.
        queryBuilder.where(ImageRowDao.Properties.ProjectId.eq(projectId), ImageRowDao.Properties.LocationId.eq(imagePlanPathId), ImageRowDao.Properties.FileName.eq(fileName));
        return queryBuilder.list();
    }

    /**
     * @param imageRow 删除ImageRow
     */
    public void deleteTheta(ImageRow imageRow) {
        // Deletes by the entity's key, so imageRow must carry the id it was loaded or saved with.
        mDaoSession.getImageRowDao().delete(imageRow);
    }

    /**
     * @param imageRow 已上传
     */
    public void uploadTheta(ImageRow imageRow) {
        // Does the same as updateTheta: the whole entity is written back by key, so any flag
        // change must already be set on imageRow; update does not insert a row that was never
        // saved.
        mDaoSession.getImageRowDao().update(imageRow);
    }

    /**
     * @param imageRow 更新ImageRow
     */
    public void updateTheta(ImageRow imageRow) {
        mDaoSession.getImageRowDao().update(imageRow);
    }


    /**
     * @param fileName 根据原文件名查询本地
     */
    public List<ImageRow> getThetasByName(String fileName) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.OriginalFileName.eq(fileName));
        return queryBuilder.list();
    }

    public List<ImageRow> getThetasByProjectId(long projectId) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        queryBuilder.where(ImageRowDao.Properties.ProjectId.eq(projectId));
        return queryBuilder.list();
    }

    /**
     * 根据projectId和原文件名查找图像
     * @param projectId 项目id
     * @param name      文件名
     * @return 图像集合
     */
    public List<ImageRow> getThetasByProjectIdAndName(long projectId, String name) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // ProjectId and OriginalFileName must both match; every such row is returned, not just the
        // first.
        return queryBuilder.where(ImageRowDao.Properties.ProjectId.eq(projectId)
                , ImageRowDao.Properties.OriginalFileName.eq(name)).list();
    }

    /**
     * 根据数据库id查找图像
     *
     * @param id 数据库id
     * @return 图像
     */
    public ImageRow getThetaById(long id) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Queries by Id and returns the first row, or null when there is none; for example, id 42
        // with no stored row gives null rather than an exception.
        List<ImageRow> thetaList = queryBuilder.where(ImageRowDao.Properties.Id.eq(id)).list();
        if (thetaList.size() > 0)
            return thetaList.get(0);
        return null;
    }

    public boolean isThetaFileExistInProject(long projectId, String fileName) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Compares the projectId argument against the ProjectUid column and fileName against
        // FilePath; the result is true when at least one row matches both.
        List<ImageRow> thetas = queryBuilder
                .where(ImageRowDao.Properties.ProjectUid.eq(projectId),
                        ImageRowDao.Properties.FilePath.eq(fileName)).list();
        if (thetas.size() < 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据项目uid删除所有图片
     * @param projectUid 项目uid
     */
    public void deleteThetasByProjectUid(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        List<ImageRow> thetaList = queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)).list();
        // The size check skips the delete call when the project has no rows.
        if (thetaList.size() > 0) {
            mDaoSession.getImageRowDao().deleteInTx(thetaList);
        }
    }

    public List<ImageRow> getThetasByProjectUid(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        return queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)).list();
    }

    public List<ImageRow> getThetasByProjectUidExceptPlan(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // notEq becomes SQL <>, so rows whose OriginalFileName is NULL are excluded as well as the
        // row named plan.
        return queryBuilder.where(
                ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , (ImageRowDao.Properties.OriginalFileName.notEq("plan"))
        ).list();
    }

    public ImageRow getPlanByProjectUid(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // The plan image is the row whose OriginalFileName is the literal plan; if several exist,
        // the first one returned is used and the rest are ignored.
        List<ImageRow> thetaList = queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , (ImageRowDao.Properties.OriginalFileName.eq("plan"))
        ).list();
        if (thetaList.size() > 0) {
            return thetaList.get(0);
        }
        return null;
    }

    public ImageRow getThetaByProjectUidAndName(long projectUid, String fileName) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        List<ImageRow> thetaList = queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , (ImageRowDao.Properties.OriginalFileName.eq(fileName))
        ).list();
        if (thetaList.size() > 0) {
            return thetaList.get(0);
        }
        return null;
    }

    public List<ImageRow> getCompositeThetasByProjectUid(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Composite rows have IsCompositeGraph true and getMaterialThetasByProjectUid takes the
        // false ones, so rows with NULL appear in neither list.
        return queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , ImageRowDao.Properties.IsCompositeGraph.eq(true)).list();
    }

    public List<ImageRow> getMaterialThetasByProjectUid(long projectUid) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        return queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , ImageRowDao.Properties.IsCompositeGraph.eq(false)).list();
    }

    public List<ImageRow> getMaterialThetasByIndex(long projectUid, long index) {
        QueryBuilder<ImageRow> queryBuilder = mDaoSession.getImageRowDao().queryBuilder();
        // Returns the material rows of one project at one position, matching index against
        // LocationId; for example, index 3 returns the non-composite rows stored with LocationId
        // 3.
        return queryBuilder.where(ImageRowDao.Properties.ProjectUid.eq(projectUid)
                , ImageRowDao.Properties.IsCompositeGraph.eq(false)
                , ImageRowDao.Properties.LocationId.eq(index)).list();
    }
}
