/*
 * Keeps FlsEntity rows in the shared greenDAO session and answers queries by project, floor plan
 * picture and standing position UUID, filtered on the ZipFinished, DownFail and NotifyPointOk
 * flags. addFaroFls uses a plain insert, while updateFls and updateFlss insert or replace, so they
 * also store new rows. Finders return full lists, empty when nothing matches.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FlsEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroFlsDao {
    private DaoSession mDaoSession;

    public FaroFlsDao() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }


    public void addFaroFls(FlsEntity entity) {
        // Plain insert: unlike updateFls it does not replace an existing row with the same key.
        mDaoSession.getFlsEntityDao().insert(entity);
    }

    public void updateFls(FlsEntity entity) {
        // Insert-or-replace, so a new entity is stored and an existing one with the same key is
        // overwritten.
        mDaoSession.getFlsEntityDao().insertOrReplace(entity);
    }
    public void updateFlss(List<FlsEntity> entity) {
        mDaoSession.getFlsEntityDao().insertOrReplaceInTx(entity);
    }

    public List<FlsEntity> getFaroFlss() {
        // Every FlsEntity row, with no filter and no ordering.
        return mDaoSession.getFlsEntityDao().loadAll();
    }
    /*查询已经打包完成，但是未完成下载的*/
    public List<FlsEntity> getFaroFlssByNoDown(long projectId) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        // Keeps rows with ZipFinished false, the opposite of the two NoUp finders, which require
        // it true.
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),FlsEntityDao.Properties.ZipFinished.eq(false));
        return qb.list();
    }
    /*查询已经打包完成，但是下载是否完成*/
    public List<FlsEntity> getFaroFlssByIsDown(long projectId,boolean isDownFail) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        // Adds a DownFail match to the ZipFinished-false filter of getFaroFlssByNoDown; passing
        // true gives the rows with DownFail true.
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),FlsEntityDao.Properties.DownFail.eq(isDownFail),
                FlsEntityDao.Properties.ZipFinished.eq(false));
        return qb.list();
    }
    public List<FlsEntity> getFaroFlssProjectIdAndNoUp(long projectId) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        // ZipFinished true and NotifyPointOk false within one project; getFaroFlssNoUp applies the
        // same two flags across all projects.
        qb.where(FlsEntityDao.Properties.ZipFinished.eq(true), FlsEntityDao.Properties.ProjectId.eq(projectId),FlsEntityDao.Properties.NotifyPointOk.eq(false));
        return qb.list();
    }
    public List<FlsEntity> getFaroFlssNoUp() {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        qb.where(FlsEntityDao.Properties.ZipFinished.eq(true), FlsEntityDao.Properties.NotifyPointOk.eq(false));
        return qb.list();
    }
    public List<FlsEntity> getFaroFlssByProjectId(long projectId,boolean isUp) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        // Ignores ZipFinished; isUp is compared against NotifyPointOk.
        qb.where(FlsEntityDao.Properties.ProjectId.eq(projectId),FlsEntityDao.Properties.NotifyPointOk.eq(isUp));
        return qb.list();
    }
    public List<FlsEntity> findFlsByFloorId(long floorId) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        qb.where(FlsEntityDao.Properties.FloorPlanPictureId.eq(floorId));
        return qb.list();
    }

    public List<FlsEntity> findFlsByStandUUID(String standUuid) {
        QueryBuilder<FlsEntity> qb= mDaoSession.getFlsEntityDao().queryBuilder();
        qb.where(FlsEntityDao.Properties.StandingPositionUUID.eq(standUuid));
        return qb.list();
    }

    public void deleteFls(String standUuid) {
        FlsEntityDao flsEntityDao=mDaoSession.getFlsEntityDao();
         // Loads all rows for the UUID and removes them in one transaction.
         flsEntityDao.deleteInTx(flsEntityDao.queryBuilder().
                 where(FlsEntityDao.Properties.StandingPositionUUID.eq(standUuid)).
                 list());
    }

}
