/*
 * Stand-in for Room 1.x's android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory
 * (not served by any registry here): the Support* interfaces done on android.database.sqlite.
 */
package android.arch.persistence.db.framework;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        final OpenHelper helper = new OpenHelper(configuration);
        // The returned helper has only the two database getters, while Room's
        // FrameworkSQLiteOpenHelper also offers getDatabaseName, setWriteAheadLoggingEnabled and
        // close.
        return new SupportSQLiteOpenHelper() {
            @Override
            public SupportSQLiteDatabase getWritableDatabase() {
                return helper.wrap(helper.getWritableDatabase());
            }

            @Override
            public SupportSQLiteDatabase getReadableDatabase() {
                return helper.wrap(helper.getReadableDatabase());
            }
        };
    }

    /** Hands every SQLiteOpenHelper event on to the configured callback. */
    static final class OpenHelper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private Database database;

        OpenHelper(SupportSQLiteOpenHelper.Configuration configuration) {
            // No DatabaseErrorHandler is passed, so corruption goes to SQLite's default handler
            // instead of to a Callback.onCorruption as in Room. No onConfigure is forwarded
            // either, since this stub's Callback has neither method.
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized Database wrap(SQLiteDatabase db) {
            if (database == null || database.db != db) {
                database = new Database(db);
            }
            return database;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }

    static final class Database implements SupportSQLiteDatabase {
        final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public SupportSQLiteStatement compileStatement(String sql) {
            return new Statement(db.compileStatement(sql));
        }

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }

        @Override
        public Cursor query(String query) {
            return db.rawQuery(query, null);
        }

        /** Binds the query's own arguments, with their types, to the compiled SQLite query. */
        @Override
        public Cursor query(final SupportSQLiteQuery query) {
            return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
                                        String editTable, SQLiteQuery sqliteQuery) {
                    query.bindTo(new Program(sqliteQuery));
                    return new SQLiteCursor(driver, editTable, sqliteQuery);
                }
            }, query.getSql(), null, null);
        }

        @Override
        public long insert(String table, int conflictAlgorithm, ContentValues values) {
            return db.insertWithOnConflict(table, null, values, conflictAlgorithm);
        }

        @Override
        public void execSQL(String sql) {
            db.execSQL(sql);
        }
    }

    static class Program implements SupportSQLiteProgram {
        private final SQLiteProgram program;

        Program(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }
    }

    static final class Statement extends Program implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            super(statement);
            this.statement = statement;
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }
    }
}
