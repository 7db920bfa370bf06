/*
 * Implements the Room database for a single table, LanguageInfoDB. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates that table against schema
 * version 1. createInvalidationTracker registers the same table for change observation, and
 * clearAllTables empties it. languageInfoDao lazily builds one DAO bound to this database. onOpen
 * stores the opened handle in mDatabase and starts the invalidation tracker on it, so both are
 * ready before the callbacks registered with the database run.
 */
package com.peldatec.languageslist.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published inside the lock in languageInfoDao is seen fully built by
  // threads that read it on the lock-free path.
  private volatile LanguageInfoDAO _languageInfoDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the identity hash stored in the file with the first hash passed at
    // the end of this call. It uses this delegate to create, migrate or validate the schema, with
    // 1 as the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only offlineFirebaseCode and huaweiCode may be null, and the boolean-like fields are
        // stored as INTEGER. This statement must stay in step with onValidateSchema, or opening an
        // existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageInfoDB` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iso_639_2` TEXT NOT NULL, `iso_639_1` TEXT NOT NULL, `isGoogleOcr` INTEGER NOT NULL, `offlineFirebaseCode` TEXT, `huaweiCode` TEXT, `fullCode` TEXT NOT NULL, `nameRes` TEXT NOT NULL, `id` INTEGER NOT NULL, `iconRes` TEXT NOT NULL, `isOfflineOcr` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, even when tables are
        // recreated. The hash written here must equal the one handed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fdecfa66a6926d395084021cae5b615')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LanguageInfoDB`");
        // mCallbacks is null when no callbacks were added to the builder. The indexed loop
        // notifies each callback in the order it was added.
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
        // mDatabase is assigned before the tracker is initialised and before callbacks run,
        // because both may use the database through this instance.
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
        // Removes FTS sync triggers before any migration runs; this schema declares no FTS table,
        // so nothing else needs restoring afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLanguageInfoDB = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, SQL type, not-null flag, primary-key position and
        // default. dbId is the only column at position 1, and every other column uses 0.
        _columnsLanguageInfoDB.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("iso_639_2", new TableInfo.Column("iso_639_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("iso_639_1", new TableInfo.Column("iso_639_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("isGoogleOcr", new TableInfo.Column("isGoogleOcr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("offlineFirebaseCode", new TableInfo.Column("offlineFirebaseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("huaweiCode", new TableInfo.Column("huaweiCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("fullCode", new TableInfo.Column("fullCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("nameRes", new TableInfo.Column("nameRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("iconRes", new TableInfo.Column("iconRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageInfoDB.put("isOfflineOcr", new TableInfo.Column("isOfflineOcr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageInfoDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageInfoDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageInfoDB = new TableInfo("LanguageInfoDB", _columnsLanguageInfoDB, _foreignKeysLanguageInfoDB, _indicesLanguageInfoDB);
        // Reads the live schema from SQLite. TableInfo.equals compares columns, foreign keys and
        // indices, so both expected sets must stay empty to match a table that has none.
        final TableInfo _existingLanguageInfoDB = TableInfo.read(_db, "LanguageInfoDB");
        if (!_infoLanguageInfoDB.equals(_existingLanguageInfoDB)) {
          // A false result stops the open, and the message shows the expected and found table
          // descriptions side by side.
          return new RoomOpenHelper.ValidationResult(false, "LanguageInfoDB(com.peldatec.languageslist.database.LanguageInfoDB).\n"
                  + " Expected:\n" + _infoLanguageInfoDB + "\n"
                  + " Found:\n" + _existingLanguageInfoDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8fdecfa66a6926d395084021cae5b615", "fb0596494c57c41f6132c5346abb5bcf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Takes the factory from the configuration, so the builder, not this class, decides which
    // SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views to map onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LanguageInfoDB");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure leaves the rows in place.
      _db.execSQL("DELETE FROM `LanguageInfoDB`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws. After it, the FULL checkpoint writes the
      // WAL contents back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. This check skips it when a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LanguageInfoDAO languageInfoDao() {
    // Fast path that needs no lock once the DAO exists.
    if (_languageInfoDAO != null) {
      return _languageInfoDAO;
    } else {
      synchronized(this) {
        // Rechecks under the lock, so two threads that both saw null create only one
        // LanguageInfoDAO_Impl.
        if(_languageInfoDAO == null) {
          _languageInfoDAO = new LanguageInfoDAO_Impl(this);
        }
        return _languageInfoDAO;
      }
    }
  }
}
