/*
 * Keeps UpDataId records in their greenDAO table, letting callers save, update and delete single
 * entities and look up or batch-delete rows by TotalMd5 or by their UpDataId string. The
 * DaoSession is fetched from the application once, at construction, and shared by every call.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.UpDataId;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.UpDataIdDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UpIdDao {

    private DaoSession mDaoSession;

    public UpIdDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * @param item 保存UpDataId
     */
    public void saveUpDataId(UpDataId item) {
        mDaoSession.getUpDataIdDao().insertOrReplace(item);
    }

    /**
     * @param item 更新UpDataId
     */
    public void uploadUpFaroId(UpDataId item) {
        // update writes by primary key and does not insert, so item must already have been saved.
        mDaoSession.getUpDataIdDao().update(item);
    }

    /**
     * @param item 删除UpDataId
     */
    public void deleteUpFaroId(UpDataId item) {
        mDaoSession.getUpDataIdDao().delete(item);
    }

    /**
     * Every row sharing this TotalMd5 is returned; an empty list means none has been recorded.
     */
    public List<UpDataId> findUpIdsByTotalM5(String totalMd5) {
        QueryBuilder<UpDataId> queryBuilder = mDaoSession.getUpDataIdDao().queryBuilder();
        queryBuilder.where(UpDataIdDao.Properties.TotalMd5.eq(totalMd5));
        return queryBuilder.list();
    }

    public List<UpDataId> findUpIdsById(String upDataId) {
        QueryBuilder<UpDataId> queryBuilder = mDaoSession.getUpDataIdDao().queryBuilder();
        queryBuilder.where(UpDataIdDao.Properties.UpDataId.eq(upDataId));
        return queryBuilder.list();
    }

    /**
     * @param id
     * 根据UpDataId 删除数据
     */
    public void deleteUpFaroByUpId(String id) {
        UpDataIdDao dao = mDaoSession.getUpDataIdDao();
        QueryBuilder<UpDataId> queryBuilder = dao.queryBuilder();
        List<UpDataId> allList = queryBuilder.where(UpDataIdDao.Properties.UpDataId.eq(id)).list();
        // All rows with this UpDataId value are removed in one transaction; if none are found,
        // nothing is deleted.
        dao.deleteInTx(allList);
    }

}
