/*
 * Saves speed-test results as rows of text columns in the history_data table and reads them back
 * through a RoomDatabase. insert is a suspend call run through CoroutinesRoom.execute inside a
 * transaction, using an insertion adapter built once in the constructor. Reads either return
 * LiveData that re-queries after any change to history_data, or block the caller's thread for a
 * single lookup. Every column is stored and read as a nullable String, so a NULL in the table
 * becomes a null field and the reverse.
 */
package com.dev.wolf.speedtest.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.wolf.speedtest.database.entity.HistoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDAO_Impl extends HistoryDAO {
  /**
   * The database that the insert, the queries, the transactions and the invalidation tracker all
   * come from.
   */
  private final RoomDatabase __db;

  /**
   * Binds a HistoryData into the INSERT OR REPLACE statement built below; only insert uses it.
   */
  private final EntityInsertionAdapter<HistoryData> __insertionAdapterOfHistoryData;

  public HistoryDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryData = new EntityInsertionAdapter<HistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
        // replace that row, so saving a result with an existing date overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `history_data` (`date`,`ping`,`download`,`upload`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryData value) {
        // Each of the five fields is bound to the position matching the column list above; a null
        // field becomes SQL NULL rather than being passed to bindString.
        if (value.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDate());
        }
        if (value.getPing() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPing());
        }
        if (value.getDownload() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDownload());
        }
        if (value.getUpload() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUpload());
        }
        if (value.getInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getInfo());
        }
      }
    };
  }

  @Override
  public Object insert(final HistoryData history, final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable in a transaction context off the
    // caller's thread and then resume the continuation with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, endTransaction runs in the finally block without
        // setTransactionSuccessful and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryData.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HistoryData>> getAll() {
    // date is a text column, so ORDER BY compares strings character by character. Newest-first
    // with the 30-row limit holds only when the date strings sort the same way as time: for
    // example "2" sorts after "10".
    final String _sql = "SELECT * FROM history_data ORDER BY date DESC limit 30";
    // The query has no arguments and is kept for every re-run of the LiveData; it is released only
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() runs again after each change to history_data while the LiveData is observed; false
    // means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_data"}, false, new Callable<List<HistoryData>>() {
      @Override
      public List<HistoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing or renamed column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          // An empty table yields an empty list, not null.
          final List<HistoryData> _result = new ArrayList<HistoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryData _item;
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpPing;
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmpPing = null;
            } else {
              _tmpPing = _cursor.getString(_cursorIndexOfPing);
            }
            final String _tmpDownload;
            if (_cursor.isNull(_cursorIndexOfDownload)) {
              _tmpDownload = null;
            } else {
              _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
            }
            final String _tmpUpload;
            if (_cursor.isNull(_cursorIndexOfUpload)) {
              _tmpUpload = null;
            } else {
              _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _item = new HistoryData(_tmpDate,_tmpPing,_tmpDownload,_tmpUpload,_tmpInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here ties the query to the callable, which the LiveData holds for its whole
        // lifetime.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HistoryData> getDayUsage(final String dateID) {
    // Matches on the text of the date column exactly, so the argument must be formatted the same
    // way as the stored date.
    final String _sql = "SELECT * from history_data where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dateID binds NULL, and "date = NULL" matches no row in SQL, so the LiveData emits
    // null.
    if (dateID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_data"}, false, new Callable<HistoryData>() {
      @Override
      public HistoryData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final HistoryData _result;
          // Only the first matching row is mapped; with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpPing;
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmpPing = null;
            } else {
              _tmpPing = _cursor.getString(_cursorIndexOfPing);
            }
            final String _tmpDownload;
            if (_cursor.isNull(_cursorIndexOfDownload)) {
              _tmpDownload = null;
            } else {
              _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
            }
            final String _tmpUpload;
            if (_cursor.isNull(_cursorIndexOfUpload)) {
              _tmpUpload = null;
            } else {
              _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _result = new HistoryData(_tmpDate,_tmpPing,_tmpDownload,_tmpUpload,_tmpInfo);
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
  public HistoryData getDayUsageInBackgroundThread(final String dateID) {
    final String _sql = "SELECT * from history_data where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dateID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateID);
    }
    // Throws if called inside a suspending transaction; the query then runs on the caller's thread
    // and blocks it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final HistoryData _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpPing;
        if (_cursor.isNull(_cursorIndexOfPing)) {
          _tmpPing = null;
        } else {
          _tmpPing = _cursor.getString(_cursorIndexOfPing);
        }
        final String _tmpDownload;
        if (_cursor.isNull(_cursorIndexOfDownload)) {
          _tmpDownload = null;
        } else {
          _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
        }
        final String _tmpUpload;
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _tmpUpload = null;
        } else {
          _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new HistoryData(_tmpDate,_tmpPing,_tmpDownload,_tmpUpload,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as soon as the single read finishes, because this query is not re-run the way the
      // LiveData ones are.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
