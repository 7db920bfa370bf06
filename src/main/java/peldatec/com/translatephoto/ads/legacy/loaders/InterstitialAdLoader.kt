/*
 * Loads one full-screen ad through InterstitialAd.load and reports to one registered listener
 * whether it is ready. loadAd starts a request only when no ad is stored and none is in flight.
 * The load callback clears isLoading, stores the ad and attaches fullScreenContentCallback to it.
 * getResponseStatus registers the listener and answers at once if an ad is already stored;
 * otherwise the answer comes when loading ends. Dismissal or a failure to show clears the stored
 * ad, so the next loadAd call can fetch a new one.
 */
package peldatec.com.translatephoto.ads.legacy.loaders

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.ads.legacy.interfaces.InterstitialInterface

/**
 * Keeps at most one loaded interstitial. The listener gets one code, then is dropped: 0 means an
 * ad is ready, 2 means a network error (no internet), and 1 means any other error.
 */
class InterstitialAdLoader(private val bundle: Bundle?) {

    /**
     * Stops loadAd from starting a second request while one is pending; both load outcomes clear
     * it.
     */
    private var isLoading = false

    private var interstitialInterface: InterstitialInterface? = null

    var fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // A shown interstitial is not reused; clearing it lets the next loadAd request a fresh
            // one.
            interstitialAd = null

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)

            L.show("Interstitial", "onAdFailedToShowFullScreenContent")

            // A show failure goes through the same path as a load failure, so a listener still
            // registered gets 1 or 2 and the ad is dropped.
            processError(adError.code)
        }
    }

    private var interstitialAdLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)

            L.show("Interstitial", "onAdFailedToLoad")

            isLoading = false
            processError(loadAdError.code)
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)

            isLoading = false
            this@InterstitialAdLoader.interstitialAd = interstitialAd
            interstitialAd.fullScreenContentCallback = fullScreenContentCallback

            if (interstitialInterface != null) {
                // If no listener is registered yet, the ad just waits; a later getResponseStatus
                // call reports 0 at once.
                sendInterfaceResponse(0)
            }
        }
    }

    var interstitialAd: InterstitialAd? = null

    /**
     * Callers must check interstitialInterface first. The listener is removed after one response,
     * so each registration gets at most one code.
     */
    private fun sendInterfaceResponse(response: Int) {
        interstitialInterface!!.interstitialResponse(response)
        removeCallback()
    }

    fun getResponseStatus(context: Context?, interstitialInterface: InterstitialInterface?) {
        // Replaces any earlier listener without notifying it.
        this.interstitialInterface = interstitialInterface
        if (interstitialAd != null) {
            sendInterfaceResponse(0)
        }
    }

    fun loadAd(context: Context?) {
        if (interstitialAd == null && !isLoading) {
            isLoading = true

            InterstitialAd.load(
                context!!, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build(),
                interstitialAdLoadCallback
            )
        }
    }

    /**
     * Example: a network error code maps to 2 and a no-fill error maps to 1; the stored ad is
     * cleared either way.
     */
    fun processError(errorCode: Int) {
        interstitialAd = null
        if (interstitialInterface != null) {
            sendInterfaceResponse(
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) 2
                else 1
            )
        }
    }

    fun removeCallback() {
        interstitialInterface = null
    }

    fun show(activity: Activity?) {
        // Does nothing when no ad is stored; activity must be non-null when one is.
        interstitialAd?.show(activity!!)
    }
}
