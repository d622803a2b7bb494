/*
 * Manages ProjectWorker rows for projects through the DaoSession fetched from the application when
 * the object is built. It offers single and batch insert-or-replace by key, update and delete of a
 * given entity, and lookup by project id. Rows can also be removed for one project or cleared from
 * the whole table.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.ProjectWorkerDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理项目人员
 */
public class WorkerDao {

    private DaoSession mDaoSession;

    public WorkerDao() {
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }

    /**
     * @param projectWorker 保存项目人员
     */
    public void saveWorker(ProjectWorker projectWorker) {
        mDaoSession.getProjectWorkerDao().insertOrReplace(projectWorker);
    }

    /**
     * @param projectWorker 批量保存项目人员
     */
    public void saveWorkers(List<ProjectWorker> projectWorker) {
        // The batch is written in one transaction, and workers whose key already exists overwrite
        // their stored rows.
        mDaoSession.getProjectWorkerDao().insertOrReplaceInTx(projectWorker);
    }

    /**
     * @param projectWorker 更新项目人员
     */
    public void uploadWorker(ProjectWorker projectWorker) {
        // Writes the entity back by its key; update does not insert, so a worker that was never
        // saved is not created.
        mDaoSession.getProjectWorkerDao().update(projectWorker);
    }

    /**
     * @param projectWorker 删除项目人员
     */
    public void deleteWorker(ProjectWorker projectWorker) {
        mDaoSession.getProjectWorkerDao().delete(projectWorker);
    }

    /**
     * 删除项目的所有人员
     *
     * @param id 项目id
     */
    public void deleteWorkerById(long id) {
        ProjectWorkerDao dao = mDaoSession.getProjectWorkerDao();
        QueryBuilder<ProjectWorker> queryBuilder = dao.queryBuilder();
        // Only rows whose ProjectId equals id are loaded, then removed together by deleteInTx;
        // other projects' workers are untouched.
        List<ProjectWorker> allList = queryBuilder.where(ProjectWorkerDao.Properties.ProjectId.eq(id)).list();
        dao.deleteInTx(allList);
    }

    /**
     * 删除所有项目人员
     */
    public void deleteAllWorkers() {
        ProjectWorkerDao dao = mDaoSession.getProjectWorkerDao();
        // Unlike deleteWorkerById, this clears every worker of every project.
        dao.deleteAll();
    }

    /**
     * 根据项目id查找项目人员
     */
    public List<ProjectWorker> getWorkersByProjectId(long projectId) {
        QueryBuilder<ProjectWorker> queryBuilder = mDaoSession.getProjectWorkerDao().queryBuilder();
        queryBuilder.where(ProjectWorkerDao.Properties.ProjectId.eq(projectId));
        return queryBuilder.list();
    }
}
