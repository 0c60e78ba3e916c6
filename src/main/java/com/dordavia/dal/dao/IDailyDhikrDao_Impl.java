/*
 * Runs the dailyDhikrs queries against a RoomDatabase. The constructor builds one
 * SharedSQLiteStatement per update, each with fixed SQL and ? placeholders. Each update method
 * acquires its statement, binds arguments by 1-based position, runs it inside its own transaction
 * and releases it in finally. getDhikrsByDay instead uses a pooled RoomSQLiteQuery and copies the
 * cursor rows into new DailyDhikr objects. Each method commits on its own, so calling setNext and
 * removeNextFlag together makes two transactions, not one.
 */
package com.dordavia.dal.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dordavia.dal.entities.DailyDhikr;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class IDailyDhikrDao_Impl implements IDailyDhikrDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSetNext;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSetDate;

  private final SharedSQLiteStatement __preparedStmtOfRemoveNextFlag;

  public IDailyDhikrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfSetNext = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update dailyDhikrs set is_next=1 where dailyDhikrId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastSetDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update dailyDhikrs set last_set_date = ? where dailyDhikrId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveNextFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update dailyDhikrs set is_next=0 where dailyDhikrId = ?";
        return _query;
      }
    };
  }

  // Sets is_next to 1 for this one row only and does not clear the flag on any other row, so
  // moving the flag also needs a removeNextFlag call on the old row. An id that matches no row
  // changes nothing and raises no error.
  @Override
  public void setNext(int dailyDhikrId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNext.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, dailyDhikrId);
      _stmt.executeUpdateDelete();
      // Skipped if the update throws, so endTransaction rolls the change back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after the transaction ends, even on failure, so the statement can be handed out
      // again.
      __preparedStmtOfSetNext.release(_stmt);
    }
  }

  @Override
  public void updateLastSetDate(int dailyDhikrId, String lastSetDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSetDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null date is bound as SQL NULL instead of being passed to bindString, which clears
      // last_set_date for that row.
      if (lastSetDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastSetDate);
      }
      // Position 2 is the WHERE placeholder; the date takes position 1 because it comes first in
      // the SET clause.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, dailyDhikrId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastSetDate.release(_stmt);
    }
  }

  @Override
  public void removeNextFlag(int dailyDhikrId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveNextFlag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, dailyDhikrId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveNextFlag.release(_stmt);
    }
  }

  @Override
  public List<DailyDhikr> getDhikrsByDay(int dayOfWeek) {
    final String _sql = "select * from dailyDhikrs where day_of_week = ?";
    // The 1 is the placeholder count and must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfWeek);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once before the loop, so a missing column throws here and
      // not partway through the rows.
      final int _cursorIndexOfDailyDhikrId = _cursor.getColumnIndexOrThrow("dailyDhikrId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfWisdom = _cursor.getColumnIndexOrThrow("wisdom");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("total_count");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("day_of_week");
      final int _cursorIndexOfIsNext = _cursor.getColumnIndexOrThrow("is_next");
      final int _cursorIndexOfLastSetDate = _cursor.getColumnIndexOrThrow("last_set_date");
      // Sized from the row count; a day with no rows gives an empty list, never null.
      final List<DailyDhikr> _result = new ArrayList<DailyDhikr>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyDhikr _item;
        _item = new DailyDhikr();
        final int _tmpDailyDhikrId;
        _tmpDailyDhikrId = _cursor.getInt(_cursorIndexOfDailyDhikrId);
        _item.dailyDhikrId = _tmpDailyDhikrId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.description = _tmpDescription;
        final String _tmpWisdom;
        _tmpWisdom = _cursor.getString(_cursorIndexOfWisdom);
        _item.wisdom = _tmpWisdom;
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _item.totalCount = _tmpTotalCount;
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item.dayOfWeek = _tmpDayOfWeek;
        final int _tmpIsNext;
        // is_next stays a raw int, 0 or 1 as written by removeNextFlag and setNext, and is not
        // turned into a boolean.
        _tmpIsNext = _cursor.getInt(_cursorIndexOfIsNext);
        _item.isNext = _tmpIsNext;
        final String _tmpLastSetDate;
        _tmpLastSetDate = _cursor.getString(_cursorIndexOfLastSetDate);
        _item.lastSetDate = _tmpLastSetDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
