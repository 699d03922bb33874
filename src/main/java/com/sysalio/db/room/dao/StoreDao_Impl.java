/*
 * Maps store records to and from the `STORE` table through Room. The constructor builds reusable
 * statement helpers for insert, delete, update and delete-all, and each write method runs one of
 * them inside its own transaction on the shared `RoomDatabase`. The read methods run a `SELECT`
 * through a pooled query object, look up each column index by name once, then copy every cursor
 * row into a new `StoreEntity`. `getAllforLiveData` does not query right away; it hands a callable
 * to the invalidation tracker, which re-runs it whenever the `STORE` table changes.
 */
package com.sysalio.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalio.db.room.entity.StoreEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of `StoreDao`; all state is final and set once in the constructor, so one
 * instance can serve every call made against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDao_Impl implements StoreDao {
  // Database that owns every transaction, statement and query below; all adapters are bound to
  // this same instance.
  private final RoomDatabase __db;

  // Writes a full row with `INSERT OR REPLACE`, so inserting a StoreID that already exists
  // overwrites that row rather than failing.
  private final EntityInsertionAdapter<StoreEntity> __insertionAdapterOfStoreEntity;

  // Deletes the single row whose StoreID matches the given entity; no other field is read.
  private final EntityDeletionOrUpdateAdapter<StoreEntity> __deletionAdapterOfStoreEntity;

  // Rewrites every column of the row matched by the entity's StoreID.
  private final EntityDeletionOrUpdateAdapter<StoreEntity> __updateAdapterOfStoreEntity;

  // Compiled `DELETE FROM STORE` statement, reused across calls to `deleteData` when it is not
  // already in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  // Only builds the helper objects; no SQL runs until a DAO method is called.
  public StoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreEntity = new EntityInsertionAdapter<StoreEntity>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders are filled in this column order by `bind`, so a column added
        // here must get a matching index there.
        return "INSERT OR REPLACE INTO `STORE` (`StoreID`,`StoreName`,`StoreNameEN`,`CityID`,`AreaID`,`ChannelID`,`Logo`,`Address`,`Tel`,`Lat`,`Lon`,`Status`,`Version`,`ChannelName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreEntity value) {
        // Each nullable String field binds SQL NULL instead of a string, because binding a null
        // Java string is not allowed.
        if (value.StoreID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.StoreID);
        }
        if (value.StoreName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.StoreName);
        }
        if (value.StoreNameEN == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.StoreNameEN);
        }
        if (value.CityID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CityID);
        }
        if (value.AreaID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AreaID);
        }
        if (value.ChannelID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ChannelID);
        }
        if (value.Logo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Logo);
        }
        if (value.Address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.Address);
        }
        if (value.Tel == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.Tel);
        }
        // Lat, Lon, Status and Version are primitives and have no null check; a default-valued
        // entity stores 0.0 and 0.
        stmt.bindDouble(10, value.Lat);
        stmt.bindDouble(11, value.Lon);
        // Status and Version are bound as 64-bit integers, which SQLite stores as INTEGER.
        stmt.bindLong(12, value.Status);
        stmt.bindLong(13, value.Version);
        if (value.ChannelName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ChannelName);
        }
      }
    };
    this.__deletionAdapterOfStoreEntity = new EntityDeletionOrUpdateAdapter<StoreEntity>(__db) {
      @Override
      public String createQuery() {
        // With a null StoreID the bound value is NULL, and `StoreID = NULL` matches no row, so
        // nothing is deleted.
        return "DELETE FROM `STORE` WHERE `StoreID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreEntity value) {
        if (value.StoreID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.StoreID);
        }
      }
    };
    this.__updateAdapterOfStoreEntity = new EntityDeletionOrUpdateAdapter<StoreEntity>(__db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` means that if the new values clash with a uniqueness constraint on another
        // row, that other row is removed so the update can go through.
        return "UPDATE OR REPLACE `STORE` SET `StoreID` = ?,`StoreName` = ?,`StoreNameEN` = ?,`CityID` = ?,`AreaID` = ?,`ChannelID` = ?,`Logo` = ?,`Address` = ?,`Tel` = ?,`Lat` = ?,`Lon` = ?,`Status` = ?,`Version` = ?,`ChannelName` = ? WHERE `StoreID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreEntity value) {
        if (value.StoreID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.StoreID);
        }
        if (value.StoreName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.StoreName);
        }
        if (value.StoreNameEN == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.StoreNameEN);
        }
        if (value.CityID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CityID);
        }
        if (value.AreaID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.AreaID);
        }
        if (value.ChannelID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ChannelID);
        }
        if (value.Logo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.Logo);
        }
        if (value.Address == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.Address);
        }
        if (value.Tel == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.Tel);
        }
        stmt.bindDouble(10, value.Lat);
        stmt.bindDouble(11, value.Lon);
        stmt.bindLong(12, value.Status);
        stmt.bindLong(13, value.Version);
        if (value.ChannelName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ChannelName);
        }
        // Parameter 15 is the `WHERE` key; it uses the same StoreID as parameter 1, so this
        // statement can change the other columns but never moves a row to a different StoreID.
        if (value.StoreID == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.StoreID);
        }
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so `acquire` returns a statement that can run with no binding.
        final String _query = "DELETE FROM STORE";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final StoreEntity entity) {
    // Fails fast if this blocking call is made on a thread that is inside a suspending Room
    // transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; with REPLACE, an overwritten row gets a new
      // rowid.
      final Long _result = __insertionAdapterOfStoreEntity.insertAndReturnId(entity);
      // Marks the transaction for commit; if the adapter throws first, this is skipped and
      // `endTransaction` rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure so the transaction is always closed and the connection
      // released.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<StoreEntity> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way through rolls back every row
      // in the list; an empty list commits nothing.
      __insertionAdapterOfStoreEntity.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StoreEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row count is discarded; deleting an entity whose StoreID is absent completes quietly.
      __deletionAdapterOfStoreEntity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StoreEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `handle` returns the number of rows changed, so this is 0 when no row has the entity's
      // StoreID and 1 when one does.
      _total += __updateAdapterOfStoreEntity.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<StoreEntity> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums rows changed across the list; for example, three entities of which two StoreIDs exist
      // return 2, and an empty list returns 0.
      _total += __updateAdapterOfStoreEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the same compiled statement can be handed back in the
    // `finally` block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction`, making the statement available to the next `deleteData`
      // call.
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public List<StoreEntity> getAll() {
    final String _sql = "SELECT * FROM STORE";
    // Borrows a query object from Room's pool with 0 arguments; it must be released when done, as
    // the `finally` block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks; `false` skips copying the cursor and `null` means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreID");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
      final int _cursorIndexOfStoreNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreNameEN");
      final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "CityID");
      final int _cursorIndexOfAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "AreaID");
      final int _cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelID");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "Logo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "Tel");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "Lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "Lon");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelName");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntity _item;
        _item = new StoreEntity();
        _item.StoreID = _cursor.getString(_cursorIndexOfStoreID);
        _item.StoreName = _cursor.getString(_cursorIndexOfStoreName);
        _item.StoreNameEN = _cursor.getString(_cursorIndexOfStoreNameEN);
        _item.CityID = _cursor.getString(_cursorIndexOfCityID);
        _item.AreaID = _cursor.getString(_cursorIndexOfAreaID);
        _item.ChannelID = _cursor.getString(_cursorIndexOfChannelID);
        _item.Logo = _cursor.getString(_cursorIndexOfLogo);
        _item.Address = _cursor.getString(_cursorIndexOfAddress);
        _item.Tel = _cursor.getString(_cursorIndexOfTel);
        // Columns read as primitives come back as 0 when the stored value is NULL, since Android's
        // cursor returns 0 for null in numeric getters.
        _item.Lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.Lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.ChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StoreEntity>> getAllforLiveData() {
    final String _sql = "SELECT * FROM STORE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the `STORE` table only; any write to it invalidates the LiveData and re-runs `call`
    // on a background executor while it has active observers, and `false` means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"STORE"}, false, new Callable<List<StoreEntity>>() {
      @Override
      public List<StoreEntity> call() throws Exception {
        // Reuses the one `_statement` created above on every re-run, which is why it is released
        // only in `finalize` and not here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreID");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
          final int _cursorIndexOfStoreNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreNameEN");
          final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "CityID");
          final int _cursorIndexOfAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "AreaID");
          final int _cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelID");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "Logo");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "Tel");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "Lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "Lon");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelName");
          final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreEntity _item;
            _item = new StoreEntity();
            _item.StoreID = _cursor.getString(_cursorIndexOfStoreID);
            _item.StoreName = _cursor.getString(_cursorIndexOfStoreName);
            _item.StoreNameEN = _cursor.getString(_cursorIndexOfStoreNameEN);
            _item.CityID = _cursor.getString(_cursorIndexOfCityID);
            _item.AreaID = _cursor.getString(_cursorIndexOfAreaID);
            _item.ChannelID = _cursor.getString(_cursorIndexOfChannelID);
            _item.Logo = _cursor.getString(_cursorIndexOfLogo);
            _item.Address = _cursor.getString(_cursorIndexOfAddress);
            _item.Tel = _cursor.getString(_cursorIndexOfTel);
            _item.Lat = _cursor.getDouble(_cursorIndexOfLat);
            _item.Lon = _cursor.getDouble(_cursorIndexOfLon);
            _item.Status = _cursor.getInt(_cursorIndexOfStatus);
            _item.Version = _cursor.getInt(_cursorIndexOfVersion);
            _item.ChannelName = _cursor.getString(_cursorIndexOfChannelName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable is garbage-collected, since it must
      // outlive each individual run of `call`.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<StoreEntity> getAllByCategoryStatus(final String chName, final int limit,
      final int offset) {
    // One search term is matched against StoreName, Address and ChannelName; LIKE needs wildcards
    // for substring search, so "%mall%" matches "City Mall Plaza", while "mall" alone matches only
    // a value equal to it, ignoring ASCII case.
    final String _sql = "SELECT * FROM STORE WHERE StoreName like (?) or Address like (?) or ChannelName like (?) LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null `chName` binds NULL to all three LIKE tests, each of which evaluates to NULL, so no
    // row passes the filter and the result is empty.
    if (chName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chName);
    }
    _argIndex = 2;
    if (chName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chName);
    }
    _argIndex = 3;
    if (chName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chName);
    }
    // Paging is applied after the filter: limit 20 and offset 40 skip the first 40 matching rows
    // and return at most the next 20.
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread just like `getAll`; the row mapping below is identical to it, so a
    // new column must be added to all three readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreID");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
      final int _cursorIndexOfStoreNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreNameEN");
      final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "CityID");
      final int _cursorIndexOfAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "AreaID");
      final int _cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelID");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "Logo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "Tel");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "Lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "Lon");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelName");
      final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreEntity _item;
        _item = new StoreEntity();
        _item.StoreID = _cursor.getString(_cursorIndexOfStoreID);
        _item.StoreName = _cursor.getString(_cursorIndexOfStoreName);
        _item.StoreNameEN = _cursor.getString(_cursorIndexOfStoreNameEN);
        _item.CityID = _cursor.getString(_cursorIndexOfCityID);
        _item.AreaID = _cursor.getString(_cursorIndexOfAreaID);
        _item.ChannelID = _cursor.getString(_cursorIndexOfChannelID);
        _item.Logo = _cursor.getString(_cursorIndexOfLogo);
        _item.Address = _cursor.getString(_cursorIndexOfAddress);
        _item.Tel = _cursor.getString(_cursorIndexOfTel);
        _item.Lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.Lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.Status = _cursor.getInt(_cursorIndexOfStatus);
        _item.Version = _cursor.getInt(_cursorIndexOfVersion);
        _item.ChannelName = _cursor.getString(_cursorIndexOfChannelName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
