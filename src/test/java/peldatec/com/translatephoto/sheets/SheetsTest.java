/*
 * Exercises the main screen's history, details, settings and help sheets under Robolectric. Each
 * test seeds history through DatabaseUtils.saveTranslate and then acts as a user would: clicks,
 * drags across rows, dialog buttons and results returned from started activities. save() writes a
 * record translating "hello <name>" into German with its own picture file, so rows, details and
 * the clear setting have text and an image to act on. historyRow() refreshes the history list
 * before each lookup, and clickDialog() always acts on the most recently shown dialog, so each
 * dialog click must follow the step that opens that dialog. appOnThePhone() registers intent
 * handlers with Robolectric's package manager so that share, rate and feedback intents resolve.
 */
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

    /**
     * textMode goes into setFirst and decides which history mode lists the record, as the first
     * test shows. The date decides the record's header and its place in date order. Returns
     * whatever saveTranslate returns.
     */
    private static long save(MainScreen main, String name, boolean textMode, long date) {
        TranslateDB item = new TranslateDB();
        item.setName(name);
        item.setFirst(textMode);
        item.setDate(date);
        item.setInputLanguageId(AllLanguagesList.getInstance(main.activity).getLanguageID("en", ""));
        item.setOutputLanguageId(AllLanguagesList.getInstance(main.activity).getLanguageID("de", ""));
        item.setInputText("hello " + name);
        item.setOutputText("hallo " + name);
        java.io.File picture = new java.io.File(main.activity.getFilesDir(), name + ".png");
        try {
            // The file from Pictures.plain is renamed to <name>.png so each record has a picture
            // of its own. A failed rename fails the test, and an IOException is rethrown as
            // AssertionError so it fails the test too.
            assertTrue(peldatec.com.translatephoto.Pictures.plain(main.activity.getFilesDir(), android.graphics.Color.GRAY).renameTo(picture));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        item.setFilePath(picture.getPath());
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
        // Three days back is 259,200,000 ms, which puts this record under the Earlier header
        // rather than Today.
        save(main, "old", true, now - 3L * 24 * 60 * 60 * 1000);
        save(main, "document", false, now);
        // Records written straight to the database appear in the list only after the history is
        // refreshed.
        MainStatesListPerformer.getMainStateList(main.activity).historyRefresh();
        main.idle(300);

        RecyclerView list = main.view(R.id.history_recycler_view);
        // Four rows: the Today and Earlier headers plus the two text-mode records. The record
        // saved with textMode false is not listed in this mode.
        assertEquals(4, list.getAdapter().getItemCount());
        assertNotNull(MainScreen.withText(list, "Today"));
        assertNotNull(MainScreen.withText(list, "Earlier"));
        main.view(R.id.history_change_mode2).performClick();
        main.idle(300);
        // The other mode shows the single document record and its header.
        assertEquals(2, ((RecyclerView) main.view(R.id.history_recycler_view)).getAdapter().getItemCount());
        main.view(R.id.history_change_mode1).performClick();
        main.idle(300);

        ((peldatec.com.translatephoto.adapters.NewHistoryAdapter) list.getAdapter()).deletePosition(1);
        main.idle(300);
        clickDialog(R.id.positiveButton);
        main.idle(300);
        // Three records saved, less the one deleted, leaves two.
        assertEquals(2, DatabaseUtils.getTranslateListOrderByDate(main.activity).size());
    }

    private static RecyclerView.ViewHolder historyRow(MainScreen main, int position) {
        // Refreshes first so that records saved since the last refresh are laid out. Position 0
        // holds a header, so position 1 is the newest record.
        MainStatesListPerformer.getMainStateList(main.activity).historyRefresh();
        main.idle(300);
        return ((RecyclerView) main.view(R.id.history_recycler_view)).findViewHolderForAdapterPosition(position);
    }

    private static String shown(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void historyRowsSwitchTheirTextAndSpeakAndOpenDetailsWhoseNameIsRenamedOnlyToAFreeName() throws Exception {
        MainScreen main = MainScreen.open(true);
        long now = System.currentTimeMillis();
        save(main, "two", true, now - 1000);
        save(main, "one", true, now);
        // Both records fall under Today and the list runs newest first. Position 1 is therefore
        // "one", saved at now, above "two", saved 1000 ms earlier.
        View row = historyRow(main, 1).itemView;
        // The two language buttons switch the row between the source text and its German
        // translation.
        row.findViewById(R.id.history_sourse_language).performClick();
        assertEquals("hello one", shown(row, R.id.history_text));
        row.findViewById(R.id.history_target_language).performClick();
        assertEquals("hallo one", shown(row, R.id.history_text));

        // Until the speech engine reports that it is ready, the mic button shows an alert instead
        // of speaking.
        row.findViewById(R.id.history_mic).performClick();
        main.idle(300);
        assertNotNull(MainScreen.alertTitle());
        ShadowDialog.getLatestDialog().dismiss();
        // German must be available before the translated text, which is German, can be spoken.
        org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.GERMAN);
        // the phone's speech engine has connected
        shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        row.findViewById(R.id.history_mic).performClick();
        main.idle(300);
        // The row speaks its output text, not its input.
        assertEquals("hallo one", shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Tapping the row opens the details sheet with the record's name, a non-empty date and its
        // picture.
        row.performClick();
        main.idle(500);
        assertTrue(((VHView) main.view(R.id.details)).isShow());
        assertEquals("one", shown(main.activity.getWindow().getDecorView(), R.id.details_name));
        assertFalse(shown(main.activity.getWindow().getDecorView(), R.id.details_date).isEmpty());
        assertNotNull(((android.widget.ImageView) main.view(R.id.details_image)).getDrawable());
        main.view(R.id.details_sourse_language).performClick();
        main.idle(300);
        assertEquals("hello one", shown(main.activity.getWindow().getDecorView(), R.id.details_text));

        main.view(R.id.details_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        android.widget.EditText name = rename.findViewById(R.id.alert_rename_edit_text);
        // An empty name and the name of the other record ("two") are both refused: the dialog
        // stays open and shows its error.
        for (String refused : new String[]{"", "two"}) {
            name.setText(refused);
            rename.findViewById(R.id.positiveButton).performClick();
            assertTrue(rename.isShowing());
        }
        assertEquals(View.VISIBLE, rename.findViewById(R.id.alert_rename_error).getVisibility());
        // A free name closes the dialog and is written to both the sheet and the database. The
        // renamed record is still first by date.
        name.setText("three");
        rename.findViewById(R.id.positiveButton).performClick();
        main.idle(300);
        assertFalse(rename.isShowing());
        assertEquals("three", shown(main.activity.getWindow().getDecorView(), R.id.details_name));
        assertEquals("three", DatabaseUtils.getTranslateListOrderByDate(main.activity).get(0).getName());

        // Sharing from the details sheet shows the share bar with its second option visible, and
        // the bar's cancel button dismisses it.
        main.view(R.id.details_share).performClick();
        main.idle(300);
        assertTrue(peldatec.com.translatephoto.utils.SnackUtils.isShown());
        assertEquals(View.VISIBLE, main.activity.findViewById(R.id.share_snack_second_text).getVisibility());
        main.activity.findViewById(R.id.share_snack_cancel).performClick();
        main.idle(300);
        main.view(R.id.details_close).performClick();
        main.idle(500);
        assertFalse(((VHView) main.view(R.id.details)).isShow());
    }

    /** A finger swipes the history row across most of the list's width. */
    private static void swipe(MainScreen main, int position, boolean right) {
        RecyclerView list = main.view(R.id.history_recycler_view);
        View row = historyRow(main, position).itemView;
        // The gesture runs along the row's vertical middle between 5% and 95% of the list's width.
        // On a 1000-pixel list, a right swipe goes from 50 to 950 and a left swipe from 950 to 50.
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() * (right ? 0.05f : 0.95f);
        MainScreen.drag(list, from, y, list.getWidth() - from, y, () -> { });
        main.idle(1000);
    }

    /** An app on the phone that answers the intent, as the share chooser does on every phone. */
    private static void appOnThePhone(Intent intent, String packageName, String activity) {
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activity;
        // Adds the app to Robolectric's package manager so that queries for exactly this intent
        // resolve to the given package and activity.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static void chooserOnThePhone() {
        // Registers the chooser under the system package, so share intents wrapped in
        // ACTION_CHOOSER can be resolved and started.
        appOnThePhone(new Intent(Intent.ACTION_CHOOSER), "android", "com.android.internal.app.ChooserActivity");
    }

    @Test
    public void swipingRightSharesWhatTheBarOffersAndSwipingLeftDeletesAfterAConfirmationThatCanBeTurnedOff() {
        MainScreen main = MainScreen.open(true);
        chooserOnThePhone();
        long now = System.currentTimeMillis();
        save(main, "two", true, now - 1000);
        save(main, "one", true, now);
        // Each option pairs a share-bar view ID name with the text the shared intent must carry.
        // Null marks the image option, which must be shared as a content URI in EXTRA_STREAM.
        String[][] options = {{"share_snack_first_text", "hello one"}, {"share_snack_second_text", "hallo one"}, {"share_snack_image", null}};
        for (String[] option : options) {
            swipe(main, 1, true);
            assertTrue(peldatec.com.translatephoto.utils.SnackUtils.isShown());
            // Turns the ID name into its generated resource ID at run time.
            main.activity.findViewById(main.activity.getResources().getIdentifier(option[0], "id", main.activity.getPackageName())).performClick();
            // The started intent is the chooser; the actual share intent is nested in its
            // EXTRA_INTENT.
            org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(main.activity).getNextStartedActivityForResult();
            Intent shared = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (option[1] != null) assertEquals(option[1], shared.getStringExtra(Intent.EXTRA_TEXT));
            else assertEquals("content", ((android.net.Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            // The result is delivered while the activity is paused, and the activity is then
            // resumed, as when a user returns from the chooser. The share bar is expected to be
            // gone afterwards.
            main.controller.pause();
            shadowOf(main.activity).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, null);
            main.controller.resume();
            main.idle(300);
            assertFalse(peldatec.com.translatephoto.utils.SnackUtils.isShown());
        }
        // A fourth right swipe checks that the bar's cancel button also hides it.
        swipe(main, 1, true);
        main.activity.findViewById(R.id.share_snack_cancel).performClick();
        main.idle(500);
        assertFalse(peldatec.com.translatephoto.utils.SnackUtils.isShown());

        swipe(main, 1, false);
        ((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.delete_alert_checkBox)).setChecked(true);
        clickDialog(R.id.positiveButton);
        main.idle(300);
        assertEquals(1, DatabaseUtils.getTranslateListOrderByDate(main.activity).size());
        // With "one" deleted, position 1 now holds "two".
        swipe(main, 1, false);
        assertEquals(null, MainScreen.alertTitle());
        assertTrue(DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty());
    }

    @Test
    public void settingsRowsStoreTheirValuesAndTheScreensFollow() {
        MainScreen main = MainScreen.open(true);
        save(main, "one", true, System.currentTimeMillis());
        main.openSettings();

        // The speech engine must report ready before the rate change can be heard in a spoken
        // sample.
        shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        android.widget.SeekBar rate = main.settingsRow(SettingsItem.SPEECH_RATE).findViewById(R.id.seekBar);
        // A setProgress call from code reports fromUser as false, so the listener is also called
        // directly with fromUser true, as if a user had dragged the bar.
        rate.setProgress(80);
        shadowOf(rate).getOnSeekBarChangeListener().onProgressChanged(rate, 80, true);
        // A progress of 80 is stored as a rate of 0.8, and the app name is spoken as a sample.
        assertEquals(0.8f, preferences(main).getFloat("speech rate", 0.5f), 0.001f);
        assertEquals(main.activity.getString(R.string.app_name),
                shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        main.settingsRow(SettingsItem.FONT_SIZE).performClick();
        main.idle(200);
        clickDialog(R.id.alert_select_textview_18);
        clickDialog(R.id.positiveButton);
        main.idle(200);
        // 14 is only the default passed to getInt; the stored 18 comes from the dialog.
        assertEquals(18, preferences(main).getInt("text size", 14));
        android.widget.TextView rowText = historyRow(main, 1).itemView.findViewById(R.id.history_text);
        // getTextSize returns pixels: 18 sp times the scaled density, for example 27 px at a
        // scaled density of 1.5, within half a pixel.
        assertEquals(18 * main.activity.getResources().getDisplayMetrics().scaledDensity, rowText.getTextSize(), 0.5f);

        main.settingsRow(SettingsItem.FRAME_COLOR).performClick();
        main.idle(200);
        clickDialog(R.id.alert_select_color_blue);
        clickDialog(R.id.positiveButton);
        main.idle(200);
        assertEquals(-3, preferences(main).getInt("frame color", -1));

        // Magnifier and deletion confirmation start switched on, and one click turns each off.
        // Reading the preferences with true as the default makes a missing key fail the check too.
        for (int[] row : new int[][]{{SettingsItem.MAGNIFIER}, {SettingsItem.DELETE_ALERT}}) {
            main.settingsRow(row[0]).performClick();
            main.idle(200);
            assertFalse(((Switch) main.settingsRow(row[0]).findViewById(R.id.switch1)).isChecked());
        }
        assertFalse(preferences(main).getBoolean("magnifier", true));
        assertFalse(preferences(main).getBoolean("confirm deletion", true));

        // The newest record's picture must exist before clearing, so its absence afterwards shows
        // that the clear setting deleted it.
        java.io.File picture = new java.io.File(DatabaseUtils.getTranslateListOrderByDate(main.activity).get(0).getFilePath());
        assertTrue(picture.exists());
        main.settingsRow(SettingsItem.CLEAR).performClick();
        main.idle(200);
        clickDialog(R.id.positiveButton);
        main.idle(300);
        assertTrue(DatabaseUtils.getTranslateListOrderByDate(main.activity).isEmpty());
        assertFalse(picture.exists());
    }

    @Test
    public void settingsRowsStartFeedbackRatingSharingAndTheBanner() {
        MainScreen main = MainScreen.open(true);
        chooserOnThePhone();
        // At first only the web page has a handler, so rating must fall back to it. The market
        // details intent gets a store app further down.
        Intent details = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + main.activity.getPackageName()));
        Intent page = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + main.activity.getPackageName()));
        appOnThePhone(page, "browser", "browser.View");
        main.openSettings();

        main.settingsRow(SettingsItem.FEEDBACK).performClick();
        // The mail intent is nested in the chooser's EXTRA_INTENT. Its recipient is the
        // scheme-specific part of its data URI.
        Intent mail = shadowOf(main.activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@company.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1.4.1"));
        shadowOf(main.activity).receiveResult(new Intent(Intent.ACTION_CHOOSER), android.app.Activity.RESULT_OK, null);

        main.settingsRow(SettingsItem.TELL).performClick();
        Intent tell = shadowOf(main.activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store page link for this package.
        assertTrue(tell.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.activity.getPackageName()));
        shadowOf(main.activity).receiveResult(new Intent(Intent.ACTION_CHOOSER), android.app.Activity.RESULT_OK, null);

        main.settingsRow(SettingsItem.RATE).performClick();
        assertEquals("with no store app, the browser", page.getData(), shadowOf(main.activity).getNextStartedActivityForResult().intent.getData());
        shadowOf(main.activity).receiveResult(page, android.app.Activity.RESULT_OK, null);
        // Once a store app answers the market link, rating opens that link instead of the web
        // page.
        appOnThePhone(details, "store", "store.Details");
        main.settingsRow(SettingsItem.RATE).performClick();
        assertEquals(details.getData(), shadowOf(main.activity).getNextStartedActivityForResult().intent.getData());
        shadowOf(main.activity).receiveResult(details, android.app.Activity.RESULT_OK, null);

        // The premium and restore rows both start the same screen for a result, with request code
        // 555 and openedType "_settings".
        for (int row : new int[]{SettingsItem.PREMIUM, SettingsItem.RESTORE}) {
            main.settingsRow(row).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult banner = shadowOf(main.activity).getNextStartedActivityForResult();
            assertEquals(555, banner.requestCode);
            assertEquals("_settings", banner.intent.getStringExtra("openedType"));
        }
        assertTrue(((android.widget.TextView) main.settingsRow(SettingsItem.VERSION).findViewById(R.id.settings_adapter_text)).getText().toString().endsWith("1.4.1"));

        // Closing and reopening settings must not add a second item decoration to the list.
        main.view(R.id.settings_close).performClick();
        main.idle(500);
        main.openSettings();
        assertEquals(1, ((RecyclerView) main.view(R.id.settings_recycler_view)).getItemDecorationCount());
    }

    @Test
    public void theHelpSheetOpensFromSettingsAndBackOrItsCloseButtonCloses() {
        MainScreen main = MainScreen.open(true);
        main.openSettings();
        main.settingsRow(SettingsItem.HELP).performClick();
        main.idle(500);
        assertTrue(((VHView) main.view(R.id.help)).isShow());
        assertTrue(((RecyclerView) main.view(R.id.help_recycler_view)).getAdapter().getItemCount() > 2);
        // The back button closes the help sheet, and so does its close button further down.
        main.activity.onBackPressed();
        main.idle(500);
        assertFalse(((VHView) main.view(R.id.help)).isShow());
        main.settingsRow(SettingsItem.HELP).performClick();
        main.idle(500);
        main.view(R.id.help_close).performClick();
        main.idle(500);
        assertFalse(((VHView) main.view(R.id.help)).isShow());
    }

}
