/*
 * Static helpers used across the app: unit and interpolation math, app-name and IP lookup, bitmap
 * saving to a generated path, store and subscription intents, and guarded activity launching. Both
 * startActivityIfPossible variants check that an intent resolves before starting it and show a
 * toast otherwise; the request-code variant also shows the activity's lock overlay and sets the
 * static sharing flag that SnackUtils reads to ignore taps. verifyVoiceOutput connects a
 * TranslateDB entry to the VoiceOutput singleton, checking language support before speaking.
 */
package peldatec.com.translatephoto.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Utils {


    /**
     * Set to true by the request-code startActivityIfPossible; SnackUtils.click does nothing while
     * it is true.
     */
    public static boolean sharing;

    /**
     * Uses the system display density and truncates: 10 dp at density 2.75 gives 27.5, returned as
     * 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    public static Intent generateIntentForSubscriptionBanner(Context context, String openedType) {
        Intent intent = new Intent(context, SubscriptionBannerActivity.class);
        intent.putExtra("openedType", openedType);
        // The rewarded-video flag is true only for the exact type "_daily"; openedType must not be
        // null.
        intent.putExtra("HAS_REWARDED_VIDEO_BUTTON", openedType.equals("_daily"));

        return intent;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A label resource id of 0 means the label is a plain string, so nonLocalizedLabel is used
        // instead of a resource lookup.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }


    /**
     * Linear interpolation: time 0 gives startMeasure, 1 gives endMeasure, and 0.25 between 100
     * and 200 gives 125.
     */
    public static float getCurrentMeasure(float interpolatedTime, float startMeasure, float endMeasure) {
        return (startMeasure + (interpolatedTime * (endMeasure - startMeasure)));
    }


    /**
     * Returns the first non-loopback address of the requested family across all interfaces, or an
     * empty string when none matches or any lookup throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 text forms always contain a colon and IPv4 forms never do.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                // drop the IPv6 zone suffix
                                int delim = sAddr.indexOf('%');
                                // Example: "fe80::1a%wlan0" becomes "FE80::1A".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getRandomPath(Context context) {
        // Joins the app's data directory, the current time in milliseconds and a random number
        // from 0 to 98 with no separator between the last two; time 1000 with 7 gives dataDir +
        // "/10007.png".
        return context.getApplicationInfo().dataDir + "/" + System.currentTimeMillis() + new Random().nextInt(99) + ".png";

    }


    public static void openAppInPlayMarketOrBrowser(Context context, String packageName) {
        try {
            // A market intent that no app resolves throws, so the catch opens the store page in
            // the browser.
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (market.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
            // The context must be an AppCompatActivity, since both branches start the intent for
            // result with request code 111.
            startActivityIfPossible((AppCompatActivity) context, market, 111);
        } catch (Exception e) {
            startActivityIfPossible((AppCompatActivity) context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), 111);
        }
    }

    /**
     * Returns false when the file could not be written.
     */
    public static boolean saveBitmap(Bitmap croppedBitmap, String rndImagePath, boolean eq) {
        try {
            FileOutputStream out = new FileOutputStream(rndImagePath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // When eq is true the bitmap is recycled after a successful write and the caller must
            // not use it again; after an IOException it stays unrecycled and false is returned.
            if (eq) {
                croppedBitmap.recycle();
            }
            return true;
        } catch (IOException ignore) {
            return false;
        }

    }

    public static void setAlphaVoiceOutputMic(Context context, ImageView imageView, String language) {
        // The icon is fully opaque when the speech engine supports the language tag and dimmed to
        // 0.3 otherwise.
        imageView.setAlpha(VoiceOutput.getInstance(context).isAvailableForLocale(Locale.forLanguageTag(language)) ? 1f : 0.3f);
    }


    /**
     * Falls back to a long toast when no activity can handle the intent, so callers need no
     * ActivityNotFoundException handling.
     */
    public static void startActivityIfPossible(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.alert_something_went_wrong_error_text), Toast.LENGTH_LONG).show();
        }
    }

    public static void startActivityIfPossible(AppCompatActivity context, Intent intent, int requestCode) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The activity layout must contain lock_container; it is made visible and sharing is
            // set before the launch.
            context.findViewById(R.id.lock_container).setVisibility(View.VISIBLE);
            sharing = true;
            context.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(context, context.getString(R.string.alert_something_went_wrong_error_text), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * isInputVoiceOutput chooses the input text and language or the output ones. When the language
     * is available, ttsInterface is registered for ready, start and end callbacks, and id is sent
     * as the utterance id, which VoiceOutput parses back for the start callback.
     */
    public static void verifyVoiceOutput(Context context, LifecycleOwner lifecycleOwner, boolean isInputVoiceOutput, VoiceOutput.TTSInterface ttsInterface, TranslateDB translateDB, int id) {
        boolean isAvailable;
        VoiceOutput voiceOutput = VoiceOutput.getInstance(context);
        if (isInputVoiceOutput) {

            isAvailable = voiceOutput.isAvailableForLocale(Locale.forLanguageTag(translateDB.getInputLanguageISO_639_1()));
        } else {
            isAvailable = voiceOutput.isAvailableForLocale(Locale.forLanguageTag(translateDB.getOutputLanguageISO_639_1()));
        }
        if (isAvailable) {

            VoiceOutput.setInitInterface(ttsInterface);
            // Fetches the singleton again; it is the same object unless VoiceOutput.onDestroy ran
            // in between.
            voiceOutput = VoiceOutput.getInstance(context);

            FirebaseEventsUtils.speechUse(context);

            if (isInputVoiceOutput) {
                voiceOutput.setLocale(Locale.forLanguageTag(translateDB.getInputLanguageISO_639_1()));
                voiceOutput.say(translateDB.getInputText(), String.valueOf(id));
            } else {
                voiceOutput.setLocale(Locale.forLanguageTag(translateDB.getOutputLanguageISO_639_1()));
                voiceOutput.say(translateDB.getOutputText(), String.valueOf(id));
            }
        } else {
            // An unsupported language shows an error alert whose action does nothing.
            AlertUtils.showAlertWithIcon(context, lifecycleOwner, AlertUtils.ICON_ALERT_TTS_ERROR_TYPE, () -> {
            }, null, null);
        }
    }
}
