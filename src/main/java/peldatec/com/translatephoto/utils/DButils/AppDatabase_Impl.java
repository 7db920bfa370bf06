/*
 * Room database implementation at schema version 2 with a single TranslateDB table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then passes the resulting callback to the SQLite open-helper factory from the
 * configuration. createInvalidationTracker watches only TranslateDB, and clearAllTables empties
 * it. translateDao lazily builds one TranslateDAO_Impl bound to this database, and every caller
 * then shares it.
 */
package peldatec.com.translatephoto.utils.DButils;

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

public final class AppDatabase_Impl extends AppDatabase {
  private volatile TranslateDAO _translateDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version number 2 goes to the delegate. The first hash string after the delegate is the
    // same value that createAllTables writes into room_master_table, which lets Room match the
    // stored identity against this schema on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the primary key here must agree exactly with
        // onValidateSchema, or validation fails when the database is opened. The nullable columns
        // are name, inputText, outputText, filePath and suggestedLanguageId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslateDB` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `inputLanguageId` INTEGER NOT NULL, `outputLanguageId` INTEGER NOT NULL, `inputText` TEXT, `outputText` TEXT, `filePath` TEXT, `date` INTEGER NOT NULL, `isFirst` INTEGER NOT NULL, `p1x` REAL NOT NULL, `p1y` REAL NOT NULL, `p2x` REAL NOT NULL, `p2y` REAL NOT NULL, `p3x` REAL NOT NULL, `p3y` REAL NOT NULL, `p4x` REAL NOT NULL, `p4y` REAL NOT NULL, `type` INTEGER NOT NULL, `brightness` INTEGER NOT NULL, `contrast` REAL NOT NULL, `rotation` REAL NOT NULL, `suggestedLanguageId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so recreating the
        // tables overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b11ff7fc9cf481a2483fe2cdbd8f20a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped. Registered callbacks hear about the destructive
        // migration after the drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `TranslateDB`");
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
        // mDatabase is assigned before the invalidation tracker is initialised and before user
        // callbacks run, so both already see the open database.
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
        // Any full-text-search sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema of 22 columns. In each Column, the boolean is notNull and the int is the
        // primary-key position, so only databaseId has position 1.
        final HashMap<String, TableInfo.Column> _columnsTranslateDB = new HashMap<String, TableInfo.Column>(22);
        _columnsTranslateDB.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("inputLanguageId", new TableInfo.Column("inputLanguageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("outputLanguageId", new TableInfo.Column("outputLanguageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("inputText", new TableInfo.Column("inputText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("outputText", new TableInfo.Column("outputText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("isFirst", new TableInfo.Column("isFirst", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p1x", new TableInfo.Column("p1x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p1y", new TableInfo.Column("p1y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p2x", new TableInfo.Column("p2x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p2y", new TableInfo.Column("p2y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p3x", new TableInfo.Column("p3x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p3y", new TableInfo.Column("p3y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p4x", new TableInfo.Column("p4x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("p4y", new TableInfo.Column("p4y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("contrast", new TableInfo.Column("contrast", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateDB.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // suggestedLanguageId is the only INTEGER column with notNull false, which matches the
        // nullable Integer field in TranslateDB.
        _columnsTranslateDB.put("suggestedLanguageId", new TableInfo.Column("suggestedLanguageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslateDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslateDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslateDB = new TableInfo("TranslateDB", _columnsTranslateDB, _foreignKeysTranslateDB, _indicesTranslateDB);
        // The live table definition is read from the database. Any difference from the expected
        // info, including a missing table, gives a failed result whose message lists both the
        // expected and the found definitions.
        final TableInfo _existingTranslateDB = TableInfo.read(_db, "TranslateDB");
        if (! _infoTranslateDB.equals(_existingTranslateDB)) {
          return new RoomOpenHelper.ValidationResult(false, "TranslateDB(peldatec.com.translatephoto.utils.DButils.TranslateDB).\n"
                  + " Expected:\n" + _infoTranslateDB + "\n"
                  + " Found:\n" + _existingTranslateDB);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b11ff7fc9cf481a2483fe2cdbd8f20a5", "4c7081953e688434e966325ef66f4176");
    // The database file name comes from the configuration, and the configured factory decides
    // which concrete helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty shadow-table and view maps mean the tracker observes TranslateDB alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TranslateDB");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws if this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction. If setTransactionSuccessful is not reached,
      // endTransaction in the finally block rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TranslateDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, then VACUUM. VACUUM is skipped
      // while an outer transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  TranslateDAO translateDao() {
    if (_translateDAO != null) {
      return _translateDAO;
    } else {
      synchronized(this) {
        if(_translateDAO == null) {
          _translateDAO = new TranslateDAO_Impl(this);
        }
        return _translateDAO;
      }
    }
  }
}
