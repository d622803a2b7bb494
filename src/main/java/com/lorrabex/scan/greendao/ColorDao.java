/*
 * Reads and writes UserColor rows through the application's DaoSession, which the constructor
 * fetches once. Rows are grouped by their ProjectId column, which both clearColors and
 * findUserByProjectId filter on.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.UserColorDao;

import java.util.List;

/**
 * 数据库管理项目成员颜色
 */
public class ColorDao {

    private DaoSession mDaoSession;

    public ColorDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void addUserColors(List<UserColor> userColors) {
        // Each row whose key already exists is replaced. The whole list is written in one
        // transaction.
        mDaoSession.getUserColorDao().insertOrReplaceInTx(userColors);
    }

    /**
     * 删除项目的所有成员颜色
     */
    public void clearColors(long projectId) {
        UserColorDao dao = mDaoSession.getUserColorDao();
        // Loads the matching rows first, then deletes them in one transaction. If the project has
        // no rows, nothing is deleted.
        dao.deleteInTx(dao.queryBuilder().where(UserColorDao.Properties.ProjectId.eq(projectId)).list());
    }

    public List<UserColor> findUserByProjectId(long projectId) {
        return mDaoSession.getUserColorDao().queryBuilder().where(UserColorDao.Properties.ProjectId.eq(projectId)).list();
    }
}
