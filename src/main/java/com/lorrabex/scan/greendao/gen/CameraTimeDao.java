/*
 * Maps CameraTime entities to the CAMERA_TIME table for greenDAO. The static createTable and
 * dropTable build and remove the table, the bindValues overloads write an entity's fields into an
 * insert or update statement, and readEntity and readKey turn cursor columns back into objects.
 * All of them share one column order: _id, STAND_UUID and TIME are property ordinals 0 to 2,
 * statement bind indices 1 to 3 and cursor positions offset to offset+2. A new or reordered field
 * therefore has to be changed in the same way in each of these places.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.CameraTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAMERA_TIME".
*/
public class CameraTimeDao extends AbstractDao<CameraTime, Long> {

    /**
     * Table name used by queries; createTable and dropTable spell out the same quoted name and
     * must stay equal to it.
     */
    public static final String TABLENAME = "CAMERA_TIME";

    /**
     * Properties of entity CameraTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; its column is _id, which as INTEGER PRIMARY
         * KEY in SQLite is the rowid itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StandUuid = new Property(1, String.class, "standUuid", false, "STAND_UUID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public CameraTimeDao(DaoConfig config) {
        super(config);
    }
    
    public CameraTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone instead of making CREATE TABLE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STAND_UUID\" TEXT," + // 1: standUuid
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraTime entity) {
        // The statement is reused across entities, so clearing it first makes every null field
        // skipped below end up as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(2, standUuid);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraTime entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(2, standUuid);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, which is not zero when the
        // row comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CameraTime readEntity(Cursor cursor, int offset) {
        CameraTime entity = new CameraTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // standUuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CameraTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStandUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CameraTime entity, long rowId) {
        // Because _id is the rowid, the row id SQLite returns for the insert is the new key; it is
        // copied back so the object can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CameraTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CameraTime entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
