/*
 * Runs the two queries that LanguageInfoDAO declares on the RoomDatabase passed in, and maps every
 * result row through the shared __entityFromCursor. Both reads block the calling thread until the
 * rows are read.
 */
package com.peldatec.languageslist.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the `LanguageInfoDB` table to LanguageInfoDB objects. Every read closes its cursor
 * and releases its statement before returning.
 */
@SuppressWarnings("unchecked")
public final class LanguageInfoDAO_Impl implements LanguageInfoDAO {
  private final RoomDatabase __db;

  public LanguageInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<LanguageInfoDB> getAll() {
    final String _sql = "SELECT * FROM LanguageInfoDB ORDER BY id";
    // acquire takes a pooled statement sized for zero bound arguments, and the release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a coroutine transaction is active, so this blocking read cannot run
    // inside one.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal, so the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count, and an empty table gives an empty list, never null.
      final List<LanguageInfoDB> _result = new ArrayList<LanguageInfoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LanguageInfoDB getById(final int id) {
    final String _sql = "SELECT * FROM LanguageInfoDB WHERE id = ?";
    // Acquires one bind slot for the id, which bindLong fills by widening the int.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false when no row has this id, so the method returns null; if several rows
      // matched, only the first returned would be mapped.
      return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up every column by name, so the column order in the table does not matter, and a missing
   * column throws. SQLite 0 and 1 become the two booleans, and NULL integers read as 0, that is
   * false. NULL codes come back as null strings. nameRes and iconRes stay unresolved names.
   */
  private static LanguageInfoDB __entityFromCursor(Cursor _cursor) {
    final LanguageInfoDB _item = new LanguageInfoDB();
    _item.dbId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "dbId"));
    _item.iso_639_2 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iso_639_2"));
    _item.iso_639_1 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iso_639_1"));
    _item.isGoogleOcr = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isGoogleOcr")) != 0;
    _item.offlineFirebaseCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "offlineFirebaseCode"));
    _item.huaweiCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "huaweiCode"));
    _item.fullCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fullCode"));
    _item.nameRes = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "nameRes"));
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.iconRes = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes"));
    _item.isOfflineOcr = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isOfflineOcr")) != 0;
    return _item;
  }
}
