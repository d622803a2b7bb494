/*
 * Opens the greenDAO database and decides how an older schema is brought up to date: databases
 * older than version 13 are wiped and rebuilt from scratch, while newer ones hand a fixed set of
 * DAO classes to the migration helper so their tables are carried over.
 */
package com.lorrabex.scan.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.greendao.gen.DaoMaster;
import com.lorrabex.scan.greendao.gen.FactoryProjectDao;
import com.lorrabex.scan.greendao.gen.ImageRowDao;
import com.lorrabex.scan.greendao.gen.JumpLineDao;
import com.lorrabex.scan.greendao.gen.LabelDao;
import com.lorrabex.scan.greendao.gen.PanoramaEarthPictureDao;
import com.lorrabex.scan.greendao.gen.TempImageDao;
import com.socks.library.KLog;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 旧版本低于13时重建所有表，否则迁移变更的表
        if (oldVersion<13){
            KLog.i("greenDAO", "Upgrading schema from version " + oldVersion
                    + " to " + newVersion + " by dropping all tables");
            // Passing true drops each table with IF EXISTS, so a table absent from an old schema
            // does not make the drop fail; every stored row is lost in this branch.
            DaoMaster.dropAllTables(db, true);
            // onCreate must run after the drop, otherwise the database would be left with no
            // tables at all.
            onCreate(db);
        }else{
            KLog.i("greenDAO", "Upgrading schema from version " + oldVersion
                    + " to " + newVersion + " by migrate changed tables");
            // Only the six DAO classes listed here are passed to the migration; for example, an
            // upgrade from 13 to 14 lands here, while one from 12 to 14 takes the drop branch.
            MigrationHelper.migrate(db, FactoryProjectDao.class,
                    ImageRowDao.class, LabelDao.class, TempImageDao.class,PanoramaEarthPictureDao.class,
                    JumpLineDao.class
                    );
        }
    }
}
