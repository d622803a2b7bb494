/*
 * Maps ProjectWorker objects to the PROJECT_WORKER table. Besides the nullable Long key and String
 * columns, it has four primitive fields: userId, companyId, projectId and color. These are stored
 * in NOT NULL columns, bound on every write and read back with no null check. Column ordinals in
 * Properties set the CREATE TABLE order and the cursor position offset plus ordinal; plus one,
 * they are also the bind index.
 */
package com.lorrabex.scan.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrabex.scan.greendao.entity.ProjectWorker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROJECT_WORKER".
*/
public class ProjectWorkerDao extends AbstractDao<ProjectWorker, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROJECT_WORKER";

    /**
     * Properties of entity ProjectWorker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class marks a primitive field; its column is declared NOT NULL to match.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
        public final static Property CompanyId = new Property(4, long.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property ProjectId = new Property(6, long.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(7, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * color is an int, stored as INTEGER and read back with getInt.
         */
        public final static Property Color = new Property(8, int.class, "color", false, "COLOR");
    }


    public ProjectWorkerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the superclass only; with no attachEntity override here, ProjectWorker
     * objects receive no session from this DAO.
     */
    public ProjectWorkerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the four primitive columns holds for every row written through bindValues,
        // since those fields are always bound; _id without AUTOINCREMENT lets SQLite reuse the
        // largest freed id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_WORKER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"TELEPHONE\" TEXT," + // 3: telephone
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 4: companyId
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 6: projectId
                "\"PROJECT_NAME\" TEXT," + // 7: projectName
                "\"COLOR\" INTEGER NOT NULL );"); // 8: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_WORKER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectWorker entity) {
        // Clears stale bindings so a null name, telephone, companyName or projectName becomes NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally because a long cannot be null; a field left
        // at its default is stored as 0.
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(8, projectName);
        }
        // The int color widens to long for bindLong, so e.g. -1 is stored as -1.
        stmt.bindLong(9, entity.getColor());
    }

    /**
     * Same mapping as the DatabaseStatement version, for the platform SQLiteStatement; both must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectWorker entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(4, telephone);
        }
        stmt.bindLong(5, entity.getCompanyId());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
        stmt.bindLong(7, entity.getProjectId());
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(8, projectName);
        }
        stmt.bindLong(9, entity.getColor());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset+0; e.g. with offset 4, userId comes from column 5 and color
        // from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProjectWorker readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull, relying on the NOT NULL constraints from
        // createTable; nullable columns become Java null on SQL NULL.
        ProjectWorker entity = new ProjectWorker( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telephone
            cursor.getLong(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.getLong(offset + 6), // projectId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // projectName
            cursor.getInt(offset + 8) // color
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectWorker entity, int offset) {
        // Overwrites the fields of an existing object from the row with the same mapping as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.getLong(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProjectId(cursor.getLong(offset + 6));
        entity.setProjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColor(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProjectWorker entity, long rowId) {
        // Writes the assigned rowid back so the entity can be found by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProjectWorker entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProjectWorker entity) {
        // Expects a non-null entity; false means no id is set yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh rows of this type in place.
        return true;
    }
    
}
