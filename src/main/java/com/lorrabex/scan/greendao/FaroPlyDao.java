/*
 * Stores FaroPlyEntity rows through the shared greenDAO session and finds them by floor id or
 * stand UUID. Both finders skip rows whose PlyPath is null. The deletes by floor id or stand UUID
 * remove every matching row, whatever its PlyPath.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FaroPlyEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FaroPlyEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroPlyDao {
    private DaoSession mDaoSession;

    public FaroPlyDao() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }

    public void saveData(FaroPlyEntity entity) {
        // Inserts, or replaces the row with the same key.
        mDaoSession.getFaroPlyEntityDao().insertOrReplace(entity);
    }
    public void uploadUpFaroId(FaroPlyEntity entity) {
        // Updates the row with the entity's key instead of inserting.
        mDaoSession.getFaroPlyEntityDao().update(entity);
    }

    public void deleteOneData(FaroPlyEntity entity) {
        mDaoSession.getFaroPlyEntityDao().delete(entity);
    }

    public void deleteByStandUuid(String standId) {
        FaroPlyEntityDao faroPlyEntityDao= mDaoSession.getFaroPlyEntityDao();
        // Deletes all rows for the stand UUID in one transaction, including rows without a
        // PlyPath.
        faroPlyEntityDao.deleteInTx(faroPlyEntityDao.queryBuilder().where(FaroPlyEntityDao.Properties.StandUuid.eq(standId)).list());
    }

    /**
     * 根据桌布Id查找所有扫描仪文件
     *
     * @param floorId 桌布Id
     */
    public List<FaroPlyEntity> findDatasByFloorId(long floorId) {
        QueryBuilder<FaroPlyEntity> qb = mDaoSession.getFaroPlyEntityDao().queryBuilder();
        // isNotNull leaves out rows with no PlyPath, so this list can be shorter than what
        // deleteDatasByFloorId removes for the same floor.
        qb.where(FaroPlyEntityDao.Properties.FloorId.eq(floorId), FaroPlyEntityDao.Properties.PlyPath.isNotNull());
        return qb.list();
    }

    /**
     * 根据测站UUID查找所有扫描仪文件
     *
     * @param standUuid 测站UUID
     */
    public List<FaroPlyEntity> findDatasByStandUuid(String standUuid) {
        QueryBuilder<FaroPlyEntity> qb = mDaoSession.getFaroPlyEntityDao().queryBuilder();
        qb.where(FaroPlyEntityDao.Properties.StandUuid.eq(standUuid), FaroPlyEntityDao.Properties.PlyPath.isNotNull());
        return qb.list();
    }
    public void deleteDatasByFloorId(long floorId) {
        FaroPlyEntityDao faroPlyEntityDao=mDaoSession.getFaroPlyEntityDao();
        // Removes every row for the floor in one transaction.
        faroPlyEntityDao.deleteInTx(faroPlyEntityDao.queryBuilder().where(FaroPlyEntityDao.Properties.FloorId.eq(floorId)).list());
    }

}
