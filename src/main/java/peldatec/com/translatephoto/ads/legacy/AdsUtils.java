/*
 * Keeps one process-wide instance that owns the rewarded video, native and interstitial ad
 * loaders, created together by initAdsUtils and dropped by onDestroy. The static helpers test
 * isEnable(), which means the instance is non-null, before they touch the loaders. onResume
 * registers a broadcast receiver for connectivity and configuration changes, and onPause removes
 * it. The static wasReceiverRegistered flag keeps those two calls balanced. While the receiver is
 * registered and native mode is on, each broadcast received while connected resumes the native
 * loader. An optional AdsInterface listener is told when the instance is created (true) or
 * destroyed (false).
 */
package peldatec.com.translatephoto.ads.legacy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import peldatec.com.translatephoto.ads.legacy.interfaces.AdsInterface;
import peldatec.com.translatephoto.ads.legacy.interfaces.InterstitialInterface;
import peldatec.com.translatephoto.ads.legacy.interfaces.RewardedVideoInterface;
import peldatec.com.translatephoto.ads.legacy.loaders.InterstitialAdLoader;
import peldatec.com.translatephoto.ads.legacy.loaders.NativeAdLoader;
import peldatec.com.translatephoto.ads.legacy.loaders.RewardedVideoAdLoader;
import peldatec.com.translatephoto.network.NetworkConnexionStatus;

public class AdsUtils {

    /**
     * Static, so it outlives any single instance; onDestroy runs onPause, which sets it back to
     * false, so a later instance registers its own receiver on the next onResume.
     */
    public static boolean wasReceiverRegistered = false;

    /**
     * Starts with the connectivity action only; the constructor then adds the
     * configuration-changed action, so the receiver fires for both.
     */
    private final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private BroadcastReceiver mBroadcastReceiver;
    private NativeAdLoader mNativeAdLoader;

    private static AdsUtils instance;
    private RewardedVideoAdLoader mRewardedVideoAdLoader;
    private InterstitialAdLoader mInterstitialAdLoader;
    public static AdsInterface adsInterface;

    private boolean isNativeMode;
    /**
     * Defaults to true, so the rewarded loader, not shared preferences, answers watch queries
     * until setRewardedMode(false) is called.
     */
    private boolean isRewardedMode = true;

    private AdsUtils(final Context context, Bundle bundle) {
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The intent's action is ignored, so a network change and a configuration change
                // both lead to the same connectivity check.
                boolean isNetConnected = NetworkConnexionStatus.INSTANCE.isNetworkConnected();
                if (isNetConnected && isNativeMode) {
                    mNativeAdLoader.resume();
                }
            }
        };

        mRewardedVideoAdLoader = new RewardedVideoAdLoader(context, bundle);
        mNativeAdLoader = new NativeAdLoader(context, bundle);
        mInterstitialAdLoader = new InterstitialAdLoader(bundle);
    }

    public static boolean didUserWatchRewardedVideo(Context context) {
        // With an instance and rewarded mode on, the loader answers. If initAdsUtils was never
        // called, the "user_watch_rewarded" entry in "ads_shared_preferences" is read instead, and
        // it defaults to false.
        if(isEnable() && instance.isRewardedMode) {
            return instance.mRewardedVideoAdLoader.didUserWatchVideo();
        } else {
            return context.getSharedPreferences("ads_shared_preferences", Context.MODE_PRIVATE).getBoolean("user_watch_rewarded", false);
        }
    }

    public static AdsUtils getInstance() {
        return instance;
    }

    public static void initAdsUtils(Context context, Bundle bundle) {
        // Replaces any earlier instance outright; the listener is told true only once the new
        // instance is in place.
        instance = new AdsUtils(context, bundle);

        if(adsInterface != null) {
            adsInterface.adWasInitializedOrRemoved(true);
        }
    }

    public static boolean isEnable() {
        return instance != null;
    }

    public static void removeUserWatchRewardedVideo(Context context) {
        // Chooses its store by the same test as didUserWatchRewardedVideo, so clearing the flag
        // resets the very value that method reads.
        if(isEnable() && instance.isRewardedMode) {
            instance.mRewardedVideoAdLoader.setUserWatchVideoValue(false);
        } else {
            context.getSharedPreferences("ads_shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("user_watch_rewarded", false).apply();
        }
    }

    public static void setAdsInterface(AdsInterface adsInterface) {
        AdsUtils.adsInterface = adsInterface;
    }

    public void disableBannerAndNativeMode() {
        // Pauses only when the receiver is registered and native mode is on, the same test onPause
        // uses, so the loader is not paused a second time.
        if(wasReceiverRegistered && isNativeMode) {
            mNativeAdLoader.pause();
        }

        isNativeMode = false;
    }

    public void getInterstitialStatusResponse(Context context, InterstitialInterface interstitialInterface) {
        mInterstitialAdLoader.getResponseStatus(context, interstitialInterface);
        // With no interstitial loaded yet, a load is started; its result answers the request.
        loadInterstitial(context);
    }

    public View getNativeView() {
        return mNativeAdLoader.getNativeAdView();
    }

    public void getRewardedVideoStatusResponse(Context context, RewardedVideoInterface rewardedVideoInterface) {
        mRewardedVideoAdLoader.getResponseStatus(context, rewardedVideoInterface);
    }

    public void loadInterstitial(Context context) {
        mInterstitialAdLoader.loadAd(context);
    }

    public void onDestroy(Context context) {
        if(adsInterface != null) {
            adsInterface.adWasInitializedOrRemoved(false);
        }

        // Must run before mBroadcastReceiver is set to null below, because unregistering needs the
        // same receiver object; after this method isEnable() returns false and the static helpers
        // fall back to shared preferences.
        this.onPause(context);

        mNativeAdLoader.destroy();

        mBroadcastReceiver = null;
        instance = null;

    }

    /**
     * Synchronized so that testing and flipping the flag, together with unregistering, do not
     * interleave with onResume on the same instance.
     */
    public synchronized void onPause(Context context) {

        if(AdsUtils.wasReceiverRegistered) {
            AdsUtils.wasReceiverRegistered = false;

            // Android throws if this receiver is not registered with the given Context, for
            // example when a different Context was passed to onResume; that exception is swallowed
            // and the flag stays false.
            try {
                context.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception ignored) {
            }

            if(isNativeMode) {
                mNativeAdLoader.pause();
            }
        }
    }

    public synchronized void onResume(Context context) {
        if(!AdsUtils.wasReceiverRegistered) {
            AdsUtils.wasReceiverRegistered = true;
            context.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * Only the rewarded and interstitial loaders hold callbacks here; the native loader is left as
     * it is.
     */
    public void removeAdsCallbacks() {
        mRewardedVideoAdLoader.removeCallback();
        mInterstitialAdLoader.removeCallback();
    }

    public void setRewardedMode(boolean isRewardedMode) {
        this.isRewardedMode = isRewardedMode;
    }

    public void showInterstitial(Activity activity) {
        mInterstitialAdLoader.show(activity);
    }

    public void showRewardedVideo(Activity activity) {
        mRewardedVideoAdLoader.showRewardedVideo(activity);
    }

    public void switchToNativeMode(Context context) {
        // If the receiver is not registered yet or the device is offline, the native loader stays
        // paused until the receiver gets a broadcast while connected.
        isNativeMode = true;

        if(AdsUtils.wasReceiverRegistered && NetworkConnexionStatus.INSTANCE.isNetworkConnected()) {
            mNativeAdLoader.resume();
        }
    }
}
