/*
 * Stores Label objects in the LABEL table through greenDAO's AbstractDao, translating between the
 * entity's thirteen fields and the table's columns. Several columns are named unlike their fields:
 * project_id holds projectUid, version_2 holds functionDescription, and x, y and degree hold
 * coordX, coordY and degrees. Hand-written SQL must therefore use the column names given in
 * Properties. Property ordinals, the column order in createTable, the bind slots in both
 * bindValues overloads and the cursor offsets in readEntity must stay in agreement. On insert, a
 * null id is left for SQLite to assign, and updateKeyAfterInsert copies the result back.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.Label;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LABEL".
*/
public class LabelDao extends AbstractDao<Label, Long> {

    /**
     * The same quoted table name is repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "LABEL";

    /**
     * Properties of entity Label.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The last argument is the SQL column name, so this field is queried as project_id, not
         * projectUid.
         */
        public final static Property ProjectUid = new Property(1, Long.class, "projectUid", false, "project_id");
        public final static Property ImageName = new Property(2, String.class, "imageName", false, "image_name");
        /**
         * The width and height percentages are TEXT columns, so SQL ordering on them is textual;
         * for example "9" sorts after "10".
         */
        public final static Property WidthPercent = new Property(3, String.class, "widthPercent", false, "width_percent");
        public final static Property HeightPercent = new Property(4, String.class, "heightPercent", false, "height_percent");
        public final static Property LabelStyle = new Property(5, String.class, "labelStyle", false, "label_style");
        public final static Property Description = new Property(6, String.class, "description", false, "description");
        /**
         * functionType is a primitive int, so its column is NOT NULL and it is always bound;
         * coordX, coordY, degrees and indexInProject work the same way.
         */
        public final static Property FunctionType = new Property(7, int.class, "functionType", false, "function_type");
        /**
         * functionDescription is stored in the column named version_2, and any raw SQL on this
         * field must use that column name.
         */
        public final static Property FunctionDescription = new Property(8, String.class, "functionDescription", false, "version_2");
        public final static Property CoordX = new Property(9, float.class, "coordX", false, "x");
        public final static Property CoordY = new Property(10, float.class, "coordY", false, "y");
        public final static Property Degrees = new Property(11, float.class, "degrees", false, "degree");
        public final static Property IndexInProject = new Property(12, int.class, "indexInProject", false, "index_in_project");
    }


    public LabelDao(DaoConfig config) {
        super(config);
    }
    
    public LabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This prefix is also used by the unique index statement below, so true skips both the
        // table and the index if they exist, while false makes either statement fail if its object
        // is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"project_id\" INTEGER," + // 1: projectUid
                "\"image_name\" TEXT," + // 2: imageName
                "\"width_percent\" TEXT," + // 3: widthPercent
                "\"height_percent\" TEXT," + // 4: heightPercent
                "\"label_style\" TEXT," + // 5: labelStyle
                "\"description\" TEXT," + // 6: description
                "\"function_type\" INTEGER NOT NULL ," + // 7: functionType
                "\"version_2\" TEXT," + // 8: functionDescription
                "\"x\" REAL NOT NULL ," + // 9: coordX
                "\"y\" REAL NOT NULL ," + // 10: coordY
                "\"degree\" REAL NOT NULL ," + // 11: degrees
                "\"index_in_project\" INTEGER NOT NULL );"); // 12: indexInProject
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LABEL__id_DESC ON \"LABEL\"" +
                " (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Label entity) {
        // Bindings are reset first so that every nullable field skipped below ends up as NULL
        // rather than a value left from an earlier bind on this statement.
        stmt.clearBindings();
 
        // When the id is null, slot 1 stays NULL and SQLite assigns _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // projectUid is a nullable Long, unlike the primitive functionType and indexInProject, so
        // a null value leaves the project_id column NULL.
        Long projectUid = entity.getProjectUid();
        if (projectUid != null) {
            stmt.bindLong(2, projectUid);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
 
        String widthPercent = entity.getWidthPercent();
        if (widthPercent != null) {
            stmt.bindString(4, widthPercent);
        }
 
        String heightPercent = entity.getHeightPercent();
        if (heightPercent != null) {
            stmt.bindString(5, heightPercent);
        }
 
        String labelStyle = entity.getLabelStyle();
        if (labelStyle != null) {
            stmt.bindString(6, labelStyle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
        // The int is widened to long for binding; readEntity narrows it back with getInt.
        stmt.bindLong(8, entity.getFunctionType());
 
        String functionDescription = entity.getFunctionDescription();
        if (functionDescription != null) {
            stmt.bindString(9, functionDescription);
        }
        // The float coordinates are widened to double for the REAL columns and narrowed again by
        // getFloat on read, so 0.1f comes back as exactly 0.1f.
        stmt.bindDouble(10, entity.getCoordX());
        stmt.bindDouble(11, entity.getCoordY());
        stmt.bindDouble(12, entity.getDegrees());
        stmt.bindLong(13, entity.getIndexInProject());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Label entity) {
        // This overload binds on Android's SQLiteStatement and must use the same slots and order
        // as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long projectUid = entity.getProjectUid();
        if (projectUid != null) {
            stmt.bindLong(2, projectUid);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
 
        String widthPercent = entity.getWidthPercent();
        if (widthPercent != null) {
            stmt.bindString(4, widthPercent);
        }
 
        String heightPercent = entity.getHeightPercent();
        if (heightPercent != null) {
            stmt.bindString(5, heightPercent);
        }
 
        String labelStyle = entity.getLabelStyle();
        if (labelStyle != null) {
            stmt.bindString(6, labelStyle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
        stmt.bindLong(8, entity.getFunctionType());
 
        String functionDescription = entity.getFunctionDescription();
        if (functionDescription != null) {
            stmt.bindString(9, functionDescription);
        }
        stmt.bindDouble(10, entity.getCoordX());
        stmt.bindDouble(11, entity.getCoordY());
        stmt.bindDouble(12, entity.getDegrees());
        stmt.bindLong(13, entity.getIndexInProject());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only _id is read, at the caller's offset, so the column position is relative to where
        // this entity's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Label readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL becomes Java null; the int and float
        // fields are read directly because their columns are NOT NULL.
        Label entity = new Label( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectUid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // widthPercent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // heightPercent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelStyle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.getInt(offset + 7), // functionType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // functionDescription
            cursor.getFloat(offset + 9), // coordX
            cursor.getFloat(offset + 10), // coordY
            cursor.getFloat(offset + 11), // degrees
            cursor.getInt(offset + 12) // indexInProject
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Label entity, int offset) {
        // An existing Label is refreshed in place, id included, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWidthPercent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeightPercent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelStyle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFunctionType(cursor.getInt(offset + 7));
        entity.setFunctionDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoordX(cursor.getFloat(offset + 9));
        entity.setCoordY(cursor.getFloat(offset + 10));
        entity.setDegrees(cursor.getFloat(offset + 11));
        entity.setIndexInProject(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Label entity, long rowId) {
        // The row id that SQLite assigned is stored in the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Label entity) {
        // A null entity, or one that has not yet been inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Label entity) {
        // This calls entity.getId() with no null check, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Label rows can be updated by their key.
        return true;
    }
    
}
