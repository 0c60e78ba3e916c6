/*
 * Runs the zikir table operations against a RoomDatabase. The constructor prepares one insertion
 * adapter and four reusable update and delete statements, each with fixed SQL. Each write acquires
 * its statement, binds values by 1-based position, runs inside its own transaction and releases
 * the statement in finally. Each read acquires a pooled RoomSQLiteQuery, finds column positions by
 * name, and copies each row field by field into a new Zikir before closing the cursor and
 * releasing the query. The three single-row reads return null when no row matches, and getAll
 * returns an empty list.
 */
package com.dordavia.dal.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.dordavia.dal.entities.Zikir;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class ZikirDao_Impl implements ZikirDao {
  private final RoomDatabase __db;

  // Holds the INSERT SQL and the per-field binding that insertAll applies to each element of the
  // array.
  private final EntityInsertionAdapter __insertionAdapterOfZikir;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentCountById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZikirById;

  private final SharedSQLiteStatement __preparedStmtOfResetCurrentCountById;

  public ZikirDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZikir = new EntityInsertionAdapter<Zikir>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound zikirId of 0 into NULL, so a Zikir whose id is still 0 lets the
        // database assign the key, while a nonzero id is inserted as given. INSERT OR ABORT makes
        // a duplicate key fail with a constraint error instead of replacing the row, for example
        // inserting two rows that both have zikirId 5.
        return "INSERT OR ABORT INTO `zikir`(`zikirId`,`title`,`total_count`,`current_count`,`created_date`,`is_daily`,`details`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zikir value) {
        stmt.bindLong(1, value.zikirId);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        stmt.bindLong(3, value.totalCount);
        stmt.bindLong(4, value.currentCount);
        if (value.createdDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createdDate);
        }
        final int _tmp;
        // Only 1 or 0 is written, so a true isDaily here always matches the is_daily = 1 filter
        // used by getMostRecentDailyDhikrFromMyDhikrs.
        _tmp = value.isDaily ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // zikirDetails is stored in the column named details, the same column the readers map back
        // to zikirDetails.
        if (value.zikirDetails == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.zikirDetails);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from zikir where zikirId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCurrentCountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // zikirid in lower case still names the zikirId column, because SQLite column names are
        // not case-sensitive.
        final String _query = "update zikir set current_count = ? where zikirid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateZikirById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update zikir set total_count = ?, title = ?, details = ? where zikirid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetCurrentCountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update zikir set current_count=0 where zikirId=?";
        return _query;
      }
    };
  }

  // One transaction covers the whole array. If any row aborts, setTransactionSuccessful is skipped
  // and endTransaction rolls back the rows this call already inserted. An empty array commits
  // without inserting anything.
  @Override
  public void insertAll(Zikir... zikirs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfZikir.insert(zikirs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this id; an unknown id deletes nothing and raises no error.
  @Override
  public void deleteById(int zikirId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, zikirId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // currentCount binds to position 1 and zikirId to position 2, following the SQL, so swapping the
  // arguments at a call site would silently store the id as the count. The caller passes the full
  // new count: going from 32 to 33 means passing 33, not 1.
  @Override
  public void updateCurrentCountById(int currentCount, int zikirId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentCountById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, zikirId);
      _stmt.executeUpdateDelete();
      // Marked successful only after the update ran without throwing; otherwise endTransaction
      // discards it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentCountById.release(_stmt);
    }
  }

  // Overwrites total_count, title and details together, so a null title or details clears that
  // column instead of leaving it as it was. current_count, created_date and is_daily are not
  // touched.
  @Override
  public void updateZikirById(int totalCount, String title, String details, int zikirId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZikirById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, totalCount);
      _argIndex = 2;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 3;
      if (details == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, details);
      }
      // zikirId takes the last placeholder because it sits in the WHERE clause after the three SET
      // values.
      _argIndex = 4;
      _stmt.bindLong(_argIndex, zikirId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZikirById.release(_stmt);
    }
  }

  // Sets current_count to 0 and leaves total_count as it was, so 33 of 33 becomes 0 of 33.
  @Override
  public void resetCurrentCountById(int zikirId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetCurrentCountById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, zikirId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetCurrentCountById.release(_stmt);
    }
  }

  @Override
  public List<Zikir> getAll() {
    final String _sql = "select * from zikir order by zikirId desc";
    // No arguments are bound, so the placeholder count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are found by name once; getColumnIndexOrThrow throws if the table lacks a
      // column, before any row is read.
      final int _cursorIndexOfZikirId = _cursor.getColumnIndexOrThrow("zikirId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("total_count");
      final int _cursorIndexOfCurrentCount = _cursor.getColumnIndexOrThrow("current_count");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfIsDaily = _cursor.getColumnIndexOrThrow("is_daily");
      final int _cursorIndexOfZikirDetails = _cursor.getColumnIndexOrThrow("details");
      // Rows arrive in descending zikirId order, highest id first, and an empty table gives an
      // empty list.
      final List<Zikir> _result = new ArrayList<Zikir>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zikir _item;
        _item = new Zikir();
        final int _tmpZikirId;
        _tmpZikirId = _cursor.getInt(_cursorIndexOfZikirId);
        _item.zikirId = _tmpZikirId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _item.totalCount = _tmpTotalCount;
        final int _tmpCurrentCount;
        _tmpCurrentCount = _cursor.getInt(_cursorIndexOfCurrentCount);
        _item.currentCount = _tmpCurrentCount;
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.createdDate = _tmpCreatedDate;
        final boolean _tmpIsDaily;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDaily);
        // Any nonzero stored value reads as true, not just 1.
        _tmpIsDaily = _tmp != 0;
        _item.isDaily = _tmpIsDaily;
        final String _tmpZikirDetails;
        _tmpZikirDetails = _cursor.getString(_cursorIndexOfZikirDetails);
        _item.zikirDetails = _tmpZikirDetails;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, even when reading throws, so neither
      // the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Zikir getById(int zikirId) {
    final String _sql = "select * from zikir where zikirId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zikirId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfZikirId = _cursor.getColumnIndexOrThrow("zikirId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("total_count");
      final int _cursorIndexOfCurrentCount = _cursor.getColumnIndexOrThrow("current_count");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfIsDaily = _cursor.getColumnIndexOrThrow("is_daily");
      final int _cursorIndexOfZikirDetails = _cursor.getColumnIndexOrThrow("details");
      final Zikir _result;
      // Only the first row is read; with no match the method returns null, so callers must check
      // before using the result.
      if(_cursor.moveToFirst()) {
        _result = new Zikir();
        final int _tmpZikirId;
        _tmpZikirId = _cursor.getInt(_cursorIndexOfZikirId);
        _result.zikirId = _tmpZikirId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _result.totalCount = _tmpTotalCount;
        final int _tmpCurrentCount;
        _tmpCurrentCount = _cursor.getInt(_cursorIndexOfCurrentCount);
        _result.currentCount = _tmpCurrentCount;
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.createdDate = _tmpCreatedDate;
        final boolean _tmpIsDaily;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDaily);
        _tmpIsDaily = _tmp != 0;
        _result.isDaily = _tmpIsDaily;
        final String _tmpZikirDetails;
        _tmpZikirDetails = _cursor.getString(_cursorIndexOfZikirDetails);
        _result.zikirDetails = _tmpZikirDetails;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Zikir getMostRecentZikir() {
    final String _sql = "select * from zikir order by zikirId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfZikirId = _cursor.getColumnIndexOrThrow("zikirId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("total_count");
      final int _cursorIndexOfCurrentCount = _cursor.getColumnIndexOrThrow("current_count");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfIsDaily = _cursor.getColumnIndexOrThrow("is_daily");
      final int _cursorIndexOfZikirDetails = _cursor.getColumnIndexOrThrow("details");
      final Zikir _result;
      // limit 1 keeps at most the row with the largest zikirId, which need not be the row with the
      // latest created_date. The method returns null on an empty table.
      if(_cursor.moveToFirst()) {
        _result = new Zikir();
        final int _tmpZikirId;
        _tmpZikirId = _cursor.getInt(_cursorIndexOfZikirId);
        _result.zikirId = _tmpZikirId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _result.totalCount = _tmpTotalCount;
        final int _tmpCurrentCount;
        _tmpCurrentCount = _cursor.getInt(_cursorIndexOfCurrentCount);
        _result.currentCount = _tmpCurrentCount;
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.createdDate = _tmpCreatedDate;
        final boolean _tmpIsDaily;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDaily);
        _tmpIsDaily = _tmp != 0;
        _result.isDaily = _tmpIsDaily;
        final String _tmpZikirDetails;
        _tmpZikirDetails = _cursor.getString(_cursorIndexOfZikirDetails);
        _result.zikirDetails = _tmpZikirDetails;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Zikir getMostRecentDailyDhikrFromMyDhikrs() {
    // The filter tests is_daily = 1 exactly, so a row holding some other nonzero value would read
    // as daily in getAll but be skipped here.
    final String _sql = "select * from zikir where is_daily = 1 order by zikirId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfZikirId = _cursor.getColumnIndexOrThrow("zikirId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("total_count");
      final int _cursorIndexOfCurrentCount = _cursor.getColumnIndexOrThrow("current_count");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfIsDaily = _cursor.getColumnIndexOrThrow("is_daily");
      final int _cursorIndexOfZikirDetails = _cursor.getColumnIndexOrThrow("details");
      final Zikir _result;
      if(_cursor.moveToFirst()) {
        _result = new Zikir();
        final int _tmpZikirId;
        _tmpZikirId = _cursor.getInt(_cursorIndexOfZikirId);
        _result.zikirId = _tmpZikirId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        _result.totalCount = _tmpTotalCount;
        final int _tmpCurrentCount;
        _tmpCurrentCount = _cursor.getInt(_cursorIndexOfCurrentCount);
        _result.currentCount = _tmpCurrentCount;
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.createdDate = _tmpCreatedDate;
        final boolean _tmpIsDaily;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDaily);
        _tmpIsDaily = _tmp != 0;
        _result.isDaily = _tmpIsDaily;
        final String _tmpZikirDetails;
        _tmpZikirDetails = _cursor.getString(_cursorIndexOfZikirDetails);
        _result.zikirDetails = _tmpZikirDetails;
      } else {
        // Null when no row has is_daily = 1.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
