/*
 * Maps CameraEntity objects to and from rows of the CAMERA_ENTITY SQLite table for greenDAO.
 * Properties, createTable, both bindValues methods and both readEntity methods list the same 25
 * columns in the same order. Properties ordinals and cursor positions start at 0, and statement
 * bind indexes start at 1, so field n is always bound at n+1. The nullable Long id is the key
 * stored in "_id". After an insert, greenDAO hands back the new row id, and updateKeyAfterInsert
 * writes it into the entity.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.CameraEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAMERA_ENTITY".
*/
public class CameraEntityDao extends AbstractDao<CameraEntity, Long> {

    /**
     * createTable and dropTable spell this name out themselves instead of reading this constant,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "CAMERA_ENTITY";

    /**
     * Properties of entity CameraEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. Only Id is the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public final static Property ProjectName = new Property(2, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * Properties with a primitive long.class type are NOT NULL INTEGER columns. They are
         * always bound and are read back without an isNull check.
         */
        public final static Property ProjectId = new Property(3, long.class, "projectId", false, "PROJECT_ID");
        public final static Property OriginalFileName = new Property(4, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property FloorPlanOictureId = new Property(5, long.class, "floorPlanOictureId", false, "FLOOR_PLAN_OICTURE_ID");
        public final static Property StandingPositionId = new Property(6, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(7, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(8, String.class, "uploaderName", false, "UPLOADER_NAME");
        /**
         * The three boolean flags from here on are stored as INTEGER 1 or 0.
         */
        public final static Property IsFileNameUpload = new Property(9, boolean.class, "isFileNameUpload", false, "IS_FILE_NAME_UPLOAD");
        public final static Property IsDataUpload = new Property(10, boolean.class, "isDataUpload", false, "IS_DATA_UPLOAD");
        public final static Property IsDownload = new Property(11, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property StandingPositionUUID = new Property(12, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property CaptureTime = new Property(13, long.class, "captureTime", false, "CAPTURE_TIME");
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
        public final static Property DownloadName = new Property(15, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property CameraId = new Property(16, long.class, "cameraId", false, "CAMERA_ID");
        public final static Property AllDownSize = new Property(17, long.class, "allDownSize", false, "ALL_DOWN_SIZE");
        public final static Property AllUpSize = new Property(18, long.class, "allUpSize", false, "ALL_UP_SIZE");
        public final static Property DownSize = new Property(19, long.class, "downSize", false, "DOWN_SIZE");
        public final static Property UpSize = new Property(20, long.class, "upSize", false, "UP_SIZE");
        public final static Property SaveFileName = new Property(21, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property ParentFile = new Property(22, String.class, "parentFile", false, "PARENT_FILE");
        public final static Property Osspath = new Property(23, String.class, "osspath", false, "OSSPATH");
        /**
         * WifiName is the last column, at ordinal 24 and bind index 25. A new column must be
         * appended with ordinal 25, and createTable, both bindValues and both readEntity must be
         * extended to match.
         */
        public final static Property WifiName = new Property(24, String.class, "wifiName", false, "WIFI_NAME");
    }


    /**
     * Builds the DAO with no session.
     */
    public CameraEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the config.
     */
    public CameraEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a NULL "_id"
        // makes SQLite generate one. The column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"PROJECT_NAME\" TEXT," + // 2: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 3: projectId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 4: originalFileName
                "\"FLOOR_PLAN_OICTURE_ID\" INTEGER NOT NULL ," + // 5: floorPlanOictureId
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 6: standingPositionId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 7: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 8: uploaderName
                "\"IS_FILE_NAME_UPLOAD\" INTEGER NOT NULL ," + // 9: isFileNameUpload
                "\"IS_DATA_UPLOAD\" INTEGER NOT NULL ," + // 10: isDataUpload
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 11: isDownload
                "\"STANDING_POSITION_UUID\" TEXT," + // 12: standingPositionUUID
                "\"CAPTURE_TIME\" INTEGER NOT NULL ," + // 13: captureTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"DOWNLOAD_NAME\" TEXT," + // 15: downloadName
                "\"CAMERA_ID\" INTEGER NOT NULL ," + // 16: cameraId
                "\"ALL_DOWN_SIZE\" INTEGER NOT NULL ," + // 17: allDownSize
                "\"ALL_UP_SIZE\" INTEGER NOT NULL ," + // 18: allUpSize
                "\"DOWN_SIZE\" INTEGER NOT NULL ," + // 19: downSize
                "\"UP_SIZE\" INTEGER NOT NULL ," + // 20: upSize
                "\"SAVE_FILE_NAME\" TEXT," + // 21: saveFileName
                "\"PARENT_FILE\" TEXT," + // 22: parentFile
                "\"OSSPATH\" TEXT," + // 23: osspath
                "\"WIFI_NAME\" TEXT);"); // 24: wifiName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity through greenDAO's DatabaseStatement wrapper. It must stay identical to the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CameraEntity entity) {
        // Cleared first because the compiled statement is reused. Null fields are skipped rather
        // than bound, so without clearing they would keep the previous entity's values instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
        // Primitive values need no null check and are always bound.
        stmt.bindLong(4, entity.getProjectId());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(5, originalFileName);
        }
        // The floor-plan, standing-position and uploader ids are primitives, bound to parameters 6
        // to 8.
        stmt.bindLong(6, entity.getFloorPlanOictureId());
        stmt.bindLong(7, entity.getStandingPositionId());
        stmt.bindLong(8, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
        // true is bound as 1L and false as 0L. readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(13, standingPositionUUID);
        }
        // Capture and create times are bound as plain long values to parameters 14 and 15.
        stmt.bindLong(14, entity.getCaptureTime());
        stmt.bindLong(15, entity.getCreateTime());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(16, downloadName);
        }
        // cameraId and the four size counters fill parameters 17 to 21 in Properties order.
        stmt.bindLong(17, entity.getCameraId());
        stmt.bindLong(18, entity.getAllDownSize());
        stmt.bindLong(19, entity.getAllUpSize());
        stmt.bindLong(20, entity.getDownSize());
        stmt.bindLong(21, entity.getUpSize());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(22, saveFileName);
        }
 
        String parentFile = entity.getParentFile();
        if (parentFile != null) {
            stmt.bindString(23, parentFile);
        }
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(24, osspath);
        }
 
        // wifiName is the last field, bound at index 25.
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(25, wifiName);
        }
    }

    /**
     * Binds the entity through the Android SQLiteStatement, with the same indexes and null
     * handling as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CameraEntity entity) {
        // Clears leftover bindings for the same reason as the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(3, projectName);
        }
        stmt.bindLong(4, entity.getProjectId());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(5, originalFileName);
        }
        stmt.bindLong(6, entity.getFloorPlanOictureId());
        stmt.bindLong(7, entity.getStandingPositionId());
        stmt.bindLong(8, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
        // The boolean flags are stored as 1L or 0L here too.
        stmt.bindLong(10, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDownload() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(13, standingPositionUUID);
        }
        stmt.bindLong(14, entity.getCaptureTime());
        stmt.bindLong(15, entity.getCreateTime());
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(16, downloadName);
        }
        stmt.bindLong(17, entity.getCameraId());
        stmt.bindLong(18, entity.getAllDownSize());
        stmt.bindLong(19, entity.getAllUpSize());
        stmt.bindLong(20, entity.getDownSize());
        stmt.bindLong(21, entity.getUpSize());
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(22, saveFileName);
        }
 
        String parentFile = entity.getParentFile();
        if (parentFile != null) {
            stmt.bindString(23, parentFile);
        }
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(24, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            // This must stay at bind index 25 to match wifiName's ordinal 24.
            stmt.bindString(25, wifiName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. It returns null when that column is NULL, so
        // callers can tell a missing key from id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row, passing constructor arguments in column order. offset is
     * where this table's columns start in the cursor: with offset 3, id is read from column 3 and
     * wifiName from column 27 (3 + 24).
     */
    @Override
    public CameraEntity readEntity(Cursor cursor, int offset) {
        CameraEntity entity = new CameraEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectName
            cursor.getLong(offset + 3), // projectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalFileName
            cursor.getLong(offset + 5), // floorPlanOictureId
            cursor.getLong(offset + 6), // standingPositionId
            cursor.getLong(offset + 7), // uploaderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploaderName
            cursor.getShort(offset + 9) != 0, // isFileNameUpload
            cursor.getShort(offset + 10) != 0, // isDataUpload
            cursor.getShort(offset + 11) != 0, // isDownload
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standingPositionUUID
            cursor.getLong(offset + 13), // captureTime
            cursor.getLong(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // downloadName
            cursor.getLong(offset + 16), // cameraId
            cursor.getLong(offset + 17), // allDownSize
            cursor.getLong(offset + 18), // allUpSize
            cursor.getLong(offset + 19), // downSize
            cursor.getLong(offset + 20), // upSize
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // saveFileName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // parentFile
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // osspath
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // wifiName
        );
        // Returns a new object each time. The in-place readEntity overload below fills an existing
        // instance instead.
        return entity;
    }
     
    /**
     * Refreshes an existing entity from the row by overwriting every field through its setter,
     * using the same offsets as the constructor-based read.
     */
    @Override
    public void readEntity(Cursor cursor, CameraEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectId(cursor.getLong(offset + 3));
        entity.setOriginalFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFloorPlanOictureId(cursor.getLong(offset + 5));
        entity.setStandingPositionId(cursor.getLong(offset + 6));
        entity.setUploaderId(cursor.getLong(offset + 7));
        entity.setUploaderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Same non-zero-is-true rule as the constructor-based read.
        entity.setIsFileNameUpload(cursor.getShort(offset + 9) != 0);
        entity.setIsDataUpload(cursor.getShort(offset + 10) != 0);
        entity.setIsDownload(cursor.getShort(offset + 11) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCaptureTime(cursor.getLong(offset + 13));
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setDownloadName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCameraId(cursor.getLong(offset + 16));
        entity.setAllDownSize(cursor.getLong(offset + 17));
        entity.setAllUpSize(cursor.getLong(offset + 18));
        entity.setDownSize(cursor.getLong(offset + 19));
        entity.setUpSize(cursor.getLong(offset + 20));
        entity.setSaveFileName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setParentFile(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOsspath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // This reads the last column, at offset + 24, mirroring bind index 25.
        entity.setWifiName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Copies the row id SQLite produced into the entity, so that later updates and deletes find
     * the row. For example, an entity inserted with id null as row 42 ends up with id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CameraEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(CameraEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. A null id means the entity has no row yet.
     */
    @Override
    public boolean hasKey(CameraEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows greenDAO update operations on this entity, keyed by its id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
