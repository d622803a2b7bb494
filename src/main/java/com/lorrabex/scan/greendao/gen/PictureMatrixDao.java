/*
 * Maps PictureMatrix objects to rows of the PICTURE_MATRIX SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the methods here. Properties gives
 * each column one ordinal, and that ordinal sets the column's position in the CREATE TABLE
 * statement and its cursor position (offset plus ordinal); plus one, it is also the bind parameter
 * index. createTable and dropTable are static and run against a Database with no DAO instance
 * needed. The surrogate key _id is a nullable Long that the database fills on insert, and
 * updateKeyAfterInsert copies it back to the entity.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.PictureMatrix;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PICTURE_MATRIX".
*/
public class PictureMatrixDao extends AbstractDao<PictureMatrix, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable below.
     */
    public static final String TABLENAME = "PICTURE_MATRIX";

    /**
     * Properties of entity PictureMatrix.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * only Id sets the flag, so _id is the column used for loading, updating and deleting by
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other columns, this column name keeps the field's camelCase spelling, so raw
         * SQL must use "pictureMatrixId", not an underscored form.
         */
        public final static Property PictureMatrixId = new Property(1, Long.class, "pictureMatrixId", false, "pictureMatrixId");
        public final static Property CompositePictureId = new Property(2, Long.class, "compositePictureId", false, "composite_picture_id");
        public final static Property FloorPlanPictureId = new Property(3, Long.class, "floorPlanPictureId", false, "floor_plan_picture_id");
        /**
         * The four corner values are stored as plain TEXT and passed through unchanged; this DAO
         * does not parse them.
         */
        public final static Property LeftTopMatrix = new Property(4, String.class, "leftTopMatrix", false, "left_top_matrix");
        public final static Property RightTopMatrix = new Property(5, String.class, "rightTopMatrix", false, "right_top_matrix");
        public final static Property RightBottomMatrix = new Property(6, String.class, "rightBottomMatrix", false, "right_bottom_matrix");
        public final static Property LeftBottomMatrix = new Property(7, String.class, "leftBottomMatrix", false, "left_bottom_matrix");
        /**
         * Field and column names differ here: downloadName is stored in download_file_name.
         */
        public final static Property DownloadName = new Property(8, String.class, "downloadName", false, "download_file_name");
        public final static Property SaveFileName = new Property(9, String.class, "saveFileName", false, "save_file_name");
        public final static Property ProjectName = new Property(10, String.class, "projectName", false, "project_name");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; this class keeps no session
     * field of its own.
     */
    public PictureMatrixDao(DaoConfig config) {
        super(config);
    }
    
    public PictureMatrixDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statement get "IF NOT EXISTS ", so
        // running this against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing _id values that are not reused after
        // deletes; UNIQUE on pictureMatrixId rejects a second row with the same non-null value,
        // while any number of rows may leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_MATRIX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"pictureMatrixId\" INTEGER UNIQUE ," + // 1: pictureMatrixId
                "\"composite_picture_id\" INTEGER," + // 2: compositePictureId
                "\"floor_plan_picture_id\" INTEGER," + // 3: floorPlanPictureId
                "\"left_top_matrix\" TEXT," + // 4: leftTopMatrix
                "\"right_top_matrix\" TEXT," + // 5: rightTopMatrix
                "\"right_bottom_matrix\" TEXT," + // 6: rightBottomMatrix
                "\"left_bottom_matrix\" TEXT," + // 7: leftBottomMatrix
                "\"download_file_name\" TEXT," + // 8: downloadName
                "\"save_file_name\" TEXT," + // 9: saveFileName
                "\"project_name\" TEXT);"); // 10: projectName
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PICTURE_MATRIX__id_DESC ON \"PICTURE_MATRIX\"" +
                " (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_MATRIX\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are filled in ordinal order, parameter n holding Property n-1; for example
     * leftTopMatrix (ordinal 4) goes to parameter 5 and projectName (ordinal 10) to parameter 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureMatrix entity) {
        // The statement may be reused for several entities, so old values are cleared first;
        // otherwise a field that is null now would keep the previous entity's binding instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, which lets SQLite assign the next rowid
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pictureMatrixId = entity.getPictureMatrixId();
        if (pictureMatrixId != null) {
            stmt.bindLong(2, pictureMatrixId);
        }
 
        Long compositePictureId = entity.getCompositePictureId();
        if (compositePictureId != null) {
            stmt.bindLong(3, compositePictureId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(4, floorPlanPictureId);
        }
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(5, leftTopMatrix);
        }
 
        String rightTopMatrix = entity.getRightTopMatrix();
        if (rightTopMatrix != null) {
            stmt.bindString(6, rightTopMatrix);
        }
 
        String rightBottomMatrix = entity.getRightBottomMatrix();
        if (rightBottomMatrix != null) {
            stmt.bindString(7, rightBottomMatrix);
        }
 
        String leftBottomMatrix = entity.getLeftBottomMatrix();
        if (leftBottomMatrix != null) {
            stmt.bindString(8, leftBottomMatrix);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(10, saveFileName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for the platform SQLiteStatement type;
     * any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureMatrix entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pictureMatrixId = entity.getPictureMatrixId();
        if (pictureMatrixId != null) {
            stmt.bindLong(2, pictureMatrixId);
        }
 
        Long compositePictureId = entity.getCompositePictureId();
        if (compositePictureId != null) {
            stmt.bindLong(3, compositePictureId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(4, floorPlanPictureId);
        }
 
        String leftTopMatrix = entity.getLeftTopMatrix();
        if (leftTopMatrix != null) {
            stmt.bindString(5, leftTopMatrix);
        }
 
        String rightTopMatrix = entity.getRightTopMatrix();
        if (rightTopMatrix != null) {
            stmt.bindString(6, rightTopMatrix);
        }
 
        String rightBottomMatrix = entity.getRightBottomMatrix();
        if (rightBottomMatrix != null) {
            stmt.bindString(7, rightBottomMatrix);
        }
 
        String leftBottomMatrix = entity.getLeftBottomMatrix();
        if (leftBottomMatrix != null) {
            stmt.bindString(8, leftBottomMatrix);
        }
 
        String downloadName = entity.getDownloadName();
        if (downloadName != null) {
            stmt.bindString(9, downloadName);
        }
 
        String saveFileName = entity.getSaveFileName();
        if (saveFileName != null) {
            stmt.bindString(10, saveFileName);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(11, projectName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns begin in the row, e.g.
        // with offset 5 the id comes from column 5 and projectName from column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PictureMatrix readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the ordinals 0 to 10; each column is checked
        // with isNull first so that SQL NULL becomes a Java null instead of a value read through
        // getLong or getString.
        PictureMatrix entity = new PictureMatrix( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pictureMatrixId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // compositePictureId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // floorPlanPictureId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leftTopMatrix
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rightTopMatrix
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rightBottomMatrix
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leftBottomMatrix
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // saveFileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // projectName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PictureMatrix entity, int offset) {
        // Refills an existing object in place with the same column mapping as the constructor
        // path, so references already held to it see the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPictureMatrixId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompositePictureId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLeftTopMatrix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRightTopMatrix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRightBottomMatrix(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeftBottomMatrix(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSaveFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PictureMatrix entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it lets later updates and
        // deletes of this object find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PictureMatrix entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PictureMatrix entity) {
        // Unlike getKey, this dereferences entity without a check, so it expects a non-null
        // entity; false means the entity carries no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh entities of this type in place.
        return true;
    }
    
}
