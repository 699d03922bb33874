/*
 * Implements DataVersionDao against the DATAVERSION table through one shared RoomDatabase. The
 * constructor builds three statement adapters once: insert-or-replace, delete by VersionCode, and
 * update by VersionCode. Each write method runs one of these adapters in its own transaction and
 * commits only if the adapter returns without throwing. Reads look up the three columns by name
 * and copy each cursor row into a new DataVersionEntity. getAll and getOne run at once on the
 * calling thread, while getAllforLiveData hands the same query to Room's invalidation tracker,
 * which re-runs it after DATAVERSION changes.
 */
package com.sysalio.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalio.db.room.entity.DataVersionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DataVersionDao_Impl implements DataVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataVersionEntity> __insertionAdapterOfDataVersionEntity;

  private final EntityDeletionOrUpdateAdapter<DataVersionEntity> __deletionAdapterOfDataVersionEntity;

  private final EntityDeletionOrUpdateAdapter<DataVersionEntity> __updateAdapterOfDataVersionEntity;

  public DataVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataVersionEntity = new EntityInsertionAdapter<DataVersionEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a unique or key column, the existing row is replaced instead of the
        // insert failing, so inserting the same key twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `DATAVERSION` (`VersionCode`,`VersionValue`,`AppVersion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataVersionEntity value) {
        // A null string is bound with bindNull rather than passed to bindString, so a null field
        // is stored as SQL NULL.
        if (value.VersionCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.VersionCode);
        }
        stmt.bindLong(2, value.VersionValue);
        if (value.AppVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AppVersion);
        }
      }
    };
    this.__deletionAdapterOfDataVersionEntity = new EntityDeletionOrUpdateAdapter<DataVersionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DATAVERSION` WHERE `VersionCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataVersionEntity value) {
        if (value.VersionCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.VersionCode);
        }
      }
    };
    this.__updateAdapterOfDataVersionEntity = new EntityDeletionOrUpdateAdapter<DataVersionEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 fill the SET list and placeholder 4 is the WHERE key; both take the
        // same VersionCode, so this update never changes the key itself.
        return "UPDATE OR REPLACE `DATAVERSION` SET `VersionCode` = ?,`VersionValue` = ?,`AppVersion` = ? WHERE `VersionCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataVersionEntity value) {
        if (value.VersionCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.VersionCode);
        }
        stmt.bindLong(2, value.VersionValue);
        if (value.AppVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.AppVersion);
        }
        // This binding repeats the key for the WHERE clause; an entity whose VersionCode matches
        // no row changes nothing, and handle reports 0.
        if (value.VersionCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.VersionCode);
        }
      }
    };
  }

  @Override
  public void insert(DataVersionEntity task) {
    // This is Room's check that a blocking call is not made from inside a suspending transaction;
    // it must run before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataVersionEntity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the adapter
      // throws, the write is rolled back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DataVersionEntity> task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so a failure partway through leaves none of the
      // list inserted.
      __insertionAdapterOfDataVersionEntity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DataVersionEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped, so deleting an entity whose key is absent is
      // silently a no-op.
      __deletionAdapterOfDataVersionEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(DataVersionEntity task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDataVersionEntity.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<DataVersionEntity> task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed per entity; for example, a list of three where
      // only two keys exist returns 2.
      _total += __updateAdapterOfDataVersionEntity.handleMultiple(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataVersionEntity> getAll() {
    final String _sql = "SELECT * FROM DATAVERSION";
    // The statement is taken from a shared pool and must be released; the finally block returns it
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses SELECT *; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionCode");
      final int _cursorIndexOfVersionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionValue");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppVersion");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<DataVersionEntity> _result = new ArrayList<DataVersionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataVersionEntity _item;
        _item = new DataVersionEntity();
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _item.VersionCode = null;
        } else {
          _item.VersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        _item.VersionValue = _cursor.getInt(_cursorIndexOfVersionValue);
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _item.AppVersion = null;
        } else {
          _item.AppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DataVersionEntity>> getAllforLiveData() {
    final String _sql = "SELECT * FROM DATAVERSION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs on Room's query executor while the LiveData is active, and again each time
    // the tracker marks DATAVERSION invalidated; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DATAVERSION"}, false, new Callable<List<DataVersionEntity>>() {
      @Override
      public List<DataVersionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionCode");
          final int _cursorIndexOfVersionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionValue");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppVersion");
          final List<DataVersionEntity> _result = new ArrayList<DataVersionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataVersionEntity _item;
            _item = new DataVersionEntity();
            if (_cursor.isNull(_cursorIndexOfVersionCode)) {
              _item.VersionCode = null;
            } else {
              _item.VersionCode = _cursor.getString(_cursorIndexOfVersionCode);
            }
            _item.VersionValue = _cursor.getInt(_cursorIndexOfVersionValue);
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _item.AppVersion = null;
            } else {
              _item.AppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because each re-run of call
          // reuses it.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataVersionEntity getOne(String version) {
    final String _sql = "SELECT * FROM DATAVERSION WHERE VersionCode=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null version binds NULL, and VersionCode = NULL is never true in SQL, so getOne(null)
    // returns null.
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction; the inner finally closes the cursor and releases the
    // statement before the outer one ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionCode");
        final int _cursorIndexOfVersionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VersionValue");
        final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppVersion");
        final DataVersionEntity _result;
        // Only the first matching row is mapped; an empty result returns null rather than an empty
        // entity.
        if(_cursor.moveToFirst()) {
          _result = new DataVersionEntity();
          if (_cursor.isNull(_cursorIndexOfVersionCode)) {
            _result.VersionCode = null;
          } else {
            _result.VersionCode = _cursor.getString(_cursorIndexOfVersionCode);
          }
          _result.VersionValue = _cursor.getInt(_cursorIndexOfVersionValue);
          if (_cursor.isNull(_cursorIndexOfAppVersion)) {
            _result.AppVersion = null;
          } else {
            _result.AppVersion = _cursor.getString(_cursorIndexOfAppVersion);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
