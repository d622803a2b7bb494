/*
 * Maps FloorPlanPicture objects to rows of the FLOOR_PLAN_PICTURE SQLite table and back through
 * greenDAO's AbstractDao. The static createTable and dropTable methods define and remove the
 * eighteen-column table. The two bindValues overloads copy an object's fields into statement
 * parameters, and the readEntity methods copy cursor columns into an object. All of them use the
 * same column order as the Properties ordinals. A lazily built query, shared across threads,
 * fetches the pictures that belong to one project id.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "FLOOR_PLAN_PICTURE".
*/
public class FloorPlanPictureDao extends AbstractDao<FloorPlanPicture, Long> {

    /**
     * Table name shared by the DDL, the DROP statement and greenDAO's own SQL; changing it here
     * alone would leave createTable and dropTable pointing at the old table.
     */
    public static final String TABLENAME = "FLOOR_PLAN_PICTURE";

    /**
     * Properties of entity FloorPlanPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column index: readEntity reads it at offset + ordinal and
         * bindValues binds it at ordinal + 1. For example, UploadTime is ordinal 11, read from
         * offset + 11 and bound at parameter 12. Reordering these entries without changing both
         * mappings would shift every later column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FloorPlanPictureId = new Property(1, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        public final static Property UploaderId = new Property(2, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(3, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(5, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(7, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadName = new Property(8, String.class, "downloadName", false, "DOWNLOAD_NAME");
        public final static Property Complete = new Property(9, boolean.class, "complete", false, "COMPLETE");
        public final static Property PxEachMeter = new Property(10, String.class, "pxEachMeter", false, "PX_EACH_METER");
        public final static Property UploadTime = new Property(11, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property OriginalFileName = new Property(12, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property SaveFileName = new Property(13, String.class, "saveFileName", false, "SAVE_FILE_NAME");
        public final static Property Width = new Property(14, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(15, float.class, "height", false, "HEIGHT");
        public final static Property IsLocal = new Property(16, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property FirstMerge = new Property(17, boolean.class, "firstMerge", false, "FIRST_MERGE");
    }

    /**
     * Built on the first call to _queryProject_FloorPlanPictures and reused afterwards, so the SQL
     * is compiled only once for this DAO instance.
     */
    private Query<FloorPlanPicture> project_FloorPlanPicturesQuery;

    public FloorPlanPictureDao(DaoConfig config) {
        super(config);
    }
    
