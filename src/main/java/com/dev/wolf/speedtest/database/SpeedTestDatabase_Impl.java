/*
 * Room's implementation of SpeedTestDatabase for schema version 1, with two tables:
 * daily_consumption keyed by dayID and history_data keyed by date. createOpenHelper wires a
 * RoomOpenHelper delegate that builds or drops the tables and forwards lifecycle events to
 * registered callbacks. The invalidation tracker watches both tables so that observed queries
 * rerun on change. Each DAO is built lazily on first request and shared afterwards.
 */
package com.dev.wolf.speedtest.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dev.wolf.speedtest.database.dao.ConsumptionDAO;
import com.dev.wolf.speedtest.database.dao.ConsumptionDAO_Impl;
import com.dev.wolf.speedtest.database.dao.HistoryDAO;
import com.dev.wolf.speedtest.database.dao.HistoryDAO_Impl;

import java.util.List;

public final class SpeedTestDatabase_Impl extends SpeedTestDatabase {
  private volatile ConsumptionDAO _consumptionDAO;

  private volatile HistoryDAO _historyDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The hash passed twice below is the expected identity; RoomOpenHelper compares it with the
    // one createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_consumption` (`dayID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `mobile` INTEGER NOT NULL, `wifi` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`dayID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_data` (`date` TEXT NOT NULL, `ping` TEXT NOT NULL, `download` TEXT NOT NULL, `upload` TEXT NOT NULL, `info` TEXT NOT NULL, PRIMARY KEY(`date`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4036e31722b5d351d1b6247b4f7f524c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `daily_consumption`");
        db.execSQL("DROP TABLE IF EXISTS `history_data`");
        // Runs when the schema is dropped for a destructive migration; registered callbacks hear
        // of it after both tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open database and starts change tracking before any callback runs, so
        // callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before migrations run, any FTS sync triggers are removed.
        DBUtil.dropFtsSyncTriggers(db);
      }
    }, "4036e31722b5d351d1b6247b4f7f524c", "4036e31722b5d351d1b6247b4f7f524c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these two tables invalidate observed queries, such as the LiveData ones the DAOs
    // return.
    return new InvalidationTracker(this, "daily_consumption", "history_data");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. Deleting both tables inside one transaction makes the clear all
    // or nothing.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `daily_consumption`");
      _db.execSQL("DELETE FROM `history_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then shrinks it; SQLite refuses VACUUM inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConsumptionDAO getConsumptionDAO() {
    // Double-checked creation: the volatile field lets the unlocked read see a fully built DAO,
    // and the lock ensures only one is made.
    if (_consumptionDAO != null) {
      return _consumptionDAO;
    } else {
      synchronized(this) {
        if(_consumptionDAO == null) {
          _consumptionDAO = new ConsumptionDAO_Impl(this);
        }
        return _consumptionDAO;
      }
    }
  }

  @Override
  public HistoryDAO getHistoryDAO() {
    if (_historyDAO != null) {
      return _historyDAO;
    } else {
      synchronized(this) {
        if(_historyDAO == null) {
          _historyDAO = new HistoryDAO_Impl(this);
        }
        return _historyDAO;
      }
    }
  }
}
