/*
 * Stand-in for Room 1.x's android.arch.persistence.db.SupportSQLiteDatabase (not served by any
 * registry here): the database calls that the app and this runtime make.
 */
package android.arch.persistence.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface SupportSQLiteDatabase {
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Cursor query(String query);

    Cursor query(SupportSQLiteQuery query);

    long insert(String table, int conflictAlgorithm, ContentValues values);

    void execSQL(String sql);
}
