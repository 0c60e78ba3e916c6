/*
 * Room entity for the dailyDhikrs table: one row per daily dhikr, tagged with a weekday, a
 * next-in-turn flag and the date it was last picked. DailyDhikrService reads and updates these
 * rows.
 */
package com.dordavia.dal.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName ="dailyDhikrs")
public class DailyDhikr {
    @PrimaryKey(autoGenerate =true)
    public int dailyDhikrId;
    @ColumnInfo(name = "title")
    @NonNull
    public String title;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "total_count")
    public int totalCount;

    @ColumnInfo(name = "wisdom")
    public String wisdom;

    @ColumnInfo(name = "day_of_week")
    public int dayOfWeek;

    /**
     * DailyDhikrService treats 1 as the row to show next for its weekday.
     */
    @ColumnInfo(name = "is_next")
    public int isNext;

    @ColumnInfo(name = "last_set_date")
    @NonNull
    public String lastSetDate;
}
