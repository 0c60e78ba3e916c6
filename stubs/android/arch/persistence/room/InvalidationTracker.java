/*
 * Stand-in for Room 1.x's android.arch.persistence.room.InvalidationTracker (not served by any
 * registry here). Room uses it to tell observers that one of the named tables changed; the app
 * registers no observer, so there is nothing for this one to watch or set up.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;

public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, String... tableNames) {
    }

    void internalInit(SupportSQLiteDatabase database) {
    }
}
