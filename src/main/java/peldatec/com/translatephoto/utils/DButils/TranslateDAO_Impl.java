/*
 * Stores TranslateDB objects as rows of the TranslateDB table in a Room database and reads them
 * back. Writes go through three adapters built in the constructor. Each adapter pairs one SQL
 * statement with a bind method that fills its numbered placeholders from the object's getters, and
 * insert, delete and update each run their adapter call inside a transaction. Every read follows
 * the same steps: acquire a query, run it through DBUtil, look up each column index by name once,
 * copy each row into a new TranslateDB through its setters, then close the cursor and release the
 * query in a finally block. Every method blocks the calling thread and works on the single
 * RoomDatabase handed to the constructor.
 */
package peldatec.com.translatephoto.utils.DButils;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TranslateDAO over one RoomDatabase. Writes and reads share no state except that
 * database and the three adapters. The SQL text and the bind or read code in each method must
 * agree column for column, so adding or renaming a column means editing every statement and every
 * mapping block here in step.
 */
@SuppressWarnings("unchecked")
public final class TranslateDAO_Impl implements TranslateDAO {
  /**
   * The database every adapter, transaction and query in this class runs against. It is passed to
   * each adapter's constructor so that their statements are prepared on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert call. Its createQuery text and its bind method together
   * define the INSERT, so the 22 placeholders must stay in the same order as bind indexes 1 to 22.
   */
  private final EntityInsertionAdapter<TranslateDB> __insertionAdapterOfTranslateDB;

  /**
   * Deletes by primary key only. It is built once and reused for every delete call.
   */
  private final EntityDeletionOrUpdateAdapter<TranslateDB> __deletionAdapterOfTranslateDB;

  /**
   * Rewrites every column of the row whose databaseId matches the object's id. It is built once
   * and reused for every update call.
   */
  private final EntityDeletionOrUpdateAdapter<TranslateDB> __updateAdapterOfTranslateDB;

