/*
 * Drives the main screen under Robolectric to check how ads start for the zone the server reports.
 * In the GDPR zone, a consent dialog appears, and accepting it stores the answer and enables ads.
 * In the CCPA zone, ads start at once with restricted processing, and a settings switch changes
 * the sale agreement. With zone "NONE", each ad placement falls back to its no-fill path. Each
 * test sets the zone as a system property before opening the screen, and the after-hook clears it.
 * The helpers read the ads preference file and, through reflection, the extras held by the
 * interstitial loader.
 */
package peldatec.com.translatephoto.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.ads.legacy.AdsUtils;
import peldatec.com.translatephoto.customviews.SmallSubscriptionBanner;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.FirebaseEventsUtils;
import peldatec.com.translatephoto.utils.SnackUtils;
import translatephoto.stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    @After
    public void clearZone() {
        // System properties are process-wide, so without this a zone set by one test would still
        // be set for the tests that run after it.
        System.clearProperty(StandInServer.ADS_ZONE_SETTING);
    }

    private static SharedPreferences ads(MainScreen main) {
        // Ads state lives in its own preference file, apart from the app's general preferences;
        // mode 0 is the private mode.
        return main.activity.getSharedPreferences("ads_shared_preferences", 0);
    }

    /** The extras that the ad requests carry, as the ads were started with them. */
    private static android.os.Bundle adRequestExtras() throws Exception {
        // Reflection reaches two private fields in turn: the interstitial loader held by the
        // AdsUtils singleton, then that loader's bundle. Renaming either field breaks this helper
        // at run time with NoSuchFieldException, not at compile time.
        java.lang.reflect.Field loader = AdsUtils.class.getDeclaredField("mInterstitialAdLoader");
        loader.setAccessible(true);
        Object interstitial = loader.get(AdsUtils.getInstance());
        java.lang.reflect.Field extras = interstitial.getClass().getDeclaredField("bundle");
        extras.setAccessible(true);
        return (android.os.Bundle) extras.get(interstitial);
    }

    private static Dialog gdprDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives the latest dialog only while it is showing and holds the ads-free button, which
        // marks it as the consent dialog; any other or dismissed dialog gives null, so callers can
        // poll for it to appear and to go away.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.adsFreeButton) != null ? dialog : null;
    }

    @Test
    public void inTheGdprZoneTheConsentIsAskedOnceAndStartsTheAds() {
        System.setProperty(StandInServer.ADS_ZONE_SETTING, "GDPR");
        MainScreen main = MainScreen.open(true);
        // The consent dialog appears asynchronously once the zone is known, so the test polls for
        // up to 5000 ms; ads stay off until it is answered.
        assertTrue(main.idleUntil(() -> gdprDialog() != null, 5000));
        assertFalse(AdsUtils.isEnable());

        // The ads-free button opens the purchase screen tagged with the GDPR purchase type but
        // leaves the dialog up, so consent is still pending afterwards.
        gdprDialog().findViewById(R.id.adsFreeButton).performClick();
        assertEquals(FirebaseEventsUtils.PURCHASE_GDPR, org.robolectric.Shadows.shadowOf(main.activity).getNextStartedActivity().getStringExtra("openedType"));
        assertNotNull(gdprDialog());

        ((View) MainScreen.withText(gdprDialog().getWindow().getDecorView(), main.activity.getString(R.string.gdpr_accept)).getParent()).performClick();
        // The accept label is found by its text and its parent is clicked, because the listener
        // sits on the container around the label.
        main.idle(300);
        assertNull(gdprDialog());
        assertEquals("ACCEPTED", ads(main).getString("user_gdpr_status", null));
        assertTrue(AdsUtils.isEnable());

        // A pause and resume after the answer is stored must not bring the dialog back.
        main.controller.pause().resume();
        main.idle(300);
        assertNull(gdprDialog());

        // Subscribing just before destroyAds means only the event that destroy publishes is
        // captured; assertValue requires exactly that one removal event, carrying false.
        io.reactivex.observers.TestObserver<AdsRepository.AdsHandlerEvent> events = main.activity.getAdsRepository().getPublishSubject().test();
        main.activity.getAdsRepository().destroyAds();
        events.assertValue(new AdsRepository.AdsHandlerEvent.OnAdInitializedOrRemoved(false));
    }

    @Test
    public void inTheCcpaZoneTheSettingsOpenTheChoiceOnSaleOfPersonalInformation() throws Exception {
        System.setProperty(StandInServer.ADS_ZONE_SETTING, "CCPA");
        MainScreen main = MainScreen.open(true);
        main.idle(500);
        assertEquals("CCPA", ads(main).getString("user_ads_zone_type", null));
        assertTrue("ads start once the zone is known", AdsUtils.isEnable());
        // No sale agreement is stored yet, so the request extras carry 1 under gad_rdp, as they
        // were when the ads started.
        assertEquals("no agreement to the sale restricts the processing", 1, adRequestExtras().getInt("gad_rdp", -1));

        main.openSettings();
        main.settingsRow(peldatec.com.translatephoto.adapterutils.SettingsItem.PDS).performClick();
        main.idle(300);
        assertTrue(((TextView) main.view(R.id.ccpa_body)).getText().toString().contains(main.activity.getString(R.string.privacy_policy)));
        SwitchCompat sale = main.view(R.id.agreement_switch);
        // The switch is flipped from whatever state it starts in. Each getBoolean default is the
        // opposite of the expected value, so the check fails if nothing was written. gad_rdp then
        // follows the switch: checked stores 0, unchecked stores 1.
        sale.setChecked(!sale.isChecked());
        assertEquals(sale.isChecked(), ads(main).getBoolean("user_ccpa_status", !sale.isChecked()));
        assertEquals(sale.isChecked() ? 0 : 1, ads(main).getInt("gad_rdp", -1));
    }

    @Test
    public void adPlacementsTakeTheirNoFillPaths() {
        MainScreen first = MainScreen.open(true);
        assertTrue(first.idleUntil(() -> "NONE".equals(ads(first).getString("user_ads_zone_type", null)), 5000));
        assertTrue("ads start once the zone is known", AdsUtils.isEnable());
        // The first screen only waits for zone "NONE" to be stored and is then destroyed. The
        // second screen opens with the zone already known, which is why ads are checked as enabled
        // without any wait.
        first.controller.pause().stop().destroy();
        MainScreen main = MainScreen.open(true);
        assertTrue(AdsUtils.isEnable());

        main.view(R.id.language_view_first_language).performClick();
        main.idle(500);
        ViewGroup firstAd = main.view(R.id.languages).findViewById(R.id.adContainer);
        // With no ad filled, the language list's ad slot shows the small subscription banner
        // instead.
        assertTrue(firstAd.getChildAt(0) instanceof SmallSubscriptionBanner);
        main.activity.onBackPressed();
        main.idle(500);

        main.openSettings();
        main.idle(1000);
        ViewGroup nextAd = main.view(R.id.settings).findViewById(R.id.adContainer);
        assertTrue(nextAd.getChildAt(0) instanceof NativeAdView);
        // In settings, the native ad view is inflated but kept GONE when nothing fills it.
        assertEquals(View.GONE, nextAd.getChildAt(0).getVisibility());
        main.activity.onBackPressed();
        main.idle(300);

        TranslateDB item = new TranslateDB();
        item.setName("shared");
        item.setInputText("hello");
        item.setOutputText("hallo");
        item.setFilePath(new java.io.File(main.activity.getFilesDir(), "shared.png").getPath());
        // A saved history entry gives the share snackbar an item; its database id is the value
        // saveTranslate returns.
        item.setDatabaseId(DatabaseUtils.saveTranslate(main.activity, item));
        SnackUtils.share(main.view(R.id.history), main.activity, item, main.activity, false, false);
        main.idle(500);
        // The snackbar's first text appearing shows that the share path carried on past its ad
        // step.
        assertNotNull(main.activity.findViewById(R.id.share_snack_first_text));

        // An interstitial that fails for the network answers "no internet" (2); any other failure, 1.
        int[] answer = new int[1];
        // A fresh loader is used only for the error-to-answer mapping. The callback is registered
        // again on each pass so each error code is checked against the answer it alone produced;
        // the one-slot array holds the last code received.
        peldatec.com.translatephoto.ads.legacy.loaders.InterstitialAdLoader interstitial =
                new peldatec.com.translatephoto.ads.legacy.loaders.InterstitialAdLoader(null);
        for (int[] error : new int[][]{{com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR, 2}, {0, 1}}) {
            interstitial.getResponseStatus(main.activity, code -> answer[0] = code);
            interstitial.processError(error[0]);
            assertEquals(error[1], answer[0]);
        }
    }
}
