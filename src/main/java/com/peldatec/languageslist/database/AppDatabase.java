package com.peldatec.languageslist.database;

import androidx.room.RoomDatabase;

/**
 * The language list database (schema version 1); Room's implementation is AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract LanguageInfoDAO languageInfoDao();
}
