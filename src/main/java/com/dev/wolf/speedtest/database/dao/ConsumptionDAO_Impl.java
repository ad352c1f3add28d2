/*
 * Stores per-day mobile and wifi usage rows in the daily_consumption table of a RoomDatabase and
 * reads them back. Writes (insert and the two usage updates) are suspend calls run through
 * CoroutinesRoom.execute, each inside its own transaction. Reads come back either as LiveData that
 * re-runs its query whenever daily_consumption changes, or as a blocking lookup on the caller's
 * thread. The constructor builds one insertion adapter and two reusable UPDATE statements that
 * every later call shares; each shared statement is acquired, bound, executed and released within
 * a single call. Rows are turned into DailyConsumption objects by looking columns up by name.
 */
package com.dev.wolf.speedtest.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.wolf.speedtest.database.entity.DailyConsumption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConsumptionDAO_Impl extends ConsumptionDAO {
  /**
   * The database that every statement and query here runs against; it also supplies the
   * transactions and the invalidation tracker that the LiveData reads rely on.
   */
  private final RoomDatabase __db;

  /**
   * Binds a DailyConsumption into the INSERT OR REPLACE statement built below; only insert uses
   * it.
   */
  private final EntityInsertionAdapter<DailyConsumption> __insertionAdapterOfDailyConsumption;

  /**
   * A single reusable UPDATE statement; each acquire must be matched by a release so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWifiUsage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMobileUsage;

  public ConsumptionDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyConsumption = new EntityInsertionAdapter<DailyConsumption>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
        // overwrite that row instead of failing, so inserting an existing day resets all of its
        // counters to the given values.
        return "INSERT OR REPLACE INTO `daily_consumption` (`dayID`,`timestamp`,`mobile`,`wifi`,`total`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyConsumption value) {
        // Parameter positions 1 to 5 follow the column order in the INSERT above; a null dayID is
        // bound as SQL NULL rather than passed to bindString.
        if (value.getDayID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDayID());
        }
        statement.bindLong(2, value.getTimestamp());
        statement.bindLong(3, value.getMobile());
        statement.bindLong(4, value.getWifi());
        statement.bindLong(5, value.getTotal());
      }
    };
    this.__preparedStmtOfUpdateWifiUsage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // total is recomputed from the new wifi value plus the mobile value already stored in the
        // row. For example, with mobile 300 stored, updateWifiUsage(day, 200) sets wifi to 200 and
        // total to 500. If no row has that dayID, nothing changes and no row is created.
        final String _query = "UPDATE daily_consumption SET wifi = ?, total = ? + mobile WHERE dayID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMobileUsage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Mirror of the wifi update: total becomes the new mobile value plus the stored wifi
        // value. With wifi 200 stored, mobile 50 gives total 250.
        final String _query = "UPDATE daily_consumption SET mobile = ?, total = ? + wifi WHERE dayID = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DailyConsumption dailyConsumption,
      final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable in a transaction context off the
    // caller's thread and resume the continuation with Unit once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful has to run before endTransaction; if the insert throws,
        // endTransaction runs without it and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyConsumption.insert(dailyConsumption);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateWifiUsage(final String dayID, final long wifi,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens. Releasing it in the finally block
        // hands it back even when executeUpdateDelete throws, so a later call can acquire it
        // again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWifiUsage.acquire();
        int _argIndex = 1;
        // Placeholders 1 and 2 get the same value: one sets the wifi column and the other feeds
        // the total sum.
        _stmt.bindLong(_argIndex, wifi);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, wifi);
        _argIndex = 3;
        // A null dayID is bound as NULL, and because "dayID = NULL" is never true in SQL, the
        // update then matches no rows.
        if (dayID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dayID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateWifiUsage.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateMobileUsage(final String dayID, final long mobile,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same bind, transaction and release sequence as updateWifiUsage, with mobile in place of
        // wifi.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMobileUsage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mobile);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mobile);
        _argIndex = 3;
        if (dayID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dayID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMobileUsage.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<DailyConsumption>> getAll() {
    // Returns at most 30 rows, newest timestamp first; older rows stay in the table but never show
    // up here.
    final String _sql = "SELECT * FROM daily_consumption ORDER BY timestamp DESC limit 30";
    // The query has no arguments. It is kept by the callable for every re-run and is released only
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches daily_consumption and runs call() again after each change to that
    // table while the LiveData is observed; false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"daily_consumption"}, false, new Callable<List<DailyConsumption>>() {
      @Override
      public List<DailyConsumption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so renaming or dropping any of these five columns makes
          // getColumnIndexOrThrow throw on the first read.
          final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "dayID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<DailyConsumption> _result = new ArrayList<DailyConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyConsumption _item;
            final String _tmpDayID;
            if (_cursor.isNull(_cursorIndexOfDayID)) {
              _tmpDayID = null;
            } else {
              _tmpDayID = _cursor.getString(_cursorIndexOfDayID);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpMobile;
            _tmpMobile = _cursor.getLong(_cursorIndexOfMobile);
            final long _tmpWifi;
            _tmpWifi = _cursor.getLong(_cursorIndexOfWifi);
            final long _tmpTotal;
            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            _item = new DailyConsumption(_tmpDayID,_tmpTimestamp,_tmpMobile,_tmpWifi,_tmpTotal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here ties the query's lifetime to the callable, which the LiveData holds for
        // as long as the LiveData exists.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DailyConsumption> getDayUsage(final String dayID) {
    final String _sql = "SELECT * from daily_consumption where dayID = ?";
    // The dayID is bound once here, so every re-run of this LiveData queries the same day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dayID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"daily_consumption"}, false, new Callable<DailyConsumption>() {
      @Override
      public DailyConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "dayID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final DailyConsumption _result;
          // Only the first matching row is read. With no match the LiveData emits null, and any
          // further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDayID;
            if (_cursor.isNull(_cursorIndexOfDayID)) {
              _tmpDayID = null;
            } else {
              _tmpDayID = _cursor.getString(_cursorIndexOfDayID);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpMobile;
            _tmpMobile = _cursor.getLong(_cursorIndexOfMobile);
            final long _tmpWifi;
            _tmpWifi = _cursor.getLong(_cursorIndexOfWifi);
            final long _tmpTotal;
            _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            _result = new DailyConsumption(_tmpDayID,_tmpTimestamp,_tmpMobile,_tmpWifi,_tmpTotal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DailyConsumption getDayUsageInBackgroundThread(final String dayID) {
    final String _sql = "SELECT * from daily_consumption where dayID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dayID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayID);
    }
    // Throws if called from inside a suspending transaction; the query then blocks the caller's
    // thread until the cursor has been read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "dayID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final DailyConsumption _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDayID;
        if (_cursor.isNull(_cursorIndexOfDayID)) {
          _tmpDayID = null;
        } else {
          _tmpDayID = _cursor.getString(_cursorIndexOfDayID);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpMobile;
        _tmpMobile = _cursor.getLong(_cursorIndexOfMobile);
        final long _tmpWifi;
        _tmpWifi = _cursor.getLong(_cursorIndexOfWifi);
        final long _tmpTotal;
        _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
        _result = new DailyConsumption(_tmpDayID,_tmpTimestamp,_tmpMobile,_tmpWifi,_tmpTotal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight away, unlike the LiveData versions, because this query never runs again.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
