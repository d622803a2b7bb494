/*
 * Reads and writes Label rows in the shared greenDAO session, grouped by project uid and by image
 * name. The labelStyleRequired flag picks rows whose LabelStyle is null when true and non-null
 * when false, and findSiteLabelsByProjectUidAndIndex uses the null-style rows. Single finders
 * return the first match or null. The image-name finders return null instead of an empty list.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.LabelDao;

import java.util.List;

public class LabelDb {
    private DaoSession mDaoSession;

    public LabelDb() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }

    public long saveLabel(Label label) {
        // Returns the row id that insertOrReplace reports.
        return mDaoSession.getLabelDao().insertOrReplace(label);
    }

    public void saveLabels(List<Label> labels) {
        mDaoSession.getLabelDao().insertOrReplaceInTx(labels);
    }

    public void deleteLabel(Label label) {
        mDaoSession.getLabelDao().delete(label);
    }

    public Label findLabelById(long labelId) {
        List<Label> labels = mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.Id.eq(labelId)).list();
        if (labels.size() > 0) {
            return labels.get(0);
        }
        return null;
    }

    public List<Label> findLabelsByProjectUid(long projectUid) {
        return mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid)).list();
    }

    public List<Label> findLabelsByProjectUid(long projectUid, boolean labelStyleRequired) {
        // true maps to LabelStyle isNull and false to isNotNull; for example, true returns the
        // project's labels with no style set.
        return mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid), labelStyleRequired ? LabelDao.Properties.LabelStyle.isNull() : LabelDao.Properties.LabelStyle.isNotNull()).list();
    }
    /*根据工程和编号查找工地标记*/
    public Label findSiteLabelsByProjectUidAndIndex(long projectUid,int index) {

        // Three ANDed conditions; if several rows share the project, a null style and the index,
        // only the first is returned.
        List<Label> labels = mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid),  LabelDao.Properties.LabelStyle.isNull(),LabelDao.Properties.IndexInProject.eq(index)).list();
        if (labels.size()>0){
            return labels.get(0);
        }
        return null;
    }

    public List<Label> findLabelsByProjectUidAndImageName(long projectUid, String imgName) {
        List<Label> labels = mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid), LabelDao.Properties.ImageName.eq(imgName)).list();
        // An empty result becomes null here, so callers must null-check instead of testing for an
        // empty list.
        return labels.size() > 0 ? labels : null;
    }
      /*查找文件夹下的图片标注*/
    public List<Label> findLabelsByProjectUidAndImageName(long projectUid, String imgName, boolean labelStyleRequired) {
        // Same null-for-empty rule, with the labelStyleRequired mapping added as a third
        // condition.
        List<Label> labels = mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid), LabelDao.Properties.ImageName.eq(imgName), labelStyleRequired ? LabelDao.Properties.LabelStyle.isNull() : LabelDao.Properties.LabelStyle.isNotNull()).list();
        return labels.size() > 0 ? labels : null;
    }

    public void deleteLabelsByProjectUid(long projectUid) {
        List<Label> labels = mDaoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(projectUid)).list();
        // The size check skips the delete call when the project has no labels.
        if (labels.size() > 0) {
            mDaoSession.getLabelDao().deleteInTx(labels);
        }
    }
}
