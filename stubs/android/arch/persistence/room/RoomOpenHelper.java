/*
 * Stand-in for Room 1.x's android.arch.persistence.room.RoomOpenHelper (not served by any
 * registry here): creates, upgrades and checks the database through the generated Delegate.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.migration.Migration;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not override onDowngrade, so a downgrade throws from the inherited Callback, while Room's
 * helper hands a downgrade to onUpgrade.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    /** The row of room_master_table that holds the identity, as the generated code writes it. */
    private static final int IDENTITY_ROW_ID = 42;

    private final DatabaseConfiguration mConfiguration;
    private final Delegate mDelegate;
    private final String mIdentityHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash) {
        super(delegate.version);
        mConfiguration = configuration;
        mDelegate = delegate;
        mIdentityHash = identityHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    /**
     * Runs the registered migrations from oldVersion to newVersion in order, checks the migrated
     * tables and stamps the database with this schema's identity.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = findMigrationPath(oldVersion, newVersion);
        // Without a path this always throws, while Room can drop and recreate all tables when the
        // builder allows destructive migration.
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " is necessary. Please provide a Migration in the builder.");
        }
        for (Migration migration : path) {
            migration.migrate(db);
        }
        mDelegate.validateMigration(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ContentValues identity = new ContentValues();
        identity.put("id", IDENTITY_ROW_ID);
        identity.put("identity_hash", mIdentityHash);
        db.insert("room_master_table", SQLiteDatabase.CONFLICT_REPLACE, identity);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String storedHash = null;
        Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = " + IDENTITY_ROW_ID);
        try {
            if (cursor.moveToFirst()) {
                storedHash = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (!mIdentityHash.equals(storedHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity: the schema"
                    + " changed without a new version number.");
        }
        mDelegate.onOpen(db);
    }

    /** The chain of migrations from one version to another, taking the longest step each time. */
    private List<Migration> findMigrationPath(int fromVersion, int toVersion) {
        List<Migration> path = new ArrayList<>();
        int version = fromVersion;
        while (version < toVersion) {
            Migration next = null;
            for (Migration migration : mConfiguration.migrations) {
                if (migration.startVersion == version && migration.endVersion <= toVersion
                        && (next == null || migration.endVersion > next.endVersion)) {
                    next = migration;
                }
            }
            if (next == null) {
                return null;
            }
            path.add(next);
            version = next.endVersion;
        }
        return path;
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        protected abstract void dropAllTables(SupportSQLiteDatabase database);

        protected abstract void createAllTables(SupportSQLiteDatabase database);

        protected abstract void onOpen(SupportSQLiteDatabase database);

        protected abstract void onCreate(SupportSQLiteDatabase database);

        protected abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
