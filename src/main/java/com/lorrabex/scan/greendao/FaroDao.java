/*
 * Wraps the shared greenDAO session's FaroEntity table with single-purpose queries, saves and
 * deletes for scanner records. Each method fetches the entity DAO from the session on every call
 * and builds a query whose conditions are ANDed. Finders return the full result list, which is
 * empty rather than null when nothing matches. Records are matched by floor plan picture id,
 * standing position id or UUID, project, file names and upload/download flags, so callers pick the
 * finder that fits the keys they hold. Deletes by condition first load the matching rows and then
 * remove them in one transaction.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FaroEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 扫描仪数据库
 */
public class FaroDao {

    /**
     * Session taken from the application singleton in the constructor and never looked up again,
     * so the application must already hold a session when a FaroDao is created.
     */
    private DaoSession mDaoSession;

    public FaroDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 保存一条扫描仪数据
     *
     * @param faro 扫描仪数据
     */
    public void saveFaro(FaroEntity faro) {
        // Inserts, or replaces the row with the same key, so saving one entity twice still leaves
        // a single row.
        mDaoSession.getFaroEntityDao().insertOrReplace(faro);
    }

    /**
     * 删除桌布下所有扫描的任务
     */
    public void deleteAllFaroById(long floorId, long endId) {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        // Loads all rows that match both the floor plan picture id and the standing position id,
        // then deletes them in one transaction; with no match an empty list is passed and nothing
        // is removed.
        faroEntityDao.deleteInTx(faroEntityDao.queryBuilder().where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.StandingPositionId.eq(endId)).list());
    }

    /**
     * 取出所有扫描仪数据
     *
     * @return 返回所有扫描仪数据的列表
     */
    public List<FaroEntity> findAllFaro() {
        // Sorted ascending by FaroFileCreateTime, so the earliest created record comes first.
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder().orderAsc(FaroEntityDao.Properties.FaroFileCreateTime);
        return qb.list();
    }

    /*查询所有文件名未上传过的*/
    public List<FaroEntity> findNoUpload() {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Only rows whose IsFileNameUpload flag is false are returned.
        qb.where(FaroEntityDao.Properties.IsFileNameUpload.eq(false));
        return qb.list();
    }

    /*根据文件路径查询*/
    public List<FaroEntity> findFaroByPath(String filePath) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Exact string match on FilePath; several rows come back if several records share a path.
        qb.where(FaroEntityDao.Properties.FilePath.eq(filePath));
        return qb.list();
    }

    public void deleteFaro(FaroEntity faro) {
        // Deletes the single row with this entity's key.
        mDaoSession.getFaroEntityDao().delete(faro);
    }

    /**
     * 根据工程名和测站id在数据库中查询对应的扫描仪数据
     *
     * @param projectId – 工程名
     * @param standId   – 测站id
     * @return 返回符合工程名和测站id的所有扫描仪数据的列表
     */
    public List<FaroEntity> findFaroByIds(String projectId, long standId) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Both conditions must hold; projectId is compared against the ProjectName column, not
        // ProjectId.
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectId), FaroEntityDao.Properties.StandingPositionId.eq(standId));
        return qb.list();
    }

    public void insertDatas(List<FaroEntity> faroEntities) {
        // Writes the whole list in one transaction, replacing rows whose keys already exist.
        mDaoSession.getFaroEntityDao().insertOrReplaceInTx(faroEntities);
    }

    /**
     * 根据测站UUID查测站数据
     *
     * @param standUuid 触控仪测站UUID
     * @return 返回faro
     */
    public List<FaroEntity> findFaroByUUID(String standUuid) {
        // The ascending FaroFileCreateTime order is set before the where clause; both only add to
        // the builder, so the order is kept.
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder().orderAsc(FaroEntityDao.Properties.FaroFileCreateTime);
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid));
        return qb.list();
    }

    /**
     * 根据UUID和保存的文件名查测站数据
     *
     * @param standUuid    触控仪测站UUID
     * @param saveFileName 保存的文件名
     * @return 返回faro
     */
    public List<FaroEntity> findFaroByUUIDName(String standUuid, String saveFileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Matches the UUID and SaveFileName together, so two records at one stand are told apart
        // by their saved file name.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid), FaroEntityDao.Properties.SaveFileName.eq(saveFileName));
        return qb.list();
    }

    /**
     * 根据扫描仪id在数据库中查询对应的扫描仪数据
     *
     * @param faroid – 扫描仪id
     * @return 返回符合扫描仪的所有扫描仪数据的列表
     */
    public List<FaroEntity> findFaroById(long faroid) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Matches the Id column exactly; the result stays a list, empty when no row has that id.
        qb.where(FaroEntityDao.Properties.Id.eq(faroid));
        return qb.list();
    }

    public List<FaroEntity> findFaroByFloorId(long floorId) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // All records on one floor plan picture, whatever their flags.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId));
        return qb.list();
    }
    public List<FaroEntity> findFaroByFloorIdAndFaroName(long floorId,String fileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Matches OriginalFileName, whereas the three-argument findFaroByIds and findFaroByNames
        // match FileName.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.OriginalFileName.eq(fileName));
        return qb.list();
    }
    public List<FaroEntity> findFaroByFloorIdDown(long floorId,boolean isDown) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Passing false lists the floor's rows whose IsDownload flag is false.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDownload.eq(isDown));
        return qb.list();
    }
    public List<FaroEntity> findFaroByFloorIdUp(long floorId,boolean isDown) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // The boolean argument, though named isDown, is compared against IsDataUpload, not
        // IsDownload.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDataUpload.eq(isDown));
        return qb.list();
    }
    public List<FaroEntity> findFaroByFloorIdUpDown(long floorId,boolean isUp,boolean isDown) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // All three conditions are ANDed: floorId 5, isUp true, isDown false returns rows on floor
        // 5 with IsDataUpload true and IsDownload false.
        qb.where(FaroEntityDao.Properties.FloorPlanPictureId.eq(floorId), FaroEntityDao.Properties.IsDataUpload.eq(isUp),FaroEntityDao.Properties.IsDownload.eq(isDown));
        return qb.list();
    }

    /**
     * 根据工程名+测站id+文件名 查找原始文件名称
     * 因为 1  可能存在相同名称的工程
     * 2  扫描仪会保存名字相同的文件
     */
    public List<FaroEntity> findFaroByIds(String projectName, long id, String originalFileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // originalFileName is compared against the FileName column; these are the same conditions
        // as findFaroByIdsName, so both return the same rows for the same arguments.
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName), FaroEntityDao.Properties.StandingPositionId.eq(id),
                FaroEntityDao.Properties.FileName.eq(originalFileName));
        return qb.list();
    }

    public List<FaroEntity> findFaroByNames(String projectName, String originalFileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Only project name and FileName are matched, so same-named records from different
        // standing positions all come back.
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName),
                FaroEntityDao.Properties.FileName.eq(originalFileName));
        return qb.list();
    }

    public List<FaroEntity> findFaroByNamesNoUp(String standUuid, String originalFileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Limits results to one UUID and FileName and to rows with IsFileNameUpload false.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid),
                FaroEntityDao.Properties.FileName.eq(originalFileName),FaroEntityDao.Properties.IsFileNameUpload.eq(false));
        return qb.list();
    }

    /**
     * 根据工程名+测站id+文件名 查找原始文件名称
     * 因为 1  可能存在相同名称的工程
     * 2  扫描仪会保存名字相同的文件
     */
    public List<FaroEntity> findFaroByIdsName(String projectName, long id, String faroFileName) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        qb.where(FaroEntityDao.Properties.ProjectName.eq(projectName),
                FaroEntityDao.Properties.StandingPositionId.eq(id),
                FaroEntityDao.Properties.FileName.eq(faroFileName));
        return qb.list();
    }

    /**
     * 修改FaroEntit扫描仪实体类数据
     *
     * @param entity FaroEntity实体类
     */
    public void uploadFaro(FaroEntity entity) {
        // Updates the row with the entity's key instead of inserting, unlike saveFaro.
        mDaoSession.getFaroEntityDao().update(entity);
    }

    /**
     * 根据测站UUID删除已上传的扫描仪数据
     *
     * @param standUuid 测站UUID
     */
    public void deleteAllUploadedFaroByUUID(String standUuid) {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        // Removes only this UUID's rows whose IsFileNameUpload is true; rows with the flag false
        // stay.
        faroEntityDao.deleteInTx(faroEntityDao.queryBuilder().where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid), FaroEntityDao.Properties.IsFileNameUpload.eq(true)).list());
    }

    /**
     * 根据测站UUID删除扫描仪数据
     *
     * @param standUuid 测站UUID
     */
    public void deleteFaroByUUID(String standUuid) {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        // Deletes every row for the UUID, whatever its flags.
        faroEntityDao.deleteInTx(faroEntityDao.queryBuilder().where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid)).list());
    }
    public void deleteFaroByUUID(List<FaroEntity>faroEntities) {
        // Overload that deletes exactly the given entities, by key, in one transaction.
        mDaoSession.getFaroEntityDao().deleteInTx(faroEntities);
    }

    /**
     * @param projectId 项目ID
     */
    public void deleteFaroUpByProjectId(long projectId) {
        FaroEntityDao faroEntityDao = mDaoSession.getFaroEntityDao();
        // Matches the numeric ProjectId column, unlike the finders that take a project name, and
        // keeps rows with IsFileNameUpload false.
        faroEntityDao.deleteInTx(faroEntityDao.queryBuilder().where(FaroEntityDao.Properties.ProjectId.eq(projectId), FaroEntityDao.Properties.IsFileNameUpload.eq(true)).list());
    }


    public List<FaroEntity> findFaroLocalByUUID(String standUuid) {
        QueryBuilder<FaroEntity> qb = mDaoSession.getFaroEntityDao().queryBuilder();
        // Returns exactly the rows that deleteAllUploadedFaroByUUID leaves behind: this UUID with
        // IsFileNameUpload false.
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid), FaroEntityDao.Properties.IsFileNameUpload.eq(false));
        return qb.list();
    }

    public FaroEntity findOneByUUID(String standUuid) {
        QueryBuilder qb = mDaoSession.getFaroEntityDao().queryBuilder();
        qb.where(FaroEntityDao.Properties.StandingPositionUUID.eq(standUuid));
        qb.limit(1);
        // unique returns null when nothing matches; with the limit only the first row with this
        // UUID is returned.
        return (FaroEntity) qb.unique();
    }


}
