/*
 * Maps FaroPlyPicEntity objects to and from the SQLite table FARO_PLY_PIC_ENTITY on top of
 * greenDAO's AbstractDao, with a Long primary key. createTable and dropTable manage the schema,
 * and the two bindValues overloads copy an entity's eighteen fields into statement parameters for
 * inserts and updates. readKey and both readEntity methods turn a cursor row back into a key or an
 * entity, and updateKeyAfterInsert stores the generated row id. One column order is shared by
 * Properties ordinals, the CREATE TABLE text, bind indices and cursor offsets, so all four must
 * change together.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FaroPlyPicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type lets an entity carry a null id before its first insert, which is how new rows
 * get a generated key.
 */
public class FaroPlyPicEntityDao extends AbstractDao<FaroPlyPicEntity, Long> {

    /**
     * Must match the quoted table name written out by hand in createTable and dropTable.
     */
    public static final String TABLENAME = "FARO_PLY_PIC_ENTITY";

    /**
     * Properties of entity FaroPlyPicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is the only one flagged as primary key, and its column is named _id
         * rather than following the upper-case pattern of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FaroPlyPicId = new Property(1, Long.class, "faroPlyPicId", false, "FARO_PLY_PIC_ID");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FaroName = new Property(3, String.class, "faroName", false, "FARO_NAME");
        public final static Property FloorPlanPicId = new Property(4, Long.class, "floorPlanPicId", false, "FLOOR_PLAN_PIC_ID");
        /**
         * Primitive float properties such as width, height, moveX and moveY cannot be null, which
         * is why their columns are declared REAL NOT NULL.
         */
        public final static Property Width = new Property(5, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(6, float.class, "height", false, "HEIGHT");
        public final static Property UploaderId = new Property(7, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(8, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property ProjectName = new Property(9, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(10, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property OriginalFileName = new Property(11, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property StandUuid = new Property(12, String.class, "standUuid", false, "STAND_UUID");
        public final static Property MoveX = new Property(13, float.class, "moveX", false, "MOVE_X");
        public final static Property MoveY = new Property(14, float.class, "moveY", false, "MOVE_Y");
        public final static Property LeftTopMatrix = new Property(15, String.class, "leftTopMatrix", false, "LEFT_TOP_MATRIX");
        public final static Property OssPath = new Property(16, String.class, "ossPath", false, "OSS_PATH");
        /**
         * Ordinal 17 is the last one, giving eighteen columns; a new property would take ordinal
         * 18, a new column at the end of createTable, bind index 19 and cursor offset + 18.
         */
        public final static Property PicMoveInfo = new Property(17, String.class, "picMoveInfo", false, "PIC_MOVE_INFO");
    }


    public FaroPlyPicEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also passes the DaoSession to AbstractDao.
     */
    public FaroPlyPicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FARO_PLY_PIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FARO_PLY_PIC_ID\" INTEGER," + // 1: faroPlyPicId
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FARO_NAME\" TEXT," + // 3: faroName
                "\"FLOOR_PLAN_PIC_ID\" INTEGER," + // 4: floorPlanPicId
                "\"WIDTH\" REAL NOT NULL ," + // 5: width
                "\"HEIGHT\" REAL NOT NULL ," + // 6: height
                "\"UPLOADER_ID\" INTEGER," + // 7: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 8: uploaderName
                "\"PROJECT_NAME\" TEXT," + // 9: projectName
                "\"PROJECT_ID\" INTEGER," + // 10: projectId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 11: originalFileName
                "\"STAND_UUID\" TEXT," + // 12: standUuid
                "\"MOVE_X\" REAL NOT NULL ," + // 13: moveX
                "\"MOVE_Y\" REAL NOT NULL ," + // 14: moveY
                "\"LEFT_TOP_MATRIX\" TEXT," + // 15: leftTopMatrix
                "\"OSS_PATH\" TEXT," + // 16: ossPath
                "\"PIC_MOVE_INFO\" TEXT);"); // 17: picMoveInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FARO_PLY_PIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaroPlyPicEntity entity) {
        // The statement may be reused between rows, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field stores NULL
        // instead of the value left over from the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the key; a non-null id inserts or
        // updates that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroPlyPicId = entity.getFaroPlyPicId();
        if (faroPlyPicId != null) {
            stmt.bindLong(2, faroPlyPicId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(4, faroName);
        }
 
        Long floorPlanPicId = entity.getFloorPlanPicId();
        if (floorPlanPicId != null) {
            stmt.bindLong(5, floorPlanPicId);
        }
        // Parameter indices are the property ordinal plus one, because SQLite parameters start at
        // 1; width has ordinal 5, so it binds at index 6. The float values are widened to double
        // for binding.
        stmt.bindDouble(6, entity.getWidth());
        stmt.bindDouble(7, entity.getHeight());
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(8, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(11, projectId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(13, standUuid);
        }
        // moveX and moveY have ordinals 13 and 14 and bind at 14 and 15, always, with no null
        // check.
        stmt.bindDouble(14, entity.getMoveX());
        stmt.bindDouble(15, entity.getMoveY());
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(16, leftTopMatrix);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(17, ossPath);
        }
 
        String picMoveInfo = entity.getPicMoveInfo();
        if (picMoveInfo != null) {
            stmt.bindString(18, picMoveInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaroPlyPicEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long faroPlyPicId = entity.getFaroPlyPicId();
        if (faroPlyPicId != null) {
            stmt.bindLong(2, faroPlyPicId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String faroName = entity.getFaroName();
        if (faroName != null) {
            stmt.bindString(4, faroName);
        }
 
        Long floorPlanPicId = entity.getFloorPlanPicId();
        if (floorPlanPicId != null) {
            stmt.bindLong(5, floorPlanPicId);
        }
        stmt.bindDouble(6, entity.getWidth());
        stmt.bindDouble(7, entity.getHeight());
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(8, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(9, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(10, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(11, projectId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(12, originalFileName);
        }
 
        String standUuid = entity.getStandUuid();
        if (standUuid != null) {
            stmt.bindString(13, standUuid);
        }
        stmt.bindDouble(14, entity.getMoveX());
        stmt.bindDouble(15, entity.getMoveY());
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(16, leftTopMatrix);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(17, ossPath);
        }
 
        String picMoveInfo = entity.getPicMoveInfo();
        if (picMoveInfo != null) {
            stmt.bindString(18, picMoveInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row; with
        // offset 0 the key is column 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaroPlyPicEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order exactly; column offset + i feeds the
        // argument for the property with ordinal i.
        FaroPlyPicEntity entity = new FaroPlyPicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // faroPlyPicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faroName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // floorPlanPicId
            cursor.getFloat(offset + 5), // width
            cursor.getFloat(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // uploaderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploaderName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // projectName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // projectId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // originalFileName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standUuid
            cursor.getFloat(offset + 13), // moveX
            cursor.getFloat(offset + 14), // moveY
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // leftTopMatrix
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ossPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // picMoveInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaroPlyPicEntity entity, int offset) {
        // Fills an existing entity in place rather than creating one, setting every field,
        // including the id, from the row at this offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFaroPlyPicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFaroName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFloorPlanPicId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWidth(cursor.getFloat(offset + 5));
        entity.setHeight(cursor.getFloat(offset + 6));
        entity.setUploaderId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUploaderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProjectName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setOriginalFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStandUuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Nullable text and integer columns become null through isNull, but these float columns
        // are read directly.
        entity.setMoveX(cursor.getFloat(offset + 13));
        entity.setMoveY(cursor.getFloat(offset + 14));
        entity.setLeftTopMatrix(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOssPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPicMoveInfo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaroPlyPicEntity entity, long rowId) {
        // Writes the row id SQLite reports after an insert back into the entity. For example,
        // inserting with a null id where SQLite assigns rowid 42 leaves the entity with id 42 and
        // returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaroPlyPicEntity entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FaroPlyPicEntity entity) {
        // Unlike getKey, this calls getId on the argument directly, so a null entity throws
        // NullPointerException. An entity counts as having a key only when its id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on these entities as well as
        // inserts and deletes.
        return true;
    }
    
}
