/*
 * Declares the queries on the zikir table: listing all rows, or fetching one row by id, by highest
 * id, or by highest id among rows with is_daily = 1. It also inserts rows, deletes by id, and
 * updates counts or the title, details and total by id. Most recent here means the largest
 * zikirId, not created_date.
 */
package com.dordavia.dal.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dordavia.dal.entities.Zikir;

import java.util.List;

@Dao
public interface ZikirDao {
	@Query("select * from zikir order by zikirId desc")
	List<Zikir> getAll();

	@Query("select * from zikir where zikirId = :zikirId")
	Zikir getById(int zikirId);

	@Query("select * from zikir order by zikirId desc limit 1")
	Zikir getMostRecentZikir();

	@Insert
	void insertAll(Zikir... zikirs);

	@Query("delete from zikir where zikirId=:zikirId")
	void deleteById(int zikirId);

    /**
     * currentCount comes before zikirId, which matches the order of the placeholders.
     */
    @Query("update zikir set current_count = :currentCount where zikirid = :zikirId")
    void updateCurrentCountById(int currentCount, int zikirId);

    @Query("update zikir set total_count = :totalCount, title = :title, details = :details where zikirid = :zikirId")
    void updateZikirById(int totalCount, String title, String details, int zikirId);

    @Query("update zikir set current_count=0 where zikirId=:zikirId")
    void resetCurrentCountById(int zikirId);

    @Query("select * from zikir where is_daily = 1 order by zikirId desc limit 1")
    Zikir getMostRecentDailyDhikrFromMyDhikrs();
}
