/*
 * Holds the fields of one translation record and runs its steps on them. ocr() reads the cropped
 * image and writes the recognized text into inputText; suggested() reads inputText to set
 * suggestedId; translate() reads inputText and writes outputText. So ocr(), or setting inputText
 * directly, must come before the other two steps. Each step reports back through its own callback
 * interface with an ErrorType on failure, and translateDB copies the current fields into a new
 * record. The context must be a LifecycleOwner for ocr() and translate(), and an Activity for
 * canOcr().
 */
package peldatec.com.translatephoto.utils.translateUtils

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.attribute.udbclient.AUDBClient
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentificationOptions

import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.network.NetworkConnexionStatus
import peldatec.com.translatephoto.signin.UserStatus
import peldatec.com.translatephoto.utils.AllLanguagesList
import peldatec.com.translatephoto.utils.CurrentBitmap
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translate.TranslateRepository

class NewOcrTranslateUtils(
        private val context: Context,
        var id: Long,
        var name: String?,
        var filePath: String?,
        private val lastModified: Long,
        var inputId: Int,
        var outputId: Int,
        private val isFirst: Boolean,
        var inputText: String?,
        var outputText: String?,
        private val translateRepository: TranslateRepository) {

    /**
     * -1 means no suggested language. It stays -1 until suggested() identifies one, and it is set
     * back to -1 when the language is undetermined.
     */
    private var suggestedId = -1

    /**
     * Builds a new TranslateDB on every read, so changes to the returned object do not flow back
     * into these fields.
     */
    val translateDB: TranslateDB
        get() {
            val translateDB = TranslateDB()
            translateDB.databaseId = id
            translateDB.name = name
            translateDB.isFirst = isFirst
            translateDB.filePath = filePath
            translateDB.date = lastModified
            translateDB.inputLanguageId = inputId
            translateDB.outputLanguageId = outputId
            translateDB.inputText = inputText
            translateDB.outputText = outputText
            translateDB.suggestedLanguageId = suggestedId
            return translateDB
        }

    /**
     * Passes the current connectivity flag to the callback straight away without checking the
     * network again.
     */
    fun internet(onInternet: OnInternet) {
        onInternet.onInternet(NetworkConnexionStatus.isNetworkConnected)
    }

    fun ocr(onOcr: OnOcr) {
        // The cast throws ClassCastException if the context is not a LifecycleOwner, for example a
        // plain application context.
        val ocrTranslateUtils = OcrTranslateUtils(context, context as LifecycleOwner, object : OcrTranslateCallback() {
            override fun startOcr() {
                super.startOcr()
                onOcr.onStart()
            }

            override fun endOcr(s: String?) {
                super.endOcr(s)
                // The text is stored before onSuccess so the listener can read inputText at once.
                inputText = s
                onOcr.onSuccess()
            }

            override fun errorOcr() {
                super.errorOcr()
                onOcr.onFail(ErrorType.NO_TEXT)
            }

            override fun noInternetOcr() {
                super.noInternetOcr()
                onOcr.onFail(ErrorType.INTERNET)
            }
        })
        // The image comes from the cropped bitmap for filePath, and it must be bound before ocr()
        // starts.
        ocrTranslateUtils.bind(CurrentBitmap.getCroppedBitmap(filePath), inputId, outputId)
        ocrTranslateUtils.ocr()
    }

    fun suggested(onSuggested: OnSuggested) {
        val languageIdentifier = FirebaseNaturalLanguage.getInstance().getLanguageIdentification(
                FirebaseLanguageIdentificationOptions.Builder()
                        .setConfidenceThreshold(0.4f)
                        .build())
        // The !! throws NullPointerException when inputText is still null, so ocr() must have
        // filled it first.
        languageIdentifier.identifyLanguage(inputText!!).addOnSuccessListener { languageCode ->
            // "und" means the language could not be determined
            if (languageCode == "und") {
                suggestedId = -1
                onSuggested.onFail(ErrorType.SUGGESTED)
            } else {
                suggestedId = AllLanguagesList.getInstance(context).getLanguageID(languageCode, "")
                onSuggested.onSuccess()
            }
        }.addOnFailureListener {
            // A failure leaves suggestedId unchanged, so it keeps whatever value was set before.
            onSuggested.onFail(ErrorType.OOPS)
        }
    }

    fun translate(onTranslate: OnTranslate) {
        val ocrTranslateUtils = OcrTranslateUtils(context, context as LifecycleOwner, object : OcrTranslateCallback() {
            override fun startTranslate() {
                super.startTranslate()
                onTranslate.onStart()
            }

            override fun endTranslate(s: String?) {
                super.endTranslate(s)
                // The translation is stored before onSuccess so the listener can read outputText
                // at once.
                outputText = s
                onTranslate.onSuccess()
            }

            override fun errorTranslate() {
                super.errorTranslate()
                onTranslate.onFail(ErrorType.OOPS)
            }

            override fun noInternetTranslate() {
                super.noInternetTranslate()
                onTranslate.onFail(ErrorType.INTERNET)
            }
        })
        // No bitmap is bound here, because translation works on inputText, not on the image.
        ocrTranslateUtils.bind(null, inputId, outputId)
        ocrTranslateUtils.translate(inputText, translateRepository)
    }

    fun interface OnInternet {
        fun onInternet(isNetWorkActive: Boolean)
    }

    fun interface OnConsume {
        fun canOcr(canOcr: Boolean)
    }

    interface OnOcr {
        fun onStart()
        fun onSuccess()
        fun onFail(errorType: ErrorType)
    }

    interface OnTranslate {
        fun onStart()
        fun onSuccess()
        fun onFail(errorType: ErrorType)
    }

    interface OnSuggested {
        fun onSuccess()
        fun onFail(errorType: ErrorType)
    }

    enum class ErrorType {
        INTERNET, OOPS, SUGGESTED, NO_TEXT, NO_AMOUNTS
    }

    companion object {
        /**
         * Checks in this order: premium returns true; an authorized user needs a remote amount
         * above 0; anyone else needs a stored scanAttempts_key above 0. When that key is missing
         * it defaults to 5, so a new guest gets true, while a stored 0 gives false.
         */
        fun canOcr(context: Context, onConsume: OnConsume, billingRepository: BillingRepository) {
            if (billingRepository.isPremiumVersion) {
                onConsume.canOcr(true)
            } else {
                // The cast throws ClassCastException unless the context is an Activity.
                val userStatus = UserStatus.getInstance(context as Activity)
                if (userStatus.isUserAuthorized) {
                    onConsume.canOcr(AUDBClient.Instance().GetAmount() > 0)
                } else {
                    onConsume.canOcr(SharedPreferencesUtils.getInstance(context).getInt("scanAttempts_key", 5) > 0)
                }
            }
        }
    }
}
