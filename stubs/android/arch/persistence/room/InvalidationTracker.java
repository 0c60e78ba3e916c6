/*
 * Stand-in for Room 1.x's android.arch.persistence.room.InvalidationTracker (not served by any
 * registry here). Room uses it to tell observers that a table changed; the app registers no
 * observer, so this one only keeps the names of the tables that it would watch.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class InvalidationTracker {
    final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.tableNames = tableNames;
    }

    void internalInit(SupportSQLiteDatabase database) {
        // No observer is registered, so there is nothing to set up on the opened database.
    }
}
