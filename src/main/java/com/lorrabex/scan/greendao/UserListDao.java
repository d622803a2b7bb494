/*
 * Keeps the local User table, replacing its whole contents in bulk and reading or updating single
 * users through the DaoSession fetched from the application when constructed.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.UserDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理用户
 */
public class UserListDao {

    private DaoSession mDaoSession;

    public UserListDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * @param users
     * 清空后批量添加
     */
    public void initUsers(List<User> users) {
        UserDao dao = mDaoSession.getUserDao();
        // deleteAll and insertInTx run as separate steps, so if the insert throws, the table is
        // left empty; plain insert can only hit a key conflict here if users itself repeats a key.
        dao.deleteAll();
        dao.insertInTx(users);
    }

    /**
     * @return 查找所有User
     */
    public List<User> getUsers() {
        return mDaoSession.getUserDao().loadAll();
    }


    /**
     * @param name 查找User
     */
    public List<User> findUserByName(String name) {
        QueryBuilder<User> queryBuilder = mDaoSession.getUserDao().queryBuilder();
        // Returns every user with exactly this name, since several rows can share one.
        queryBuilder.where(UserDao.Properties.Name.eq(name));
        return queryBuilder.list();
    }

    /**
     * @param user 更新User
     */
    public void updateUser(User user) {
        mDaoSession.getUserDao().update(user);
    }
}
