/*
 * Drives the main screen's language bar and languages sheet under Robolectric and checks what they
 * show and the language IDs they store under first_language_key and second_language_key. The
 * helpers turn language codes into IDs and read stored IDs back, with -1 when a key is absent.
 * They also read which drawable resource a flag shows, so flags can be compared with
 * AllLanguagesList.getLanguageIcon. unreadable() finds a language without isGoogleOCR, which the
 * tests use as a source the app must refuse or hide.
 */
package peldatec.com.translatephoto.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapters.LanguageListAdapter;
import peldatec.com.translatephoto.adapters.LanguageListSearchAdapter;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest extends AppTestBase {

    private static int language(MainScreen main, String code) {
        return AllLanguagesList.getInstance(main.activity).getLanguageID(code, "");
    }

    private static int stored(MainScreen main, String key) {
        return SharedPreferencesUtils.getInstance(main.activity).getInt(key, -1);
    }

    private static int shownFlag(MainScreen main, int id) {
        // Robolectric's shadow reports the resource ID the drawable was created from, which is the
        // kind of value getLanguageIcon returns.
        return shadowOf(((ImageView) main.view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first language whose pictures cannot be read. */
    private static int unreadable() {
        // Counts upward from ID 0: if IDs 0 and 1 report isGoogleOCR and 2 does not, the result is
        // 2.
        int id = 0;
        while (AllLanguagesList.getLanguageInfo(id).isGoogleOCR()) id++;
        return id;
    }

    @Test
    public void theLanguageBarSwapsOnlyToAReadableSourceAndItsFlagsOpenTheirSide() {
        MainScreen main = MainScreen.open(true);
        int english = language(main, "en"), german = language(main, "de");
        // Both sides are written before the first click, so the swap starts from a known
        // English-to-German pair.
        SharedPreferencesUtils.getInstance(main.activity).putInt("first_language_key", english).putInt("second_language_key", german).apply();

        main.view(R.id.language_view_swap).performClick();
        main.idle(500);
        assertEquals(german, stored(main, "first_language_key"));
        assertEquals(english, stored(main, "second_language_key"));
        assertEquals(AllLanguagesList.getLanguageIcon(german), shownFlag(main, R.id.language_view_first_language));
        assertEquals(AllLanguagesList.getLanguageIcon(english), shownFlag(main, R.id.language_view_second_language));

        // With German as source and an unreadable language as target, a swap would make that
        // language the source. The app is expected to refuse, name that language in a toast and
        // leave German first.
        SharedPreferencesUtils.getInstance(main.activity).putInt("second_language_key", unreadable()).apply();
        main.view(R.id.language_view_swap).performClick();
        main.idle(300);
        // The expected name is found by turning the language ID into a list position and reading
        // the item at that position.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(
                AllLanguagesList.getInstance(main.activity).getLanguageItem(AllLanguagesList.getInstance(main.activity).getLanguagePosition(unreadable())).getLanguageName()));
        assertEquals(german, stored(main, "first_language_key"));

        // Opening the sheet from the second flag is expected to enable textView16 and disable
        // textView17.
        main.view(R.id.language_view_second_language).performClick();
        main.idle(500);
        assertTrue(((VHView) main.view(R.id.languages)).isShow());
        assertTrue(main.view(R.id.textView16).isEnabled());
        assertFalse(main.view(R.id.textView17).isEnabled());
    }

    @Test
    public void theLanguagesSheetHidesUnreadableSourcesSearchesAndStoresTheChoice() {
        MainScreen main = MainScreen.open(true);
        main.view(R.id.language_view_first_language).performClick();
        main.idle(500);
        RecyclerView list = main.view(R.id.language_list);
        LanguageListAdapter all = (LanguageListAdapter) list.getAdapter();
        // The adapter holds the recent languages, two further rows and the full list. With 120
        // languages and 125 items, recent would be 3.
        int recent = all.getItemCount() - AllLanguagesList.getLanguageCount() - 2;
        assertTrue(recent > 0);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.8f;
        // Drags upward from 80% to 20% of the list's height to check that a finger scroll moves
        // the list.
        MainScreen.drag(list.getRootView(), x, y, x, y - list.getHeight() * 0.6f, () -> { });
        main.idle(300);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        // Adapter position of the unreadable language, counting the recent rows and the two
        // further rows before the full list.
        int hidden = recent + 2 + AllLanguagesList.getInstance(main.activity).getLanguagePosition(unreadable());
        // Scrolling first gets the row laid out, since findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(hidden);
        main.idle(300);
        // When choosing a source, an unreadable language keeps its row, but the row is hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(hidden).itemView.getVisibility());

        // Typing swaps in a search adapter whose matches must number more than one and fewer than
        // a quarter of the full list.
        main.<android.widget.EditText>view(R.id.languages_search).setText("Germ");
        main.idle(300);
        LanguageListSearchAdapter found = (LanguageListSearchAdapter) list.getAdapter();
        assertTrue(found.getItemCount() > 1 && found.getItemCount() < all.getItemCount() / 4);
        main.view(R.id.languages_search_cancel).performClick();
        main.idle(300);
        // Cancelling the search is expected to put back the full-list adapter.
        assertEquals(all, list.getAdapter());

        main.chooseLanguage("German");
        int german = language(main, "de");
        assertFalse(((VHView) main.view(R.id.languages)).isShow());
        assertEquals(german, stored(main, "first_language_key"));
        assertEquals(AllLanguagesList.getLanguageIcon(german), shownFlag(main, R.id.language_view_first_language));
    }
}
