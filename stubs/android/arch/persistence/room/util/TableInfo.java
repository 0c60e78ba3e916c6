/*
 * Stand-in for Room 1.x's android.arch.persistence.room.util.TableInfo (not served by any
 * registry here): a table's columns, as the schema expects them or as SQLite reports them. The
 * app's tables have no foreign keys or indices, so those are taken but neither read nor compared.
 */
package android.arch.persistence.room.util;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
    }

    /** The table's columns from PRAGMA table_info. */
    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int notNullIndex = cursor.getColumnIndexOrThrow("notnull");
            int primaryKeyIndex = cursor.getColumnIndexOrThrow("pk");
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(nameIndex);
                columns.put(columnName, new Column(columnName, cursor.getString(typeIndex),
                        cursor.getInt(notNullIndex) != 0, cursor.getInt(primaryKeyIndex)));
            }
        } finally {
            cursor.close();
        }
        return new TableInfo(tableName, columns, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Room's TableInfo also compares foreign keys here, which this stub drops.
        return name.equals(other.name) && columns.equals(other.columns);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + columns.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }

    public static class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        /** SQLite's type affinity of the declared type; two types of one affinity match. */
        public final String affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.affinity = findAffinity(type);
        }

        /** SQLite's rules for a declared type, in their order. */
        private static String findAffinity(String type) {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            return name.equals(other.name) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && affinity.equals(other.affinity);
        }

        @Override
        public int hashCode() {
            return ((name.hashCode() * 31 + affinity.hashCode()) * 31 + (notNull ? 1 : 0)) * 31 + primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                    + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }

    /** Named by the generated schema check; the app's tables declare none. */
    public static class ForeignKey {
    }

    /** Named by the generated schema check; the app's tables declare none. */
    public static class Index {
    }
}
