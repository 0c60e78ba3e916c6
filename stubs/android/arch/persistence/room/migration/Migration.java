/*
 * Stand-in for Room 1.x's android.arch.persistence.room.migration.Migration (not served by any
 * registry here): one schema step from startVersion to endVersion.
 */
package android.arch.persistence.room.migration;

import android.arch.persistence.db.SupportSQLiteDatabase;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SupportSQLiteDatabase database);
}
