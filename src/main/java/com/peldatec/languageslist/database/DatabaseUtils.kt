package com.peldatec.languageslist.database

import javax.inject.Inject

/**
 * Language lookups in the language list database.
 */
class DatabaseUtils @Inject constructor(private val appDatabase: AppDatabase) {

    fun getLanguageInfo(id: Int): LanguageInfoDB? = appDatabase.languageInfoDao().getById(id)
}
