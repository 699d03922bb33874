/*
 * Implements CartTypeDao over a RoomDatabase. The constructor builds an insertion adapter, a
 * deletion adapter, an update adapter and a shared delete-all statement for the CARDTYPE table,
 * and the interface methods route their arguments through them. Every write first checks it is not
 * inside a suspending transaction, then runs in its own transaction that is marked successful only
 * after the statement completes, so a thrown exception rolls it back in the finally block. Reads
 * acquire a pooled RoomSQLiteQuery, bind any argument, and map each cursor row field by field into
 * a new CardTypeEntity. They then close the cursor and release the query, except the LiveData
 * read, which keeps its query for reruns.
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

import com.sysalio.db.room.entity.CardTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartTypeDao_Impl implements CartTypeDao {
  // Database that every adapter and statement below is bound to, and the source of each method's
  // transaction calls.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so inserting a CategoryID that already exists
  // replaces the stored row instead of failing.
  private final EntityInsertionAdapter<CardTypeEntity> __insertionAdapterOfCardTypeEntity;

  // Deletes by CategoryID only; the other fields of the passed entity are never bound.
  private final EntityDeletionOrUpdateAdapter<CardTypeEntity> __deletionAdapterOfCardTypeEntity;

  // Rewrites every column of the row whose CategoryID equals the entity's own CategoryID, and
  // reports affected-row counts back to update().
  private final EntityDeletionOrUpdateAdapter<CardTypeEntity> __updateAdapterOfCardTypeEntity;

  // One reusable DELETE-all statement: acquire() hands it out and release() returns it, so every
  // acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  // The adapters are built once here and reused by every later call; each takes its SQL from its
  // createQuery().
  public CartTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardTypeEntity = new EntityInsertionAdapter<CardTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 in bind() below, so the two must change
        // together.
        return "INSERT OR REPLACE INTO `CARDTYPE` (`CategoryID`,`CategoryStatus`,`CategoryName`,`DefaultPiority`,`CardTypeVersion`,`Sort`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTypeEntity value) {
        // Each String column is bound with bindNull when its field is null, so a null field is
        // stored as SQL NULL.
        if (value.CategoryID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CategoryID);
        }
        if (value.CategoryStatus == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CategoryStatus);
        }
        if (value.CategoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CategoryName);
        }
        if (value.DefaultPiority == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DefaultPiority);
        }
        if (value.CardTypeVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CardTypeVersion);
        }
        // Sort has no null branch; its value is bound as a long.
        stmt.bindLong(6, value.Sort);
      }
    };
    this.__deletionAdapterOfCardTypeEntity = new EntityDeletionOrUpdateAdapter<CardTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // A null CategoryID binds NULL, and = NULL is never true in SQL, so that entity deletes
        // nothing.
        return "DELETE FROM `CARDTYPE` WHERE `CategoryID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTypeEntity value) {
        if (value.CategoryID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CategoryID);
        }
      }
    };
    this.__updateAdapterOfCardTypeEntity = new EntityDeletionOrUpdateAdapter<CardTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a uniqueness conflict raised by this update removes the conflicting row
        // instead of aborting the statement.
        return "UPDATE OR REPLACE `CARDTYPE` SET `CategoryID` = ?,`CategoryStatus` = ?,`CategoryName` = ?,`DefaultPiority` = ?,`CardTypeVersion` = ?,`Sort` = ? WHERE `CategoryID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTypeEntity value) {
        if (value.CategoryID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CategoryID);
        }
        if (value.CategoryStatus == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CategoryStatus);
        }
        if (value.CategoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CategoryName);
        }
        if (value.DefaultPiority == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DefaultPiority);
        }
        if (value.CardTypeVersion == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CardTypeVersion);
        }
        stmt.bindLong(6, value.Sort);
        // Index 7 binds CategoryID again for the WHERE clause, so the SET writes the same key back
        // and the row keeps its identity.
        if (value.CategoryID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CategoryID);
        }
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row of CARDTYPE.
        final String _query = "DELETE FROM CARDTYPE";
        return _query;
      }
    };
  }

  @Override
  public void insert(CardTypeEntity carttypeEntity) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardTypeEntity.insert(carttypeEntity);
      // Marked successful only after the insert returns; if the insert throws, endTransaction in
      // the finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<CardTypeEntity> carttypeEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list items share one transaction, so a failure on the third item also rolls back the
      // first two.
      __insertionAdapterOfCardTypeEntity.insert(carttypeEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CardTypeEntity carttypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE for this one entity; its row count is dropped because the method
      // returns void.
      __deletionAdapterOfCardTypeEntity.handle(carttypeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CardTypeEntity carttypeEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() returns the number of rows the UPDATE changed: 1 when the CategoryID exists, and
      // 0 when it is absent or null.
      _total +=__updateAdapterOfCardTypeEntity.handle(carttypeEntity);
      __db.setTransactionSuccessful();
      // Returning inside the try still runs the finally, which commits because the transaction was
      // already marked successful.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<CardTypeEntity> carttypeEntityList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the per-entity counts; for example, three entities of which two
      // exist give 2.
      _total +=__updateAdapterOfCardTypeEntity.handleMultiple(carttypeEntityList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally after
    // endTransaction, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public List<CardTypeEntity> getAll() {
    final String _sql = "SELECT * FROM CARDTYPE";
    // Pooled query with zero arguments; the finally releases it after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, so it reads from the database until it is
    // closed; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws here
      // instead of filling the wrong field.
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
      final int _cursorIndexOfCategoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryStatus");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfDefaultPiority = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPiority");
      final int _cursorIndexOfCardTypeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "CardTypeVersion");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<CardTypeEntity> _result = new ArrayList<CardTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardTypeEntity _item;
        _item = new CardTypeEntity();
        _item.CategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        _item.CategoryStatus = _cursor.getString(_cursorIndexOfCategoryStatus);
        _item.CategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.DefaultPiority = _cursor.getString(_cursorIndexOfDefaultPiority);
        _item.CardTypeVersion = _cursor.getString(_cursorIndexOfCardTypeVersion);
        _item.Sort = _cursor.getInt(_cursorIndexOfSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CardTypeEntity>> getAllforLiveData() {
    final String _sql = "SELECT * FROM CARDTYPE";
    // Unlike the other reads, this statement is not released after one query, because the LiveData
    // reruns the same statement on each refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call() whenever CARDTYPE is invalidated by a write through this
    // database; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CARDTYPE"}, false, new Callable<List<CardTypeEntity>>() {
      @Override
      public List<CardTypeEntity> call() throws Exception {
        // Each rerun opens its own cursor and closes it in the finally, while the statement itself
        // stays alive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
          final int _cursorIndexOfCategoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryStatus");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
          final int _cursorIndexOfDefaultPiority = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPiority");
          final int _cursorIndexOfCardTypeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "CardTypeVersion");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
          final List<CardTypeEntity> _result = new ArrayList<CardTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardTypeEntity _item;
            _item = new CardTypeEntity();
            _item.CategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            _item.CategoryStatus = _cursor.getString(_cursorIndexOfCategoryStatus);
            _item.CategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.DefaultPiority = _cursor.getString(_cursorIndexOfDefaultPiority);
            _item.CardTypeVersion = _cursor.getString(_cursorIndexOfCardTypeVersion);
            _item.Sort = _cursor.getInt(_cursorIndexOfSort);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since the
      // LiveData may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CardTypeEntity> getAllByCategoryStatus(String categoryStatus) {
    final String _sql = "SELECT * FROM CARDTYPE WHERE CategoryStatus=(?) ORDER BY Sort";
    // Pooled query sized for one bind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
      final int _cursorIndexOfCategoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryStatus");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfDefaultPiority = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPiority");
      final int _cursorIndexOfCardTypeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "CardTypeVersion");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      // Rows arrive in ascending Sort order, and the list keeps that order.
      final List<CardTypeEntity> _result = new ArrayList<CardTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardTypeEntity _item;
        _item = new CardTypeEntity();
        _item.CategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        _item.CategoryStatus = _cursor.getString(_cursorIndexOfCategoryStatus);
        _item.CategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.DefaultPiority = _cursor.getString(_cursorIndexOfDefaultPiority);
        _item.CardTypeVersion = _cursor.getString(_cursorIndexOfCardTypeVersion);
        _item.Sort = _cursor.getInt(_cursorIndexOfSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CardTypeEntity getOne(String CategoryID) {
    final String _sql = "SELECT * FROM CARDTYPE WHERE CategoryID=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (CategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CategoryID);
    }
    // Unlike the list reads, this single-row read runs inside a transaction, which is marked
    // successful before returning.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
        final int _cursorIndexOfCategoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryStatus");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
        final int _cursorIndexOfDefaultPiority = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultPiority");
        final int _cursorIndexOfCardTypeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "CardTypeVersion");
        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
        final CardTypeEntity _result;
        // Only the first row is used; with no match the result is null, so callers must check for
        // null.
        if(_cursor.moveToFirst()) {
          _result = new CardTypeEntity();
          _result.CategoryID = _cursor.getString(_cursorIndexOfCategoryID);
          _result.CategoryStatus = _cursor.getString(_cursorIndexOfCategoryStatus);
          _result.CategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          _result.DefaultPiority = _cursor.getString(_cursorIndexOfDefaultPiority);
          _result.CardTypeVersion = _cursor.getString(_cursorIndexOfCardTypeVersion);
          _result.Sort = _cursor.getInt(_cursorIndexOfSort);
        } else {
          _result = null;
        }
        // Marked successful on both the found path and the null path, so the read commits whenever
        // no exception occurs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
