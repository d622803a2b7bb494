/*
 * Maps UserColor objects to the USER_COLOR table, which holds a key and three required integers.
 * bindValues fills parameters 1 to 4, readEntity and readKey rebuild objects from a cursor at a
 * given column offset, and updateKeyAfterInsert records the row id that SQLite assigns on insert.
 * Only the key may be null; the other three fields are primitives stored in NOT NULL columns.
 * createTable has to run before the rest.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.UserColor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COLOR".
*/
public class UserColorDao extends AbstractDao<UserColor, Long> {

    public static final String TABLENAME = "USER_COLOR";

    /**
     * Properties of entity UserColor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uses primitive long.class, unlike the boxed Long ProjectId in STANDING_ENTITY, so this
         * column is NOT NULL.
         */
        public final static Property ProjectId = new Property(1, long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
    }


    public UserColorDao(DaoConfig config) {
        super(config);
    }
    
    public UserColorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three NOT NULL columns would reject an insert that left any of them unbound, which
        // bindValues never does.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"COLOR\" INTEGER NOT NULL );"); // 3: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserColor entity) {
        // Only the id can be left unbound; when it is null, SQLite supplies the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserId());
        // The int color widens to long for binding and getInt narrows it back, so negative values
        // such as -1 come back unchanged.
        stmt.bindLong(4, entity.getColor());
    }

    /**
     * Makes the same bindings for Android's SQLiteStatement; keep it matched with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserColor entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getColor());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserColor readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without an isNull check because their NOT NULL constraint
        // rules out NULL.
        UserColor entity = new UserColor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3) // color
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserColor entity, int offset) {
        // Overwrites all four fields of the given entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserColor entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserColor entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserColor entity) {
        // Needs a non-null entity, unlike getKey, which returns null for null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets existing UserColor rows be updated.
        return true;
    }
    
}
