/*
 * Stores FaroFile rows in the shared greenDAO session, looked up by picture id, UUID and URL, with
 * the DownFinish flag marking finished downloads. Saves replace rows with matching keys; deletes
 * by condition load the rows and remove them in one transaction. saveNotSaveData adds a row only
 * when no stored row has the same picture id and URL.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FaroFileDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaroFileDownDao {
    private DaoSession mDaoSession;
    public FaroFileDownDao() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }

    public void saveFaroFile(FaroFile entity) {
        mDaoSession.getFaroFileDao().insertOrReplace(entity);
    }

    public void saveFaroFileList(List<FaroFile> entity) {
        mDaoSession.getFaroFileDao().insertOrReplaceInTx(entity);
    }
    public void uploadFile(FaroFile entity) {
        mDaoSession.getFaroFileDao().update(entity);
    }
    public void deleteFile(FaroFile entity) {
         mDaoSession.getFaroFileDao().delete(entity);
    }
    public void deleteFileByUUid(String standId) {
         // Loads rows whose Uuid equals the argument, despite its name standId, and deletes them
         // in one transaction.
         mDaoSession.getFaroFileDao().deleteInTx(mDaoSession.getFaroFileDao().queryBuilder().where(FaroFileDao.Properties.Uuid.eq(standId)).list());
    }
    public void deleteFileByPicid(long floorId) {
         mDaoSession.getFaroFileDao().deleteInTx(mDaoSession.getFaroFileDao().queryBuilder().where(FaroFileDao.Properties.PicId.eq(floorId)).list());

    }
    public void deleteFileList(List<FaroFile> entity) {
         mDaoSession.getFaroFileDao().deleteInTx(entity);

    }

    public List<FaroFile> findNoDownByPicId(long floorId) {
        QueryBuilder<FaroFile> qb= mDaoSession.getFaroFileDao().queryBuilder();
        // Files for one picture whose DownFinish flag is false.
        qb.where(FaroFileDao.Properties.PicId.eq(floorId),FaroFileDao.Properties.DownFinish.eq(false));
        return qb.list();
    }
    public List<FaroFile> findAllFiles(){
        QueryBuilder<FaroFile> qb= mDaoSession.getFaroFileDao().queryBuilder();
        return qb.list();
    }
    /*保存传进来的实体，需要判断是否已经存在*/
    public void saveNotSaveData(FaroFile entity) {
        FaroFileDao faroFileDao=mDaoSession.getFaroFileDao();
        QueryBuilder<FaroFile> qb = faroFileDao.queryBuilder();
        // Only picId and url are checked: with a URL already stored under picId 3, an entity with
        // picId 3 and that URL is skipped even if other fields differ, while the same URL under
        // picId 4 is saved.
        qb.where(FaroFileDao.Properties.PicId.eq(entity.picId), FaroFileDao.Properties.Url.eq(entity.url));
        List<FaroFile> list=qb.list();
        if (list.size()==0){
            saveFaroFile(entity);
        }
    }
}
