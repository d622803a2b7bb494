/*
 * Holds every read and write the app makes on the standing-position table, going through the
 * greenDAO session taken from the application at construction. Queries combine three flags:
 * IsLocalOnly splits device-only positions from cloud ones, IsLocaDelete marks rows flagged for
 * deletion that are still stored, and IsLocalChange marks cloud rows edited locally. The
 * ready-delete and local-change queries pick out cloud rows in those states. The save methods use
 * insert-or-replace, so a row whose key already exists is overwritten.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.StandingEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StandingsDao {
    private DaoSession mDaoSession;

    public StandingsDao() {
        // The session is fetched once here, so the application instance must already be available
        // before any StandingsDao is created.
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * 全部清空后插入机位数据
     *
     * @param mStandingEntityList
     */
    public void initStandings(List<StandingEntity> mStandingEntityList) {
        StandingEntityDao contactDao = mDaoSession.getStandingEntityDao();
        contactDao.deleteAll();
        // insertInTx adds the list in one transaction with plain inserts, so a key repeated inside
        // the list makes it fail, and because the clear already ran, the table is then left empty.
        contactDao.insertInTx(mStandingEntityList);

    }

    /**
     * 清空所有机位数据
     *
     */
    public void deleteAll() {
        mDaoSession.getStandingEntityDao().deleteAll();
    }

    /**
     * 清除此项目和楼层的机位数据
     *
     * @param projectName
     * @param floorId
     */
    public void deleteAllByNameId(String projectName, long floorId) {
        StandingEntityDao contactDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = contactDao.queryBuilder();
        // The two conditions are ANDed; for example, clearing project A on floor 5 keeps the rows
        // of project A on floor 6.
        qb.where(StandingEntityDao.Properties.ProjectName.eq(projectName),
                StandingEntityDao.Properties.FloorPlanPictureId.eq(floorId));
        // Matching rows are loaded first and then deleted by key in one transaction; when nothing
        // matches, nothing is deleted.
        contactDao.deleteInTx(qb.list());
    }


    /**
     * 删除数组里的机位
     *
     * @param mStandingEntityList
     */
    public void deleteStands(List<StandingEntity> mStandingEntityList) {
        mDaoSession.getStandingEntityDao().deleteInTx(mStandingEntityList);
    }


    /**
     * 通过机位UUID删除机位
     *
     * @param standingPositionUUID
     */
    public void deleteStandByUUID(String standingPositionUUID) {
        StandingEntityDao contactDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = contactDao.queryBuilder();
        qb.where(StandingEntityDao.Properties.StandingPositionUUID.eq(standingPositionUUID));
        // Every row that shares the UUID is removed, not only the first one found.
        contactDao.deleteInTx(qb.list());
    }


    /**
     * 保存一个机位
     *
     * @param mStandingEntity
     */
    public void insertStand(StandingEntity mStandingEntity) {
        // Replaces the stored row when its key already exists, so this call also overwrites an
        // edited position.
        mDaoSession.getStandingEntityDao().insertOrReplace(mStandingEntity);
    }


    /**
     * 保存一个机位数组
     *
     * @param mStandingEntityList
     */
    public void insertStands(List<StandingEntity> mStandingEntityList) {
        // Applies the same replace rule to each element, all inside one transaction.
        mDaoSession.getStandingEntityDao().insertOrReplaceInTx(mStandingEntityList);


    }


    /**
     * 获取PlanId下未标记删除的机位数组，时间升序排列
     *
     * @param floorPlanPictureId
     */
    public List<StandingEntity> getStandingsByPictureId(long floorPlanPictureId) {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // Rows flagged as locally deleted are filtered out here, unlike in
        // getStandingsByStandUUIDId.
        qb.where(
                StandingEntityDao.Properties.FloorPlanPictureId.eq(floorPlanPictureId),
                StandingEntityDao.Properties.IsLocaDelete.eq(false))
                .orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);

        return qb.list();
    }


    /**
     * 通过standingUUid获取standingEntity列表
     *
     * @param standingUUid
     */
    public List<StandingEntity> getStandingsByStandUUIDId(String standingUUid) {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // There is no delete-flag filter, so positions marked for deletion are returned too.
        qb.where(
                StandingEntityDao.Properties.StandingPositionUUID.eq(standingUUid))
                .orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);

        return qb.list();
    }

    /**
     * 获取planId下指定上传者的机位,时间升序排列
     * where 条件： planId equals paramPlanId && 上传者 equals paramUsername && 时间大于paramMaxTimeMillis
     */
    public List<StandingEntity> getStandingsByPictureIdAndUserAndAfterTime(long paramPlanId,String paramUsername,long paramMaxTimeMillis) {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // gt is strict: with paramMaxTimeMillis 1000, a row created at 1000 is skipped and one
        // created at 1001 is returned, so passing the newest time already held fetches only later
        // rows.
        qb.where(
                StandingEntityDao.Properties.FloorPlanPictureId.eq(paramPlanId),
                StandingEntityDao.Properties.UploaderName.eq(paramUsername),
                StandingEntityDao.Properties.StandingPositionCreateTime.gt(paramMaxTimeMillis))
                .orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime);

        return qb.list();

    }

    /**
     * 获取planId下的本地机位
     */
    public List<StandingEntity> getLocalStandingListById(long planId) {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // Neither this query nor getCloudStandingListById filters on the delete flag, so rows
        // flagged for deletion are included.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(planId),
                StandingEntityDao.Properties.IsLocalOnly.eq(true));
        return qb.list();

    }

    /**
     * 获取planId下的非本地机位列表
     * @param planId
     */
    public List<StandingEntity> getCloudStandingListById(long planId) {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(planId),
                StandingEntityDao.Properties.IsLocalOnly.eq(false));
        return qb.list();

    }

    /**
     * 删除planId下的非本地机位
     * @param planId
     */
    public void deleteCloudStandingListById(long planId) {
        StandingEntityDao contactDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = contactDao.queryBuilder();
        // Local-only rows of the plan are kept; for example, a plan with two local rows and three
        // cloud rows is left with the two local ones.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(planId),
                StandingEntityDao.Properties.IsLocalOnly.eq(false));

        contactDao.deleteInTx(qb.list());
    }

    /**
     * 删除planId下的非本地机位
     * @param planId
     */
    public void deleteCloudStandingListById(long planId, boolean flag) {
        StandingEntityDao contactDao = mDaoSession.getStandingEntityDao();
        QueryBuilder<StandingEntity> qb = contactDao.queryBuilder();
        // Runs the same query and transactional delete as the one-argument overload.
        qb.where(StandingEntityDao.Properties.FloorPlanPictureId.eq(planId),
                StandingEntityDao.Properties.IsLocalOnly.eq(false));
        contactDao.deleteInTx(qb.list());
    }


    /**
     * 获取所有项目的所有本地机位
     */
    public List<StandingEntity> getAllLocalStandingList() {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // This covers all projects and plans, and rows flagged for deletion are included.
        qb.where(StandingEntityDao.Properties.IsLocalOnly.eq(true));
        return qb.list();
    }

    /**
     * 获取所有机位,包括被标记删除的
     */
    public List<StandingEntity> getAllStandingList() {
        // With no conditions, this returns every row in whatever order the database yields.
        return mDaoSession.getStandingEntityDao().queryBuilder().list();
    }


    /**
     * 查询出的机位列表是已标记删除但尚未删除的机位
     */
    public List<StandingEntity> getAllStandingReadyDelete() {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // Both conditions must hold, so a local-only row that is flagged for deletion is not
        // returned.
        qb.where(
                StandingEntityDao.Properties.IsLocalOnly.eq(false),
                StandingEntityDao.Properties.IsLocaDelete.eq(true));
        return qb.list();
    }

    /**
     * 查询出的机位列表是发生了变化但是还没更新的机位
     */
    public List<StandingEntity> getAllStandingLocalChange() {
        QueryBuilder<StandingEntity> qb = mDaoSession.getStandingEntityDao().queryBuilder();
        // A cloud row that is both changed and flagged for deletion shows up only in
        // getAllStandingReadyDelete, not here.
        qb.where(
                StandingEntityDao.Properties.IsLocalOnly.eq(false),
                StandingEntityDao.Properties.IsLocaDelete.eq(false),
                StandingEntityDao.Properties.IsLocalChange.eq(true));
        return qb.list();
    }

    /**
     * 修改机位
     */
    public void updateStandingEntity(StandingEntity standingEntity) {
        // Unlike insertStand, this never adds a row; it rewrites the row whose key matches the
        // entity.
        mDaoSession.getStandingEntityDao().update(standingEntity);
    }
}
