/*
 * Runs the capture-to-translation path end to end. A picture from the camera source is read,
 * translated to German, saved to history and shown in the details panel, and one free scan is
 * spent. Other tests cover the daily banner when no scan is left and the fall-through between
 * translation services through the base class's server. They also cover the error and no-internet
 * alerts, object labels and applying a suggested source language. The last test re-translates
 * after editing the text or choosing another target. openWithCamera sets German as the target
 * before any capture.
 */
package peldatec.com.translatephoto.mainActivityStates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.peldatec.languageslist.database.LanguageInfoApp;

import io.bezigon.ocrlibrary.JNIResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.Pictures;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.translateUtils.BlockingTranslateCallback;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainScreen openWithCamera(File picture) {
        System.setProperty(CameraView.SETTING, picture.getPath());
        MainScreen main = MainScreen.open(true);
        // The language id for code "de" is stored under the second-language key, so these captures
        // translate into German.
        SharedPreferencesUtils.getInstance(main.activity)
                .putInt("second_language_key", AllLanguagesList.getInstance(main.activity).getLanguageID("de", "")).apply();
        main.idle(300);
        return main;
    }

    private static List<TranslateDB> history(MainScreen main) {
        return DatabaseUtils.getTranslateListOrderByDate(main.activity);
    }

    @Test
    public void textPictureIsReadTranslatedSavedAndShownAndSpendsAFreeScan() throws Exception {
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "HELLO", "WORLD"));
        // The counter starts at 5; one capture brings both the label and the scanAttempts_key
        // preference down to 4.
        assertEquals("5", ((TextView) main.view(R.id.languages_tries_text)).getText().toString());
        main.view(R.id.take_photo).performClick();
        assertTrue("no translation came", main.idleUntil(() -> !history(main).isEmpty(), 20000));
        android.graphics.BitmapFactory.Options framed = Pictures.size(history(main).get(0).getFilePath());
        // The saved picture must be smaller than 600 by 900 on both sides; the sizes are the
        // failure message.
        assertTrue(framed.outWidth + "x" + framed.outHeight, framed.outWidth < 600 && framed.outHeight < 900);
        assertEquals("4", ((TextView) main.view(R.id.languages_tries_text)).getText().toString());

        assertEquals("HALLO\nWELT", history(main).get(0).getOutputText().toUpperCase());
        assertEquals("HALLO\nWELT", ((TextView) main.view(R.id.details_text)).getText().toString().toUpperCase());
        assertEquals(4, SharedPreferencesUtils.getInstance(main.activity).getInt("scanAttempts_key", 5));
    }

    @Test
    public void withNoFreeScanLeftTheDailyBannerOpensInstead() throws Exception {
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "HELLO"));
        // With zero scans left, the shutter opens the subscription banner tagged "_daily", and
        // nothing is read or saved.
        SharedPreferencesUtils.getInstance(main.activity).putInt("scanAttempts_key", 0).apply();
        main.view(R.id.take_photo).performClick();
        main.idle(1500);
        Intent banner = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(SubscriptionBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("_daily", banner.getStringExtra("openedType"));
        assertTrue(history(main).isEmpty());
    }

    @Test
    public void theWaterfallFallsThroughToTheNextServiceAndReportsWhenAllFail() {
        MainScreen main = MainScreen.open(true);
        // The languages are built directly, so this test calls the translate repository with no
        // camera or picture.
        LanguageInfoApp english = new LanguageInfoApp("en", "", true, "", "", "en_GB", "", 0, 0, false, LanguageInfoApp.OfflineStatus.AVAILABLE, false);
        LanguageInfoApp french = new LanguageInfoApp("fr", "", true, "", "", "fr_FR", "", 0, 0, false, LanguageInfoApp.OfflineStatus.AVAILABLE, false);
        JNIResult[] result = new JNIResult[1];

        // With two services down, the translation still comes back with error 0, and a request to
        // /translate_a/single shows which path answered.
        server.setServicesDown("lingvanex", "google");
        // BlockingTranslateCallback runs the repository's coroutine to completion; the lambda
        // stores the result and returns Unit because it is a Kotlin function.
        new BlockingTranslateCallback().runCoroutine(main.activity.getTranslateRepository(), "good night", english, french, r -> { result[0] = r; return kotlin.Unit.INSTANCE; });
        assertEquals(0, result[0].error);
        assertEquals("bon nuit", result[0].text);
        assertTrue(server.requests().contains("/translate_a/single"));

        // With all three services down, the result carries error 2 and no text.
        server.setServicesDown("lingvanex", "google", "web");
        new BlockingTranslateCallback().runCoroutine(main.activity.getTranslateRepository(), "good night", english, french, r -> { result[0] = r; return kotlin.Unit.INSTANCE; });
        assertEquals(2, result[0].error);
        assertNull(result[0].text);
    }

    @Test
    public void whenEveryServiceFailsTheErrorAlertShows() throws Exception {
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "HELLO", "WORLD"));
        // The same total failure during capture shows the "ooops" alert and saves nothing.
        server.setServicesDown("lingvanex", "google", "web");
        main.view(R.id.take_photo).performClick();
        assertTrue(main.idleUntil(() -> main.activity.getString(R.string.ooops).equals(MainScreen.alertTitle()), 20000));
        assertTrue(history(main).isEmpty());
    }

    @Test
    public void withoutNetworkTheNoInternetAlertOffersRetry() throws Exception {
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "HELLO"));
        // With the network off, capture must end in the no-internet alert, whose positive button
        // offers a retry.
        MainScreen.network(false);
        main.view(R.id.take_photo).performClick();
        assertTrue(main.idleUntil(() -> main.activity.getString(R.string.no_internet_connection).equals(MainScreen.alertTitle()), 20000));
        TextView retry = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
        assertEquals(main.activity.getString(R.string.try_again), retry.getText().toString());
    }

    @Test
    public void objectModeLabelsThePictureAndTranslatesTheLabelsFromEnglish() throws Exception {
        // In object mode, a plain red picture is labelled in English and the label is translated,
        // so German "rot" is expected.
        MainScreen main = openWithCamera(Pictures.plain(folder.getRoot(), Color.RED));
        main.tab("Object");
        main.idle(300);
        main.view(R.id.take_photo).performClick();
        assertTrue("no labels came", main.idleUntil(() -> !history(main).isEmpty(), 20000));
        assertEquals("rot", history(main).get(0).getOutputText());
    }

    @Test
    public void aSuggestedSourceLanguageReReadsAndReTranslates() throws Exception {
        // French text makes recognition store French as the suggested source id on the entry.
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "Bonjour le monde,", "merci beaucoup mon ami"));
        main.view(R.id.take_photo).performClick();
        assertTrue(main.idleUntil(() -> !history(main).isEmpty(), 20000));
        int french = AllLanguagesList.getInstance(main.activity).getLanguageID("fr", "");
        assertEquals(Integer.valueOf(french), history(main).get(0).getSuggestedLanguageId());
        TextView source = main.view(R.id.details_sourse_language);
        // The first click shows the suggestion as "Fra"; the second applies it, re-reading and
        // re-translating and storing French as the first language.
        source.performClick();
        assertEquals(main.activity.getString(R.string.suggested, "Fra"), source.getText().toString());

        source.performClick();
        boolean reTranslated = main.idleUntil(() -> history(main).get(0).getOutputText().toUpperCase().contains("DIE WELT"), 20000);
        assertTrue(history(main).get(0).getOutputText() + " / " + history(main).get(0).getInputText(), reTranslated);
        assertEquals(french, SharedPreferencesUtils.getInstance(main.activity).getInt("first_language_key", -1));
    }

    @Test
    public void editingTheTextOrChoosingAnotherTargetTranslatesAgain() throws Exception {
        MainScreen main = openWithCamera(Pictures.text(folder.getRoot(), "HELLO", "WORLD"));
        main.view(R.id.take_photo).performClick();
        assertTrue(main.idleUntil(() -> !history(main).isEmpty(), 20000));

        main.view(R.id.details_sourse_language).performClick();
        TextView text = main.view(R.id.details_text);
        text.requestFocus();
        int length = text.length();
        android.view.KeyEvent key = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_A);
        // The key goes the way the window passes a hardware key: the pre-IME step first, then
        // normal dispatch only if it was not consumed. A length one greater proves the field
        // accepts typing.
        if (!text.dispatchKeyEventPreIme(key)) text.dispatchKeyEvent(key);   // as the window hands on a hardware key
        assertEquals("a typed key reaches the field", length + 1, text.length());
        // New text followed by a focus loss starts a new translation, which updates the same
        // history entry.
        text.setText("good night");
        text.clearFocus();
        assertTrue(main.idleUntil(() -> "gut nacht".equals(history(main).get(0).getOutputText()), 20000));

        main.view(R.id.details_second_language).performClick();
        main.idle(500);
        // Choosing French as the target re-translates the same entry; history still holds a single
        // entry.
        main.chooseLanguage("French");
        assertTrue(main.idleUntil(() -> "bon nuit".equals(history(main).get(0).getOutputText()), 20000));
        assertEquals(1, history(main).size());
    }
}
