/*
 * Room entity for the zikir table, holding a saved dhikr with its progress count, target and
 * creation time; DailyDhikrsFragment inserts copies of the daily dhikr here.
 */
package com.dordavia.dal.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "zikir")
public class Zikir {
    @PrimaryKey(autoGenerate =true)
    public int zikirId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "current_count")
    public int currentCount;

    @ColumnInfo(name = "details")
    public String zikirDetails;

    @ColumnInfo(name = "total_count")
    public int totalCount;

    /**
     * Stored as text; the daily screen writes it as yyyy-MM-dd HH:mm:ss.
     */
    @ColumnInfo(name = "created_date")
    public String createdDate;

    @ColumnInfo(name = "is_daily")
    public boolean isDaily;
}
