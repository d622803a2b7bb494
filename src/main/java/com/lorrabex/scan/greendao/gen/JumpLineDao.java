/*
 * Maps JumpLine objects to rows of the four-column JUMP_LINE table for greenDAO's AbstractDao,
 * following the same pattern as FlsEntityDao. bindValues writes the fields into statement
 * parameters 1 to 4, and readEntity reads them back from cursor columns offset to offset + 3. The
 * Properties ordinals, the column order in createTable, the bind indexes and the cursor positions
 * must stay aligned. Only projectUid is a NOT NULL column; id, firstId and secondId may be NULL
 * and map to null Longs.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.JumpLine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JUMP_LINE".
*/
public class JumpLineDao extends AbstractDao<JumpLine, Long> {

    public static final String TABLENAME = "JUMP_LINE";

    /**
     * Properties of entity JumpLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectUid = new Property(1, long.class, "projectUid", false, "PROJECT_UID");
        /**
         * firstId and secondId are plain nullable Long columns; createTable declares no
         * foreign-key constraint on them.
         */
        public final static Property FirstId = new Property(2, Long.class, "firstId", false, "FIRST_ID");
        public final static Property SecondId = new Property(3, Long.class, "secondId", false, "SECOND_ID");
    }


    public JumpLineDao(DaoConfig config) {
        super(config);
    }
    
    public JumpLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so an entity inserted with a null id gets
        // one assigned, and updateKeyAfterInsert copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"JUMP_LINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_UID\" INTEGER NOT NULL ," + // 1: projectUid
                "\"FIRST_ID\" INTEGER," + // 2: firstId
                "\"SECOND_ID\" INTEGER);"); // 3: secondId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JUMP_LINE\"";
        db.execSQL(sql);
    }

    /**
     * Ordinal n binds at index n + 1. clearBindings runs first so that a skipped null, such as a
     * null secondId at index 4, goes in as NULL rather than a value left over from the previous
     * entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JumpLine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectUid());
 
        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(3, firstId);
        }
 
        Long secondId = entity.getSecondId();
        if (secondId != null) {
            stmt.bindLong(4, secondId);
        }
    }

    /**
     * Must mirror the DatabaseStatement overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JumpLine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectUid());
 
        Long firstId = entity.getFirstId();
        if (firstId != null) {
            stmt.bindLong(3, firstId);
        }
 
        Long secondId = entity.getSecondId();
        if (secondId != null) {
            stmt.bindLong(4, secondId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JumpLine readEntity(Cursor cursor, int offset) {
        // A NULL firstId or secondId becomes null. With offset 2, for example, secondId is read
        // from cursor column 5.
        JumpLine entity = new JumpLine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectUid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // firstId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // secondId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JumpLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectUid(cursor.getLong(offset + 1));
        entity.setFirstId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSecondId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JumpLine entity, long rowId) {
        // Writes the assigned row id into the entity so later updates and deletes address that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JumpLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(JumpLine entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
