/*
 * Maps PanoramaEarthPicture objects to the PANORAMA_EARTH_PICTURE table through greenDAO's
 * AbstractDao. Latitude, longitude and altitude are double fields held in NOT NULL REAL columns,
 * bound and read at double precision. The uploaded flag is stored as 1 or 0. Property ordinals,
 * column order, bind slots and cursor offsets describe the same nine-column layout in every
 * method. On insert, a null id is left for SQLite to assign, and updateKeyAfterInsert writes it
 * back.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PANORAMA_EARTH_PICTURE".
*/
public class PanoramaEarthPictureDao extends AbstractDao<PanoramaEarthPicture, Long> {

    /**
     * The same quoted name appears in createTable and dropTable.
     */
    public static final String TABLENAME = "PANORAMA_EARTH_PICTURE";

    /**
     * Properties of entity PanoramaEarthPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each column name is the field name in upper case with underscores, so ossPath becomes
         * OSS_PATH.
         */
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property OssPath = new Property(2, String.class, "ossPath", false, "OSS_PATH");
        public final static Property SceneType = new Property(3, String.class, "sceneType", false, "SCENE_TYPE");
        /**
         * shootingTime is stored as TEXT, so SQL sorts and compares it as a string.
         */
        public final static Property ShootingTime = new Property(4, String.class, "shootingTime", false, "SHOOTING_TIME");
        /**
         * The three location fields are primitive doubles, so their columns are NOT NULL and
         * bindValues always binds them.
         */
        public final static Property Latitude = new Property(5, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(7, double.class, "altitude", false, "ALTITUDE");
        /**
         * uploaded is a primitive boolean held in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property Uploaded = new Property(8, boolean.class, "uploaded", false, "UPLOADED");
    }


    public PanoramaEarthPictureDao(DaoConfig config) {
        super(config);
    }
    
    public PanoramaEarthPictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the other tables' keys, _id here has no AUTOINCREMENT, so SQLite normally assigns
        // one more than the largest existing _id, and an id freed by deleting the highest row can
        // be given to the next insert.
        db.execSQL("CREATE TABLE " + constraint + "\"PANORAMA_EARTH_PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"OSS_PATH\" TEXT," + // 2: ossPath
                "\"SCENE_TYPE\" TEXT," + // 3: sceneType
                "\"SHOOTING_TIME\" TEXT," + // 4: shootingTime
                "\"LATITUDE\" REAL NOT NULL ," + // 5: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 7: altitude
                "\"UPLOADED\" INTEGER NOT NULL );"); // 8: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PANORAMA_EARTH_PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PanoramaEarthPicture entity) {
        // Bindings are cleared so that each skipped null field is sent as NULL rather than a value
        // left over from an earlier bind.
        stmt.clearBindings();
 
        // With a null id, slot 1 stays NULL and SQLite chooses _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(3, ossPath);
        }
 
        String sceneType = entity.getSceneType();
        if (sceneType != null) {
            stmt.bindString(4, sceneType);
        }
 
        String shootingTime = entity.getShootingTime();
        if (shootingTime != null) {
            stmt.bindString(5, shootingTime);
        }
        // The location doubles are bound directly, with no widening or narrowing, so getDouble
        // returns the same values.
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getAltitude());
        // true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getUploaded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PanoramaEarthPicture entity) {
        // This overload must use the same nine slots, in the same order, as the DatabaseStatement
        // overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String ossPath = entity.getOssPath();
        if (ossPath != null) {
            stmt.bindString(3, ossPath);
        }
 
        String sceneType = entity.getSceneType();
        if (sceneType != null) {
            stmt.bindString(4, sceneType);
        }
 
        String shootingTime = entity.getShootingTime();
        if (shootingTime != null) {
            stmt.bindString(5, shootingTime);
        }
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getAltitude());
        stmt.bindLong(9, entity.getUploaded() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, at the offset where this entity's columns start.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PanoramaEarthPicture readEntity(Cursor cursor, int offset) {
        // The nullable text columns go through isNull; the doubles are read directly, and uploaded
        // is true for any non-zero stored value.
        PanoramaEarthPicture entity = new PanoramaEarthPicture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ossPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sceneType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shootingTime
            cursor.getDouble(offset + 5), // latitude
            cursor.getDouble(offset + 6), // longitude
            cursor.getDouble(offset + 7), // altitude
            cursor.getShort(offset + 8) != 0 // uploaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PanoramaEarthPicture entity, int offset) {
        // An existing instance is refreshed in place from the same offsets, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOssPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSceneType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShootingTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setAltitude(cursor.getDouble(offset + 7));
        entity.setUploaded(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PanoramaEarthPicture entity, long rowId) {
        // The row id that SQLite assigned is copied into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PanoramaEarthPicture entity) {
        // The key is null for a null entity or for one that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PanoramaEarthPicture entity) {
        // With no null check on entity, a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this type by their key.
        return true;
    }
    
}
