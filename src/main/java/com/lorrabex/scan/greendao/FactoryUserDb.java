package com.lorrabex.scan.greendao;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.gen.DaoSession;

/**
 * Wraps the factory user table using the application-wide DaoSession.
 */
public class FactoryUserDb {

    private DaoSession mDaoSession;

    public FactoryUserDb() {
        // Uses the session shared by the whole app, taken from the application instance.
        mDaoSession = MyAppclication.getInstance().getDaoSession();
    }
}
