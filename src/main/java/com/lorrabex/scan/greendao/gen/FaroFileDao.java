/*
 * Maps FaroFile entities to the FARO_FILE table for greenDAO. The same eleven columns appear in
 * the same order in Properties, createTable, both bindValues overloads and both readEntity
 * overloads: ordinal n is bind index n+1 and cursor position offset+n. The seven reference-typed
 * fields are nullable and are bound only when set. picId, createTime, isDir and downFinish are
 * primitives stored in NOT NULL INTEGER columns; they are always bound and are read without a null
 * check. Booleans are kept as 1 or 0.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FaroFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FARO_FILE".
*/
public class FaroFileDao extends AbstractDao<FaroFile, Long> {

    public static final String TABLENAME = "FARO_FILE";

    /**
     * Properties of entity FaroFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property Parent = new Property(3, String.class, "parent", false, "PARENT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Uuid = new Property(5, String.class, "uuid", false, "UUID");
        public final static Property FileSize = new Property(6, String.class, "fileSize", false, "FILE_SIZE");
        /**
         * long.class instead of Long.class marks a primitive field, which is why the matching
         * column is declared NOT NULL.
         */
        public final static Property PicId = new Property(7, long.class, "picId", false, "PIC_ID");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Booleans have no SQLite type, so this property is stored as an INTEGER holding 1 or 0.
         */
        public final static Property IsDir = new Property(9, boolean.class, "isDir", false, "IS_DIR");
        public final static Property DownFinish = new Property(10, boolean.class, "downFinish", false, "DOWN_FINISH");
    }


    public FaroFileDao(DaoConfig config) {
        super(config);
    }
    
    public FaroFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because a Java long or boolean cannot carry null;
        // a row inserted by other means without these values would be rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"PARENT\" TEXT," + // 3: parent
                "\"URL\" TEXT," + // 4: url
                "\"UUID\" TEXT," + // 5: uuid
                "\"FILE_SIZE\" TEXT," + // 6: fileSize
                "\"PIC_ID\" INTEGER NOT NULL ," + // 7: picId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"IS_DIR\" INTEGER NOT NULL ," + // 9: isDir
                "\"DOWN_FINISH\" INTEGER NOT NULL );"); // 10: downFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; DaoMaster.DevOpenHelper relies on
        // this when it upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroFile entity) {
        // Clearing first makes each nullable field skipped below end up as NULL on this reused
        // statement, rather than keep an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(4, parent);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(7, fileSize);
        }
        // Primitives are bound unconditionally because they always have a value; a picId of 0 is
        // stored as 0, not as NULL.
        stmt.bindLong(8, entity.getPicId());
        stmt.bindLong(9, entity.getCreateTime());
        // Example: isDir true binds 1 at index 10 (ordinal 9); readEntity later reads column
        // offset+9 with getShort, and 1 != 0 gives true again.
        stmt.bindLong(10, entity.getIsDir() ? 1L: 0L);
        stmt.bindLong(11, entity.getDownFinish() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroFile entity) {
        // Mirrors the DatabaseStatement overload for the platform statement; any change to one
        // must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String parent = entity.getParent();
        if (parent != null) {
            stmt.bindString(4, parent);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(6, uuid);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(7, fileSize);
        }
        stmt.bindLong(8, entity.getPicId());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getIsDir() ? 1L: 0L);
        stmt.bindLong(11, entity.getDownFinish() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so offset+0 is _id even
        // when columns of other tables come first in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaroFile readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity's all-fields constructor. The last four skip the isNull
        // check because their columns are NOT NULL, and any non-zero stored value reads back as
        // true for the two booleans.
        FaroFile entity = new FaroFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uuid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileSize
            cursor.getLong(offset + 7), // picId
            cursor.getLong(offset + 8), // createTime
            cursor.getShort(offset + 9) != 0, // isDir
            cursor.getShort(offset + 10) != 0 // downFinish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaroFile entity, int offset) {
        // Refills an existing object in place, which lets the base class reload it without
        // creating a new instance; it must set the same fields as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUuid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicId(cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setIsDir(cursor.getShort(offset + 9) != 0);
        entity.setDownFinish(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaroFile entity, long rowId) {
        // _id is SQLite's rowid, so the row id from the insert is the key and is copied back into
        // the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaroFile entity) {
        if(entity != null) {
            // A null entity gives a null key here instead of an error.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FaroFile entity) {
        // An id of null means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which the in-place readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }
    
}
