package peldatec.com.translatephoto.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartOpensTheMainScreenAndTheStartBanner() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent banner = shadowOf(splash).getNextStartedActivity();
        assertEquals(SubscriptionBannerActivity.class.getName(), banner.getComponent().getClassName());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("_on_start", banner.getStringExtra("openedType"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        assertNotNull(controller.get().findViewById(R.id.camera));
        Robolectric.buildActivity(SubscriptionBannerActivity.class, banner).setup();
    }
}
