/*
 * Maps FaroEntity objects to rows of the FARO_ENTITY SQLite table through greenDAO's AbstractDao.
 * The Properties class gives each of the 32 fields an ordinal from 0 to 31. createTable declares
 * the columns in that same order, the bindValues overloads write fields into statement parameters
 * 1 to 32, and the readEntity methods read cursor columns at offset plus ordinal. The primary key
 * is the Long id stored in "_id". After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity. Adding, removing or reordering a field means changing Properties, createTable,
 * both bindValues overloads, both readEntity methods and the FaroEntity constructor together, or
 * values land in the wrong columns.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FaroEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments make FaroEntity the mapped class and Long the key type. That Long is what
 * readKey, getKey and updateKeyAfterInsert return and what key-based lookups take.
 */
public class FaroEntityDao extends AbstractDao<FaroEntity, Long> {

    /**
     * Holds the same table name that createTable and dropTable write as a quoted literal, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "FARO_ENTITY";

    /**
     * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a column
     * name. The ordinal is the column's position in the table and in readEntity's cursor reads,
     * and binding uses ordinal plus one. These constants are also what query conditions refer to
     * when filtering or ordering on a column.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. It is a boxed Long, so null stands for
         * an entity that has no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long type pairs with a NOT NULL column in createTable, and readEntity reads
         * it without a null check.
         */
        public final static Property FaroInfoId = new Property(1, long.class, "faroInfoId", false, "FARO_INFO_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property ZipPath = new Property(3, String.class, "zipPath", false, "ZIP_PATH");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(5, long.class, "projectId", false, "PROJECT_ID");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        /**
         * FloorPlanPictureId is a boxed Long, unlike the primitive standingPositionId below. Its
         * column is therefore nullable and is read back as null when empty.
         */
        public final static Property FloorPlanPictureId = new Property(7, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property StandingPositionId = new Property(8, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(9, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(10, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionUUID = new Property(11, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        /**
         * Boolean properties are stored as INTEGER NOT NULL columns holding 1 or 0, because SQLite
         * has no boolean column type.
         */
        public final static Property IsFileNameUpload = new Property(12, boolean.class, "isFileNameUpload", false, "IS_FILE_NAME_UPLOAD");
        public final static Property IsDataUpload = new Property(13, boolean.class, "isDataUpload", false, "IS_DATA_UPLOAD");
        public final static Property IsDownload = new Property(14, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property AllDownSize = new Property(15, long.class, "allDownSize", false, "ALL_DOWN_SIZE");
        public final static Property AllUpSize = new Property(16, long.class, "allUpSize", false, "ALL_UP_SIZE");
        public final static Property DownSize = new Property(17, long.class, "downSize", false, "DOWN_SIZE");
        public final static Property UpSize = new Property(18, long.class, "upSize", false, "UP_SIZE");
        public final static Property IsZip = new Property(19, boolean.class, "isZip", false, "IS_ZIP");
        public final static Property FaroFileCreateTime = new Property(20, String.class, "faroFileCreateTime", false, "FARO_FILE_CREATE_TIME");
        public final static Property Upload = new Property(21, boolean.class, "upload", false, "UPLOAD");
        public final static Property FileDirName = new Property(22, String.class, "fileDirName", false, "FILE_DIR_NAME");
        public final static Property OriginalFileName = new Property(23, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(24, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property CreateTime = new Property(25, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Osspath = new Property(26, String.class, "osspath", false, "OSSPATH");
        public final static Property WifiName = new Property(27, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property FaroRule = new Property(28, String.class, "faroRule", false, "FARO_RULE");
        /**
         * RuleNum is the only int property. It is bound through bindLong and read back with
         * getInt.
         */
        public final static Property RuleNum = new Property(29, int.class, "ruleNum", false, "RULE_NUM");
        public final static Property PointCloudOssPath = new Property(30, String.class, "pointCloudOssPath", false, "POINT_CLOUD_OSS_PATH");
        public final static Property ColorPointCloudOssPath = new Property(31, String.class, "colorPointCloudOssPath", false, "COLOR_POINT_CLOUD_OSS_PATH");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public FaroEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the superclass together with the config, so this DAO can belong to
     * that session.
     */
    public FaroEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The ifNotExists flag adds "IF NOT EXISTS ", which makes a repeated call harmless when
        // the table is already there. Without it, a second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the key an alias of SQLite's rowid, so an insert with a
        // NULL id gets a new id from the database. Primitive fields get NOT NULL columns, while
        // String and boxed Long fields are left nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_INFO_ID\" INTEGER NOT NULL ," + // 1: faroInfoId
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"ZIP_PATH\" TEXT," + // 3: zipPath
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 5: projectId
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 7: floorPlanPictureId
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 8: standingPositionId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 9: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 10: uploaderName
                "\"STANDING_POSITION_UUID\" TEXT," + // 11: standingPositionUUID
                "\"IS_FILE_NAME_UPLOAD\" INTEGER NOT NULL ," + // 12: isFileNameUpload
                "\"IS_DATA_UPLOAD\" INTEGER NOT NULL ," + // 13: isDataUpload
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 14: isDownload
                "\"ALL_DOWN_SIZE\" INTEGER NOT NULL ," + // 15: allDownSize
                "\"ALL_UP_SIZE\" INTEGER NOT NULL ," + // 16: allUpSize
                "\"DOWN_SIZE\" INTEGER NOT NULL ," + // 17: downSize
                "\"UP_SIZE\" INTEGER NOT NULL ," + // 18: upSize
                "\"IS_ZIP\" INTEGER NOT NULL ," + // 19: isZip
                "\"FARO_FILE_CREATE_TIME\" TEXT," + // 20: faroFileCreateTime
                "\"UPLOAD\" INTEGER NOT NULL ," + // 21: upload
                "\"FILE_DIR_NAME\" TEXT," + // 22: fileDirName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 23: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 24: saveFileName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 25: createTime
                "\"OSSPATH\" TEXT," + // 26: osspath
                "\"WIFI_NAME\" TEXT," + // 27: wifiName
                "\"FARO_RULE\" TEXT," + // 28: faroRule
                "\"RULE_NUM\" INTEGER NOT NULL ," + // 29: ruleNum
                "\"POINT_CLOUD_OSS_PATH\" TEXT," + // 30: pointCloudOssPath
                "\"COLOR_POINT_CLOUD_OSS_PATH\" TEXT);"); // 31: colorPointCloudOssPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing. With ifExists true,
        // it succeeds either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills one prepared insert or update statement from the entity. SQL parameters are 1-based,
     * so each index is the Property ordinal plus one; for example, faroInfoId with ordinal 1 binds
     * at index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroEntity entity) {
        // Statements are reused across entities. Clearing first means any parameter skipped below
        // for a null field binds as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so NULL goes into "_id" and SQLite assigns the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound without a null check because they always have a value, which
        // matches their NOT NULL columns.
        stmt.bindLong(2, entity.getFaroInfoId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String zipPath = entity.getZipPath();
        if (zipPath != null) {
            stmt.bindString(4, zipPath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
        stmt.bindLong(6, entity.getProjectId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getStandingPositionId());
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        // Each boolean is turned into 1L for true and 0L for false. readEntity turns it back by
        // testing getShort != 0.
        stmt.bindLong(13, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(16, entity.getAllDownSize());
        stmt.bindLong(17, entity.getAllUpSize());
        stmt.bindLong(18, entity.getDownSize());
        stmt.bindLong(19, entity.getUpSize());
        stmt.bindLong(20, entity.getIsZip() ? 1L: 0L);
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(21, faroFileCreateTime);
        }
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String fileDirName = entity.getFileDirName();
        if (fileDirName != null) {
            stmt.bindString(23, fileDirName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(24, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
        stmt.bindLong(26, entity.getCreateTime());
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(27, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(28, wifiName);
        }
 
        String faroRule = entity.getFaroRule();
        if (faroRule != null) {
            stmt.bindString(29, faroRule);
        }
        // The int ruleNum is widened to long by bindLong, and readEntity narrows it again with
        // getInt.
        stmt.bindLong(30, entity.getRuleNum());
 
        String pointCloudOssPath = entity.getPointCloudOssPath();
        if (pointCloudOssPath != null) {
            stmt.bindString(31, pointCloudOssPath);
        }
 
        String colorPointCloudOssPath = entity.getColorPointCloudOssPath();
        if (colorPointCloudOssPath != null) {
            stmt.bindString(32, colorPointCloudOssPath);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload above, for Android's SQLiteStatement.
     * Both overloads must keep identical indices and null handling, so rows look the same
     * whichever one runs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroEntity entity) {
        // Cleared for the same reason as in the other overload: unbound parameters then bind as
        // NULL and no value carries over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFaroInfoId());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String zipPath = entity.getZipPath();
        if (zipPath != null) {
            stmt.bindString(4, zipPath);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
        stmt.bindLong(6, entity.getProjectId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getStandingPositionId());
        stmt.bindLong(10, entity.getUploaderId());
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(11, uploaderName);
        }
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(12, standingPositionUUID);
        }
        stmt.bindLong(13, entity.getIsFileNameUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsDataUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsDownload() ? 1L: 0L);
        stmt.bindLong(16, entity.getAllDownSize());
        stmt.bindLong(17, entity.getAllUpSize());
        stmt.bindLong(18, entity.getDownSize());
        stmt.bindLong(19, entity.getUpSize());
        stmt.bindLong(20, entity.getIsZip() ? 1L: 0L);
 
        String faroFileCreateTime = entity.getFaroFileCreateTime();
        if (faroFileCreateTime != null) {
            stmt.bindString(21, faroFileCreateTime);
        }
        stmt.bindLong(22, entity.getUpload() ? 1L: 0L);
 
        String fileDirName = entity.getFileDirName();
        if (fileDirName != null) {
            stmt.bindString(23, fileDirName);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(24, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(25, saveFileName);
        }
        stmt.bindLong(26, entity.getCreateTime());
 
        String osspath = entity.getOsspath();
        if (osspath != null) {
            stmt.bindString(27, osspath);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(28, wifiName);
        }
 
        String faroRule = entity.getFaroRule();
        if (faroRule != null) {
            stmt.bindString(29, faroRule);
        }
        stmt.bindLong(30, entity.getRuleNum());
 
        String pointCloudOssPath = entity.getPointCloudOssPath();
        if (pointCloudOssPath != null) {
            stmt.bindString(31, pointCloudOssPath);
        }
 
        String colorPointCloudOssPath = entity.getColorPointCloudOssPath();
        if (colorPointCloudOssPath != null) {
            stmt.bindString(32, colorPointCloudOssPath);
        }
    }

    /**
     * Reads only the key column, which sits at offset + 0. It checks isNull first so that an empty
     * "_id" gives null rather than a number that cannot be told apart from a real id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row, passing every column to the all-argument
     * constructor in ordinal order, so the argument order must match that constructor's parameter
     * order. The offset lets the entity's columns start later in a wider cursor row; with offset
     * 3, faroInfoId is read from cursor column 4.
     */
    @Override
    public FaroEntity readEntity(Cursor cursor, int offset) {
        FaroEntity entity = new FaroEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // faroInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zipPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.getLong(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // floorPlanPictureId
            cursor.getLong(offset + 8), // standingPositionId
            cursor.getLong(offset + 9), // uploaderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // uploaderName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // standingPositionUUID
            cursor.getShort(offset + 12) != 0, // isFileNameUpload
            cursor.getShort(offset + 13) != 0, // isDataUpload
            cursor.getShort(offset + 14) != 0, // isDownload
            cursor.getLong(offset + 15), // allDownSize
            cursor.getLong(offset + 16), // allUpSize
            cursor.getLong(offset + 17), // downSize
            cursor.getLong(offset + 18), // upSize
            cursor.getShort(offset + 19) != 0, // isZip
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // faroFileCreateTime
            cursor.getShort(offset + 21) != 0, // upload
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fileDirName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // originalFileName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // saveFileName
            cursor.getLong(offset + 25), // createTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // osspath
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // wifiName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // faroRule
            cursor.getInt(offset + 29), // ruleNum
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pointCloudOssPath
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // colorPointCloudOssPath
        );
        // Nullable columns come back as null and NOT NULL columns as primitives, matching the
        // bindValues rules, so a row written by bindValues reads back with the same values.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, instead of creating a new
     * object. It uses the same offset and column rules as the constructor version above.
     */
    @Override
    public void readEntity(Cursor cursor, FaroEntity entity, int offset) {
        // The id is set from the row as well, so after this call the entity holds the key read
        // from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroInfoId(cursor.getLong(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZipPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectId(cursor.getLong(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStandingPositionId(cursor.getLong(offset + 8));
        entity.setUploaderId(cursor.getLong(offset + 9));
        entity.setUploaderName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStandingPositionUUID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any nonzero stored value reads as true. A row written by bindValues only ever holds 0 or
        // 1 here.
        entity.setIsFileNameUpload(cursor.getShort(offset + 12) != 0);
        entity.setIsDataUpload(cursor.getShort(offset + 13) != 0);
        entity.setIsDownload(cursor.getShort(offset + 14) != 0);
        entity.setAllDownSize(cursor.getLong(offset + 15));
        entity.setAllUpSize(cursor.getLong(offset + 16));
        entity.setDownSize(cursor.getLong(offset + 17));
        entity.setUpSize(cursor.getLong(offset + 18));
        entity.setIsZip(cursor.getShort(offset + 19) != 0);
        entity.setFaroFileCreateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpload(cursor.getShort(offset + 21) != 0);
        entity.setFileDirName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOriginalFileName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSaveFileName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateTime(cursor.getLong(offset + 25));
        entity.setOsspath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWifiName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFaroRule(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRuleNum(cursor.getInt(offset + 29));
        entity.setPointCloudOssPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setColorPointCloudOssPath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /**
     * Stores the row id from the insert into the entity and returns it as the key. Because "_id"
     * is an alias of the rowid, that row id is the key; for example, if SQLite assigns 7, getId()
     * then returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(FaroEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity whose id is still null.
     */
    @Override
    public Long getKey(FaroEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId() directly, so the entity passed in must not be null. A
     * false result means the entity has no key yet.
     */
    @Override
    public boolean hasKey(FaroEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks entities of this table as updateable, which allows the inherited update
     * operations on FaroEntity rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
