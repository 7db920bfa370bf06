package peldatec.com.translatephoto;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import translatephoto.stubs.StandInServer;

/**
 * Starts the local stand-in server once and gives the app the settings that point it there: the
 * server address, the HMAC key and the translation services' settings that native-lib reads.
 * Before each test it does the host's part that Robolectric leaves out: it starts the content
 * providers that the app's manifest declares for its libraries. After each test it drops the
 * app's process-wide singletons, as a new process would, since all tests share one class loader.
 */
public abstract class AppTestBase {

    protected static final String HMAC_KEY = "test-hmac-key";
    protected static StandInServer server;

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "peldatec.com.translatephoto.com.squareup.picasso");
    }

    private static final String[][] SINGLETONS = {
            {"peldatec.com.translatephoto.ApplicationClass", "database"},
            {"peldatec.com.translatephoto.customviews.SmallSubscriptionBanner", "instance"},
            {"peldatec.com.translatephoto.signin.UserStatus", "instance"},
            {"peldatec.com.translatephoto.utils.AllLanguagesList", "ourInstance"},
            {"peldatec.com.translatephoto.utils.FirebaseEventsUtils", "instance"},
            {"peldatec.com.translatephoto.utils.CurrentBitmap", "instance"},
            {"peldatec.com.translatephoto.utils.translateUtils.OcrTranslate", "instance"},
            {"peldatec.com.translatephoto.utils.SharedPreferencesUtils", "instance"},
            {"peldatec.com.translatephoto.utils.VoiceOutput", "instance"},
            {"peldatec.com.translatephoto.utils.SnackUtils", "snackUtils"},
            {"peldatec.com.translatephoto.ads.legacy.AdsUtils", "instance"},
    };

    @After
    public void endProcess() throws Exception {
        for (String[] singleton : SINGLETONS) {
            java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Object client = com.attribute.udbclient.AUDBClient.Instance();
        for (String list : new String[]{"mainResponders", "eventResponders"}) {
            java.lang.reflect.Field field = client.getClass().getDeclaredField(list);
            field.setAccessible(true);
            ((java.util.List<?>) field.get(client)).clear();
        }
        com.attribute.udbclient.AUDBClient.UpdateAccount(null);
        com.android.billingclient.api.StandInStore.clear();
        peldatec.com.translatephoto.network.NetworkConnexionStatus.INSTANCE.setNetworkConnected(false);
        server.setServicesDown();
        server.clearRequests();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        server = new StandInServer(HMAC_KEY);
        System.setProperty(StandInServer.ADDRESS_SETTING, server.address());
        System.setProperty("peldatec.com.translatephoto.billing.security.HmacEncoder", HMAC_KEY);
        System.setProperty("peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler", "test-key");
        System.setProperty("peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler", "test-token");
        System.setProperty("peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler", server.address() + "/translate_a/single");
    }
}
