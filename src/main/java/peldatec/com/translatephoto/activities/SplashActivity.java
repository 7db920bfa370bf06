package peldatec.com.translatephoto.activities;

import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.utils.Utils;

/**
 * The launcher: opens the main screen and, for a user without premium, the start banner over it.
 */
@AndroidEntryPoint
public class SplashActivity extends Hilt_SplashActivity {

    @Inject
    BillingRepository billingRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        if (!billingRepository.isPremiumVersion())
            startActivity(Utils.generateIntentForSubscriptionBanner(this, "_on_start"));
        finish();
    }
}
