/*
 * Declares the Room database holding the zikir and dailyDhikrs tables at schema version 4 and
 * hands out one shared instance of it. getInstance builds that instance once, registering two
 * upgrade steps and the seeding callback. The migrations change an existing file until it has the
 * layout version 4 expects: 2→3 creates and fills the daily table, and 3→4 adds a column to zikir.
 */
package com.dordavia.dal;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.dordavia.dal.dao.IDailyDhikrDao;
import com.dordavia.dal.dao.ZikirDao;
import com.dordavia.dal.entities.DailyDhikr;
import com.dordavia.dal.entities.Zikir;

@Database(entities = {Zikir.class, DailyDhikr.class}, version = 4)
public abstract class DhikrDatabase extends RoomDatabase {

    // Shared instance, read and written only inside the sLock block of getInstance.
    private static DhikrDatabase INSTANCE;

    public abstract ZikirDao myDhikrDao();

    public abstract IDailyDhikrDao dailyDhikrDao();

    private static final Object sLock = new Object();

    public static DhikrDatabase getInstance(Context context) {

        // The whole check-and-build runs under sLock, so concurrent first calls build only one
        // database. The context of the first caller is the one used, and later contexts are
        // ignored.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context,
                        DhikrDatabase.class, "zikir-database")
                        .addMigrations(MIGRATION_2_3,
                                MIGRATION_3_4)
                        .allowMainThreadQueries()
                        .addCallback(new DhikrDatabaseCallback())
                        .build();
            }
            return INSTANCE;
        }
    }


    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            alterZikirTableV4(database);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The table must exist before seeding. Seeding is done here by hand because Room calls
            // a callback's onCreate only for a newly created file, not during an upgrade.
            createDailyDhikrsTable(database);

            // Seed the new table with the predefined daily dhikrs
            DhikrDatabaseCallback dbCallback = new DhikrDatabaseCallback();
            dbCallback.onCreate(database);

            alterZikirTable(database);
        }
    };

    private static void alterZikirTable(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE zikir ADD COLUMN is_daily INTEGER NOT NULL DEFAULT 0");
    }

    private static void alterZikirTableV4(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE zikir ADD COLUMN details TEXT");
    }

    private static void createDailyDhikrsTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE dailyDhikrs (" +
                "dailyDhikrId INTEGER PRIMARY KEY NOT NULL, " +
                "title TEXT NOT NULL, " +
                "description TEXT, " +
                "wisdom TEXT, " +
                "total_count INTEGER NOT NULL, " +
                "day_of_week INTEGER NOT NULL, " +
                "is_next INTEGER NOT NULL," +
                "last_set_date TEXT NOT NULL DEFAULT '01/01/2017'" +
                ")");
    }



}
