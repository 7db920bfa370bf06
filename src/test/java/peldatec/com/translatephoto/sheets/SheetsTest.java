package peldatec.com.translatephoto.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapterutils.SettingsItem;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest extends AppTestBase {

    private static SharedPreferencesUtils preferences(MainScreen main) {
        return SharedPreferencesUtils.getInstance(main.activity);
    }

    private static long save(MainScreen main, String name, boolean textMode, long date) {
        TranslateDB item = new TranslateDB();
        item.setName(name);
        item.setFirst(textMode);
        item.setDate(date);
        item.setInputLanguageId(AllLanguagesList.getInstance(main.activity).getLanguageID("en", ""));
        item.setOutputLanguageId(AllLanguagesList.getInstance(main.activity).getLanguageID("de", ""));
        item.setInputText("hello " + name);
        item.setOutputText("hallo " + name);
        item.setFilePath(new java.io.File(main.activity.getFilesDir(), name + ".png").getPath());
        return DatabaseUtils.saveTranslate(main.activity, item);
    }

    private static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void historyListsTheModesUnderTheirHeadersAndDeletesAfterConfirmation() {
        MainScreen main = MainScreen.open(true);
        long now = System.currentTimeMillis();
        save(main, "today", true, now);
        save(main, "old", true, now - 3L * 24 * 60 * 60 * 1000);
        save(main, "document", false, now);
        MainStatesListPerformer.getMainStateList(main.activity).historyRefresh();
        main.idle(300);

        RecyclerView list = main.view(R.id.history_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(MainScreen.withText(list, "Today"));
        assertNotNull(MainScreen.withText(list, "Earlier"));
        main.view(R.id.history_change_mode2).performClick();
        main.idle(300);
        assertEquals(2, ((RecyclerView) main.view(R.id.history_recycler_view)).getAdapter().getItemCount());
        main.view(R.id.history_change_mode1).performClick();
        main.idle(300);

        ((peldatec.com.translatephoto.adapters.NewHistoryAdapter) list.getAdapter()).deletePosition(1);
        main.idle(300);
        clickDialog(R.id.positiveButton);
        main.idle(300);
        assertEquals(2, DatabaseUtils.getTranslateListOrderByDate(main.activity).size());
    }

    @Test
    public void settingsRowsStoreTheirValues() {
        MainScreen main = MainScreen.open(true);
        main.openSettings();

        main.settingsRow(SettingsItem.FONT_SIZE).performClick();
        main.idle(200);
        clickDialog(R.id.alert_select_textview_18);
        clickDialog(R.id.positiveButton);
        main.idle(200);
        assertEquals(18, preferences(main).getInt("text size", 14));

        main.settingsRow(SettingsItem.FRAME_COLOR).performClick();
        main.idle(200);
        clickDialog(R.id.alert_select_color_blue);
        clickDialog(R.id.positiveButton);
        main.idle(200);
        assertEquals(-3, preferences(main).getInt("frame color", -1));

        main.settingsRow(SettingsItem.MAGNIFIER).performClick();
        main.idle(200);
        assertFalse(preferences(main).getBoolean("magnifier", true));
        assertFalse(((Switch) main.settingsRow(SettingsItem.MAGNIFIER).findViewById(R.id.switch1)).isChecked());

        save(main, "one", true, System.currentTimeMillis());
        main.settingsRow(SettingsItem.CLEAR).performClick();
        main.idle(200);
        clickDialog(R.id.positiveButton);
        main.idle(300);
        assertTrue(DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty());

    }

    @Test
    public void theHelpSheetOpensFromSettingsAndBackCloses() {
        MainScreen main = MainScreen.open(true);
        main.openSettings();
        main.settingsRow(SettingsItem.HELP).performClick();
        main.idle(500);
        assertTrue(((VHView) main.view(R.id.help)).isShow());
        assertTrue(((RecyclerView) main.view(R.id.help_recycler_view)).getAdapter().getItemCount() > 2);
        main.activity.onBackPressed();
        main.idle(500);
        assertFalse(((VHView) main.view(R.id.help)).isShow());
    }

}
