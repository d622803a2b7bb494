/*
 * Saves, deletes and looks up temporary images in the greenDAO session taken from the application
 * when an instance is built, with lookups matched on the Source column.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.TempImage;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.TempImageDao;

import java.util.List;

public class TempImageDb {
    private DaoSession mDaoSession;

    public TempImageDb(){
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveTempImage(TempImage temp){
        // A row with the same key is replaced rather than duplicated.
        mDaoSession.getTempImageDao().insertOrReplace(temp);
    }

    public void deleteTempImage(TempImage temp){
        mDaoSession.getTempImageDao().delete(temp);
    }

    public List<TempImage> findTempImageBySource(String source){
        // Matches source exactly and returns an empty list when no row matches.
        return mDaoSession.getTempImageDao().queryBuilder().where(TempImageDao.Properties.Source.eq(source)).list();
    }
}
