/*
 * Sends named analytics events to Firebase Analytics through one lazily created FirebaseAnalytics
 * instance. Each public method first calls L.show with its name and arguments, except the three
 * error-event methods, then calls createInstance and logs only if it reports an available
 * analytics object. Events without details get an empty Bundle; most events with one detail put it
 * under FirebaseAnalytics.Param.ITEM_ID, as a String or an int. The PURCHASE_* strings are
 * constants for callers; purchaseEvent takes its event name from the caller instead of a fixed
 * string.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import darthkilersprojects.com.log.L;

public class FirebaseEventsUtils {
    /**
     * Purchase name constants, all starting with an underscore; two are package-private, the rest
     * public.
     */
    public static final String PURCHASE_LIMIT_EXCEEDED = "_0tries";
    public static final String PURCHASE_5_TRIES = "_daily";
    static final String PURCHASE_I_DO_NOT_KNOW = "_i_don't_know";
    public static final String PURCHASE_SETTINGS = "_settings";
    public static final String PURCHASE_SMALL_BANNER = "_small_banner";
    public static final String PURCHASE_AFTER_SHARE = "_after_share";
    public static final String PURCHASE_ON_START = "_on_start";
    public static final String PURCHASE_GDPR = "_GDPR";
    static final String PURCHASE_BEFORE_PANDA_ERROR = "_before_panda_error";
    /**
     * Created on the first event call and kept for the process; the first Context passed
     * determines which FirebaseAnalytics instance is fetched.
     */
    private static FirebaseEventsUtils instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseEventsUtils(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Parameterless events such as this one send an empty Bundle under a fixed event name.
     */
    public static void autoModeScanEvent(Context context) {
        L.show("autoModeScanEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("Auto_mode_scan", bundle);
        }
    }

    /**
     * Logs "Camera" with the given status string as ITEM_ID.
     */
    public static void cameraPermissionEvent(Context context, String permissionStatus) {
        L.show("cameraPermissionEvent", permissionStatus);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, permissionStatus);
            instance.mFirebaseAnalytics.logEvent("Camera", bundle);
        }

    }

    /**
     * Returns false when FirebaseAnalytics.getInstance gave null, so each event method then skips
     * logging without throwing.
     */
    private static boolean createInstance(Context context) {
        if (instance == null)
            instance = new FirebaseEventsUtils(context);

        return instance.mFirebaseAnalytics != null;
    }

    public static void cropFrameColorEvent(Context context, String colorId) {
        L.show("cropFrameColorEvent", colorId);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, colorId);
            instance.mFirebaseAnalytics.logEvent("Crop_frame_color", bundle);
        }
    }

    /**
     * The font size goes into ITEM_ID as an int, not a String, so it arrives as a numeric
     * parameter.
     */
    public static void fontSizeEvent(Context context, int fontSize) {
        L.show("fontSizeEvent", fontSize);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, fontSize);
            instance.mFirebaseAnalytics.logEvent("Translator_font_size", bundle);
        }
    }

    /**
     * Logs "GoogleTranslateError" with the error code as an int ITEM_ID and the message under a
     * custom key; it is a separate event from "Google_translate_error" below, which uses different
     * parameter keys.
     */
    public static void googleCloudTranslateErrorEvent(Context context, int errorCode, String errorMessage) {

        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, errorCode);
            bundle.putString("Error_message", errorMessage);
            instance.mFirebaseAnalytics.logEvent("GoogleTranslateError", bundle);
        }
    }

    /**
     * Both values go under custom keys containing spaces rather than under ITEM_ID.
     */
    public static void googleTranslateErrorEvent(Context context, int errorCode, String errorMessage) {
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("google translate error code", errorCode);
            bundle.putString("google translate error message", errorMessage);
            instance.mFirebaseAnalytics.logEvent("Google_translate_error", bundle);
        }
    }

    /**
     * Sends the format id string as the ITEM_ID of "import_document".
     */
    public static void importEvent(Context context, String formatId) {
        L.show("importEvent", formatId);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, formatId);
            instance.mFirebaseAnalytics.logEvent("import_document", bundle);
        }
    }

    public static void itemDeletedEvent(Context context) {
        L.show("itemDeletedEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("Item_deleted", bundle);
        }
    }

    public static void lightOnEvent(Context context) {
        L.show("lightOnEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("light_on", bundle);
        }
    }

    /**
     * Same layout as googleTranslateErrorEvent, with its own event name and parameter keys.
     */
    public static void lingvanexErrorEvent(Context context, int errorCode, String errorMessage) {
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("lingvanex error code", errorCode);
            bundle.putString("lingvanex error message", errorMessage);
            instance.mFirebaseAnalytics.logEvent("Lingvanex_error", bundle);
        }
    }

    /**
     * Sends the permissionStatus string as the ITEM_ID of the "Magnifier" event.
     */
    public static void magnifierEvent(Context context, String permissionStatus) {
        L.show("magnifierEvent", permissionStatus);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, permissionStatus);
            instance.mFirebaseAnalytics.logEvent("Magnifier", bundle);
        }
    }

    public static void manualModeScanEvent(Context context) {
        L.show("manualModeScanEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("Manual_mode_scan", bundle);
        }
    }

    /**
     * The event name is successOrCancel itself and purchaseName goes into ITEM_ID, so this one
     * method produces differently named events; only purchaseName is passed to L.show.
     */
    public static void purchaseEvent(Context context, String successOrCancel, String purchaseName) {
        L.show("purchaseEvent", purchaseName);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, purchaseName);
            instance.mFirebaseAnalytics.logEvent(successOrCancel, bundle);
        }
    }

    public static void rateAppEvent(Context context) {
        L.show("rateAppEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("Rate_this_app", bundle);
        }
    }

    public static void renameEvent(Context context) {
        L.show("renameEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("rename_file", bundle);
        }
    }

    /**
     * The error text is sent whole as ITEM_ID.
     */
    public static void resultFailedEvent(Context context, String errorText) {
        L.show("resultFailedEvent", errorText);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, errorText);
            instance.mFirebaseAnalytics.logEvent("Preview_results_failed", bundle);
        }
    }

    /**
     * Logs "alert_change_language"; selectLanguageAlertClicked logs the same name with a "_true"
     * suffix.
     */
    public static void selectLanguageAlert(Context context) {
        L.show("selectLanguageAlert");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("alert_change_language", bundle);
        }
    }

    public static void selectLanguageAlertClicked(Context context) {
        L.show("selectLanguageAlertClicked");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("alert_change_language_true", bundle);
        }
    }

    public static void sendFeedbackEvent(Context context) {
        L.show("sendFeedbackEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("Send_feedback", bundle);
        }
    }

    /**
     * Package-private, like shareHistoryEvent; both send the file format as ITEM_ID and differ
     * only in event name.
     */
    static void shareDetailsEvent(Context context, String fileFormat) {
        L.show("shareDetailsEvent", fileFormat);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, fileFormat);
            instance.mFirebaseAnalytics.logEvent("Share_details", bundle);
        }
    }

    static void shareHistoryEvent(Context context, String fileFormat) {
        L.show("shareHistoryEvent", fileFormat);
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, fileFormat);
            instance.mFirebaseAnalytics.logEvent("Share_history", bundle);
        }
    }

    public static void speechUse(Context context) {
        L.show("speechUse");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("speech_use", bundle);
        }
    }

    /**
     * Logs "suggested_tap" with no parameters; suggestedEvent logs the matching "suggested_show".
     */
    public static void suggestedClickEvent(Context context) {
        L.show("suggestedClickEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("suggested_tap", bundle);
        }
    }

    public static void suggestedEvent(Context context) {
        L.show("suggestedEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("suggested_show", bundle);
        }
    }

    /**
     * The method name says swipe but the logged event name is "swap_languages".
     */
    public static void swipeLanguagesEvent(Context context) {
        L.show("swipeLanguagesEvent");
        if (createInstance(context)) {
            Bundle bundle = new Bundle();
            instance.mFirebaseAnalytics.logEvent("swap_languages", bundle);
        }
    }
}
