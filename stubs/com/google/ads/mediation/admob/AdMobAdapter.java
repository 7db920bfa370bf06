/*
 * Stand-in for the AdMob SDK (an ad service cannot be had here): a service with no ads.
 * Initialisation completes; every load ends in the failure callback with the "no fill" code.
 */
package com.google.ads.mediation.admob;

/** Names the network whose extras an AdRequest carries. */
public final class AdMobAdapter {
}
