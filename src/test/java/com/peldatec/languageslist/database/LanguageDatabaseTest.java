/*
 * Checks that a freshly built languages database is seeded by SeedLanguagesCallback. It checks the
 * row count, that ids are unique, the codes and flags of two known rows, and that an unused id
 * finds nothing.
 */
package com.peldatec.languageslist.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LanguageDatabaseTest extends peldatec.com.translatephoto.AppTestBase {

    @Test
    public void newDatabaseIsSeededWithEveryLanguageOnce() {
        // allowMainThreadQueries lets the test query Room synchronously on the test thread; the
        // seeding callback runs when the new database is first opened by these queries.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "languages")
                .addCallback(new SeedLanguagesCallback())
                .allowMainThreadQueries()
                .build();

        List<LanguageInfoDB> all = db.languageInfoDao().getAll();
        assertEquals(119, all.size());
        Set<Integer> ids = new HashSet<>();
        // HashSet.add returns false for a repeated id, so any duplicate fails the assertion.
        for (LanguageInfoDB row : all) assertTrue(ids.add(row.id));

        LanguageInfoDB english = db.languageInfoDao().getById(19);
        assertEquals("en_GB", english.fullCode);
        assertTrue(english.isGoogleOcr);
        LanguageInfoDB amharic = db.languageInfoDao().getById(1);
        assertFalse(amharic.isGoogleOcr);
        assertNull(amharic.offlineFirebaseCode);
        assertNull(db.languageInfoDao().getById(500));
        db.close();
    }
}
