/*
 * Maps ImageRow objects to and from rows of the IMAGE_ROW SQLite table through greenDAO's
 * AbstractDao, which calls the overridden hooks below while it inserts, loads, updates and
 * refreshes rows. Properties fixes each field's column position and name, and createTable issues
 * the matching schema. The two bindValues methods write an entity into a prepared statement, and
 * the readEntity methods read a cursor row back. All of these depend on one shared column order,
 * from _id at position 0 to IS_COMPOSITE_GRAPH at position 44, so adding, removing or moving a
 * field means editing every one of them together. The Long id is the key: it may be null before
 * insert and is filled from the SQLite row id afterwards.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalnevo.bean.ImageRow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * dao
 */
public class ImageRowDao extends AbstractDao<ImageRow, Long> {

    /**
     * Table name for callers building their own SQL; it has to match the quoted name literal in
     * createTable and dropTable, which spell the name out themselves rather than reading this
     * constant.
     */
    public static final String TABLENAME = "IMAGE_ROW";

    /**
     * Properties of entity ImageRow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: readEntity reads it at offset
         * plus that position, and bindValues binds it at that position plus one. The fourth
         * argument marks the primary key, and only Id sets it. Id is stored in the _id column,
         * while every other field uses an upper-case column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FileId and DngFileId are separate nullable TEXT columns, so a row can hold either one
         * without the other.
         */
        public final static Property FileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property DngFileId = new Property(2, String.class, "dngFileId", false, "DNG_FILE_ID");
        /**
         * Fields with primitive Java types (long, int, boolean) get NOT NULL columns in
         * createTable and are bound without a null check, whereas String, byte[] and Long fields
         * may be null.
         */
        public final static Property FileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        /**
         * Boolean properties live in INTEGER columns holding 1 for true and 0 for false, the form
         * bindValues writes.
         */
        public final static Property IsPhoto = new Property(4, boolean.class, "isPhoto", false, "IS_PHOTO");
        /**
         * Thumbnail is the only binary field; it goes into a BLOB column and is read back with
         * getBlob.
         */
        public final static Property Thumbnail = new Property(5, byte[].class, "thumbnail", false, "THUMBNAIL");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "FILE_PATH");
        public final static Property DngFilePath = new Property(8, String.class, "dngFilePath", false, "DNG_FILE_PATH");
        /**
         * CaptureDate is kept as TEXT, unlike CreateTime, which is a NOT NULL INTEGER; ordering or
         * comparing by CAPTURE_DATE in SQL therefore compares strings.
         */
        public final static Property CaptureDate = new Property(9, String.class, "captureDate", false, "CAPTURE_DATE");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property StandingPositionId = new Property(11, long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property Exposure = new Property(12, String.class, "exposure", false, "EXPOSURE");
        public final static Property Shutter = new Property(13, String.class, "shutter", false, "SHUTTER");
        public final static Property Iso = new Property(14, String.class, "iso", false, "ISO");
        public final static Property IsHdr = new Property(15, boolean.class, "isHdr", false, "IS_HDR");
        public final static Property ProjectName = new Property(16, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(17, long.class, "projectId", false, "PROJECT_ID");
        public final static Property DownloadName = new Property(18, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property ThetaInfoId = new Property(19, long.class, "thetaInfoId", false, "THETA_INFO_ID");
        public final static Property UploaderId = new Property(20, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(21, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property LocationId = new Property(22, long.class, "locationId", false, "LOCATION_ID");
        public final static Property Upload = new Property(23, boolean.class, "upload", false, "UPLOAD");
        public final static Property StandingPositionUUID = new Property(24, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property FloorPlanPictureId = new Property(25, long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property SaveFileName = new Property(26, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property OriginalFileName = new Property(27, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property IsLoadingTheta = new Property(28, boolean.class, "isLoadingTheta", false, "IS_LOADING_THETA");
        /**
         * GetProgress, IsBindFls and UploadProgress are the int fields; they share INTEGER storage
         * with the long fields but are read back with getInt.
         */
        public final static Property GetProgress = new Property(29, int.class, "getProgress", false, "GET_PROGRESS");
        public final static Property IsOssUpdate = new Property(30, boolean.class, "isOssUpdate", false, "IS_OSS_UPDATE");//是否上传完了oss
        public final static Property IsJpegUploaded = new Property(31, boolean.class, "isJpegUploaded", false, "IS_JPEG_UPLOADED");
        public final static Property IsBindFls = new Property(32, int.class, "isBindFls", false, "IS_BIND_FLS");
        public final static Property IsChanged = new Property(33, boolean.class, "isChanged", false, "IS_CHANGED");
        /**
         * Height, WPercent and HPercent are stored as TEXT, so SQL comparisons or ORDER BY on them
         * compare strings, not numbers.
         */
        public final static Property Height = new Property(34, String.class, "height", false, "HEIGHT");
        public final static Property HasTag = new Property(35, boolean.class, "hasTag", false, "HAS_TAG");//图片是否有标签
        public final static Property WPercent = new Property(36, String.class, "wPercent", false, "W_PERCENT");
        public final static Property HPercent = new Property(37, String.class, "hPercent", false, "H_PERCENT");
        public final static Property AttachImageName = new Property(38, String.class, "attachImageName", false, "ATTACH_IMAGE_NAME");
        public final static Property SceneName = new Property(39, String.class, "sceneName", false, "SCENE_NAME");
        public final static Property ProjectUid = new Property(40, long.class, "projectUid", false, "PROJECT_UID");//所属项目uid
        public final static Property IsCheckedInScene = new Property(41, boolean.class, "isCheckedInScene", false, "IS_CHECKED_IN_SCENE");//是否勾选实景采集
        public final static Property UploadProgress = new Property(42, int.class, "uploadProgress", false, "UPLOAD_PROGRESS");
        public final static Property Note = new Property(43, String.class, "note", false, "NOTE");
        public final static Property IsCompositeGraph = new Property(44, boolean.class, "isCompositeGraph", false, "IS_COMPOSITE_GRAPH");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public ImageRowDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant used when the DAO belongs to a DaoSession, which is passed up to AbstractDao along
     * with the config.
     */
    public ImageRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the contract for the rest of the class. The trailing comment on
        // each line gives the Property position, which readEntity reads at offset plus that
        // position and bindValues binds at that position plus one. The _id column is INTEGER
        // PRIMARY KEY, so in SQLite it aliases the row id, and a NULL inserted there receives a
        // new one.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ROW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"DNG_FILE_ID\" TEXT," + // 2: dngFileId
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 3: fileSize
                "\"IS_PHOTO\" INTEGER NOT NULL ," + // 4: isPhoto
                "\"THUMBNAIL\" BLOB," + // 5: thumbnail
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"FILE_PATH\" TEXT," + // 7: filePath
                "\"DNG_FILE_PATH\" TEXT," + // 8: dngFilePath
                "\"CAPTURE_DATE\" TEXT," + // 9: captureDate
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"STANDING_POSITION_ID\" INTEGER NOT NULL ," + // 11: standingPositionId
                "\"EXPOSURE\" TEXT," + // 12: exposure
                "\"SHUTTER\" TEXT," + // 13: shutter
                "\"ISO\" TEXT," + // 14: iso
                "\"IS_HDR\" INTEGER NOT NULL ," + // 15: isHdr
                "\"PROJECT_NAME\" TEXT," + // 16: projectName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 17: projectId
                "\"DOWNLOAD_NAME\" TEXT," + // 18: downloadName
                "\"THETA_INFO_ID\" INTEGER NOT NULL ," + // 19: thetaInfoId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 20: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 21: uploaderName
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 22: locationId
                "\"UPLOAD\" INTEGER NOT NULL ," + // 23: upload
                "\"STANDING_POSITION_UUID\" TEXT," + // 24: standingPositionUUID
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER NOT NULL ," + // 25: floorPlanPictureId
                "\"SAVE_FILE_NAME\" TEXT," + // 26: saveFileName
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 27: originalFileName
                "\"IS_LOADING_THETA\" INTEGER NOT NULL ," + // 28: isLoadingTheta
                "\"GET_PROGRESS\" INTEGER NOT NULL ," + // 29: getProgress
                "\"IS_OSS_UPDATE\" INTEGER NOT NULL ," + // 30: isOssUpdate
                "\"IS_JPEG_UPLOADED\" INTEGER NOT NULL ," + // 31: isJpegUploaded
                "\"IS_BIND_FLS\" INTEGER NOT NULL ," + // 32: isBindFls
                "\"IS_CHANGED\" INTEGER NOT NULL ," + // 33: isChanged
                "\"HEIGHT\" TEXT," + // 34: height
                "\"HAS_TAG\" INTEGER NOT NULL ," + // 35: hasTag
                "\"W_PERCENT\" TEXT," + // 36: wPercent
                "\"H_PERCENT\" TEXT," + // 37: hPercent
                "\"ATTACH_IMAGE_NAME\" TEXT," + // 38: attachImageName
                "\"SCENE_NAME\" TEXT," + // 39: sceneName
                "\"PROJECT_UID\" INTEGER NOT NULL ," + // 40: projectUid
                "\"IS_CHECKED_IN_SCENE\" INTEGER NOT NULL ," + // 41: isCheckedInScene
                "\"UPLOAD_PROGRESS\" INTEGER NOT NULL ," + // 42: uploadProgress
                "\"NOTE\" TEXT," + // 43: note
                "\"IS_COMPOSITE_GRAPH\" INTEGER NOT NULL );"); // 44: isCompositeGraph
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // that case does nothing. When the table exists, all of its stored rows are removed with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ROW\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of entity into stmt using 1-based SQLite parameter indices equal to the
     * Property position plus one. For example, FileSize at position 3 goes to index 4, and
     * IsCompositeGraph at position 44 goes to index 45. The statement therefore has to list all 45
     * columns in table order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageRow entity) {
        // Statements are reused across entities, so old bindings are cleared first. A nullable
        // field that is null then stays unbound, which SQLite treats as NULL, instead of keeping
        // the value bound for the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so on insert the INTEGER PRIMARY KEY column takes
        // a fresh row id, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }

        String dngFileId = entity.getDngFileId();
        if (dngFileId != null) {
            stmt.bindString(3, dngFileId);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getFileSize());
        // Booleans become 1L or 0L, which readEntity turns back into a boolean by testing the
        // stored value against zero.
        stmt.bindLong(5, entity.getIsPhoto() ? 1L : 0L);

        // The thumbnail byte array is bound as a BLOB; when it is null, it is skipped like the
        // nullable strings.
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(6, thumbnail);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String dngFilePath = entity.getDngFilePath();
        if (dngFilePath != null) {
            stmt.bindString(9, dngFilePath);
        }

        String captureDate = entity.getCaptureDate();
        if (captureDate != null) {
            stmt.bindString(10, captureDate);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getStandingPositionId());

        String exposure = entity.getExposure();
        if (exposure != null) {
            stmt.bindString(13, exposure);
        }

        String shutter = entity.getShutter();
        if (shutter != null) {
            stmt.bindString(14, shutter);
        }

        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(15, iso);
        }
        stmt.bindLong(16, entity.getIsHdr() ? 1L : 0L);

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(17, projectName);
        }
        stmt.bindLong(18, entity.getProjectId());

        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(19, downloadName);
        }
        stmt.bindLong(20, entity.getThetaInfoId());
        stmt.bindLong(21, entity.getUploaderId());

        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(22, uploaderName);
        }
        stmt.bindLong(23, entity.getLocationId());
        stmt.bindLong(24, entity.getUpload() ? 1L : 0L);

        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(25, standingPositionUUID);
        }
        stmt.bindLong(26, entity.getFloorPlanPictureId());

        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(27, saveFileName);
        }

        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(28, originalFileName);
        }
        stmt.bindLong(29, entity.getIsLoadingTheta() ? 1L : 0L);
        // getProgress returns an int, widened to long for bindLong.
        stmt.bindLong(30, entity.getGetProgress());
        stmt.bindLong(31, entity.getIsOssUpdate() ? 1L : 0L);
        stmt.bindLong(32, entity.getIsJpegUploaded() ? 1L : 0L);
        // isBindFls is an int, not a boolean, so its value is stored as it is rather than mapped
        // to 1 or 0.
        stmt.bindLong(33, entity.getIsBindFls());
        stmt.bindLong(34, entity.getIsChanged() ? 1L : 0L);

        // Height is text even though its name suggests a number; a null leaves index 35 unbound
        // and therefore NULL.
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(35, height);
        }
        stmt.bindLong(36, entity.getHasTag() ? 1L : 0L);

        String wPercent = entity.getWPercent();
        if (wPercent != null) {
            stmt.bindString(37, wPercent);
        }

        String hPercent = entity.getHPercent();
        if (hPercent != null) {
            stmt.bindString(38, hPercent);
        }

        String attachImageName = entity.getAttachImageName();
        if (attachImageName != null) {
            stmt.bindString(39, attachImageName);
        }

        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(40, sceneName);
        }
        stmt.bindLong(41, entity.getProjectUid());
        stmt.bindLong(42, entity.getIsCheckedInScene() ? 1L : 0L);
        stmt.bindLong(43, entity.getUploadProgress());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(44, note);
        }
        // Index 45 is the last parameter. A new field would need index 46 here and in the other
        // bindValues, a new column in createTable, and a new cursor read at offset plus 45 in both
        // readEntity methods.
        stmt.bindLong(45, entity.getIsCompositeGraph() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement version, for the raw Android SQLiteStatement type. The
     * two bodies have to stay identical in index and order, or rows written through one path would
     * read back with fields shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageRow entity) {
        // Clearing matters here as well: skipped null fields would otherwise keep values bound for
        // an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }

        String dngFileId = entity.getDngFileId();
        if (dngFileId != null) {
            stmt.bindString(3, dngFileId);
        }
        stmt.bindLong(4, entity.getFileSize());
        stmt.bindLong(5, entity.getIsPhoto() ? 1L : 0L);

        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(6, thumbnail);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String dngFilePath = entity.getDngFilePath();
        if (dngFilePath != null) {
            stmt.bindString(9, dngFilePath);
        }

        String captureDate = entity.getCaptureDate();
        if (captureDate != null) {
            stmt.bindString(10, captureDate);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getStandingPositionId());

        String exposure = entity.getExposure();
        if (exposure != null) {
            stmt.bindString(13, exposure);
        }

        String shutter = entity.getShutter();
        if (shutter != null) {
            stmt.bindString(14, shutter);
        }

        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(15, iso);
        }
        stmt.bindLong(16, entity.getIsHdr() ? 1L : 0L);

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(17, projectName);
        }
        stmt.bindLong(18, entity.getProjectId());

        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(19, downloadName);
        }
        stmt.bindLong(20, entity.getThetaInfoId());
        stmt.bindLong(21, entity.getUploaderId());

        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(22, uploaderName);
        }
        stmt.bindLong(23, entity.getLocationId());
        stmt.bindLong(24, entity.getUpload() ? 1L : 0L);

        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(25, standingPositionUUID);
        }
        stmt.bindLong(26, entity.getFloorPlanPictureId());

        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(27, saveFileName);
        }

        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(28, originalFileName);
        }
        stmt.bindLong(29, entity.getIsLoadingTheta() ? 1L : 0L);
        stmt.bindLong(30, entity.getGetProgress());
        stmt.bindLong(31, entity.getIsOssUpdate() ? 1L : 0L);
        stmt.bindLong(32, entity.getIsJpegUploaded() ? 1L : 0L);
        stmt.bindLong(33, entity.getIsBindFls());
        stmt.bindLong(34, entity.getIsChanged() ? 1L : 0L);

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(35, height);
        }
        stmt.bindLong(36, entity.getHasTag() ? 1L : 0L);

        String wPercent = entity.getWPercent();
        if (wPercent != null) {
            stmt.bindString(37, wPercent);
        }

        String hPercent = entity.getHPercent();
        if (hPercent != null) {
            stmt.bindString(38, hPercent);
        }

        String attachImageName = entity.getAttachImageName();
        if (attachImageName != null) {
            stmt.bindString(39, attachImageName);
        }

        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(40, sceneName);
        }
        stmt.bindLong(41, entity.getProjectUid());
        stmt.bindLong(42, entity.getIsCheckedInScene() ? 1L : 0L);
        stmt.bindLong(43, entity.getUploadProgress());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(44, note);
        }
        stmt.bindLong(45, entity.getIsCompositeGraph() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the start of this entity's column block, where offset marks the
        // first column of the block. A NULL _id yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ImageRow readEntity(Cursor cursor, int offset) {
        // Builds a new ImageRow through the all-fields constructor, whose argument order must
        // match the column order: the column at offset plus n feeds argument n. For example, with
        // offset 3, when this table's columns follow three others in the cursor, fileSize is read
        // from column 6. Nullable columns are tested with isNull first so they map to null, and
        // NOT NULL columns are read directly.
        ImageRow entity = new ImageRow( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dngFileId
                cursor.getLong(offset + 3), // fileSize
                cursor.getShort(offset + 4) != 0, // isPhoto
                cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // thumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filePath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dngFilePath
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // captureDate
                cursor.getLong(offset + 10), // createTime
                cursor.getLong(offset + 11), // standingPositionId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // exposure
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shutter
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // iso
                cursor.getShort(offset + 15) != 0, // isHdr
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // projectName
                cursor.getLong(offset + 17), // projectId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // downloadName
                cursor.getLong(offset + 19), // thetaInfoId
                cursor.getLong(offset + 20), // uploaderId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // uploaderName
                cursor.getLong(offset + 22), // locationId
                cursor.getShort(offset + 23) != 0, // upload
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // standingPositionUUID
                cursor.getLong(offset + 25), // floorPlanPictureId
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // saveFileName
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // originalFileName
                cursor.getShort(offset + 28) != 0, // isLoadingTheta
                cursor.getInt(offset + 29), // getProgress
                cursor.getShort(offset + 30) != 0, // isOssUpdate
                cursor.getShort(offset + 31) != 0, // isJpegUploaded
                cursor.getInt(offset + 32), // isBindFls
                cursor.getShort(offset + 33) != 0, // isChanged
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // height
                cursor.getShort(offset + 35) != 0, // hasTag
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // wPercent
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // hPercent
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // attachImageName
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // sceneName
                cursor.getLong(offset + 40), // projectUid
                cursor.getShort(offset + 41) != 0, // isCheckedInScene
                cursor.getInt(offset + 42), // uploadProgress
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // note
                cursor.getShort(offset + 44) != 0 // isCompositeGraph
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ImageRow entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same
        // positions as the constructor path. Reloading an object this way keeps its identity, so
        // other references to it see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDngFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.getLong(offset + 3));
        // Any non-zero stored value reads back as true, so a stored 1 becomes true and a 0 becomes
        // false.
        entity.setIsPhoto(cursor.getShort(offset + 4) != 0);
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDngFilePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCaptureDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setStandingPositionId(cursor.getLong(offset + 11));
        entity.setExposure(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShutter(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIso(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsHdr(cursor.getShort(offset + 15) != 0);
        entity.setProjectName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProjectId(cursor.getLong(offset + 17));
        entity.setDownloadName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThetaInfoId(cursor.getLong(offset + 19));
        entity.setUploaderId(cursor.getLong(offset + 20));
        entity.setUploaderName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLocationId(cursor.getLong(offset + 22));
        entity.setUpload(cursor.getShort(offset + 23) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFloorPlanPictureId(cursor.getLong(offset + 25));
        entity.setSaveFileName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOriginalFileName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsLoadingTheta(cursor.getShort(offset + 28) != 0);
        entity.setGetProgress(cursor.getInt(offset + 29));
        entity.setIsOssUpdate(cursor.getShort(offset + 30) != 0);
        entity.setIsJpegUploaded(cursor.getShort(offset + 31) != 0);
        entity.setIsBindFls(cursor.getInt(offset + 32));
        entity.setIsChanged(cursor.getShort(offset + 33) != 0);
        entity.setHeight(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHasTag(cursor.getShort(offset + 35) != 0);
        entity.setWPercent(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHPercent(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAttachImageName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSceneName(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setProjectUid(cursor.getLong(offset + 40));
        entity.setIsCheckedInScene(cursor.getShort(offset + 41) != 0);
        entity.setUploadProgress(cursor.getInt(offset + 42));
        entity.setNote(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsCompositeGraph(cursor.getShort(offset + 44) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ImageRow entity, long rowId) {
        // After an insert, the row id SQLite assigned is written into the entity and returned as
        // its key, so a later update or delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ImageRow entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ImageRow entity) {
        // Reports whether id has been set; greenDAO's save uses this to update an entity that has
        // a key and insert one that does not.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh operations for this entity type.
        return true;
    }

}
