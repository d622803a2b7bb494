/*
 * Gives the rest of the app one place to save and delete panorama pictures, singly or in a batch,
 * and to list the ones whose Uploaded flag is false, all through the application's shared greenDAO
 * session.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.PanoramaEarthPictureDao;

import java.util.Collection;
import java.util.List;

public class PanoramaEarthPictureDb {
    private DaoSession mDaoSession;

    public PanoramaEarthPictureDb(){
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void savePanoramaEarthPicture(PanoramaEarthPicture picture){
        // Insert-or-replace overwrites a row with the same key, so saving a picture that is
        // already stored updates its row instead of adding a second one.
        mDaoSession.getPanoramaEarthPictureDao().insertOrReplace(picture);
    }

    public void deletePanoramaEarthPicture(PanoramaEarthPicture picture){
        mDaoSession.getPanoramaEarthPictureDao().delete(picture);
    }

    public void deletePanoramaEarthPictures(Collection<PanoramaEarthPicture> pictures){
        mDaoSession.getPanoramaEarthPictureDao().deleteInTx(pictures);
    }

    public List<PanoramaEarthPicture> findPanoramaEarthPicturesNotUploaded(){
        // Returns an empty list, not null, when no row has Uploaded set to false.
        return mDaoSession.getPanoramaEarthPictureDao().queryBuilder().where(PanoramaEarthPictureDao.Properties.Uploaded.eq(false)).list();
    }
}