    public FloorPlanPictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing; with false,
        // SQLite reports an error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so in SQLite it is the rowid alias and gets a value on
        // insert when it is left NULL. FLOOR_PLAN_PICTURE_ID is UNIQUE: a second row with the same
        // non-null value makes the insert fail, while several NULLs are allowed. The NOT NULL
        // columns are the ones whose entity fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOOR_PLAN_PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER UNIQUE ," + // 1: floorPlanPictureId
                "\"UPLOADER_ID\" INTEGER," + // 2: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 3: uploaderName
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"PROJECT_ID\" INTEGER," + // 5: projectId
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"FILE_SIZE\" INTEGER," + // 7: fileSize
                "\"DOWNLOAD_NAME\" TEXT," + // 8: downloadName
                "\"COMPLETE\" INTEGER NOT NULL ," + // 9: complete
                "\"PX_EACH_METER\" TEXT," + // 10: pxEachMeter
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 11: uploadTime
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 12: originalFileName
                "\"SAVE_FILE_NAME\" TEXT," + // 13: saveFileName
                "\"WIDTH\" REAL NOT NULL ," + // 14: width
                "\"HEIGHT\" REAL NOT NULL ," + // 15: height
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 16: isLocal
                "\"FIRST_MERGE\" INTEGER NOT NULL );"); // 17: firstMerge
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOOR_PLAN_PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloorPlanPicture entity) {
        // Clears the values left on a reused statement. Any nullable field skipped below then
        // binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so column 0 (_id) binds at index 1. A null id leaves the
        // parameter NULL, and the insert then gets a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound only when present, so several rows without this value do not collide on the UNIQUE
        // constraint.
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(2, floorPlanPictureId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns. They are bound unconditionally because
        // the column is NOT NULL and the getter returns a primitive.
        stmt.bindLong(10, entity.getComplete() ? 1L: 0L);
 
        String pxEachMeter = entity.getPxEachMeter();
        if (pxEachMeter != null) {
            stmt.bindString(11, pxEachMeter);
        }
        // uploadTime is a primitive long, so it always binds a value, possibly 0, and never NULL.
        stmt.bindLong(12, entity.getUploadTime());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(13, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(14, saveFileName);
        }
        // Width and height are floats widened to double for the REAL columns. readEntity narrows
        // them back with getFloat.
        stmt.bindDouble(15, entity.getWidth());
        stmt.bindDouble(16, entity.getHeight());
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getFirstMerge() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloorPlanPicture entity) {
        // Same column-to-parameter mapping as the DatabaseStatement overload above. Any change to
        // the column layout must be made in both overloads to keep them consistent.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(2, floorPlanPictureId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(6, projectId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
        stmt.bindLong(10, entity.getComplete() ? 1L: 0L);
 
        String pxEachMeter = entity.getPxEachMeter();
        if (pxEachMeter != null) {
            stmt.bindString(11, pxEachMeter);
        }
        stmt.bindLong(12, entity.getUploadTime());
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(13, originalFileName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(14, saveFileName);
        }
        stmt.bindDouble(15, entity.getWidth());
        stmt.bindDouble(16, entity.getHeight());
        stmt.bindLong(17, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(18, entity.getFirstMerge() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column after offset. A NULL _id is returned as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloorPlanPicture readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, so the same cursor can hold this
        // table's columns after another table's. Nullable columns check isNull first because
        // getLong and getString alone cannot express null. Boolean columns read as getShort != 0,
        // so any nonzero stored value becomes true.
        FloorPlanPicture entity = new FloorPlanPicture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // floorPlanPictureId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uploaderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uploaderName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // projectName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // projectId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // fileSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadName
            cursor.getShort(offset + 9) != 0, // complete
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pxEachMeter
            cursor.getLong(offset + 11), // uploadTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // originalFileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // saveFileName
            cursor.getFloat(offset + 14), // width
            cursor.getFloat(offset + 15), // height
            cursor.getShort(offset + 16) != 0, // isLocal
            cursor.getShort(offset + 17) != 0 // firstMerge
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloorPlanPicture entity, int offset) {
        // Fills an existing object instead of allocating one. Each setter uses the same index and
        // null handling as the constructor call above, and every field is overwritten, including
        // with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUploaderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProjectId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDownloadName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // NOT NULL columns are read without an isNull check; a NULL here would come back from the
        // cursor as 0, i.e. false.
        entity.setComplete(cursor.getShort(offset + 9) != 0);
        entity.setPxEachMeter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploadTime(cursor.getLong(offset + 11));
        entity.setOriginalFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSaveFileName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWidth(cursor.getFloat(offset + 14));
        entity.setHeight(cursor.getFloat(offset + 15));
        entity.setIsLocal(cursor.getShort(offset + 16) != 0);
        entity.setFirstMerge(cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FloorPlanPicture entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id. Because _id aliases the rowid,
        // this equals the stored primary key, and later updates and deletes can then find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloorPlanPicture entity) {
        // Tolerates a null entity by returning null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloorPlanPicture entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // object. An entity counts as persisted-looking only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates by key, using the id that bindValues places at parameter 1 and
        // updateKeyAfterInsert assigns.
        return true;
    }
    
    /** Internal query to resolve the "floorPlanPictures" to-many relationship of Project. */
    public List<FloorPlanPicture> _queryProject_FloorPlanPictures(Long projectId) {
        // The lock makes sure concurrent first calls build the shared query only once; later calls
        // see the non-null field and skip the builder.
        synchronized (this) {
            if (project_FloorPlanPicturesQuery == null) {
                QueryBuilder<FloorPlanPicture> queryBuilder = queryBuilder();
                // The condition is on PROJECT_ID and becomes parameter 0 of the built query. Its
                // value is supplied on each call below rather than fixed here.
                queryBuilder.where(Properties.ProjectId.eq(null));
                project_FloorPlanPicturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter below does not disturb another thread using the same cached query.
        Query<FloorPlanPicture> query = project_FloorPlanPicturesQuery.forCurrentThread();
        // Binds the project id into parameter 0. SQL equality never matches NULL, so passing a
        // null projectId matches no rows.
        query.setParameter(0, projectId);
        // Runs the query and returns every matching row as a fully loaded entity list, empty when
        // the project has no pictures.
        return query.list();
    }

}
