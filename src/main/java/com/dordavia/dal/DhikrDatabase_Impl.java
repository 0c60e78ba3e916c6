/*
 * Concrete Room database class that supplies the schema, open hooks, change tracking and DAO
 * objects for DhikrDatabase. createOpenHelper wires a RoomOpenHelper for version 4. On a new file
 * it runs createAllTables and then forwards onCreate to the registered callbacks; after migrations
 * it checks both tables against the expected layout. The hash stored in room_master_table is the
 * same string passed to RoomOpenHelper, and Room compares the two on open. The invalidation
 * tracker watches both tables, and each DAO is created lazily once and then shared.
 */
package com.dordavia.dal;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dordavia.dal.dao.IDailyDhikrDao;
import com.dordavia.dal.dao.IDailyDhikrDao_Impl;
import com.dordavia.dal.dao.ZikirDao;
import com.dordavia.dal.dao.ZikirDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class DhikrDatabase_Impl extends DhikrDatabase {
  private volatile ZikirDao _zikirDao;

  private volatile IDailyDhikrDao _iDailyDhikrDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 4 given to the Delegate matches the @Database version. The trailing string
    // argument must equal the hash inserted into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a fresh file, and IF NOT EXISTS keeps it from failing on a table that is
        // already there. These zikir columns must agree with what the migrations produce, because
        // validateMigration checks upgraded files against the same layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zikir` (`zikirId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `total_count` INTEGER NOT NULL, `current_count` INTEGER NOT NULL, `created_date` TEXT, `is_daily` INTEGER NOT NULL, `details` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dailyDhikrs` (`dailyDhikrId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `wisdom` TEXT, `total_count` INTEGER NOT NULL, `day_of_week` INTEGER NOT NULL, `is_next` INTEGER NOT NULL, `last_set_date` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6763cbce3dc378393387b88468a88b8a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table is not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `zikir`");
        _db.execSQL("DROP TABLE IF EXISTS `dailyDhikrs`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to each callback passed to the builder, which is how
        // DhikrDatabaseCallback seeds dailyDhikrs on a new install.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored and the invalidation tracker is set up before any onOpen
        // callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is (name, type, notNull, primary-key position). For example, details is
        // TEXT, nullable and not a key, which is exactly what ALTER TABLE zikir ADD COLUMN details
        // TEXT in MIGRATION_3_4 produces. zikirId is the first and only key column.
        final HashMap<String, TableInfo.Column> _columnsZikir = new HashMap<String, TableInfo.Column>(7);
        _columnsZikir.put("zikirId", new TableInfo.Column("zikirId", "INTEGER", true, 1));
        _columnsZikir.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsZikir.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0));
        _columnsZikir.put("current_count", new TableInfo.Column("current_count", "INTEGER", true, 0));
        _columnsZikir.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0));
        _columnsZikir.put("is_daily", new TableInfo.Column("is_daily", "INTEGER", true, 0));
        _columnsZikir.put("details", new TableInfo.Column("details", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZikir = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZikir = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZikir = new TableInfo("zikir", _columnsZikir, _foreignKeysZikir, _indicesZikir);
        // The layout is read from the upgraded file and compared. Any difference in columns, keys
        // or indices aborts opening with an IllegalStateException that shows both layouts.
        final TableInfo _existingZikir = TableInfo.read(_db, "zikir");
        if (! _infoZikir.equals(_existingZikir)) {
          throw new IllegalStateException("Migration didn't properly handle zikir(com.dordavia.dal.entities.Zikir).\n"
                  + " Expected:\n" + _infoZikir + "\n"
                  + " Found:\n" + _existingZikir);
        }
        // Same check for dailyDhikrs: title and last_set_date must be NOT NULL, matching the table
        // created by MIGRATION_2_3.
        final HashMap<String, TableInfo.Column> _columnsDailyDhikrs = new HashMap<String, TableInfo.Column>(8);
        _columnsDailyDhikrs.put("dailyDhikrId", new TableInfo.Column("dailyDhikrId", "INTEGER", true, 1));
        _columnsDailyDhikrs.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsDailyDhikrs.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDailyDhikrs.put("wisdom", new TableInfo.Column("wisdom", "TEXT", false, 0));
        _columnsDailyDhikrs.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0));
        _columnsDailyDhikrs.put("day_of_week", new TableInfo.Column("day_of_week", "INTEGER", true, 0));
        _columnsDailyDhikrs.put("is_next", new TableInfo.Column("is_next", "INTEGER", true, 0));
        _columnsDailyDhikrs.put("last_set_date", new TableInfo.Column("last_set_date", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyDhikrs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyDhikrs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyDhikrs = new TableInfo("dailyDhikrs", _columnsDailyDhikrs, _foreignKeysDailyDhikrs, _indicesDailyDhikrs);
        final TableInfo _existingDailyDhikrs = TableInfo.read(_db, "dailyDhikrs");
        if (! _infoDailyDhikrs.equals(_existingDailyDhikrs)) {
          throw new IllegalStateException("Migration didn't properly handle dailyDhikrs(com.dordavia.dal.entities.DailyDhikr).\n"
                  + " Expected:\n" + _infoDailyDhikrs + "\n"
                  + " Found:\n" + _existingDailyDhikrs);
        }
      }
    }, "6763cbce3dc378393387b88468a88b8a");
    // The helper is built from the builder's configuration, so the file name and the helper
    // factory come from Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Listing both tables lets writes through either DAO notify observers of the table they
    // changed.
    return new InvalidationTracker(this, "zikir","dailyDhikrs");
  }

  @Override
  public ZikirDao myDhikrDao() {
    // Double-checked lazy creation: the volatile field gives a lock-free fast path once it is set.
    // The synchronized(this) recheck makes concurrent first calls share one ZikirDao_Impl.
    if (_zikirDao != null) {
      return _zikirDao;
    } else {
      synchronized(this) {
        if(_zikirDao == null) {
          _zikirDao = new ZikirDao_Impl(this);
        }
        return _zikirDao;
      }
    }
  }

  @Override
  public IDailyDhikrDao dailyDhikrDao() {
    // Same lazy pattern as myDhikrDao, guarded by the same lock on this.
    if (_iDailyDhikrDao != null) {
      return _iDailyDhikrDao;
    } else {
      synchronized(this) {
        if(_iDailyDhikrDao == null) {
          _iDailyDhikrDao = new IDailyDhikrDao_Impl(this);
        }
        return _iDailyDhikrDao;
      }
    }
  }
}
