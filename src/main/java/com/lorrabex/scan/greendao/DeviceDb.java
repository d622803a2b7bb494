/*
 * Thin greenDAO access for stored devices: each DeviceDb takes the application's shared DaoSession
 * when constructed and asks it for the DeviceEntityDao on every call. Saves replace by primary
 * key, and the lookups by MAC or user uid return the first matching row or null.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.DeviceEntity;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.DeviceEntityDao;

import java.util.List;

public class DeviceDb {

    private DaoSession mDaoSession;

    public DeviceDb() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveDevice(DeviceEntity device) {
        mDaoSession.getDeviceEntityDao().insertOrReplace(device);
    }

    public void deleteDevice(DeviceEntity device) {
        mDaoSession.getDeviceEntityDao().delete(device);
    }

    public List<DeviceEntity> findAllDevices() {
        return mDaoSession.getDeviceEntityDao().queryBuilder().list();
    }

    /**
     * 根据mac地址查询设备
     *
     * @param mac mac地址
     * @return 第一个匹配的设备，没有则为null
     */
    public DeviceEntity findDeviceByMac(String mac) {
        // Several devices may share a MAC; with no ordering clause, the one returned is whichever
        // the query lists first.
        List<DeviceEntity> deviceEntities = mDaoSession.getDeviceEntityDao().queryBuilder().where(
                DeviceEntityDao.Properties.Mac.eq(mac)
        ).list();
        return deviceEntities.size() > 0 ? deviceEntities.get(0) : null;
    }

    public DeviceEntity findOneDeviceByUserUid(long uid) {
        List<DeviceEntity> deviceEntities = mDaoSession.getDeviceEntityDao().queryBuilder().where(
                DeviceEntityDao.Properties.UserUid.eq(uid)
        ).list();
        return deviceEntities.size() > 0 ? deviceEntities.get(0) : null;
    }
}
