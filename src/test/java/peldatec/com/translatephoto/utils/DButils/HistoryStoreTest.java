/*
 * Checks the translation history store end to end: three items saved through DatabaseUtils come
 * back by id with their texts, split by their first flag into two lists with the newest first,
 * then a name is checked for uniqueness, one item is renamed and deleted.
 */
package peldatec.com.translatephoto.utils.DButils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest extends peldatec.com.translatephoto.AppTestBase {

    private static TranslateDB item(String name, boolean first, long date) {
        TranslateDB item = new TranslateDB();
        item.setName(name);
        item.setFirst(first);
        item.setDate(date);
        item.setInputLanguageId(23);
        item.setOutputLanguageId(40);
        item.setInputText("hello world");
        item.setOutputText("hallo welt");
        return item;
    }

    @Test
    public void savedTranslationsComeBackInTheirListNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // saveTranslate returns the new row's id, used below for every lookup.
        long older = DatabaseUtils.saveTranslate(context, item("older", true, 1000));
        long newer = DatabaseUtils.saveTranslate(context, item("newer", true, 2000));
        // The only item whose first flag is false, so the first list holds two, the second one and
        // the full list all three.
        DatabaseUtils.saveTranslate(context, item("document", false, 1500));

        TranslateDB read = DatabaseUtils.getTranslate(context, newer);
        assertEquals("hello world", read.getInputText());
        assertEquals("hallo welt", read.getOutputText());

        List<TranslateDB> first = DatabaseUtils.getTranslateListOrderByDateFirst(context);
        assertEquals(2, first.size());
        // Date 2000 is later than 1000, so "newer" leads the list.
        assertEquals("newer", first.get(0).getName());
        assertEquals(1, DatabaseUtils.getTranslateListOrderByDateSecond(context).size());
        assertEquals(3, DatabaseUtils.getTranslateListOrderByDate(context).size());

        // A name already saved is not unique; one never saved is.
        assertFalse(DatabaseUtils.nameIsUnique(context, "older"));
        assertTrue(DatabaseUtils.nameIsUnique(context, "other"));

        TranslateDB renamed = DatabaseUtils.getTranslate(context, older);
        renamed.setName("renamed");
        assertTrue(DatabaseUtils.updateTranslate(context, renamed));
        assertEquals("renamed", DatabaseUtils.getTranslate(context, older).getName());

        DatabaseUtils.deleteTranslate(context, renamed);
        // After deletion a lookup by the same id gives null rather than throwing.
        assertNull(DatabaseUtils.getTranslate(context, older));
    }
}
