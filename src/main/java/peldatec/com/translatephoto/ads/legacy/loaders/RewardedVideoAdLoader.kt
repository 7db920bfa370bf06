/*
 * Keeps at most one rewarded ad loaded, starting a load when the loader is built and again after
 * each shown ad is dismissed. The isLoading flag and the held ad stop a second load while one is
 * running or an ad is waiting. A caller registers through getResponseStatus and gets a single
 * answer, after which the callback is dropped. The watched flag lives in shared preferences, so it
 * is kept across instances.
 */
package peldatec.com.translatephoto.ads.legacy.loaders

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.ads.legacy.interfaces.RewardedVideoInterface

/**
 * Loads and shows the rewarded video, as InterstitialAdLoader does the interstitial. A watched
 * video is recorded in "user_watch_rewarded" of the ads preferences, which AdsUtils reads when
 * rewarded mode is off.
 */
class RewardedVideoAdLoader(context: Context, private val bundle: Bundle?) {

    /**
     * This is the same preferences file that AdsSharedPreferences opens.
     */
    private val preferences = context.getSharedPreferences("ads_shared_preferences", Context.MODE_PRIVATE)
    private var rewardedAd: RewardedAd? = null
    private var isLoading = false
    private var rewardedVideoInterface: RewardedVideoInterface? = null

    /**
     * Loading starts as soon as the loader exists, so an ad may already be ready when a caller
     * first asks.
     */
    init {
        loadAd(context)
    }

    fun didUserWatchVideo(): Boolean = preferences.getBoolean(USER_WATCH_REWARDED_KEY, false)

    fun setUserWatchVideoValue(watched: Boolean) {
        preferences.edit().putBoolean(USER_WATCH_REWARDED_KEY, watched).apply()
    }

    /**
     * Answers once: RESPONSE_OK when a video is ready, else when the load ends.
     */
    fun getResponseStatus(context: Context, rewardedVideoInterface: RewardedVideoInterface) {
        this.rewardedVideoInterface = rewardedVideoInterface
        // With an ad ready, the answer comes at once. Otherwise loadAd either starts a load or, if
        // one is already running, does nothing and that load answers when it ends.
        if (rewardedAd != null) sendInterfaceResponse(RewardedVideoInterface.RESPONSE_OK)
        else loadAd(context)
    }

    fun removeCallback() {
        rewardedVideoInterface = null
    }

    fun showRewardedVideo(activity: Activity) {
        // If no ad is loaded, the call returns without doing anything.
        val ad = rewardedAd ?: return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing the held ad lets loadAd get past its guard and fetch the next ad.
                rewardedAd = null
                loadAd(activity)
            }
        })
        // The reward lambda sets the watched flag, which stays true until
        // setUserWatchVideoValue(false) is called.
        ad.show(activity) { setUserWatchVideoValue(true) }
    }

    private fun loadAd(context: Context) {
        // Only one load runs at a time, and none starts while an ad is waiting to be shown.
        if (rewardedAd != null || isLoading) return
        isLoading = true
        // The bundle given to the constructor is attached to every request as AdMob network
        // extras.
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID",
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    isLoading = false
                    rewardedAd = ad
                    // This answers a caller that asked while the load was still running.
                    if (rewardedVideoInterface != null) sendInterfaceResponse(RewardedVideoInterface.RESPONSE_OK)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    L.show("Rewarded", "onAdFailedToLoad", loadAdError)
                    if (rewardedVideoInterface != null)
                        // For example, a network error code maps to RESPONSE_NO_INTERNET and any
                        // other code maps to RESPONSE_ERROR. No ad is kept, so the next
                        // getResponseStatus starts a new load.
                        sendInterfaceResponse(
                            if (loadAdError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) RewardedVideoInterface.RESPONSE_NO_INTERNET
                            else RewardedVideoInterface.RESPONSE_ERROR
                        )
                }
            })
    }

    private fun sendInterfaceResponse(response: Int) {
        rewardedVideoInterface?.rewardedVideoResponse(response)
        // Dropping the callback after one answer stops a later load from answering the same caller
        // again.
        removeCallback()
    }

    companion object {
        private const val USER_WATCH_REWARDED_KEY = "user_watch_rewarded"
    }
}
