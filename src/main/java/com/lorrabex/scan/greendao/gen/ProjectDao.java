/*
 * Maps Project objects to rows of the PROJECT table. Properties gives each column an ordinal,
 * which sets the CREATE TABLE order and the cursor position offset plus ordinal; plus one, it is
 * also the bind index. Unlike a DAO that only passes its session upward, this one stores the
 * DaoSession given to its constructor. Through attachEntity it hands that session to each Project
 * that AbstractDao attaches. Column names are upper-case with underscores, so raw SQL has to use
 * those names rather than the field names.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.Project;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT".
*/
public class ProjectDao extends AbstractDao<Project, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT";

    /**
     * Properties of entity Project.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag, so _id is the key for load, update and delete by
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * projectId is a separate nullable Long in a UNIQUE column, distinct from the _id row key;
         * SQLite rejects a second row with the same non-null value but allows several NULLs.
         */
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(2, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property CreateUserId = new Property(4, Long.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property CreateUserName = new Property(5, String.class, "createUserName", false, "CREATE_USER_NAME");
        public final static Property CompanyName = new Property(6, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * createTime is stored as a plain INTEGER; this DAO applies no time conversion.
         */
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ScanLocation = new Property(8, String.class, "scanLocation", false, "SCAN_LOCATION");
        public final static Property ScanColor = new Property(9, String.class, "scanColor", false, "SCAN_COLOR");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on.
     */
    private DaoSession daoSession;


    public ProjectDao(DaoConfig config) {
        super(config);
    }
    
    public ProjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " lets repeated schema setup skip an existing table; no index is created
        // for this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a NULL id gets one more than the
        // current largest rowid; with rows 1 to 5, deleting 5 and inserting again yields 5 once
        // more.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER UNIQUE ," + // 1: projectId
                "\"PROJECT_NAME\" TEXT," + // 2: projectName
                "\"REMARK\" TEXT," + // 3: remark
                "\"CREATE_USER_ID\" INTEGER," + // 4: createUserId
                "\"CREATE_USER_NAME\" TEXT," + // 5: createUserName
                "\"COMPANY_NAME\" TEXT," + // 6: companyName
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"SCAN_LOCATION\" TEXT," + // 8: scanLocation
                "\"SCAN_COLOR\" TEXT);"); // 9: scanColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT\"";
        db.execSQL(sql);
    }

    /**
     * Parameters follow ordinal plus one, e.g. createTime at ordinal 7 binds to parameter 8; null
     * fields are left unbound so the column stores NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Project entity) {
        // Cleared first because a reused statement would otherwise keep the previous entity's
        // value for any field that is null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(5, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(6, createUserName);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(7, companyName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        String scanLocation = entity.getScanLocation();
        if (scanLocation != null) {
            stmt.bindString(9, scanLocation);
        }
 
        String scanColor = entity.getScanColor();
        if (scanColor != null) {
            stmt.bindString(10, scanColor);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the platform SQLiteStatement; both must change
     * together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Project entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
 
        Long createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindLong(5, createUserId);
        }
 
        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(6, createUserName);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(7, companyName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        String scanLocation = entity.getScanLocation();
        if (scanLocation != null) {
            stmt.bindString(9, scanLocation);
        }
 
        String scanColor = entity.getScanColor();
        if (scanColor != null) {
            stmt.bindString(10, scanColor);
        }
    }

    /**
     * Runs the superclass attach step, then hands the entity this DAO's stored session through
     * __setDaoSession, so every Project attached here carries the same session object the DAO was
     * built with.
     */
    @Override
    protected final void attachEntity(Project entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0; e.g. with offset 3 the key comes from column 3 and scanColor
        // from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Project readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow ordinals 0 to 9; each column is null-checked so SQL
        // NULL becomes a Java null.
        Project entity = new Project( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createUserName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanLocation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // scanColor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Project entity, int offset) {
        // Overwrites every field of an existing object from the row, keeping the object identity
        // that callers may already hold.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProjectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreateUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setScanLocation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Project entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Project entity) {
        // A null entity yields null here rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Project entity) {
        // Dereferences entity directly, so callers must pass a non-null one; false means no id has
        // been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh Project rows in place.
        return true;
    }
    
}
