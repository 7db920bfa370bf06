/*
 * Dagger provider methods that open the Room database file named languages_list and wrap it in
 * DatabaseUtils. Every DatabaseUtils they hand out shares the one database instance.
 */
package com.peldatec.languageslist.database

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Builds the language list database, seeded on creation by SeedLanguagesCallback.
 */
@Module
class Database {

    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "languages_list")
            .addCallback(SeedLanguagesCallback())
            .build()

    /**
     * This method is unscoped, so each injection gets a new DatabaseUtils, all wrapping the
     * singleton AppDatabase.
     */
    @Provides
    fun provideDatabaseUtils(appDatabase: AppDatabase): DatabaseUtils = DatabaseUtils(appDatabase)
}
