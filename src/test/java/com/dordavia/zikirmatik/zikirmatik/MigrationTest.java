/*
 * Checks how the Room database opens over a file built by hand in an older schema. oldDatabase
 * writes that file at the app's database path with plain SQLite and stamps a user version. Then
 * start() or a direct query opens it through DhikrDatabase, whose migrations must either carry the
 * rows forward or fail with a message. RunningApp clears the singleton before each test and
 * oldDatabase runs before the first access, so the hand-built file is what gets opened.
 */
package com.dordavia.zikirmatik.zikirmatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.dordavia.dal.DhikrDatabase;
import com.dordavia.dal.entities.Zikir;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J17: a database left by an older version of the app opens as version 4. */
public class MigrationTest extends RunningApp {
    /**
     * Version 2 schema of the zikir table, without the is_daily and details columns.
     */
    private static final String ZIKIR_V2 = "CREATE TABLE zikir (zikirId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " title TEXT, total_count INTEGER NOT NULL, current_count INTEGER NOT NULL, created_date TEXT)";
    /**
     * Version 3 schema of the daily table. %s takes the constraint on last_set_date, so one test
     * can give it a NOT NULL default and another leave it bare.
     */
    private static final String DAILY_V3 = "CREATE TABLE dailyDhikrs (dailyDhikrId INTEGER PRIMARY KEY NOT NULL,"
            + " title TEXT NOT NULL, description TEXT, wisdom TEXT, total_count INTEGER NOT NULL,"
            + " day_of_week INTEGER NOT NULL, is_next INTEGER NOT NULL, last_set_date TEXT %s)";

    /**
     * Deletes any file at the database path and writes a new one, so each call starts from an
     * empty file. The version set here is what the app's open compares with its own.
     */
    private static void oldDatabase(int version, String... statements) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("zikir-database");
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : statements) {
            database.execSQL(statement);
        }
        database.setVersion(version);
        database.close();
    }

    /**
     * Reaching the open helper's database opens the file, and Room migrates and validates at that
     * point. A failed open therefore shows up here as an exception.
     */
    private static int dailyRows() {
        try (Cursor cursor = DhikrDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("select count(*) from dailyDhikrs")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void aVersion2DatabaseKeepsItsRowsGetsTheDailyTableSeededAndWorks() {
        // The old row with count 7 must survive migration with isDaily false and null details, and
        // 99 daily rows must be seeded.
        oldDatabase(2, ZIKIR_V2, "INSERT INTO zikir (title, total_count, current_count, created_date)"
                + " VALUES ('Eski', 33, 7, '2019-01-02 03:04:05')");
        start();
        Zikir kept = dao().getById(1);
        assertEquals("Eski", kept.title);
        assertEquals(7, kept.currentCount);
        assertFalse(kept.isDaily);
        assertNull(kept.zikirDetails);
        assertEquals(99, dailyRows());
        showTab(0);
        ListView list = activity.findViewById(R.id.lstMyDhikrs);
        // Tapping the kept row in the list opens it in the counter with its count of 7.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("Eski", text(R.id.zikirTitleOnUI));
        assertEquals("7", text(R.id.counterView));
    }

    @Test
    public void aVersion3DatabaseGetsTheDetailsColumnAndIsNotSeededAgain() {
        // A version 3 file already has a daily table with one row, so the move to version 4 must
        // keep that single row rather than seed 99.
        oldDatabase(3, ZIKIR_V2, "ALTER TABLE zikir ADD COLUMN is_daily INTEGER NOT NULL DEFAULT 0",
                String.format(DAILY_V3, "NOT NULL DEFAULT '01/01/2017'"),
                "INSERT INTO dailyDhikrs (title, total_count, day_of_week, is_next) VALUES ('Ya-Allah', 66, 1, 0)",
                "INSERT INTO zikir (title, total_count, current_count, is_daily) VALUES ('Ya-Allah', 66, 5, 1)");
        start();
        Zikir kept = dao().getById(1);
        assertTrue(kept.isDaily);
        assertEquals(5, kept.currentCount);
        assertEquals(1, dailyRows());
        activity.onZikirSelected(1);
        assertEquals("Ya-Allah", text(R.id.zikirTitleOnUI));
    }

    @Test
    public void anUnregisteredVersionOrAWronglyMigratedSchemaDoesNotOpen() throws Exception {
        // Version 1 has no registered migration path. A version 3 daily table whose last_set_date
        // lacks the NOT NULL default fails Room's schema check.
        oldDatabase(1, ZIKIR_V2);
        assertOpenFails("migration from 1 to 4");
        oldDatabase(3, ZIKIR_V2, "ALTER TABLE zikir ADD COLUMN is_daily INTEGER NOT NULL DEFAULT 0",
                String.format(DAILY_V3, ""));
        assertOpenFails("Migration didn't properly handle dailyDhikrs");
    }

    /**
     * Clears the singleton so that the next access opens the file anew, then expects that open to
     * throw an IllegalStateException whose message contains the given text. An open without error
     * fails the test.
     */
    private static void assertOpenFails(String because) throws Exception {
        forgetDatabase();
        try {
            dailyRows();
            fail("opened");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains(because));
        }
    }
}
