/*
 * Stores TempImage objects in the three-column TEMP_IMAGE table, which holds a key and two
 * nullable text columns. bindValues writes an entity's fields into statement parameters 1 to 3.
 * readEntity and readKey read them back from a cursor, starting at a given column offset, and
 * updateKeyAfterInsert copies the SQLite row id into the entity after an insert. The table must
 * exist, through createTable, before the other methods are used.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.TempImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMP_IMAGE".
*/
public class TempImageDao extends AbstractDao<TempImage, Long> {

    public static final String TABLENAME = "TEMP_IMAGE";

    /**
     * Properties of entity TempImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, and its ordinal 0 is also the cursor offset used by
         * readKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
    }


    public TempImageDao(DaoConfig config) {
        super(config);
    }
    
    public TempImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither text column has NOT NULL, so rows with a null path or source are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"SOURCE\" TEXT);"); // 2: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempImage entity) {
        // Clearing the bindings matters here because every field is optional: a null path skips
        // parameter 2, which is then stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
    }

    /**
     * Matches the overload above, but for Android's SQLiteStatement; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(3, source);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is read; for example, offset 4 reads the key from cursor column
        // 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TempImage readEntity(Cursor cursor, int offset) {
        // Column offset + 1 becomes path and offset + 2 becomes source; NULL columns give null
        // fields.
        TempImage entity = new TempImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TempImage entity, int offset) {
        // Overwrites all three fields of the given entity, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TempImage entity, long rowId) {
        // After an insert, the entity takes SQLite's row id, so a following update targets that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TempImage entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TempImage entity) {
        // Throws on a null entity, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing TempImage rows.
        return true;
    }
    
}
