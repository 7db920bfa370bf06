/*
 * Stand-in for the AdMob SDK (an ad service cannot be had here): a service with no ads.
 * Initialisation completes; every load ends in the failure callback with the "no fill" code.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
