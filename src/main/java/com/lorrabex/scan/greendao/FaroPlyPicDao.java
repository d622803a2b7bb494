/*
 * Saves, updates and deletes FaroPlyPicEntity rows through the shared greenDAO session, singly or
 * as lists in one transaction. Rows are grouped by stand UUID and floor plan picture id. The
 * finders return only rows with a non-null FilePath, while the deletes by those keys remove all
 * matching rows.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FaroPlyPicEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FaroPlyPicEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroPlyPicDao {
    private DaoSession mDaoSession;

    public FaroPlyPicDao() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }


    public void saveOneData(FaroPlyPicEntity entity) {
        mDaoSession.getFaroPlyPicEntityDao().insertOrReplace(entity);
    }

    public void saveDatas(List<FaroPlyPicEntity> entity) {
        // Whole list in one transaction, replacing rows whose keys already exist.
        mDaoSession.getFaroPlyPicEntityDao().insertOrReplaceInTx(entity);
    }

    public void uploadOneData(FaroPlyPicEntity entity) {
        // Updates by the entity's key rather than inserting, unlike saveOneData.
        mDaoSession.getFaroPlyPicEntityDao().update(entity);
    }

    public void deleteOneData(FaroPlyPicEntity entity) {
        mDaoSession.getFaroPlyPicEntityDao().delete(entity);
    }

    public void deleteDatas(List<FaroPlyPicEntity> entity) {
        // Deletes the given entities by key in one transaction.
        mDaoSession.getFaroPlyPicEntityDao().deleteInTx(entity);
    }
    /*根据UUID删除所有的数据*/
    public void deleteDataByUUid(String standUuid) {
        FaroPlyPicEntityDao faroPlyPicEntityDao= mDaoSession.getFaroPlyPicEntityDao();
        faroPlyPicEntityDao.deleteInTx(faroPlyPicEntityDao.queryBuilder().where(FaroPlyPicEntityDao.Properties.StandUuid.eq(standUuid)).list());
    }
   /*根据底图删除所有的数据*/
    public void deleteDataByFloorPicId(Long floorPlanPicId) {
        // Takes a boxed Long, unlike the long of findDataByFloorPicId; the value goes straight
        // into the eq condition.
        FaroPlyPicEntityDao plyPicDao=mDaoSession.getFaroPlyPicEntityDao();
        plyPicDao.
                deleteInTx(plyPicDao.queryBuilder()
                        .where(FaroPlyPicEntityDao.Properties.FloorPlanPicId.eq(floorPlanPicId)).list());
    }

    public List<FaroPlyPicEntity> findDataByFloorPicId(long floorPlanPicId){
        QueryBuilder<FaroPlyPicEntity> qb = mDaoSession.getFaroPlyPicEntityDao().queryBuilder();
        // Rows without a FilePath are left out, though deleteDataByFloorPicId would still remove
        // them.
        qb.where(FaroPlyPicEntityDao.Properties.FloorPlanPicId.eq(floorPlanPicId),FaroPlyPicEntityDao.Properties.FilePath.isNotNull());
        return qb.list();
    }
    public List<FaroPlyPicEntity> findDataByStandUuid(String standUuid) {
        QueryBuilder<FaroPlyPicEntity> qb = mDaoSession.getFaroPlyPicEntityDao().queryBuilder();
        // Same FilePath filter as the floor finder, applied to one stand UUID.
        qb.where(FaroPlyPicEntityDao.Properties.StandUuid.eq(standUuid),FaroPlyPicEntityDao.Properties.FilePath.isNotNull());
        return qb.list();
    }
}
