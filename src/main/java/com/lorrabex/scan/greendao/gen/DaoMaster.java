/*
 * Ties the generated DAOs together for one SQLite database at schema version 14. The constructor
 * registers every DAO class so that its table configuration lands in daoConfigMap, and newSession
 * hands that map to a DaoSession, through which the DAOs are used. The static createAllTables and
 * dropAllTables fan out to each DAO's own createTable and dropTable. OpenHelper runs
 * createAllTables when the database is first created, and DevOpenHelper answers a version change
 * by dropping every table and then recreating them all. A DAO added to the schema needs an entry
 * in all three lists.
 */
package com.lorrabex.scan.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 14): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the database version; raising it makes an existing database
     * go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE; with ifNotExists false, a table that already exists
        // makes the call fail.
        CameraEntityDao.createTable(db, ifNotExists);
        CameraTimeDao.createTable(db, ifNotExists);
        DeviceEntityDao.createTable(db, ifNotExists);
        FactoryProjectDao.createTable(db, ifNotExists);
        FactoryUserDao.createTable(db, ifNotExists);
        FaroEntityDao.createTable(db, ifNotExists);
        FaroFileDao.createTable(db, ifNotExists);
        FaroPlyEntityDao.createTable(db, ifNotExists);
        FaroPlyPicEntityDao.createTable(db, ifNotExists);
        FloorPlanPictureDao.createTable(db, ifNotExists);
        FlsEntityDao.createTable(db, ifNotExists);
        JumpLineDao.createTable(db, ifNotExists);
        LabelDao.createTable(db, ifNotExists);
        LineDao.createTable(db, ifNotExists);
        PanoramaEarthPictureDao.createTable(db, ifNotExists);
        PictureMatrixDao.createTable(db, ifNotExists);
        ProjectDao.createTable(db, ifNotExists);
        ProjectWorkerDao.createTable(db, ifNotExists);
        StandingEntityDao.createTable(db, ifNotExists);
        TempImageDao.createTable(db, ifNotExists);
        UpDataIdDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserColorDao.createTable(db, ifNotExists);
        ImageRowDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CameraEntityDao.dropTable(db, ifExists);
        CameraTimeDao.dropTable(db, ifExists);
        DeviceEntityDao.dropTable(db, ifExists);
        FactoryProjectDao.dropTable(db, ifExists);
        FactoryUserDao.dropTable(db, ifExists);
        FaroEntityDao.dropTable(db, ifExists);
        FaroFileDao.dropTable(db, ifExists);
        FaroPlyEntityDao.dropTable(db, ifExists);
        FaroPlyPicEntityDao.dropTable(db, ifExists);
        FloorPlanPictureDao.dropTable(db, ifExists);
        FlsEntityDao.dropTable(db, ifExists);
        JumpLineDao.dropTable(db, ifExists);
        LabelDao.dropTable(db, ifExists);
        LineDao.dropTable(db, ifExists);
        PanoramaEarthPictureDao.dropTable(db, ifExists);
        PictureMatrixDao.dropTable(db, ifExists);
        ProjectDao.dropTable(db, ifExists);
        ProjectWorkerDao.dropTable(db, ifExists);
        StandingEntityDao.dropTable(db, ifExists);
        TempImageDao.dropTable(db, ifExists);
        UpDataIdDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserColorDao.dropTable(db, ifExists);
        ImageRowDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is when onCreate or the dropping
        // onUpgrade runs, so an older database loses its data at this point.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so the rest of the class
        // works on either kind.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base constructor keeps db and the schema version; registerDaoClass then adds one
        // config per DAO to daoConfigMap, which newSession depends on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CameraEntityDao.class);
        registerDaoClass(CameraTimeDao.class);
        registerDaoClass(DeviceEntityDao.class);
        registerDaoClass(FactoryProjectDao.class);
        registerDaoClass(FactoryUserDao.class);
        registerDaoClass(FaroEntityDao.class);
        registerDaoClass(FaroFileDao.class);
        registerDaoClass(FaroPlyEntityDao.class);
        registerDaoClass(FaroPlyPicEntityDao.class);
        registerDaoClass(FloorPlanPictureDao.class);
        registerDaoClass(FlsEntityDao.class);
        registerDaoClass(JumpLineDao.class);
        registerDaoClass(LabelDao.class);
        registerDaoClass(LineDao.class);
        registerDaoClass(PanoramaEarthPictureDao.class);
        registerDaoClass(PictureMatrixDao.class);
        registerDaoClass(ProjectDao.class);
        registerDaoClass(ProjectWorkerDao.class);
        registerDaoClass(StandingEntityDao.class);
        registerDaoClass(TempImageDao.class);
        registerDaoClass(UpDataIdDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserColorDao.class);
        registerDaoClass(ImageRowDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per key inside the session, so loading the
        // same row twice yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION makes the helper compare it with the stored version and call
            // onCreate or onUpgrade as needed; OpenHelper itself leaves onUpgrade to a subclass.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because onCreate is called for a database whose version
            // is still unset, which is normally a new file.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing ifExists true keeps the drop from failing on tables that an older schema
            // never had; every row in every table is lost before onCreate rebuilds the tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
