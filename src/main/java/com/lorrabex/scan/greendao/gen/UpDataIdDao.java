/*
 * Persists UpDataId objects in the UP_DATA_ID table, which pairs a key with two text columns, the
 * second of them unique. Writes go through bindValues, which binds parameters 1 to 3 and leaves
 * null fields unbound. Reads go through readEntity and readKey at a cursor offset given by the
 * caller, and updateKeyAfterInsert writes the assigned row id back after an insert. Whether an
 * insert succeeds depends on the table existing and on the uniqueness of TOTAL_MD5.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.UpDataId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UP_DATA_ID".
*/
public class UpDataIdDao extends AbstractDao<UpDataId, Long> {

    public static final String TABLENAME = "UP_DATA_ID";

    /**
     * Properties of entity UpDataId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1; its column name is the same text as the table name, and both are quoted in
         * the SQL below.
         */
        public final static Property UpDataId = new Property(1, String.class, "upDataId", false, "UP_DATA_ID");
        public final static Property TotalMd5 = new Property(2, String.class, "totalMd5", false, "TOTAL_MD5");
    }


    public UpDataIdDao(DaoConfig config) {
        super(config);
    }
    
    public UpDataIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOTAL_MD5 is UNIQUE: a second row with an equal non-null value makes a plain insert fail
        // with a constraint error, while SQLite still allows several rows whose value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UP_DATA_ID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UP_DATA_ID\" TEXT," + // 1: upDataId
                "\"TOTAL_MD5\" TEXT UNIQUE );"); // 2: totalMd5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_DATA_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpDataId entity) {
        // A null totalMd5 stays unbound and is stored as NULL, which never collides under the
        // UNIQUE constraint.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String upDataId = entity.getUpDataId();
        if (upDataId != null) {
            stmt.bindString(2, upDataId);
        }
 
        String totalMd5 = entity.getTotalMd5();
        if (totalMd5 != null) {
            stmt.bindString(3, totalMd5);
        }
    }

    /**
     * Makes the same bindings for Android's SQLiteStatement; any column change must be made in
     * both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UpDataId entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String upDataId = entity.getUpDataId();
        if (upDataId != null) {
            stmt.bindString(2, upDataId);
        }
 
        String totalMd5 = entity.getTotalMd5();
        if (totalMd5 != null) {
            stmt.bindString(3, totalMd5);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at column offset + 0; a NULL there is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UpDataId readEntity(Cursor cursor, int offset) {
        // Reads the key, upDataId and totalMd5 from columns offset, offset + 1 and offset + 2; for
        // example, with offset 0 they are columns 0, 1 and 2.
        UpDataId entity = new UpDataId( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // upDataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // totalMd5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpDataId entity, int offset) {
        // Overwrites every field of the given entity, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UpDataId entity, long rowId) {
        // Stores the new row's id in the entity so that later updates and deletes can address it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UpDataId entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UpDataId entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are allowed, but an update that sets totalMd5 to a value held by another row
        // still breaks the UNIQUE constraint.
        return true;
    }
    
}
