/*
 * Fills the dailyDhikrs table from DailyDhikrsRepo, one insert per item. Room invokes it when the
 * database file is first created, and MIGRATION_2_3 also calls it directly during an upgrade.
 */
package com.dordavia.dal;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public class DhikrDatabaseCallback extends RoomDatabase.Callback {

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);

        DailyDhikrsRepo dailyDhikrsRepo = new DailyDhikrsRepo();
        ArrayList<DailyDhikrsRepo.DailyDhikrItem> dailyDhikrs = dailyDhikrsRepo.getDailyDhikrs();
        // An empty list skips the loop and leaves the table empty.
        if (dailyDhikrs.size() > 0) {

            for (DailyDhikrsRepo.DailyDhikrItem item : dailyDhikrs) {
                ContentValues cv = new ContentValues();
                cv.put("title", item.getTitle());
                cv.put("description", item.getDescription());
                cv.put("wisdom", item.getWisdom());
                cv.put("total_count", item.getTotal());
                cv.put("day_of_week", item.getDayOfTheWeek());
                cv.put("is_next", item.getIsNext());
                cv.put("last_set_date", item.getLastSetDate());

                // No dailyDhikrId is supplied, so SQLite assigns each row a new key.
                // CONFLICT_REPLACE applies only if a row clashes with an existing key.
                db.insert("dailyDhikrs", SQLiteDatabase.CONFLICT_REPLACE, cv);
            }

        }
    }
}
