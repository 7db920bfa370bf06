/*
 * Tests the app's launch path and the main screen's controls. The first test follows the two
 * activities the splash screen starts, then opens the main screen and checks the default languages
 * and the collapsed history sheet. The second switches the bottom bar's tabs and checks the stored
 * mode and the frame type. It then checks that back closes the settings sheet before it finishes
 * the activity.
 */
package peldatec.com.translatephoto.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity;
import peldatec.com.translatephoto.customviews.NewSelectAreaFrameView;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheStartBannerOverTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Started activities are read in the order they were started, so the banner comes first
        // and MainActivity second.
        Intent banner = shadowOf(splash).getNextStartedActivity();
        assertEquals(SubscriptionBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("_on_start", banner.getStringExtra("openedType"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainScreen main = MainScreen.open(true);
        assertNotNull(main.view(R.id.camera));
        AllLanguagesList languages = AllLanguagesList.getInstance(main.activity);
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(main.activity);
        // The first language defaults to English with an empty country and the second to the US
        // variant, both stored as AllLanguagesList ids.
        assertEquals(languages.getLanguageID("en", ""), preferences.getInt("first_language_key", -1));
        assertEquals(languages.getLanguageID("en", "US"), preferences.getInt("second_language_key", -1));
        BottomSheetBehavior<?> history = BottomSheetBehavior.from(main.view(R.id.history).findViewById(R.id.bottom_sheet_layout));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, history.getState());
        // A peek height between zero and the sheet's full height means the collapsed history stays
        // partly visible.
        assertTrue(history.getPeekHeight() > 0);
        assertTrue(history.getPeekHeight() < main.view(R.id.history).getHeight());
    }

    @Test
    public void tabsSwitchModesAndBackClosesTheSheetBeforeLeaving() {
        MainScreen main = MainScreen.open(true);
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(main.activity);
        main.tab("Document");
        // Document stores false under "selected mode" and Text stores true; each default is the
        // opposite of the expected value, so a missing write fails the check.
        assertFalse(preferences.getBoolean("selected mode", true));
        main.tab("Text");
        assertTrue(preferences.getBoolean("selected mode", false));
        main.tab("Object");
        assertEquals(NewSelectAreaFrameView.BorderType.OBJ, ((NewSelectAreaFrameView) main.view(R.id.main_select_area)).getBorderType());
        main.tab("Import");
        // Import opens a content picker instead of switching the mode.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main.activity).getNextStartedActivity().getAction());

        main.view(R.id.history_open_settings).performClick();
        main.idle(500);
        BottomSheetBehavior<?> settings = BottomSheetBehavior.from(main.view(R.id.settings).findViewById(R.id.bottom_sheet_layout));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, settings.getState());
        main.activity.onBackPressed();
        main.idle(500);
        // The first back only leaves the expanded state and keeps the activity; the second back
        // finishes it.
        assertFalse(settings.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertFalse(main.activity.isFinishing());
        main.activity.onBackPressed();
        assertTrue(main.activity.isFinishing());
    }
}
