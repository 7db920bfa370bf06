package peldatec.com.translatephoto;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import translatephoto.stubs.StandInServer;

/**
 * Starts the local stand-in server once and gives the app the settings that point it there: the
 * server address, the HMAC key and the translation services' settings that native-lib reads.
 * Before each test it does the host's part that Robolectric leaves out: it starts the content
 * providers that the app's manifest declares for its libraries.
 */
public abstract class AppTestBase {

    protected static final String HMAC_KEY = "test-hmac-key";
    protected static StandInServer server;

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "peldatec.com.translatephoto.com.squareup.picasso");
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
