/*
 * Connects one screen to OcrTranslate. bind stores the bitmap and language ids. ocr and translate
 * register this object as the shared result receiver and start the work. The two completion
 * methods turn result codes into OcrTranslateCallback events. The context must be an Activity
 * because it is cast for UI-thread posting, and successful translations update a per-day counter
 * in shared preferences that decides when a rate prompt is shown.
 */
package peldatec.com.translatephoto.utils.translateUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwner;

import peldatec.com.translatephoto.interfaces.TranslateAndRecognitionInterface;
import peldatec.com.translatephoto.utils.AlertUtils;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.translate.TranslateRepository;

import java.util.Calendar;

/**
 * Помощник для распознавания\перевода текста
 */
public class OcrTranslateUtils implements TranslateAndRecognitionInterface {

    private Bitmap bitmapOCR;
    private int inputId, outputId;
    private final Context context;
    private final OcrTranslateCallback ocrTranslateCallback;
    private final LifecycleOwner lifecycleOwner;
    private final String NUMBER_OF_TRANSLATES_FOR_TODAY_KEY = "NUMBER_OF_TRANSLATES_FOR_TODAY_KEY";
    private final String DATE_OF_THE_LAST_TRANSLATE_KEY = "DATE_OF_THE_LAST_TRANSLATE_KEY";
    private final String USER_RATE_APP_KEY = "user_rate_app";
    private final String DATE_OF_THE_LAST_DISPLAY_OF_THE_RATE_ALERT_KEY = "DATE_OF_THE_LAST_DISPLAY_OF_THE_RATE_ALERT_KEY";

