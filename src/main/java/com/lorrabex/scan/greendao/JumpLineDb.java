/*
 * Loads, saves and deletes JumpLine rows in the shared greenDAO session, by project uid or by id.
 */
package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.JumpLine;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.JumpLineDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class JumpLineDb {

    private DaoSession mDaoSession;

    public JumpLineDb() {
        mDaoSession= MyAppclication.getInstance().getDaoSession();
    }

    public List<JumpLine> getLinesByProjectUid(long projectUid)
    {
        QueryBuilder<JumpLine> queryBuilder = mDaoSession
                .getJumpLineDao().queryBuilder();

        queryBuilder.where(JumpLineDao.Properties.ProjectUid.eq(projectUid));

        return queryBuilder.list();
    }

    public JumpLine getLine(long id)
    {
        QueryBuilder<JumpLine> queryBuilder = mDaoSession
                .getJumpLineDao().queryBuilder();

        // Matches Id exactly; the code below returns the first row of the list, or null when the
        // list is empty.
        queryBuilder.where(JumpLineDao.Properties.Id.eq(id));

        List<JumpLine> lines = queryBuilder.list();
        if (lines.size() > 0)
        {
            return lines.get(0);
        }

        return null;
    }

    public void deleteLine(JumpLine line)
    {
        // Deletes by the line's key.
        mDaoSession.getJumpLineDao().delete(line);
    }

    public long saveLine(JumpLine line)
    {
        // Returns the row id that insertOrReplace reports, so a caller can learn the id given to a
        // new line.
        return mDaoSession.getJumpLineDao().insertOrReplace(line);
    }
}
