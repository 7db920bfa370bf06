/*
 * Tests the subscription banner and the account actions it relies on, each starting from a main
 * screen opened through MainScreen. Helpers open a banner with the app's own intent, sign in
 * through the settings sheet's account row, and collect visible texts. The tests cover the shown
 * prices, buying and restoring before and after a purchase is recorded in the billing store,
 * sign-in and sign-out, and the daily grant of extra scans. Where results arrive later, the tests
 * poll with idleUntil.
 */
package peldatec.com.translatephoto.activities.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.StandInStore;
import com.attribute.udbclient.AUDBClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.billing.security.HmacEncoder;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStateKt;
import peldatec.com.translatephoto.signin.UserStatus;
import peldatec.com.translatephoto.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppTestBase {

    private static final String ACCOUNT = "reader@example.com";

    /**
     * The banner is built from Utils.generateIntentForSubscriptionBanner so its openedType extra
     * is the one the app sends. Idling afterwards lets the main looper and the app's threads
     * settle before views are read.
     */
    private static ActivityController<SubscriptionBannerActivity> banner(MainScreen main, String openedType) {
        Intent intent = Utils.generateIntentForSubscriptionBanner(main.activity, openedType);
        ActivityController<SubscriptionBannerActivity> banner = Robolectric.buildActivity(SubscriptionBannerActivity.class, intent).setup();
        main.idle(200);
        return banner;
    }

    /** Signs in from the settings sheet's account row, the host answering the sign-in screen. */
    static void signIn(MainScreen main, String account) {
        // The account the sign-in screen answers with is set as a system property before the row
        // is clicked.
        System.setProperty(GoogleSignInClient.SETTING, account);
        main.openSettings();
        accountRow(main).performClick();
        main.idle(300);
        ShadowActivity.IntentForResult request = shadowOf(main.activity).getNextStartedActivityForResult();
        // When the click starts nothing for a result, there is nothing to answer and the helper
        // returns.
        if (request != null) {
            // The result code follows the request intent: RESULT_OK when it carries an account
            // extra, otherwise RESULT_CANCELED. The same intent is passed back as the result data.
            shadowOf(main.activity).receiveResult(request.intent, request.intent.hasExtra("account") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, request.intent);
            main.idle(500);
        }
    }

    /** The settings sheet's account row. */
    static View accountRow(MainScreen main) {
        return main.settingsRow(peldatec.com.translatephoto.adapterutils.SettingsItem.EMAIL);
    }

    /**
     * Depth-first walk that adds the text of every visible TextView and skips each subtree whose
     * root is not visible, so a hidden row's price is left out.
     */
    static void texts(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    private static String hashedUserId(MainScreen main) {
        // HmacEncoder hashes the user_id saved at sign-in; purchases are recorded under this hash
        // so they belong to the signed-in user.
        return new HmacEncoder(main.activity).getSha256Hash(main.activity.getSharedPreferences("signed_in_user", 0).getString("user_id", null));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void bannersShowTheCataloguePricesAndSavingAndCloseReturns() {
        MainScreen main = MainScreen.open(true);
        SubscriptionBannerActivity start = banner(main, "_on_start").get();
        assertEquals("$19.99", ((TextView) start.findViewById(R.id.priceForYear)).getText().toString());
        // The saving compares the year with twelve months: $19.99 against 12 × $2.99 = $35.88 is
        // about 55.7%, so 44% is saved, and $19.99 / 12 gives the $1.67 per month shown below.
        assertEquals("Save 44%", ((TextView) start.findViewById(R.id.saleTextView)).getText().toString());
        assertEquals("Only $2.99 a month", ((TextView) start.findViewById(R.id.hintTextView)).getText().toString());

        SubscriptionBannerActivity offer = banner(main, "_daily").get();
        View rows = offer.findViewById(R.id.scrollView);
        java.util.List<String> shown = new java.util.ArrayList<>();
        texts(rows, shown);
        // The quarter follows the same rule: $6.99 / 3 = $2.33 a month, and $6.99 against 3 ×
        // $2.99 = $8.97 saves 22%.
        for (String expected : new String[]{"$2.99\n/month", "$1.67\n/month", "$19.99\n/12months", "Save 44%", "3 days free",
                "$2.33\n/month", "$6.99\n/3months", "Save 22%"})
            assertTrue(expected + " in " + shown, shown.contains(expected));
        offer.findViewById(R.id.closeButton).performClick();
        main.idle(500);
        assertTrue(offer.isFinishing());
        // Closing finishes with RESULT_CANCELED, while a completed purchase finishes with
        // RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());
    }

    @Test
    public void buyingEndsUnpaidUntilTheStoreHoldsAPurchase() {
        MainScreen main = MainScreen.open(true);
        signIn(main, ACCOUNT);
        SubscriptionBannerActivity start = banner(main, "_on_start").get();
        start.findViewById(R.id.buyProVersion).performClick();
        main.idle(600);
        assertFalse(start.isFinishing());
        assertFalse(main.activity.getBillingRepository().isPremiumVersion());

        // After a 1.year purchase is recorded for this user's hash, the next buy click succeeds
        // and the banner finishes.
        StandInStore.recordPurchase("1.year", hashedUserId(main));
        start.findViewById(R.id.buyProVersion).performClick();
        assertTrue(main.idleUntil(start::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        assertTrue(main.activity.getBillingRepository().isPremiumVersion());
        // The entitlement request may arrive after the banner has finished, so it is polled for up
        // to five seconds before /gp_purchase is checked.
        assertTrue(main.idleUntil(() -> server.requests().contains("/gp_entitlements"), 5000));
        assertTrue(server.requests().contains("/gp_purchase"));
    }

    @Test
    public void restoreFindsNothingUntilAPurchaseIsRecorded() {
        MainScreen main = MainScreen.open(true);
        signIn(main, ACCOUNT);
        SubscriptionBannerActivity start = banner(main, "_on_start").get();
        start.findViewById(R.id.restore).performClick();
        // Restore reports only through a toast, so the test polls the latest toast text.
        assertTrue(main.idleUntil(() -> main.activity.getString(R.string.restore_failed).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A 1.month purchase is enough for restore to succeed and make the user premium.
        StandInStore.recordPurchase("1.month", hashedUserId(main));
        start.findViewById(R.id.restore).performClick();
        assertTrue(main.idleUntil(() -> main.activity.getString(R.string.alert_restore_successfully).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(main.activity.getBillingRepository().isPremiumVersion());
    }

    @Test
    public void signInFromSettingsStoresTheAccountAndSignOutClearsIt() {
        MainScreen main = MainScreen.open(true);
        // An empty account leaves the user unauthorized.
        signIn(main, "");
        assertFalse(UserStatus.getInstance(main.activity).isUserAuthorized());

        signIn(main, ACCOUNT);
        assertEquals(ACCOUNT, main.activity.getSharedPreferences("signed_in_user", 0).getString("email", null));
        // The login reaches the server as "local-sign-in:" followed by the account.
        assertTrue(main.idleUntil(() -> server.logins().contains("local-sign-in:" + ACCOUNT), 5000));
        assertTrue(AUDBClient.Instance().GetLibraryIsReady());
        assertNotNull(MainScreen.withText(accountRow(main), ACCOUNT));

        // Using the account row again while signed in signs out: the stored email is removed and
        // AUDBClient is no longer ready.
        signIn(main, ACCOUNT);
        assertFalse(UserStatus.getInstance(main.activity).isUserAuthorized());
        assertNull(main.activity.getSharedPreferences("signed_in_user", 0).getString("email", null));
        assertFalse(AUDBClient.Instance().GetLibraryIsReady());
    }

    @Test
    public void moreScansAreGrantedOnceADayToASignedInUser() {
        MainScreen main = MainScreen.open(true);
        SubscriptionBannerActivity guest = banner(main, "_daily").get();
        guest.findViewById(R.id.getMoreScansLayout).performClick();
        main.idle(500);
        // A guest's click shows a dialog and keeps the banner open.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertFalse(guest.isFinishing());

        signIn(main, ACCOUNT);
        SubscriptionBannerActivity daily = banner(main, "_daily").get();
        daily.findViewById(R.id.getMoreScansLayout).performClick();
        assertTrue(main.idleUntil(daily::isFinishing, 5000));
        // A grant to a signed-in user leaves the AUDBClient amount at twice ATTEMPTS_FOR_DAY.
        assertEquals(2 * MainStateKt.ATTEMPTS_FOR_DAY, AUDBClient.Instance().GetAmount());

        SubscriptionBannerActivity again = banner(main, "_daily").get();
        again.findViewById(R.id.getMoreScansLayout).performClick();
        main.idle(500);
        assertFalse(again.isFinishing());
        assertEquals(main.activity.getString(R.string.alert_wait_timer_to_complete_text),
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_message)).getText().toString());
        // A second try on the same day shows the wait alert, and the button's text holds a
        // countdown in hh:mm:ss form, such as 23:59:12.
        assertTrue(((TextView) again.findViewById(R.id.getMoreScansTextView)).getText().toString().matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
    }
}
