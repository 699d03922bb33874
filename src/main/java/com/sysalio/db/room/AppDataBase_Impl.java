/*
 * Concrete Room database that creates, drops and validates the DATAVERSION, CARDTYPE and STORE
 * tables at schema version 1, and hands out one DAO object per table. Room calls createOpenHelper
 * while building the database. On a first open, createAllTables runs and then the onCreate
 * callbacks. Every open stores the connection and starts the invalidation tracker before the user
 * callbacks run. After a migration, onValidateSchema compares each live table with the expected
 * layout. The tracker is built over the same three tables, so DAO queries observing them are
 * notified when they change.
 */
package com.sysalio.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sysalio.db.room.dao.CartTypeDao;
import com.sysalio.db.room.dao.CartTypeDao_Impl;
import com.sysalio.db.room.dao.DataVersionDao;
import com.sysalio.db.room.dao.DataVersionDao_Impl;
import com.sysalio.db.room.dao.StoreDao;
import com.sysalio.db.room.dao.StoreDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * The DAO fields are volatile so that the double-checked creation below publishes a fully
   * constructed object to other threads.
   */
  private volatile DataVersionDao _dataVersionDao;

  private volatile CartTypeDao _cartTypeDao;

  private volatile StoreDao _storeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the two hash strings let RoomOpenHelper compare the schema on disk with the
    // one expected here, choosing between create, migrate or destructive recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table's primary key also gets a unique index, and IF NOT EXISTS lets the statements
        // run again on an existing file without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DATAVERSION` (`VersionCode` TEXT NOT NULL, `VersionValue` INTEGER NOT NULL, `AppVersion` TEXT, PRIMARY KEY(`VersionCode`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DATAVERSION_VersionCode` ON `DATAVERSION` (`VersionCode`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CARDTYPE` (`CategoryID` TEXT NOT NULL, `CategoryStatus` TEXT, `CategoryName` TEXT, `DefaultPiority` TEXT, `CardTypeVersion` TEXT, `Sort` INTEGER NOT NULL, PRIMARY KEY(`CategoryID`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CARDTYPE_CategoryID` ON `CARDTYPE` (`CategoryID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STORE` (`StoreID` TEXT NOT NULL, `StoreName` TEXT, `StoreNameEN` TEXT, `CityID` TEXT, `AreaID` TEXT, `ChannelID` TEXT, `Logo` TEXT, `Address` TEXT, `Tel` TEXT, `Lat` REAL NOT NULL, `Lon` REAL NOT NULL, `Status` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `ChannelName` TEXT, PRIMARY KEY(`StoreID`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_STORE_StoreID` ON `STORE` (`StoreID`)");
        // The master table stores the identity hash under row id 42, so later opens can check the
        // file against this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b21880c9f529805baeecefa642292fb')");
      }

      // Drops all three tables and then tells each registered callback about the destructive
      // migration. This is the path the builder's destructive fallback uses.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DATAVERSION`");
        _db.execSQL("DROP TABLE IF EXISTS `CARDTYPE`");
        _db.execSQL("DROP TABLE IF EXISTS `STORE`");
        // The callback list is null when none were registered, hence the check before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection and invalidation tracker are set up before the user callbacks run, so
        // queries made from those callbacks already work and are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text sync triggers are dropped before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, the expected TableInfo is built from columns, foreign keys and indices,
      // then compared with TableInfo.read on the live database. The first mismatch returns failure
      // with both layouts as text. Only when all three match is success returned.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDATAVERSION = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null, primary-key position and default.
        // VersionCode is TEXT, not null and key column 1, while AppVersion is nullable with
        // position 0, meaning it is not part of the key.
        _columnsDATAVERSION.put("VersionCode", new TableInfo.Column("VersionCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDATAVERSION.put("VersionValue", new TableInfo.Column("VersionValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDATAVERSION.put("AppVersion", new TableInfo.Column("AppVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDATAVERSION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDATAVERSION = new HashSet<TableInfo.Index>(1);
        // The expected index must be unique and cover exactly VersionCode. A missing or non-unique
        // index on disk fails validation just as a wrong column does.
        _indicesDATAVERSION.add(new TableInfo.Index("index_DATAVERSION_VersionCode", true, Arrays.asList("VersionCode")));
        final TableInfo _infoDATAVERSION = new TableInfo("DATAVERSION", _columnsDATAVERSION, _foreignKeysDATAVERSION, _indicesDATAVERSION);
        final TableInfo _existingDATAVERSION = TableInfo.read(_db, "DATAVERSION");
        if (! _infoDATAVERSION.equals(_existingDATAVERSION)) {
          return new RoomOpenHelper.ValidationResult(false, "DATAVERSION(com.sysalio.db.room.entity.DataVersionEntity).\n"
                  + " Expected:\n" + _infoDATAVERSION + "\n"
                  + " Found:\n" + _existingDATAVERSION);
        }
        final HashMap<String, TableInfo.Column> _columnsCARDTYPE = new HashMap<String, TableInfo.Column>(6);
        _columnsCARDTYPE.put("CategoryID", new TableInfo.Column("CategoryID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDTYPE.put("CategoryStatus", new TableInfo.Column("CategoryStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDTYPE.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDTYPE.put("DefaultPiority", new TableInfo.Column("DefaultPiority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDTYPE.put("CardTypeVersion", new TableInfo.Column("CardTypeVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDTYPE.put("Sort", new TableInfo.Column("Sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCARDTYPE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCARDTYPE = new HashSet<TableInfo.Index>(1);
        _indicesCARDTYPE.add(new TableInfo.Index("index_CARDTYPE_CategoryID", true, Arrays.asList("CategoryID")));
        final TableInfo _infoCARDTYPE = new TableInfo("CARDTYPE", _columnsCARDTYPE, _foreignKeysCARDTYPE, _indicesCARDTYPE);
        final TableInfo _existingCARDTYPE = TableInfo.read(_db, "CARDTYPE");
        if (! _infoCARDTYPE.equals(_existingCARDTYPE)) {
          return new RoomOpenHelper.ValidationResult(false, "CARDTYPE(com.sysalio.db.room.entity.CardTypeEntity).\n"
                  + " Expected:\n" + _infoCARDTYPE + "\n"
                  + " Found:\n" + _existingCARDTYPE);
        }
        final HashMap<String, TableInfo.Column> _columnsSTORE = new HashMap<String, TableInfo.Column>(14);
        _columnsSTORE.put("StoreID", new TableInfo.Column("StoreID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("StoreName", new TableInfo.Column("StoreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("StoreNameEN", new TableInfo.Column("StoreNameEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("CityID", new TableInfo.Column("CityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("AreaID", new TableInfo.Column("AreaID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("ChannelID", new TableInfo.Column("ChannelID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Logo", new TableInfo.Column("Logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Tel", new TableInfo.Column("Tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Lat, Lon, Status and Version must be NOT NULL on disk. A file holding these columns as
        // nullable would fail validation here.
        _columnsSTORE.put("Lat", new TableInfo.Column("Lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Lon", new TableInfo.Column("Lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTORE.put("ChannelName", new TableInfo.Column("ChannelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTORE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTORE = new HashSet<TableInfo.Index>(1);
        _indicesSTORE.add(new TableInfo.Index("index_STORE_StoreID", true, Arrays.asList("StoreID")));
        final TableInfo _infoSTORE = new TableInfo("STORE", _columnsSTORE, _foreignKeysSTORE, _indicesSTORE);
        final TableInfo _existingSTORE = TableInfo.read(_db, "STORE");
        if (! _infoSTORE.equals(_existingSTORE)) {
          return new RoomOpenHelper.ValidationResult(false, "STORE(com.sysalio.db.room.entity.StoreEntity).\n"
                  + " Expected:\n" + _infoSTORE + "\n"
                  + " Found:\n" + _existingSTORE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0b21880c9f529805baeecefa642292fb", "545f9495d682d0f076c17c11f6325039");
    // The database file name comes from the builder configuration, and the configured factory
    // creates the actual SQLite helper around this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the three
    // base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DATAVERSION","CARDTYPE","STORE");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check throws here unless main-thread queries were allowed in the builder,
    // as AppDataBase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DATAVERSION`");
      _db.execSQL("DELETE FROM `CARDTYPE`");
      _db.execSQL("DELETE FROM `STORE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint query's cursor is closed at once because only its side effect of folding
      // the write-ahead log back into the file is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each DAO is created once per database object under a lock on this instance. The unsynchronized
   * first check keeps later calls lock-free.
   */
  @Override
  public DataVersionDao dataVersionDao() {
    if (_dataVersionDao != null) {
      return _dataVersionDao;
    } else {
      synchronized(this) {
        if(_dataVersionDao == null) {
          _dataVersionDao = new DataVersionDao_Impl(this);
        }
        return _dataVersionDao;
      }
    }
  }

  @Override
  public CartTypeDao cartTypeDao() {
    if (_cartTypeDao != null) {
      return _cartTypeDao;
    } else {
      synchronized(this) {
        if(_cartTypeDao == null) {
          _cartTypeDao = new CartTypeDao_Impl(this);
        }
        return _cartTypeDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }
}
