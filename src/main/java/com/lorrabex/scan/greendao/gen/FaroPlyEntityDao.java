/*
 * Maps FaroPlyEntity objects to rows of the tb_faro_ply SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the 1-based bind slots in
 * both bindValues overloads and the cursor offsets in readKey and readEntity all describe one
 * seven-column layout, so a change to one must be made to all of them. On insert, a null id is
 * left unbound so SQLite assigns the row id, and updateKeyAfterInsert writes that id back into the
 * entity, where getKey and hasKey read it.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FaroPlyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "tb_faro_ply".
*/
public class FaroPlyEntityDao extends AbstractDao<FaroPlyEntity, Long> {

    /**
     * createTable and dropTable spell out this same quoted name in their SQL, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "tb_faro_ply";

    /**
     * Properties of entity FaroPlyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity uses and one less than the bind slot,
         * so ProjectId, at ordinal 6, is bound at slot 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlyPath = new Property(1, String.class, "plyPath", false, "plyPath");
        public final static Property StandUuid = new Property(2, String.class, "standUuid", false, "standUuid");
        /**
         * floorId is a primitive long, unlike the other numeric fields, so its column is NOT NULL
         * and bindValues binds it with no null check.
         */
        public final static Property FloorId = new Property(3, long.class, "floorId", false, "floorId");
        public final static Property FaroName = new Property(4, String.class, "faroName", false, "faroName");
        public final static Property PlyFileName = new Property(5, String.class, "plyFileName", false, "plyFileName");
        public final static Property ProjectId = new Property(6, Long.class, "projectId", false, "projectId");
    }


    public FaroPlyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FaroPlyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE statement fails on an existing table; with true, it
        // does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an _id that belonged to a deleted row, so new
        // ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_faro_ply\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"plyPath\" TEXT," + // 1: plyPath
                "\"standUuid\" TEXT," + // 2: standUuid
                "\"floorId\" INTEGER NOT NULL ," + // 3: floorId
                "\"faroName\" TEXT," + // 4: faroName
                "\"plyFileName\" TEXT," + // 5: plyFileName
                "\"projectId\" INTEGER);"); // 6: projectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_faro_ply\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroPlyEntity entity) {
        // Bindings are cleared first because the null fields below are skipped rather than bound;
        // without this, a reused statement could keep an earlier entity's value in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, and SQLite then chooses the _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plyPath = entity.getPlyPath();
        if (plyPath != null) {
            stmt.bindString(2, plyPath);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
        stmt.bindLong(4, entity.getFloorId());
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(5, faroName);
        }
 
        String plyFileName = entity.getPlyFileName();
        if (plyFileName != null) {
            stmt.bindString(6, plyFileName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroPlyEntity entity) {
        // This binds the same slots in the same order as the DatabaseStatement overload above, but
        // on Android's SQLiteStatement, and the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plyPath = entity.getPlyPath();
        if (plyPath != null) {
            stmt.bindString(2, plyPath);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(3, standUuid);
        }
        stmt.bindLong(4, entity.getFloorId());
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(5, faroName);
        }
 
        String plyFileName = entity.getPlyFileName();
        if (plyFileName != null) {
            stmt.bindString(6, plyFileName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, at the given offset, which lets this entity's columns start
        // after other columns in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaroPlyEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, and each nullable column is checked with isNull so that
        // SQL NULL becomes Java null; floorId comes from a NOT NULL column, so it is read straight
        // into the primitive.
        FaroPlyEntity entity = new FaroPlyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plyPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // standUuid
            cursor.getLong(offset + 3), // floorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // faroName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // plyFileName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // projectId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaroPlyEntity entity, int offset) {
        // Every field of an existing instance, id included, is overwritten in place from the same
        // offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlyPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFloorId(cursor.getLong(offset + 3));
        entity.setFaroName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlyFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaroPlyEntity entity, long rowId) {
        // rowId is the _id that SQLite assigned on insert; once it is stored, hasKey returns true
        // and later updates or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaroPlyEntity entity) {
        // Both a null entity and one that has not been inserted give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FaroPlyEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this type may be updated by their key.
        return true;
    }
    
}
