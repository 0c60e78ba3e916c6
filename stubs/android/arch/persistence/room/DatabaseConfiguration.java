/*
 * Stand-in for Room 1.x's android.arch.persistence.room.DatabaseConfiguration (not served by any
 * registry here): what the builder was given, handed to the generated database.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final List<Migration> migrations;
    public final List<RoomDatabase.Callback> callbacks;
    public final boolean allowMainThreadQueries;

    /**
     * Keeps six of Room's fields, with migrations as a plain list, and this constructor is
     * package-private where Room's is public.
     */
    DatabaseConfiguration(Context context, String name,
                          SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
                          List<Migration> migrations, List<RoomDatabase.Callback> callbacks,
                          boolean allowMainThreadQueries) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrations = migrations;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
    }
}