    public OcrTranslateUtils(Context context, LifecycleOwner lifecycleOwner, OcrTranslateCallback ocrTranslateCallback) {
        this.context = context;
        this.ocrTranslateCallback = ocrTranslateCallback;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Call before ocr or translate: both read these fields, and ids that were never bound stay 0.
     */
    public void bind(Bitmap bitmapOCR, int inputId, int outputId) {
        this.inputId = inputId;
        this.outputId = outputId;
        this.bitmapOCR = bitmapOCR;
    }

    /**
     * Registers this object first so the result finds a receiver; recognize only queues the cloud
     * request and returns, after which startOcr is posted to the UI thread.
     */
    public void ocr() {
        OcrTranslate.setTranslateInterface(this);
        new Thread(() -> {
            OcrTranslate.getInstance().recognize((Activity) context, bitmapOCR,
                    AllLanguagesList.getLanguageISO_639_1(inputId));
            ((Activity) context).runOnUiThread(ocrTranslateCallback::startOcr);
        }).start();
    }

    @Override
    public void recognizeCompleted(String text, int error) {
        // Whitespace-only text counts as failure: error 1 reports no internet, any other error,
        // 0 included, the recognition error.
        if (text != null && text.trim().length() > 0) {
                ((Activity) context).runOnUiThread(() -> ocrTranslateCallback.endOcr(text));
        } else {
            if (error == 1) {
                //"проверьте соединение с интернетом"
                ocrTranslateCallback.noInternetOcr();
            }

            if (error != 1) {
                ocrTranslateCallback.errorOcr();
            }
        }
    }

    /**
     * Registers in the same order as ocr; startTranslate is called directly on the calling thread
     * once the background thread has been started.
     */
    public void translate(String text, TranslateRepository translateRepository) {
        OcrTranslate.setTranslateInterface(this);
        OcrTranslate.getInstance().translate(translateRepository, (Activity) context,
                text,
                inputId,
                outputId);
        ocrTranslateCallback.startTranslate();
    }

    @Override
    public void translationCompleted(String text, int error) {
        // Text is non-null only for error 0, so this branch is success; the counter is increased
        // before needShowRateAlert reads it.
        if (text != null) {
            updateTheNumberOfTranslatesForToday();
            // Example: the first translation of the day sets the counter to 1, so the prompt
            // shows; the second sets it to 2 and it does not. Accepting the prompt opens the store
            // page and sets the flag that stops both counting and prompting.
            if (needShowRateAlert()) {
                storeUserWatchedRateAlert();
                AlertUtils.showAlertWithIcon(context, lifecycleOwner, AlertUtils.ICON_ALERT_RATE, () -> {
                    Utils.openAppInPlayMarketOrBrowser(context, context.getPackageName());
                    storeUserInteractedWithRateAlert();
                }, () -> {
                }, () -> {
                });
            }
            ocrTranslateCallback.endTranslate(text);
        } else {
            // Only codes 1 and 2 produce a callback here.
            if (error == 1) {
                //"проверьте соединение с интернетом"
                ocrTranslateCallback.noInternetTranslate();
            }

            if (error == 2) {
                ocrTranslateCallback.errorTranslate();

            }
        }
    }

    /**
     * The stored count is reused only when the last translation had the same year and day of year;
     * otherwise counting restarts from 0. A missing date reads as 0 millis, which falls in a
     * different year, so the very first translation also starts at 1.
     */
    private void updateTheNumberOfTranslatesForToday() {
        boolean userInteractedWithRateAlert = SharedPreferencesUtils.getInstance(context).getBoolean(USER_RATE_APP_KEY, false);
        // Once the user has accepted the rate prompt the counter stays frozen, and
        // needShowRateAlert returns false from then on.
        if (userInteractedWithRateAlert) {
            return;
        }
        Calendar calendarFromStorage = Calendar.getInstance();
        calendarFromStorage.setTimeInMillis(SharedPreferencesUtils.getInstance(context).getLong(DATE_OF_THE_LAST_TRANSLATE_KEY, 0));

        Calendar calendarNow = Calendar.getInstance();

        int storedNumber = 0;

        int calendarNowDay = calendarNow.get(Calendar.DAY_OF_YEAR);
        int calendarFromStorageDay = calendarFromStorage.get(Calendar.DAY_OF_YEAR);

        if (calendarNow.get(Calendar.YEAR) == calendarFromStorage.get(Calendar.YEAR)
                && calendarNowDay == calendarFromStorageDay) {
            storedNumber = SharedPreferencesUtils.getInstance(context).getInt(NUMBER_OF_TRANSLATES_FOR_TODAY_KEY, 0);
        }

        // Writes the new count and the current time in one apply; a last stored day of yesterday
        // with count 4 gives 1, and a second call today gives 2.
        SharedPreferencesUtils.getInstance(context).putInt(NUMBER_OF_TRANSLATES_FOR_TODAY_KEY, (storedNumber + 1))
                .putLong(DATE_OF_THE_LAST_TRANSLATE_KEY, calendarNow.getTimeInMillis())
                .apply();
    }

    private boolean needShowRateAlert() {
        boolean userInteractedWithTheAlert = SharedPreferencesUtils.getInstance(context).getBoolean(USER_RATE_APP_KEY, false);
        if (userInteractedWithTheAlert) {
            return false;
        }
        int storedNumber = SharedPreferencesUtils.getInstance(context).getInt(NUMBER_OF_TRANSLATES_FOR_TODAY_KEY, 0);
        // True only for the first counted translation of a day, because
        // updateTheNumberOfTranslatesForToday runs just before this check.
        return storedNumber == 1;
    }

    private void storeUserInteractedWithRateAlert() {
        SharedPreferencesUtils.getInstance(context).putBoolean(USER_RATE_APP_KEY, true).apply();
    }

    /**
     * Records when the prompt was shown; it is written before the dialog appears.
     */
    private void storeUserWatchedRateAlert() {
        SharedPreferencesUtils.getInstance(context).putLong(DATE_OF_THE_LAST_DISPLAY_OF_THE_RATE_ALERT_KEY, System.currentTimeMillis()).apply();
    }
}
