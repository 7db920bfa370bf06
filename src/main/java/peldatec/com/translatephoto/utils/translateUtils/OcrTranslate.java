/*
 * Singleton that runs cloud OCR on a bitmap and translates text between two language ids. Both
 * outcomes go to one static TranslateAndRecognitionInterface on the activity's UI thread. Results
 * travel as a JNIResult.ByValue whose error code is 0 for success, 1 for no internet and 2 for
 * other failures, and text is forwarded only with code 0. setTranslateInterface must have run
 * before a result arrives, or delivery throws, and results are dropped while the activity is
 * finishing.
 */
package peldatec.com.translatephoto.utils.translateUtils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.peldatec.languageslist.database.LanguageInfoApp;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import peldatec.com.translatephoto.interfaces.TranslateAndRecognitionInterface;
import peldatec.com.translatephoto.network.NetworkConnexionStatus;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.translate.TranslateRepository;

import io.bezigon.ocrlibrary.JNIResult;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Одиночка
 */
public class OcrTranslate {
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building
     * separate instances.
     */
    private static OcrTranslate instance = null;

    /**
     * Static and shared by every caller: the last object passed to setTranslateInterface receives
     * all later recognition and translation results.
     */
    private static TranslateAndRecognitionInterface translateAndRecognitionInterface = null;

    public static synchronized OcrTranslate getInstance() {
        if (instance == null) {
            instance = new OcrTranslate();
        }
        return instance;
    }

    /**
     * распознавание
     */
    void recognize(final Activity activity,
                   final Bitmap bitmap,
                   final String libraryLanguageHint) {
        firebaseRecognize(activity, bitmap, libraryLanguageHint);
    }

    /**
     * Starts the cloud recognizer asynchronously and returns at once; later the success or failure
     * listener fills the shared result and calls endRecognize.
     */
    private void firebaseRecognize(final Activity activity, Bitmap bitmap, final String hint) {
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);

        // The hint list holds only the one code passed in, which OcrTranslateUtils supplies as the
        // ISO 639-1 code of the input language.
        FirebaseVisionCloudTextRecognizerOptions options = new FirebaseVisionCloudTextRecognizerOptions.Builder()
                .setLanguageHints(new ArrayList<String>() {{
                    add(hint);
                }})
                .build();

        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                .getCloudTextRecognizer(options);

        final JNIResult.ByValue result = new JNIResult.ByValue();
        detector.processImage(image)
                .addOnSuccessListener(firebaseVisionText -> {
                    if (firebaseVisionText != null) {
                        result.text = firebaseVisionText.getText();
                        result.error = 0;
                    } else {
                        result.text = null;
                        result.error = 2;
                    }
                    endRecognize(activity, result);
                })
                .addOnFailureListener(e -> {
                    e.printStackTrace();
                    result.text = null;
                    // 1 - нет интернета, 2 - ошибка
                    result.error = NetworkConnexionStatus.INSTANCE.isNetworkConnected() ? 2 : 1;
                    endRecognize(activity, result);
                });
    }

    private void endRecognize(final Activity activity, final JNIResult.ByValue result) {
        // A success with null or empty text is downgraded to error 2, so receivers never get error
        // 0 without text; whitespace-only text still passes this check.
        if (result.error == 0 &&
                (result.text == null || result.text.isEmpty())) {
            result.error = 2;
        }
        //результат парсинга может прийти позже, чем пользователь закроет активность
        //проверяем, результат пришел или нет
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> handleRecogniseResult(result));
        }
    }

    /**
     * отправка результата в интерфейс
     */
    private void handleRecogniseResult(final JNIResult.ByValue jniResult) {
        String text = jniResult.error == 0 ? jniResult.text : null;
        sendRecognizeText(text, jniResult.error);
    }

    private void sendRecognizeText(final String text, final int error) {
        // Precondition: setTranslateInterface was called first; otherwise this RuntimeException is
        // thrown on the UI thread inside the posted runnable.
        if (translateAndRecognitionInterface == null) {
            throw new RuntimeException("забыл инициализировать интерфейс");
        }
        translateAndRecognitionInterface.recognizeCompleted(text, error);
    }

    /**
     * перевод
     */
    void translate(TranslateRepository translateRepository, final Activity activity,
                   final String text,
                   final int inputLanguageId,
                   final int outputLanguageId) {
        // All work runs on a new thread so the caller returns at once; in both branches the result
        // reaches the UI thread through runOnUiThread.
        new Thread(() -> {
            // Equal ids skip the repository: input 3 and output 3 return the original text with
            // error 0, with no network use and no finishing check.
            if (inputLanguageId == outputLanguageId) {
                JNIResult.ByValue result = new JNIResult.ByValue();
                result.text = text;
                result.error = 0;
                activity.runOnUiThread(() -> handleTranslateResult(result));
            } else {
                // Each language id is turned into its ISO 639-1 code and its full code from
                // AllLanguagesList, and the two are wrapped in a LanguageInfoApp for the
                // repository.
                new BlockingTranslateCallback().runCoroutine(translateRepository, text,
                        createLanguageInfoApp(AllLanguagesList.getLanguageISO_639_1(inputLanguageId),
                                AllLanguagesList.getLanguageFullCode(inputLanguageId)),
                        createLanguageInfoApp(AllLanguagesList.getLanguageISO_639_1(outputLanguageId),
                                AllLanguagesList.getLanguageFullCode(outputLanguageId)),
                        result -> {
                            //результат парсинга может прийти позже, чем пользователь закроет активность
                            //проверяем, результат пришел или нет
                            if (!activity.isFinishing()) {
                                activity.runOnUiThread(() -> handleTranslateResult(result));
                            }
                            // The callback is a Kotlin function type returning Unit, so the Java
                            // lambda must return Unit.INSTANCE.
                            return Unit.INSTANCE;
                        });
            }
        }).start();
    }

    /**
     * Only the ISO code and the full code come from the arguments; every other field is a blank
     * string, zero or false, and the offline status is fixed to AVAILABLE.
     */
    private LanguageInfoApp createLanguageInfoApp(String iso, String code) {
        return new LanguageInfoApp(iso, "", true,
            "", "", code,
            "", 0, 0,
            false, LanguageInfoApp.OfflineStatus.AVAILABLE, false);
    }

    /**
     * отправка результата в интерфейс
     */
    private void handleTranslateResult(final JNIResult.ByValue result) {
        // Any nonzero error replaces the text with null, which is how OcrTranslateUtils tells
        // success from failure.
        String text = result.error == 0 ? result.text : null;
        sendTranslationStatus(text, result.error);
    }

    private void sendTranslationStatus(final String text, final int error) {
        if (translateAndRecognitionInterface == null) {
            throw new RuntimeException("забыл инициализировать интерфейс");
        }
        translateAndRecognitionInterface.translationCompleted(text, error);
    }

    /**
     * Uses the class lock, the same lock getInstance synchronizes on, so setting the receiver and
     * creating the singleton never interleave.
     */
    static void setTranslateInterface(TranslateAndRecognitionInterface translateAndRecognitionInterface) {
        synchronized (OcrTranslate.class) {
            OcrTranslate.translateAndRecognitionInterface = translateAndRecognitionInterface;
        }
    }
}
