/*
 * Same pattern for factory projects: the constructor caches the shared DaoSession and each method
 * fetches FactoryProjectDao from it. Besides plain save, delete and lookup, three queries select
 * projects by boolean flags: key not yet uploaded, profile needing update, and project info
 * needing update.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FactoryProjectDao;

import java.util.List;

public class FactoryProjectDb {

    private DaoSession mDaoSession;

    public FactoryProjectDb() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    public void saveProject(FactoryProject project) {
        // Replaces any stored project with the same key.
        mDaoSession.getFactoryProjectDao().insertOrReplace(project);
    }

    public void deleteProject(FactoryProject user) {
        mDaoSession.getFactoryProjectDao().delete(user);
    }

    public List<FactoryProject> findAllProjects() {
        return mDaoSession.getFactoryProjectDao().queryBuilder().list();
    }

    public FactoryProject findProjectById(long id) {
        // Expects a match: on an empty result get(0) throws IndexOutOfBoundsException, whereas
        // findProjectByUid returns null.
        return mDaoSession.getFactoryProjectDao().queryBuilder().where(
                FactoryProjectDao.Properties.Id.eq(id)
        ).list().get(0);
    }

    public List<FactoryProject> findGnsskeyNoUploadProjects() {
        return mDaoSession.getFactoryProjectDao().queryBuilder().where(
                FactoryProjectDao.Properties.IsGnsskeyUploadedToOss.eq(false)
        ).list();
    }

    public FactoryProject findProjectByUid(long uid) {
        List<FactoryProject> projectList = mDaoSession.getFactoryProjectDao().queryBuilder().where(
                FactoryProjectDao.Properties.Uid.eq(uid)
        ).list();
        // First match or null, the same rule as DeviceDb's lookups.
        return projectList.size() > 0 ? projectList.get(0) : null;
    }

    public List<FactoryProject> findProfileNeedUpdateProjects() {
        return mDaoSession.getFactoryProjectDao().queryBuilder().where(
                FactoryProjectDao.Properties.IsProfileNeedUpdate.eq(true)
        ).list();
    }

    public List<FactoryProject> findProjectInfoNeedUpdateProjects() {
        return mDaoSession.getFactoryProjectDao().queryBuilder().where(
                FactoryProjectDao.Properties.IsProjectInfoNeedUpdate.eq(true)
        ).list();
    }

}
