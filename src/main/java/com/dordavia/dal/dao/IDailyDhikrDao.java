/*
 * Declares the four operations on the dailyDhikrs table: one read of every row for a given
 * day_of_week, and three single-row updates by dailyDhikrId that set or clear is_next or store
 * last_set_date.
 */
package com.dordavia.dal.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.dordavia.dal.entities.DailyDhikr;

import java.util.List;

@Dao
public interface IDailyDhikrDao {
	@Query("select * from dailyDhikrs where day_of_week = :dayOfWeek")
	List<DailyDhikr> getDhikrsByDay(int dayOfWeek);

	@Query("update dailyDhikrs set is_next=1 where dailyDhikrId = :dailyDhikrId")
	void setNext(int dailyDhikrId);

	@Query("update dailyDhikrs set last_set_date = :lastSetDate where dailyDhikrId = :dailyDhikrId")
	void updateLastSetDate(int dailyDhikrId, String lastSetDate);

	@Query("update dailyDhikrs set is_next=0 where dailyDhikrId = :dailyDhikrId")
	void removeNextFlag(int dailyDhikrId);
}