  /**
   * Only builds the three write adapters and stores the database. No SQL runs here; each adapter's
   * statement is prepared the first time that adapter is used.
   */
  public TranslateDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateDB = new EntityInsertionAdapter<TranslateDB>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a databaseId of 0 to SQLite as NULL, so an unsaved object with id 0
        // does not claim key 0, while any other id is inserted as given. OR ABORT makes a
        // constraint conflict, such as an id that already exists, fail the statement with an
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `TranslateDB` (`databaseId`,`name`,`inputLanguageId`,`outputLanguageId`,`inputText`,`outputText`,`filePath`,`date`,`isFirst`,`p1x`,`p1y`,`p2x`,`p2y`,`p3x`,`p3y`,`p4x`,`p4y`,`type`,`brightness`,`contrast`,`rotation`,`suggestedLanguageId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateDB value) {
        // The id is bound as it stands, and the SQL decides what to do with it. For example, a
        // fresh object with id 0 reaches nullif as 0 and becomes NULL, while an object with id 7
        // is inserted with key 7.
        stmt.bindLong(1, value.getDatabaseId());
        // name, inputText, outputText and filePath are the nullable strings. Each gets bindNull
        // when it is null because bindString does not accept null, and reads turn a stored NULL
        // back into null through getString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The language ids are ints, widened to long for binding and read back with getInt.
        stmt.bindLong(3, value.getInputLanguageId());
        stmt.bindLong(4, value.getOutputLanguageId());
        if (value.getInputText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputText());
        }
        if (value.getOutputText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutputText());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        // date is stored as a plain integer. Every list query sorts on it, largest value first.
        stmt.bindLong(8, value.getDate());
        final int _tmp;
        // The boolean is stored as 1 or 0. getAllFirst and getAllSecond filter on exactly these
        // two values, so a row written by this method always appears in one of the two lists.
        _tmp = value.isFirst() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The eight corner values p1x to p4y are floats widened to double for binding. Reads
        // narrow them back with getFloat, so 0.1f goes in as 0.10000000149011612 and comes back as
        // 0.1f unchanged.
        stmt.bindDouble(10, value.getP1x());
        stmt.bindDouble(11, value.getP1y());
        stmt.bindDouble(12, value.getP2x());
        stmt.bindDouble(13, value.getP2y());
        stmt.bindDouble(14, value.getP3x());
        stmt.bindDouble(15, value.getP3y());
        stmt.bindDouble(16, value.getP4x());
        stmt.bindDouble(17, value.getP4y());
        // type and brightness are bound as integers. contrast and rotation are floats and take the
        // same widen-and-narrow path as the corner values.
        stmt.bindLong(18, value.getType());
        stmt.bindLong(19, value.getBrightness());
        stmt.bindDouble(20, value.getContrast());
        stmt.bindDouble(21, value.getRotation());
        // suggestedLanguageId is the only nullable number. A null value is stored as SQL NULL
        // rather than 0, and every read checks isNull first so the null survives the round trip.
        if (value.getSuggestedLanguageId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSuggestedLanguageId());
        }
      }
    };
    this.__deletionAdapterOfTranslateDB = new EntityDeletionOrUpdateAdapter<TranslateDB>(__db) {
      @Override
      public String createQuery() {
        // Matches on databaseId alone, so every other field of the passed object is ignored. If no
        // row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `TranslateDB` WHERE `databaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateDB value) {
        // Only the key is bound. For example, an object with id 7 deletes row 7 whatever its name
        // or text holds.
        stmt.bindLong(1, value.getDatabaseId());
      }
    };
    this.__updateAdapterOfTranslateDB = new EntityDeletionOrUpdateAdapter<TranslateDB>(__db) {
      @Override
      public String createQuery() {
        // The 22 SET placeholders follow the same column order as the INSERT, and a 23rd
        // placeholder in the WHERE clause selects the row. OR ABORT turns a constraint conflict
        // into an exception. If no row matches, zero rows change and no error is raised.
        return "UPDATE OR ABORT `TranslateDB` SET `databaseId` = ?,`name` = ?,`inputLanguageId` = ?,`outputLanguageId` = ?,`inputText` = ?,`outputText` = ?,`filePath` = ?,`date` = ?,`isFirst` = ?,`p1x` = ?,`p1y` = ?,`p2x` = ?,`p2y` = ?,`p3x` = ?,`p3y` = ?,`p4x` = ?,`p4y` = ?,`type` = ?,`brightness` = ?,`contrast` = ?,`rotation` = ?,`suggestedLanguageId` = ? WHERE `databaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateDB value) {
        // Indexes 1 to 22 mirror the insert bind one for one, including the null checks. A column
        // change has to be made in both bind methods and in both SQL strings.
        stmt.bindLong(1, value.getDatabaseId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getInputLanguageId());
        stmt.bindLong(4, value.getOutputLanguageId());
        if (value.getInputText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputText());
        }
        if (value.getOutputText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutputText());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        stmt.bindLong(8, value.getDate());
        final int _tmp;
        _tmp = value.isFirst() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getP1x());
        stmt.bindDouble(11, value.getP1y());
        stmt.bindDouble(12, value.getP2x());
        stmt.bindDouble(13, value.getP2y());
        stmt.bindDouble(14, value.getP3x());
        stmt.bindDouble(15, value.getP3y());
        stmt.bindDouble(16, value.getP4x());
        stmt.bindDouble(17, value.getP4y());
        stmt.bindLong(18, value.getType());
        stmt.bindLong(19, value.getBrightness());
        stmt.bindDouble(20, value.getContrast());
        stmt.bindDouble(21, value.getRotation());
        if (value.getSuggestedLanguageId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSuggestedLanguageId());
        }
        // The 23rd placeholder is the WHERE key. It uses the same getter as index 1, so an object
        // with id 7 rewrites row 7 and its id stays 7.
        stmt.bindLong(23, value.getDatabaseId());
      }
    };
  }

  @Override
  public long insert(final TranslateDB translateDB) {
    // Room's guard, which throws if this blocking call is made from inside a suspending Room
    // transaction. It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs before endTransaction. An exception
    // from the insert, such as an OR ABORT conflict, skips that call, and the endTransaction in
    // finally then rolls the transaction back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTranslateDB.insertAndReturnId(translateDB);
      // Marks the work as good after the insert has succeeded and before the id is returned.
      // Without this call, endTransaction would roll back even a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, and either commits or rolls back depending on whether the transaction was
      // marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TranslateDB translateDB) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as insert: an exception inside handle skips
    // setTransactionSuccessful, so the delete is rolled back.
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its affected-row count is not used here.
      __deletionAdapterOfTranslateDB.handle(translateDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TranslateDB translateDB) {
    __db.assertNotSuspendingTransaction();
    // The update runs in its own transaction and is committed only if handle returns without an
    // exception.
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but the count is discarded, so an id with no
      // matching row passes silently.
      __updateAdapterOfTranslateDB.handle(translateDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TranslateDB> getAll() {
    final String _sql = "SELECT * FROM translatedb ORDER BY date DESC";
    // Takes a query object from Room's shared pool with zero bind arguments. The release in
    // finally returns it to the pool, so the acquire and release must stay paired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the write methods, checked before the query runs.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal. The
    // cursor reads straight from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order produced
      // by SELECT * does not matter. Each lookup throws if its column is missing from the table.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguageId");
      final int _cursorIndexOfOutputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguageId");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final int _cursorIndexOfP1X = CursorUtil.getColumnIndexOrThrow(_cursor, "p1x");
      final int _cursorIndexOfP1Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p1y");
      final int _cursorIndexOfP2X = CursorUtil.getColumnIndexOrThrow(_cursor, "p2x");
      final int _cursorIndexOfP2Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p2y");
      final int _cursorIndexOfP3X = CursorUtil.getColumnIndexOrThrow(_cursor, "p3x");
      final int _cursorIndexOfP3Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p3y");
      final int _cursorIndexOfP4X = CursorUtil.getColumnIndexOrThrow(_cursor, "p4x");
      final int _cursorIndexOfP4Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p4y");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfSuggestedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestedLanguageId");
      // The list is sized from the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<TranslateDB> _result = new ArrayList<TranslateDB>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0. The loop
      // ends once it moves past the last row.
      while(_cursor.moveToNext()) {
        final TranslateDB _item;
        _item = new TranslateDB();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpName;
        // getString returns null for a NULL column, so nulls written by the bind methods come back
        // as null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpInputLanguageId;
        _tmpInputLanguageId = _cursor.getInt(_cursorIndexOfInputLanguageId);
        _item.setInputLanguageId(_tmpInputLanguageId);
        final int _tmpOutputLanguageId;
        _tmpOutputLanguageId = _cursor.getInt(_cursorIndexOfOutputLanguageId);
        _item.setOutputLanguageId(_tmpOutputLanguageId);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        _item.setInputText(_tmpInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        _item.setOutputText(_tmpOutputText);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsFirst;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        // Any nonzero value reads as true. The bind methods only ever write 1 or 0.
        _tmpIsFirst = _tmp != 0;
        _item.setFirst(_tmpIsFirst);
        final float _tmpP1x;
        // Each float column is read with getFloat, which undoes the widening to double done at
        // bind time.
        _tmpP1x = _cursor.getFloat(_cursorIndexOfP1X);
        _item.setP1x(_tmpP1x);
        final float _tmpP1y;
        _tmpP1y = _cursor.getFloat(_cursorIndexOfP1Y);
        _item.setP1y(_tmpP1y);
        final float _tmpP2x;
        _tmpP2x = _cursor.getFloat(_cursorIndexOfP2X);
        _item.setP2x(_tmpP2x);
        final float _tmpP2y;
        _tmpP2y = _cursor.getFloat(_cursorIndexOfP2Y);
        _item.setP2y(_tmpP2y);
        final float _tmpP3x;
        _tmpP3x = _cursor.getFloat(_cursorIndexOfP3X);
        _item.setP3x(_tmpP3x);
        final float _tmpP3y;
        _tmpP3y = _cursor.getFloat(_cursorIndexOfP3Y);
        _item.setP3y(_tmpP3y);
        final float _tmpP4x;
        _tmpP4x = _cursor.getFloat(_cursorIndexOfP4X);
        _item.setP4x(_tmpP4x);
        final float _tmpP4y;
        _tmpP4y = _cursor.getFloat(_cursorIndexOfP4Y);
        _item.setP4y(_tmpP4y);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final float _tmpContrast;
        _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
        _item.setContrast(_tmpContrast);
        final float _tmpRotation;
        _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        final Integer _tmpSuggestedLanguageId;
        // The isNull check must come before getInt so that a stored NULL becomes a null Integer
        // rather than a number.
        if (_cursor.isNull(_cursorIndexOfSuggestedLanguageId)) {
          _tmpSuggestedLanguageId = null;
        } else {
          _tmpSuggestedLanguageId = _cursor.getInt(_cursorIndexOfSuggestedLanguageId);
        }
        _item.setSuggestedLanguageId(_tmpSuggestedLanguageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query released second. Both are in finally, so an
      // exception from a column lookup still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TranslateDB> getAllFirst() {
    final String _sql = "SELECT * FROM translatedb where isFirst=1 ORDER BY date DESC";
    // Zero bind arguments, because the filter value is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query is run directly on the calling thread, with no cursor copy and no cancellation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once. A missing column throws before any row is read.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguageId");
      final int _cursorIndexOfOutputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguageId");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final int _cursorIndexOfP1X = CursorUtil.getColumnIndexOrThrow(_cursor, "p1x");
      final int _cursorIndexOfP1Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p1y");
      final int _cursorIndexOfP2X = CursorUtil.getColumnIndexOrThrow(_cursor, "p2x");
      final int _cursorIndexOfP2Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p2y");
      final int _cursorIndexOfP3X = CursorUtil.getColumnIndexOrThrow(_cursor, "p3x");
      final int _cursorIndexOfP3Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p3y");
      final int _cursorIndexOfP4X = CursorUtil.getColumnIndexOrThrow(_cursor, "p4x");
      final int _cursorIndexOfP4Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p4y");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfSuggestedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestedLanguageId");
      // With no matching rows the result is an empty list.
      final List<TranslateDB> _result = new ArrayList<TranslateDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateDB _item;
        _item = new TranslateDB();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpInputLanguageId;
        _tmpInputLanguageId = _cursor.getInt(_cursorIndexOfInputLanguageId);
        _item.setInputLanguageId(_tmpInputLanguageId);
        final int _tmpOutputLanguageId;
        _tmpOutputLanguageId = _cursor.getInt(_cursorIndexOfOutputLanguageId);
        _item.setOutputLanguageId(_tmpOutputLanguageId);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        _item.setInputText(_tmpInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        _item.setOutputText(_tmpOutputText);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsFirst;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        // The SQL filter means _tmp is always 1 here, so every item returned has isFirst set to
        // true.
        _tmpIsFirst = _tmp != 0;
        _item.setFirst(_tmpIsFirst);
        final float _tmpP1x;
        _tmpP1x = _cursor.getFloat(_cursorIndexOfP1X);
        _item.setP1x(_tmpP1x);
        final float _tmpP1y;
        _tmpP1y = _cursor.getFloat(_cursorIndexOfP1Y);
        _item.setP1y(_tmpP1y);
        final float _tmpP2x;
        _tmpP2x = _cursor.getFloat(_cursorIndexOfP2X);
        _item.setP2x(_tmpP2x);
        final float _tmpP2y;
        _tmpP2y = _cursor.getFloat(_cursorIndexOfP2Y);
        _item.setP2y(_tmpP2y);
        final float _tmpP3x;
        _tmpP3x = _cursor.getFloat(_cursorIndexOfP3X);
        _item.setP3x(_tmpP3x);
        final float _tmpP3y;
        _tmpP3y = _cursor.getFloat(_cursorIndexOfP3Y);
        _item.setP3y(_tmpP3y);
        final float _tmpP4x;
        _tmpP4x = _cursor.getFloat(_cursorIndexOfP4X);
        _item.setP4x(_tmpP4x);
        final float _tmpP4y;
        _tmpP4y = _cursor.getFloat(_cursorIndexOfP4Y);
        _item.setP4y(_tmpP4y);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final float _tmpContrast;
        _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
        _item.setContrast(_tmpContrast);
        final float _tmpRotation;
        _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        final Integer _tmpSuggestedLanguageId;
        if (_cursor.isNull(_cursorIndexOfSuggestedLanguageId)) {
          _tmpSuggestedLanguageId = null;
        } else {
          _tmpSuggestedLanguageId = _cursor.getInt(_cursorIndexOfSuggestedLanguageId);
        }
        // Same null-preserving read as in getAll.
        _item.setSuggestedLanguageId(_tmpSuggestedLanguageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled query on both the normal and the exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TranslateDB> getAllSecond() {
    final String _sql = "SELECT * FROM translatedb where isFirst=0 ORDER BY date DESC";
    // Zero bind arguments; the 0 is part of the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query is run on the calling thread, with the same options as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name for use inside the loop.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguageId");
      final int _cursorIndexOfOutputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguageId");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final int _cursorIndexOfP1X = CursorUtil.getColumnIndexOrThrow(_cursor, "p1x");
      final int _cursorIndexOfP1Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p1y");
      final int _cursorIndexOfP2X = CursorUtil.getColumnIndexOrThrow(_cursor, "p2x");
      final int _cursorIndexOfP2Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p2y");
      final int _cursorIndexOfP3X = CursorUtil.getColumnIndexOrThrow(_cursor, "p3x");
      final int _cursorIndexOfP3Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p3y");
      final int _cursorIndexOfP4X = CursorUtil.getColumnIndexOrThrow(_cursor, "p4x");
      final int _cursorIndexOfP4Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p4y");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfSuggestedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestedLanguageId");
      // An empty match gives an empty list rather than null.
      final List<TranslateDB> _result = new ArrayList<TranslateDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateDB _item;
        _item = new TranslateDB();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpInputLanguageId;
        _tmpInputLanguageId = _cursor.getInt(_cursorIndexOfInputLanguageId);
        _item.setInputLanguageId(_tmpInputLanguageId);
        final int _tmpOutputLanguageId;
        _tmpOutputLanguageId = _cursor.getInt(_cursorIndexOfOutputLanguageId);
        _item.setOutputLanguageId(_tmpOutputLanguageId);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        _item.setInputText(_tmpInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        _item.setOutputText(_tmpOutputText);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsFirst;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        // The WHERE clause guarantees _tmp is 0, so every item here has isFirst set to false.
        _tmpIsFirst = _tmp != 0;
        _item.setFirst(_tmpIsFirst);
        final float _tmpP1x;
        _tmpP1x = _cursor.getFloat(_cursorIndexOfP1X);
        _item.setP1x(_tmpP1x);
        final float _tmpP1y;
        _tmpP1y = _cursor.getFloat(_cursorIndexOfP1Y);
        _item.setP1y(_tmpP1y);
        final float _tmpP2x;
        _tmpP2x = _cursor.getFloat(_cursorIndexOfP2X);
        _item.setP2x(_tmpP2x);
        final float _tmpP2y;
        _tmpP2y = _cursor.getFloat(_cursorIndexOfP2Y);
        _item.setP2y(_tmpP2y);
        final float _tmpP3x;
        _tmpP3x = _cursor.getFloat(_cursorIndexOfP3X);
        _item.setP3x(_tmpP3x);
        final float _tmpP3y;
        _tmpP3y = _cursor.getFloat(_cursorIndexOfP3Y);
        _item.setP3y(_tmpP3y);
        final float _tmpP4x;
        _tmpP4x = _cursor.getFloat(_cursorIndexOfP4X);
        _item.setP4x(_tmpP4x);
        final float _tmpP4y;
        _tmpP4y = _cursor.getFloat(_cursorIndexOfP4Y);
        _item.setP4y(_tmpP4y);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final float _tmpContrast;
        _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
        _item.setContrast(_tmpContrast);
        final float _tmpRotation;
        _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        final Integer _tmpSuggestedLanguageId;
        if (_cursor.isNull(_cursorIndexOfSuggestedLanguageId)) {
          _tmpSuggestedLanguageId = null;
        } else {
          _tmpSuggestedLanguageId = _cursor.getInt(_cursorIndexOfSuggestedLanguageId);
        }
        // A stored NULL stays null on the returned item.
        _item.setSuggestedLanguageId(_tmpSuggestedLanguageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TranslateDB getById(final long id) {
    final String _sql = "SELECT * FROM translatedb WHERE databaseId = ?";
    // One bind argument, matching the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder numbering starts at 1, so index 1 is the only ? in the SQL.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query is run directly, the same way as the list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name before the row is read. A missing column throws even when no
      // row matches.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguageId");
      final int _cursorIndexOfOutputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguageId");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final int _cursorIndexOfP1X = CursorUtil.getColumnIndexOrThrow(_cursor, "p1x");
      final int _cursorIndexOfP1Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p1y");
      final int _cursorIndexOfP2X = CursorUtil.getColumnIndexOrThrow(_cursor, "p2x");
      final int _cursorIndexOfP2Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p2y");
      final int _cursorIndexOfP3X = CursorUtil.getColumnIndexOrThrow(_cursor, "p3x");
      final int _cursorIndexOfP3Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p3y");
      final int _cursorIndexOfP4X = CursorUtil.getColumnIndexOrThrow(_cursor, "p4x");
      final int _cursorIndexOfP4Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p4y");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfSuggestedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestedLanguageId");
      final TranslateDB _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch. Only
      // the first matching row is read.
      if(_cursor.moveToFirst()) {
        _result = new TranslateDB();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _result.setDatabaseId(_tmpDatabaseId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpInputLanguageId;
        _tmpInputLanguageId = _cursor.getInt(_cursorIndexOfInputLanguageId);
        _result.setInputLanguageId(_tmpInputLanguageId);
        final int _tmpOutputLanguageId;
        _tmpOutputLanguageId = _cursor.getInt(_cursorIndexOfOutputLanguageId);
        _result.setOutputLanguageId(_tmpOutputLanguageId);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        _result.setInputText(_tmpInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        _result.setOutputText(_tmpOutputText);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsFirst;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp != 0;
        _result.setFirst(_tmpIsFirst);
        final float _tmpP1x;
        _tmpP1x = _cursor.getFloat(_cursorIndexOfP1X);
        _result.setP1x(_tmpP1x);
        final float _tmpP1y;
        _tmpP1y = _cursor.getFloat(_cursorIndexOfP1Y);
        _result.setP1y(_tmpP1y);
        final float _tmpP2x;
        _tmpP2x = _cursor.getFloat(_cursorIndexOfP2X);
        _result.setP2x(_tmpP2x);
        final float _tmpP2y;
        _tmpP2y = _cursor.getFloat(_cursorIndexOfP2Y);
        _result.setP2y(_tmpP2y);
        final float _tmpP3x;
        _tmpP3x = _cursor.getFloat(_cursorIndexOfP3X);
        _result.setP3x(_tmpP3x);
        final float _tmpP3y;
        _tmpP3y = _cursor.getFloat(_cursorIndexOfP3Y);
        _result.setP3y(_tmpP3y);
        final float _tmpP4x;
        _tmpP4x = _cursor.getFloat(_cursorIndexOfP4X);
        _result.setP4x(_tmpP4x);
        final float _tmpP4y;
        _tmpP4y = _cursor.getFloat(_cursorIndexOfP4Y);
        _result.setP4y(_tmpP4y);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _result.setBrightness(_tmpBrightness);
        final float _tmpContrast;
        _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
        _result.setContrast(_tmpContrast);
        final float _tmpRotation;
        _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
        _result.setRotation(_tmpRotation);
        final Integer _tmpSuggestedLanguageId;
        if (_cursor.isNull(_cursorIndexOfSuggestedLanguageId)) {
          _tmpSuggestedLanguageId = null;
        } else {
          _tmpSuggestedLanguageId = _cursor.getInt(_cursorIndexOfSuggestedLanguageId);
        }
        _result.setSuggestedLanguageId(_tmpSuggestedLanguageId);
      } else {
        // A missing id gives null, not an empty object, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether the lookup found a row, found none, or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TranslateDB> getTranslateByName(final String name) {
    final String _sql = "SELECT * FROM translatedb WHERE name = ?";
    // One bind argument, used for the name placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. Because the comparison NULL = NULL is never true, rows
    // with a null name are not matched and the result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The query is run on the calling thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once for the loop below.
      final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfInputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguageId");
      final int _cursorIndexOfOutputLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguageId");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirst");
      final int _cursorIndexOfP1X = CursorUtil.getColumnIndexOrThrow(_cursor, "p1x");
      final int _cursorIndexOfP1Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p1y");
      final int _cursorIndexOfP2X = CursorUtil.getColumnIndexOrThrow(_cursor, "p2x");
      final int _cursorIndexOfP2Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p2y");
      final int _cursorIndexOfP3X = CursorUtil.getColumnIndexOrThrow(_cursor, "p3x");
      final int _cursorIndexOfP3Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p3y");
      final int _cursorIndexOfP4X = CursorUtil.getColumnIndexOrThrow(_cursor, "p4x");
      final int _cursorIndexOfP4Y = CursorUtil.getColumnIndexOrThrow(_cursor, "p4y");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final int _cursorIndexOfContrast = CursorUtil.getColumnIndexOrThrow(_cursor, "contrast");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfSuggestedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestedLanguageId");
      // Several rows can share a name, so the result is a list. It is empty when nothing matches.
      final List<TranslateDB> _result = new ArrayList<TranslateDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateDB _item;
        _item = new TranslateDB();
        final long _tmpDatabaseId;
        _tmpDatabaseId = _cursor.getLong(_cursorIndexOfDatabaseId);
        _item.setDatabaseId(_tmpDatabaseId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpInputLanguageId;
        _tmpInputLanguageId = _cursor.getInt(_cursorIndexOfInputLanguageId);
        _item.setInputLanguageId(_tmpInputLanguageId);
        final int _tmpOutputLanguageId;
        _tmpOutputLanguageId = _cursor.getInt(_cursorIndexOfOutputLanguageId);
        _item.setOutputLanguageId(_tmpOutputLanguageId);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        _item.setInputText(_tmpInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        _item.setOutputText(_tmpOutputText);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsFirst;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirst);
        _tmpIsFirst = _tmp != 0;
        _item.setFirst(_tmpIsFirst);
        final float _tmpP1x;
        _tmpP1x = _cursor.getFloat(_cursorIndexOfP1X);
        _item.setP1x(_tmpP1x);
        final float _tmpP1y;
        _tmpP1y = _cursor.getFloat(_cursorIndexOfP1Y);
        _item.setP1y(_tmpP1y);
        final float _tmpP2x;
        _tmpP2x = _cursor.getFloat(_cursorIndexOfP2X);
        _item.setP2x(_tmpP2x);
        final float _tmpP2y;
        _tmpP2y = _cursor.getFloat(_cursorIndexOfP2Y);
        _item.setP2y(_tmpP2y);
        final float _tmpP3x;
        _tmpP3x = _cursor.getFloat(_cursorIndexOfP3X);
        _item.setP3x(_tmpP3x);
        final float _tmpP3y;
        _tmpP3y = _cursor.getFloat(_cursorIndexOfP3Y);
        _item.setP3y(_tmpP3y);
        final float _tmpP4x;
        _tmpP4x = _cursor.getFloat(_cursorIndexOfP4X);
        _item.setP4x(_tmpP4x);
        final float _tmpP4y;
        _tmpP4y = _cursor.getFloat(_cursorIndexOfP4Y);
        _item.setP4y(_tmpP4y);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBrightness;
        _tmpBrightness = _cursor.getInt(_cursorIndexOfBrightness);
        _item.setBrightness(_tmpBrightness);
        final float _tmpContrast;
        _tmpContrast = _cursor.getFloat(_cursorIndexOfContrast);
        _item.setContrast(_tmpContrast);
        final float _tmpRotation;
        _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
        _item.setRotation(_tmpRotation);
        final Integer _tmpSuggestedLanguageId;
        if (_cursor.isNull(_cursorIndexOfSuggestedLanguageId)) {
          _tmpSuggestedLanguageId = null;
        } else {
          _tmpSuggestedLanguageId = _cursor.getInt(_cursorIndexOfSuggestedLanguageId);
        }
        // Keeps a stored NULL suggestedLanguageId as null on the returned item.
        _item.setSuggestedLanguageId(_tmpSuggestedLanguageId);
        _result.add(_item);
      }
      // The list holds one new TranslateDB per matching row.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, so it can be reused by a later call.
      _cursor.close();
      _statement.release();
    }
  }
}
