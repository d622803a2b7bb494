/*
 * Maps FlsEntity objects to rows of the FLS_ENTITY SQLite table for greenDAO's AbstractDao, which
 * calls these methods during inserts, updates and loads. Writes go through bindValues, which fills
 * a prepared statement's parameters 1 to 26 from the entity's getters. Reads go through
 * readEntity, which takes the same 26 fields from cursor columns offset to offset + 25. The
 * Properties ordinals, the column order in createTable, the bind indexes and the cursor positions
 * all describe one layout and must change together. After an insert, updateKeyAfterInsert copies
 * the new row id back into the entity so later updates and deletes can find the row.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FlsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FLS_ENTITY".
*/
public class FlsEntityDao extends AbstractDao<FlsEntity, Long> {

    /**
     * The same table name is written again as separate literals in createTable and dropTable, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "FLS_ENTITY";

    /**
     * Properties of entity FlsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based column position, matching readEntity's
         * offset + n and the bind index n + 1; the fourth argument marks the primary key, which is
         * stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Wrapper types such as Long and String map to nullable columns, while primitive long,
         * boolean and int map to columns that createTable declares NOT NULL.
         */
        public final static Property FaroInfoId = new Property(1, Long.class, "faroInfoId", false, "FARO_INFO_ID");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(3, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FaroFileCreateTime = new Property(5, String.class, "faroFileCreateTime", false, "FARO_FILE_CREATE_TIME");
        public final static Property OSSPath = new Property(6, String.class, "OSSPath", false, "OSSPATH");
        public final static Property ProjectId = new Property(7, long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(8, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property UploaderId = new Property(9, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(10, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionUUID = new Property(11, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property FloorPlanPictureId = new Property(12, long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property ZipFilePath = new Property(13, String.class, "zipFilePath", false, "ZIP_FILE_PATH");
        /**
         * The boolean flags from here through ordinal 24 are stored as INTEGER 1 or 0 and
         * converted back to booleans in readEntity.
         */
        public final static Property Scanning = new Property(14, boolean.class, "scanning", false, "SCANNING");
        public final static Property Zipping = new Property(15, boolean.class, "zipping", false, "ZIPPING");
        public final static Property Uploading = new Property(16, boolean.class, "uploading", false, "UPLOADING");
        public final static Property StartDown = new Property(17, boolean.class, "startDown", false, "START_DOWN");
        public final static Property DownFail = new Property(18, boolean.class, "downFail", false, "DOWN_FAIL");
        public final static Property UploadFinished = new Property(19, boolean.class, "uploadFinished", false, "UPLOAD_FINISHED");
        public final static Property ZipFinished = new Property(20, boolean.class, "zipFinished", false, "ZIP_FINISHED");
        public final static Property FlsFinished = new Property(21, boolean.class, "flsFinished", false, "FLS_FINISHED");
        public final static Property UpOssOk = new Property(22, boolean.class, "upOssOk", false, "UP_OSS_OK");
        public final static Property UpDataInfoOk = new Property(23, boolean.class, "upDataInfoOk", false, "UP_DATA_INFO_OK");
        public final static Property NotifyPointOk = new Property(24, boolean.class, "notifyPointOk", false, "NOTIFY_POINT_OK");
        /**
         * progress is the last column, so a new column would take ordinal 26, bind index 27 and
         * cursor position offset + 26.
         */
        public final static Property Progress = new Property(25, int.class, "progress", false, "PROGRESS");
    }


    public FlsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the DAO's session to AbstractDao.
     */
    public FlsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "FLS_ENTITY", so
        // repeated calls do nothing once the table exists; with false, a second call fails because
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with no id
        // bound lets SQLite assign the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"FLS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_INFO_ID\" INTEGER," + // 1: faroInfoId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 3: saveFileName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"FARO_FILE_CREATE_TIME\" TEXT," + // 5: faroFileCreateTime
                "\"OSSPATH\" TEXT," + // 6: OSSPath
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 7: projectId
                "\"PROJECT_NAME\" TEXT," + // 8: projectName
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 9: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 10: uploaderName
                "\"STANDING_POSITION_UUID\" TEXT," + // 11: standingPositionUUID
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER NOT NULL ," + // 12: floorPlanPictureId
                "\"ZIP_FILE_PATH\" TEXT," + // 13: zipFilePath
                "\"SCANNING\" INTEGER NOT NULL ," + // 14: scanning
                "\"ZIPPING\" INTEGER NOT NULL ," + // 15: zipping
                "\"UPLOADING\" INTEGER NOT NULL ," + // 16: uploading
                "\"START_DOWN\" INTEGER NOT NULL ," + // 17: startDown
                "\"DOWN_FAIL\" INTEGER NOT NULL ," + // 18: downFail
                "\"UPLOAD_FINISHED\" INTEGER NOT NULL ," + // 19: uploadFinished
                "\"ZIP_FINISHED\" INTEGER NOT NULL ," + // 20: zipFinished
                "\"FLS_FINISHED\" INTEGER NOT NULL ," + // 21: flsFinished
                "\"UP_OSS_OK\" INTEGER NOT NULL ," + // 22: upOssOk
                "\"UP_DATA_INFO_OK\" INTEGER NOT NULL ," + // 23: upDataInfoOk
                "\"NOTIFY_POINT_OK\" INTEGER NOT NULL ," + // 24: notifyPointOk
                "\"PROGRESS\" INTEGER NOT NULL );"); // 25: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLS_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter indexes are 1-based, so the
     * property with ordinal n is bound at n + 1; for example, progress has ordinal 25 and is bound
     * at index 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FlsEntity entity) {
        // Clearing first matters because the statement may be reused across entities: a nullable
        // field skipped below would otherwise keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row goes in with NULL in _id and SQLite picks the row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroInfoId = entity.getFaroInfoId();
        if (faroInfoId != null) {
            stmt.bindLong(2, faroInfoId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(4, saveFileName);
        }
        // Primitive fields have no null case, so they are always bound.
        stmt.bindLong(5, entity.getCreateTime());
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(6, faroFileCreateTime);
        }
 
        String OSSPath = entity.getOSSPath();
        if (OSSPath != null) {
            stmt.bindString(7, OSSPath);
        }
        stmt.bindLong(8, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(9, projectName);
        }
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        stmt.bindLong(13, entity.getFloorPlanPictureId());
 
        String zipFilePath = entity.getZipFilePath();
        if (zipFilePath != null) {
            stmt.bindString(14, zipFilePath);
        }
        // Booleans become 1L for true and 0L for false; readEntity treats any nonzero value as
        // true.
        stmt.bindLong(15, entity.getScanning() ? 1L: 0L);
        stmt.bindLong(16, entity.getZipping() ? 1L: 0L);
        stmt.bindLong(17, entity.getUploading() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartDown() ? 1L: 0L);
        stmt.bindLong(19, entity.getDownFail() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFinished() ? 1L: 0L);
        stmt.bindLong(21, entity.getZipFinished() ? 1L: 0L);
        stmt.bindLong(22, entity.getFlsFinished() ? 1L: 0L);
        stmt.bindLong(23, entity.getUpOssOk() ? 1L: 0L);
        stmt.bindLong(24, entity.getUpDataInfoOk() ? 1L: 0L);
        stmt.bindLong(25, entity.getNotifyPointOk() ? 1L: 0L);
        // progress is an int widened to long for binding and read back with getInt.
        stmt.bindLong(26, entity.getProgress());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a plain Android SQLiteStatement;
     * both overloads must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FlsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroInfoId = entity.getFaroInfoId();
        if (faroInfoId != null) {
            stmt.bindLong(2, faroInfoId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(4, saveFileName);
        }
        stmt.bindLong(5, entity.getCreateTime());
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(6, faroFileCreateTime);
        }
 
        String OSSPath = entity.getOSSPath();
        if (OSSPath != null) {
            stmt.bindString(7, OSSPath);
        }
        stmt.bindLong(8, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(9, projectName);
        }
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        stmt.bindLong(13, entity.getFloorPlanPictureId());
 
        String zipFilePath = entity.getZipFilePath();
        if (zipFilePath != null) {
            stmt.bindString(14, zipFilePath);
        }
        stmt.bindLong(15, entity.getScanning() ? 1L: 0L);
        stmt.bindLong(16, entity.getZipping() ? 1L: 0L);
        stmt.bindLong(17, entity.getUploading() ? 1L: 0L);
        stmt.bindLong(18, entity.getStartDown() ? 1L: 0L);
        stmt.bindLong(19, entity.getDownFail() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFinished() ? 1L: 0L);
        stmt.bindLong(21, entity.getZipFinished() ? 1L: 0L);
        stmt.bindLong(22, entity.getFlsFinished() ? 1L: 0L);
        stmt.bindLong(23, entity.getUpOssOk() ? 1L: 0L);
        stmt.bindLong(24, entity.getUpDataInfoOk() ? 1L: 0L);
        stmt.bindLong(25, entity.getNotifyPointOk() ? 1L: 0L);
        stmt.bindLong(26, entity.getProgress());
    }

    /**
     * Reads only the primary key from column offset, without building the entity, and returns null
     * when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FlsEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row by reading column offset + n for property ordinal n;
        // offset lets this table's columns start partway through a wider cursor row. Nullable
        // columns are checked with isNull and become null, while NOT NULL columns are read
        // directly.
        FlsEntity entity = new FlsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // faroInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // saveFileName
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // faroFileCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OSSPath
            cursor.getLong(offset + 7), // projectId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // projectName
            cursor.getLong(offset + 9), // uploaderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploaderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // standingPositionUUID
            cursor.getLong(offset + 12), // floorPlanPictureId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zipFilePath
            cursor.getShort(offset + 14) != 0, // scanning
            cursor.getShort(offset + 15) != 0, // zipping
            cursor.getShort(offset + 16) != 0, // uploading
            cursor.getShort(offset + 17) != 0, // startDown
            cursor.getShort(offset + 18) != 0, // downFail
            cursor.getShort(offset + 19) != 0, // uploadFinished
            cursor.getShort(offset + 20) != 0, // zipFinished
            cursor.getShort(offset + 21) != 0, // flsFinished
            cursor.getShort(offset + 22) != 0, // upOssOk
            cursor.getShort(offset + 23) != 0, // upDataInfoOk
            cursor.getShort(offset + 24) != 0, // notifyPointOk
            cursor.getInt(offset + 25) // progress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FlsEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same positions and
        // conversions as the constructor-based overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroInfoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSaveFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // createTime is read without an isNull check because its column is declared NOT NULL.
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setFaroFileCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOSSPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectId(cursor.getLong(offset + 7));
        entity.setProjectName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploaderId(cursor.getLong(offset + 9));
        entity.setUploaderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStandingPositionUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFloorPlanPictureId(cursor.getLong(offset + 12));
        entity.setZipFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean; a stored 2 would also
        // read as true.
        entity.setScanning(cursor.getShort(offset + 14) != 0);
        entity.setZipping(cursor.getShort(offset + 15) != 0);
        entity.setUploading(cursor.getShort(offset + 16) != 0);
        entity.setStartDown(cursor.getShort(offset + 17) != 0);
        entity.setDownFail(cursor.getShort(offset + 18) != 0);
        entity.setUploadFinished(cursor.getShort(offset + 19) != 0);
        entity.setZipFinished(cursor.getShort(offset + 20) != 0);
        entity.setFlsFinished(cursor.getShort(offset + 21) != 0);
        entity.setUpOssOk(cursor.getShort(offset + 22) != 0);
        entity.setUpDataInfoOk(cursor.getShort(offset + 23) != 0);
        entity.setNotifyPointOk(cursor.getShort(offset + 24) != 0);
        entity.setProgress(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FlsEntity entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id, so an entity inserted with
        // a null id ends up holding the id SQLite assigned, for example 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FlsEntity entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FlsEntity entity) {
        // Unlike getKey, this needs a non-null entity; an entity with no id yet reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type accept new field values
        // through setters, as used by the in-place readEntity overload and by
        // updateKeyAfterInsert.
        return true;
    }
    
}
