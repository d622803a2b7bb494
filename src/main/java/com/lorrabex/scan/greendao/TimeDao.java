/*
 * Stores CameraTime records through the application's DaoSession and reads them back by station
 * UUID. saveTime replaces any row with the same primary key. getTimes returns every row whose
 * StandUuid equals the given id, or an empty list.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.CameraTime;
import com.lorrabex.scan.greendao.gen.CameraTimeDao;
import com.lorrabex.scan.greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TimeDao {
    private DaoSession mDaoSession;

    public TimeDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveTime(CameraTime cameraTime) {
        mDaoSession.getCameraTimeDao().insertOrReplace(cameraTime);
    }

    public List<CameraTime> getTimes(String id) {
        QueryBuilder<CameraTime> queryBuilder = mDaoSession.getCameraTimeDao().queryBuilder();
        return queryBuilder.where(CameraTimeDao.Properties.StandUuid.eq(id)).list();
    }

}
