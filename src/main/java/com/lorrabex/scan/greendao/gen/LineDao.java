/*
 * Stores Line objects in the LINE table through greenDAO's AbstractDao. Four boolean flags
 * (deleted, updating, needUpdate and crossPic) live in INTEGER columns that are written as 1 or 0
 * and read back as true for any non-zero value. Besides the _id key, the lineId column carries a
 * UNIQUE constraint. Property ordinals, the column order, the bind slots in both bindValues
 * overloads and the cursor offsets in readEntity must all match. On insert, a null id is left for
 * SQLite to assign, and updateKeyAfterInsert copies it back.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.Line;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LINE".
*/
public class LineDao extends AbstractDao<Line, Long> {

    /**
     * createTable and dropTable repeat this name in their SQL.
     */
    public static final String TABLENAME = "LINE";

    /**
     * Properties of entity Line.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * lineId is separate from the _id key and is UNIQUE in SQL; SQLite allows several rows
         * with a NULL lineId, but inserting a value that is already present fails with a
         * constraint error.
         */
        public final static Property LineId = new Property(1, Long.class, "lineId", false, "lineId");
        public final static Property LineUUID = new Property(2, String.class, "lineUUID", false, "line_uuid");
        /**
         * createTime is kept in the column create_timestamp as a nullable INTEGER.
         */
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "create_timestamp");
        public final static Property ProjectId = new Property(4, Long.class, "projectId", false, "project_id");
        /**
         * floorPlanPictureId is stored in the column sfp_id, which raw SQL must use.
         */
        public final static Property FloorPlanPictureId = new Property(5, Long.class, "floorPlanPictureId", false, "sfp_id");
        public final static Property FromUUID = new Property(6, String.class, "fromUUID", false, "from_uuid");
        public final static Property ToUUID = new Property(7, String.class, "toUUID", false, "to_uuid");
        /**
         * The boolean columns are named isDeleted and isUpdating even though the fields are
         * deleted and updating; queries should go through these Properties.
         */
        public final static Property Deleted = new Property(8, boolean.class, "deleted", false, "isDeleted");
        public final static Property Updating = new Property(9, boolean.class, "updating", false, "isUpdating");
        public final static Property NeedUpdate = new Property(10, boolean.class, "needUpdate", false, "needUpdate");
        public final static Property CrossPic = new Property(11, boolean.class, "crossPic", false, "cross_pic");
    }


    public LineDao(DaoConfig config) {
        super(config);
    }
    
    public LineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This prefix is shared with the unique index statement below, so ifNotExists governs both
        // the table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"lineId\" INTEGER UNIQUE ," + // 1: lineId
                "\"line_uuid\" TEXT," + // 2: lineUUID
                "\"create_timestamp\" INTEGER," + // 3: createTime
                "\"project_id\" INTEGER," + // 4: projectId
                "\"sfp_id\" INTEGER," + // 5: floorPlanPictureId
                "\"from_uuid\" TEXT," + // 6: fromUUID
                "\"to_uuid\" TEXT," + // 7: toUUID
                "\"isDeleted\" INTEGER NOT NULL ," + // 8: deleted
                "\"isUpdating\" INTEGER NOT NULL ," + // 9: updating
                "\"needUpdate\" INTEGER NOT NULL ," + // 10: needUpdate
                "\"cross_pic\" INTEGER NOT NULL );"); // 11: crossPic
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LINE__id_DESC ON \"LINE\"" +
                " (\"_id\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Line entity) {
        // Bindings are cleared so that every nullable field skipped below is NULL rather than a
        // leftover value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null lineId leaves slot 2 NULL, which the UNIQUE constraint allows any number of
        // times.
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(2, lineId);
        }
 
        String lineUUID = entity.getLineUUID();
        if (lineUUID != null) {
            stmt.bindString(3, lineUUID);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(5, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(6, floorPlanPictureId);
        }
 
        String fromUUID = entity.getFromUUID();
        if (fromUUID != null) {
            stmt.bindString(7, fromUUID);
        }
 
        String toUUID = entity.getToUUID();
        if (toUUID != null) {
            stmt.bindString(8, toUUID);
        }
        // The primitive flags are always bound as 1 for true and 0 for false; deleted true with
        // needUpdate false puts 1 in slot 9 and 0 in slot 11.
        stmt.bindLong(9, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getUpdating() ? 1L: 0L);
        stmt.bindLong(11, entity.getNeedUpdate() ? 1L: 0L);
        stmt.bindLong(12, entity.getCrossPic() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Line entity) {
        // This overload must bind the same twelve slots in the same order as the DatabaseStatement
        // overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(2, lineId);
        }
 
        String lineUUID = entity.getLineUUID();
        if (lineUUID != null) {
            stmt.bindString(3, lineUUID);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(5, projectId);
        }
 
        Long floorPlanPictureId = entity.getFloorPlanPictureId();
        if (floorPlanPictureId != null) {
            stmt.bindLong(6, floorPlanPictureId);
        }
 
        String fromUUID = entity.getFromUUID();
        if (fromUUID != null) {
            stmt.bindString(7, fromUUID);
        }
 
        String toUUID = entity.getToUUID();
        if (toUUID != null) {
            stmt.bindString(8, toUUID);
        }
        stmt.bindLong(9, entity.getDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getUpdating() ? 1L: 0L);
        stmt.bindLong(11, entity.getNeedUpdate() ? 1L: 0L);
        stmt.bindLong(12, entity.getCrossPic() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, relative to the offset where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Line readEntity(Cursor cursor, int offset) {
        // Each flag is read as getShort(...) != 0, so a stored 1 gives true, 0 gives false, and
        // any other non-zero integer also gives true.
        Line entity = new Line( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lineId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineUUID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // projectId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // floorPlanPictureId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromUUID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toUUID
            cursor.getShort(offset + 8) != 0, // deleted
            cursor.getShort(offset + 9) != 0, // updating
            cursor.getShort(offset + 10) != 0, // needUpdate
            cursor.getShort(offset + 11) != 0 // crossPic
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Line entity, int offset) {
        // An existing Line is overwritten in place from the same offsets, including its id and all
        // four flags.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProjectId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFloorPlanPictureId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFromUUID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToUUID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeleted(cursor.getShort(offset + 8) != 0);
        entity.setUpdating(cursor.getShort(offset + 9) != 0);
        entity.setNeedUpdate(cursor.getShort(offset + 10) != 0);
        entity.setCrossPic(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Line entity, long rowId) {
        // The row id that SQLite assigned becomes the entity's id, so hasKey turns true after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Line entity) {
        // A null entity and an entity that has not been inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Line entity) {
        // This dereferences entity without a null check, unlike getKey, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update Line rows by their key.
        return true;
    }
    
}
