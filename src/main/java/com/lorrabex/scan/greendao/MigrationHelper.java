/*
 * migrate handles the DAO classes in the order given, then creates whatever tables are still
 * missing. For each table, migrateTable copies the data into a temporary table and reads the old
 * column names from that copy. It then drops the table and rebuilds it through the DAO's static
 * createTable. Finally it reads the new columns to build one INSERT … SELECT that moves the rows
 * back. A table that does not exist yet is skipped here and made by createAllTables.
 */
package com.lorrabex.scan.greendao;

import android.database.Cursor;

import com.lorrabex.scan.greendao.gen.DaoMaster;
import com.socks.library.KLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级时迁移表数据
 * <p>
 * Each given table is copied aside, created again in the shape its DAO now gives, and filled back
 * with the columns both shapes share; a NOT NULL column the old shape lacked gets 0 or "". Tables
 * the new schema adds are created; every other table is left as it is.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the table name from the DAO class.
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            migrateTable(db, daoClass, daoConfig.tablename);
        }
        // True means "if not exists", so only tables still missing are created, including those
        // that migrateTable skipped.
        DaoMaster.createAllTables(db, true);
    }

    private static void migrateTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass, String table) {
        if (!tableExists(db, table)) {
            return;
        }
        String tempTable = table + TEMP_SUFFIX;
        // Drops a temporary table left over from an earlier run, so the CREATE below cannot fail
        // on a name clash.
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
        // CREATE TABLE AS SELECT copies the rows and column names, but not the constraints or
        // indexes.
        db.execSQL("CREATE TEMPORARY TABLE \"" + tempTable + "\" AS SELECT * FROM \"" + table + "\"");
        List<String> oldColumns = new ArrayList<>();
        for (Column column : columns(db, tempTable)) {
            oldColumns.add(column.name);
        }
        // Dropping the table also drops its indexes, so createTable can make them again
        db.execSQL("DROP TABLE \"" + table + "\"");
        createTable(db, daoClass);

        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        List<Object> args = new ArrayList<>();
        // Goes through the new columns only, so a column that exists only in the old shape is
        // dropped. Example: old columns A and B, new columns A and C, where C is TEXT NOT NULL.
        // This gives INSERT (A,C) SELECT A,? with the argument "".
        for (Column column : columns(db, table)) {
            if (oldColumns.contains(column.name)) {
                append(into, "\"" + column.name + "\"");
                append(select, "\"" + column.name + "\"");
            } else if (column.notNull) {
                append(into, "\"" + column.name + "\"");
                append(select, "?");
                // Any type name without TEXT, such as INTEGER or REAL, gets 0.
                args.add(column.type.toUpperCase().contains("TEXT") ? "" : 0);
            }
        }
        // When no column is shared or required, no rows are copied back.
        if (into.length() > 0) {
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select
                    + " FROM \"" + tempTable + "\"", args.toArray());
        }
        db.execSQL("DROP TABLE \"" + tempTable + "\"");
        KLog.i("greenDAO", "Migrated table " + table);
    }

    private static void append(StringBuilder builder, String part) {
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(part);
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // The COUNT query always returns one row, so the check comes down to whether the count
            // is above 0.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<Column> columns(Database db, String table) {
        List<Column> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndex("name"));
                column.type = cursor.getString(cursor.getColumnIndex("type"));
                column.notNull = cursor.getInt(cursor.getColumnIndex("notnull")) != 0;
                columns.add(column);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // The DAO's createTable is static, so it is invoked with a null receiver. False means
            // no IF NOT EXISTS, which is fine because the table was just dropped.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops the migration with the DAO's name in the message.
            throw new IllegalStateException("Cannot create table of " + daoClass.getSimpleName(), e);
        }
    }

    private static class Column {
        String name;
        String type;
        boolean notNull;
    }
}
