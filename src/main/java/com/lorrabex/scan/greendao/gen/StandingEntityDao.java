/*
 * Maps StandingEntity objects to rows of the STANDING_ENTITY SQLite table and back, filling in the
 * hooks that greenDAO's AbstractDao calls. Each of the twenty columns has one ordinal, which is
 * used three ways: as its place in the CREATE TABLE column list, as its cursor column counted from
 * the row offset when reading, and, plus one, as its parameter index when binding. createTable
 * must run before any read or write. After that, the base class calls bindValues for inserts and
 * updates, readEntity or readKey for query results, and updateKeyAfterInsert once SQLite has
 * assigned a row id. Adding or reordering a column means changing all of these places together.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.StandingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STANDING_ENTITY".
*/
public class StandingEntityDao extends AbstractDao<StandingEntity, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STANDING_ENTITY";

    /**
     * Properties of entity StandingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag; its column is named _id rather
         * than ID, and readKey reads it from cursor offset 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StandingPositionId = new Property(1, Long.class, "standingPositionId", false, "STANDING_POSITION_ID");
        public final static Property UploaderId = new Property(2, Long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(3, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property StandingPositionCreateTime = new Property(4, Long.class, "standingPositionCreateTime", false, "STANDING_POSITION_CREATE_TIME");
        public final static Property ProjectName = new Property(5, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectId = new Property(6, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property FloorPlanPictureId = new Property(7, Long.class, "floorPlanPictureId", false, "FLOOR_PLAN_PICTURE_ID");
        /**
         * Booleans use primitive boolean.class, so the column is NOT NULL and stores INTEGER 1 or
         * 0, as bindValues writes and readEntity reads them.
         */
        public final static Property IsLocalOnly = new Property(8, boolean.class, "isLocalOnly", false, "IS_LOCAL_ONLY");
        /**
         * The four coordinates are primitive floats kept in REAL NOT NULL columns.
         */
        public final static Property PicX = new Property(9, float.class, "picX", false, "PIC_X");
        public final static Property PicY = new Property(10, float.class, "picY", false, "PIC_Y");
        public final static Property PointX = new Property(11, float.class, "pointX", false, "POINT_X");
        public final static Property PointY = new Property(12, float.class, "pointY", false, "POINT_Y");
        public final static Property IsLocaDelete = new Property(13, boolean.class, "isLocaDelete", false, "IS_LOCA_DELETE");
        public final static Property IsLocalChange = new Property(14, boolean.class, "isLocalChange", false, "IS_LOCAL_CHANGE");
        public final static Property StandingPositionUUID = new Property(15, String.class, "standingPositionUUID", false, "STANDING_POSITION_UUID");
        public final static Property AlbumUUID = new Property(16, String.class, "albumUUID", false, "ALBUM_UUID");
        /**
         * Primitive int fields, such as this one and UserSetViewId, get NOT NULL columns, while
         * boxed Long and String fields allow NULL.
         */
        public final static Property StandAddIdNum = new Property(17, int.class, "standAddIdNum", false, "STAND_ADD_ID_NUM");
        public final static Property EditTime = new Property(18, Long.class, "editTime", false, "EDIT_TIME");
        public final static Property UserSetViewId = new Property(19, int.class, "userSetViewId", false, "USER_SET_VIEW_ID");
    }


    /**
     * Builds the DAO from its configuration alone; the two-argument form below also passes a
     * session to the base class.
     */
    public StandingEntityDao(DaoConfig config) {
        super(config);
    }
    
    public StandingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails if the table already exists; with
        // true, a repeated call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, and an insert with a NULL
        // id gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"STANDING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STANDING_POSITION_ID\" INTEGER," + // 1: standingPositionId
                "\"UPLOADER_ID\" INTEGER," + // 2: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 3: uploaderName
                "\"STANDING_POSITION_CREATE_TIME\" INTEGER," + // 4: standingPositionCreateTime
                "\"PROJECT_NAME\" TEXT," + // 5: projectName
                "\"PROJECT_ID\" INTEGER," + // 6: projectId
                "\"FLOOR_PLAN_PICTURE_ID\" INTEGER," + // 7: floorPlanPictureId
                "\"IS_LOCAL_ONLY\" INTEGER NOT NULL ," + // 8: isLocalOnly
                "\"PIC_X\" REAL NOT NULL ," + // 9: picX
                "\"PIC_Y\" REAL NOT NULL ," + // 10: picY
                "\"POINT_X\" REAL NOT NULL ," + // 11: pointX
                "\"POINT_Y\" REAL NOT NULL ," + // 12: pointY
                "\"IS_LOCA_DELETE\" INTEGER NOT NULL ," + // 13: isLocaDelete
                "\"IS_LOCAL_CHANGE\" INTEGER NOT NULL ," + // 14: isLocalChange
                "\"STANDING_POSITION_UUID\" TEXT," + // 15: standingPositionUUID
                "\"ALBUM_UUID\" TEXT," + // 16: albumUUID
                "\"STAND_ADD_ID_NUM\" INTEGER NOT NULL ," + // 17: standAddIdNum
                "\"EDIT_TIME\" INTEGER," + // 18: editTime
                "\"USER_SET_VIEW_ID\" INTEGER NOT NULL );"); // 19: userSetViewId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, no error is raised when the table is absent; dropping the table
        // removes all of its rows with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StandingEntity entity) {
        // Clearing first means each field skipped for being null binds as SQL NULL, instead of
        // keeping a value left by an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so an insert lets SQLite pick the key and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long standingPositionId = entity.getStandingPositionId();
        if (standingPositionId != null) {
            stmt.bindLong(2, standingPositionId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        Long standingPositionCreateTime = entity.getStandingPositionCreateTime();
        if (standingPositionCreateTime != null) {
            stmt.bindLong(5, standingPositionCreateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(6, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        // Booleans are bound as 1 or 0, which matches the getShort != 0 test in readEntity.
        stmt.bindLong(9, entity.getIsLocalOnly() ? 1L: 0L);
        // A float widens to double exactly and getFloat narrows it back, so a value such as 12.5f
        // comes back unchanged.
        stmt.bindDouble(10, entity.getPicX());
        stmt.bindDouble(11, entity.getPicY());
        stmt.bindDouble(12, entity.getPointX());
        stmt.bindDouble(13, entity.getPointY());
        stmt.bindLong(14, entity.getIsLocaDelete() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocalChange() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(16, standingPositionUUID);
        }
 
        String albumUUID = entity.getAlbumUUID();
        if (albumUUID != null) {
            stmt.bindString(17, albumUUID);
        }
        // Primitive fields are bound without a null check because their getters cannot return null
        // and their columns are NOT NULL.
        stmt.bindLong(18, entity.getStandAddIdNum());
 
        Long editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindLong(19, editTime);
        }
        // Parameter 20 is ordinal 19 plus one; every bind index in this method is its Properties
        // ordinal plus one.
        stmt.bindLong(20, entity.getUserSetViewId());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; when a column is added, both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StandingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long standingPositionId = entity.getStandingPositionId();
        if (standingPositionId != null) {
            stmt.bindLong(2, standingPositionId);
        }
 
        Long uploaderId = entity.getUploaderId();
        if (uploaderId != null) {
            stmt.bindLong(3, uploaderId);
        }
 
        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(4, uploaderName);
        }
 
        Long standingPositionCreateTime = entity.getStandingPositionCreateTime();
        if (standingPositionCreateTime != null) {
            stmt.bindLong(5, standingPositionCreateTime);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(6, projectName);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(7, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(8, floorPlanPictureId);
        }
        stmt.bindLong(9, entity.getIsLocalOnly() ? 1L: 0L);
        stmt.bindDouble(10, entity.getPicX());
        stmt.bindDouble(11, entity.getPicY());
        stmt.bindDouble(12, entity.getPointX());
        stmt.bindDouble(13, entity.getPointY());
        stmt.bindLong(14, entity.getIsLocaDelete() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocalChange() ? 1L: 0L);
 
        String standingPositionUUID = entity.getStandingPositionUUID();
        if (standingPositionUUID != null) {
            stmt.bindString(16, standingPositionUUID);
        }
 
        String albumUUID = entity.getAlbumUUID();
        if (albumUUID != null) {
            stmt.bindString(17, albumUUID);
        }
        stmt.bindLong(18, entity.getStandAddIdNum());
 
        Long editTime = entity.getEditTime();
        if (editTime != null) {
            stmt.bindLong(19, editTime);
        }
        stmt.bindLong(20, entity.getUserSetViewId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 0 the key
        // is column 0; a NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StandingEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals. Nullable columns are checked with isNull first
        // because getLong returns a primitive and cannot yield null for a boxed field. For
        // example, with offset 2, picX comes from cursor column 11.
        StandingEntity entity = new StandingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // standingPositionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uploaderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uploaderName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // standingPositionCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // projectName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // projectId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // floorPlanPictureId
            cursor.getShort(offset + 8) != 0, // isLocalOnly
            cursor.getFloat(offset + 9), // picX
            cursor.getFloat(offset + 10), // picY
            cursor.getFloat(offset + 11), // pointX
            cursor.getFloat(offset + 12), // pointY
            cursor.getShort(offset + 13) != 0, // isLocaDelete
            cursor.getShort(offset + 14) != 0, // isLocalChange
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // standingPositionUUID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // albumUUID
            cursor.getInt(offset + 17), // standAddIdNum
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // editTime
            cursor.getInt(offset + 19) // userSetViewId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StandingEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form; every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStandingPositionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUploaderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStandingPositionCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // A stored 1 reads as true and 0 as false; any other nonzero value also reads as true.
        entity.setIsLocalOnly(cursor.getShort(offset + 8) != 0);
        entity.setPicX(cursor.getFloat(offset + 9));
        entity.setPicY(cursor.getFloat(offset + 10));
        entity.setPointX(cursor.getFloat(offset + 11));
        entity.setPointY(cursor.getFloat(offset + 12));
        entity.setIsLocaDelete(cursor.getShort(offset + 13) != 0);
        entity.setIsLocalChange(cursor.getShort(offset + 14) != 0);
        entity.setStandingPositionUUID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlbumUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStandAddIdNum(cursor.getInt(offset + 17));
        entity.setEditTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUserSetViewId(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StandingEntity entity, long rowId) {
        // rowId is the value SQLite assigned on insert, which equals _id because that column
        // aliases the rowid; storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StandingEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StandingEntity entity) {
        // Unlike getKey, this reads the entity directly and so needs a non-null argument; false
        // means the entity carries no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls be made for this entity type.
        return true;
    }
    
}
