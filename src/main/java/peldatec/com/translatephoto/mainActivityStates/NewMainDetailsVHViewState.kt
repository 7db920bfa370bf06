/*
 * Drives a details panel for one translation record: its picture, name, date, source text and
 * translation, with controls to switch sides, speak, share, rename and re-translate. A caller
 * passes DetailsParams to setParams, then bind either loads the stored record by id or, for id -1,
 * builds a new unsaved record from the temporary OCR image and the saved language preferences.
 * refresh then pushes the record into the views. When the panel opens on a new record that has no
 * translation, it starts OCR plus translation or object recognition through the nested Translate
 * helper, whose results go to callback classes that receive this state. Closing the panel unbinds
 * it, dropping the record and resetting id.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.activities.PreviewActivity
import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.customviews.CustomEditText
import peldatec.com.translatephoto.customviews.VHView
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.AllLanguagesList
import peldatec.com.translatephoto.utils.CurrentBitmap
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.SnackUtils
import peldatec.com.translatephoto.utils.Utils
import peldatec.com.translatephoto.utils.VoiceOutput
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionInterface
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionResultHandleType
import peldatec.com.translatephoto.utils.translate.TranslateRepository
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class NewMainDetailsVHViewState(mainMethodsInterface: MainState.MainMethodsInterface) : MainVHViewState(mainMethodsInterface), View.OnClickListener {
    private var name: TextView? = null
    private var date: TextView? = null
    private var image: ImageView? = null
    private var share: ImageView? = null
    private var inputLanguage: TextView? = null
    private var outputLanguage: TextView? = null
    private var firstLanguageIcon: ImageView? = null
    private var secondLanguageIcon: ImageView? = null
    private var close: ImageView? = null
    /**
     * The record on screen. It is null before bind and after unbind, and refresh does nothing
     * while it is null.
     */
    internal var translateDB: TranslateDB? = null
    internal lateinit var text: CustomEditText
    /**
     * Set by refresh to the record's input text, whichever side the editor is showing.
     */
    internal var lastSavedText: String? = null
    internal var mic: ImageView? = null
    /**
     * The value -1 marks a new record that is not stored yet. With that value, bind builds a fresh
     * TranslateDB instead of reading the database.
     */
    private var id: Long = -1
    /**
     * True while the panel shows the source text, which is the only side the editor lets the user
     * edit. False while it shows the translation.
     */
    private var first: Boolean = false
    /**
     * Picks what open starts for a new record: object recognition when true, OCR plus translation
     * when false.
     */
    private var objectRecognition: Boolean = false

    init {
        vhView = findViewById(R.id.details)
        text = findViewById(R.id.details_text)
        name = findViewById(R.id.details_name)
        date = findViewById(R.id.details_date)
        image = findViewById(R.id.details_image)
        share = findViewById(R.id.details_share)
        mic = findViewById(R.id.details_mic)
        close = findViewById(R.id.details_close)
        firstLanguageIcon = findViewById(R.id.details_first_language)
        secondLanguageIcon = findViewById(R.id.details_second_language)
        inputLanguage = findViewById(R.id.details_sourse_language)
        outputLanguage = findViewById(R.id.details_target_language)
        inputLanguage!!.setOnClickListener(this)
        outputLanguage!!.setOnClickListener(this)
        share!!.setOnClickListener(this)
        close!!.setOnClickListener(this)
        // The first-language icon gets no click handler here or in refresh, so its branch in
        // onClick is not reached through this view.
        firstLanguageIcon!!.setOnClickListener(null) //первая часть
        secondLanguageIcon!!.setOnClickListener(this) //вторая часть
        name!!.setOnClickListener(this)
        image!!.setOnClickListener(this)
        text.maxLines = Integer.MAX_VALUE
        vhView.setOpenClose(object : VHView.OpenClose() {
            override fun close() {
                super.close()
                text.clearFocus()
                // Hands the lifecycle back to the main state list once the panel is gone. Open
                // takes it away again with the camera.
                MainStatesListPerformer.getMainStateList(context).addLifecycle()
                // Clears the record and the keyboard callback, so a later open must go through
                // setParams and bind again.
                unbind()
            }

            override fun open() {
                super.open()
                // A new item without a translation yet starts its recognition here
                if (id == -1L && translateDB!!.outputText == null) {
                    if (!objectRecognition)
                        initialTranslate()
                    else
                        objectRecognize()
                }

                MainStatesListPerformer.getMainStateList(context).closeCameraAndRemoveLifecycle()
            }
        })
    }

    override fun onClick(v: View) {
        // Runs before every branch, so the editor loses focus whichever control is tapped.
        text.clearFocus()
        when (v.id) {
            R.id.details_name -> rename()
            R.id.details_close -> {
                VoiceOutput.stopTextToSpeech()
                vhView.hide()
            }
            R.id.details_mic -> {
                if (VoiceOutput.isIsSpeaking()) {
                    VoiceOutput.stopTextToSpeech()
                } else {
                    // The -1 and the first flag are passed through unchanged. The flag tells the
                    // utility which side's text is showing.
                    Utils.verifyVoiceOutput(context, lifecycleOwner, first, ttsInterface, translateDB, -1)
                }
            }
            R.id.details_sourse_language ->{
                VoiceOutput.stopTextToSpeech()
                // Tapping the source label while the source side is already shown does not switch
                // sides. It only re-runs OCR, and only when the record says it needs it.
                if (first) {
                    if (translateDB!!.needOcrAgain(context))
                        reOcrAndTranslate()
                } else {
                    animateLanguages()
                    selectLanguage(true)
                    // Set again after selectLanguage(true), which has already stored the same
                    // value.
                    first = true

                    Utils.setAlphaVoiceOutputMic(context, mic, translateDB!!.inputLanguageISO_639_1)
                }
            }
            R.id.details_target_language -> {
                VoiceOutput.stopTextToSpeech()
                animateLanguages()
                selectLanguage(false)
                first = false
                Utils.setAlphaVoiceOutputMic(context, mic, translateDB!!.outputLanguageISO_639_1)
            }
            R.id.details_share -> {
                VoiceOutput.stopTextToSpeech()
                SnackUtils.share(vhView, context, translateDB, lifecycleOwner, true, false)
            }
            R.id.details_image -> {
                val intent = Intent(appCompatActivity, PreviewActivity::class.java)
                // PreviewActivity receives the record's image path under the key "image". The
                // shared scene transition animates the thumbnail into it.
                intent.putExtra("image", translateDB!!.filePath)
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(appCompatActivity).toBundle())
            }
            R.id.details_second_language -> MainStatesListPerformer.getMainStateList(context).openLanguages(false, translateDB!!.inputLanguageId, translateDB!!.outputLanguageId, true)
            R.id.details_first_language -> MainStatesListPerformer.getMainStateList(context).openLanguages(true, translateDB!!.inputLanguageId, translateDB!!.outputLanguageId, true)
        }
    }

    override fun setParams(mainParams: MainState.MainParams): MainState {
        // Assumes the caller always passes DetailsParams. Any other MainParams subclass throws
        // ClassCastException here.
        val params = mainParams as DetailsParams
        id = params.id
        first = params.isFirstLanguageSelected
        objectRecognition = params.objectRecognition
        // Call this before bind, because bind decides between loading and creating from the id
        // stored here.
        return this
    }

    override fun bind(): MainState {
        // After bind, translateDB is set, unless getTranslate returns null for the id. In that
        // case refresh leaves the views as they were.
        if (id != -1L) {
            translateDB = DatabaseUtils.getTranslate(context, id)
        } else {
            generateDataForNewItem()
        }
        refresh()
        return this
    }


    private fun animateLanguages() {
        // Each label shrinks to 0.8 over 100 ms and grows back on end. Clearing the listener on
        // the grow-back stops the view's animator from running this end callback again after the
        // second step, which would loop the pulse.
        inputLanguage!!.animate().setDuration(100).scaleX(0.8f).scaleY(0.8f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                inputLanguage!!.animate().setDuration(100).scaleX(1f).scaleY(1f).setListener(null).start()
            }
        }).start()
        if (inputLanguage!!.animation != null) {
            inputLanguage!!.animation.cancel()
        }

        outputLanguage!!.animate().setDuration(100).scaleX(0.8f).scaleY(0.8f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                outputLanguage!!.animate().setDuration(100).scaleX(1f).scaleY(1f).setListener(null).start()
            }
        }).start()
    }

    override fun onBack(): Int {
        // Returns 1 while the panel is hidden and 0 while it is shown.
        return if (!vhView.isShow) 1 else 0
    }

    override fun performBack(type: Int) {
    }

    private fun rename() {
        AlertUtils.showRenameAlert(context, lifecycleOwner, false, translateDB!!.databaseId, translateDB!!.name, object : AlertUtils.FileRenamedInterface {
            override fun fileRenamed(s: String) {
                // Reloads the whole record by its database id, so the new name and any other
                // stored fields come from the database rather than from the string passed in.
                translateDB = DatabaseUtils.getTranslate(context, translateDB!!.databaseId)
                FirebaseEventsUtils.renameEvent(context)
                refresh()
            }
        })
    }

    fun reTranslate(languageId: Int, force: Boolean) {
        // Ignored while the panel is hidden. Example: with output language id 7, reTranslate(7,
        // false) does nothing, while reTranslate(7, true) or reTranslate(9, false) starts a new
        // translation.
        if (!vhView.isShow) return
        if (force || languageId != translateDB!!.outputLanguageId) {
            Translate(context, translateDB!!, billingRepository, translateRepository).reTranslate(languageId, ReTranslateResult(this))
        }
    }

    fun clientDidConsumeAmount(i: Int) {
        L.show("clientDidConsumeAmount", i)
        // A zero or negative amount changes nothing. A positive one reveals the text, records the
        // current language pair as last used, and stores the record.
        if (i > 0) {
            changeContainerVisibility(true)
            val pair = LastUsedUtils.LanguagePair()
            pair.firstLanguage = translateDB!!.inputLanguageId
            pair.secondLanguage = translateDB!!.outputLanguageId
            LastUsedUtils.updateLastUsed(context, pair)
            saveAllAndRefresh()
        }
    }

    fun clientDidFailToConsumeAmount() {
        // Whichever of the alert's three actions runs, each calls close().
        AlertUtils.showAlertWithIcon(context, appCompatActivity, AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                Runnable { close() },
                Runnable { close() },
                Runnable { close() })
    }

    internal val textFromEditText: String?
        get() {
            // Null only when the editor has no Editable. Otherwise leading and trailing whitespace
            // is removed, so text made only of spaces becomes "".
            val editable = text.text ?: return null
            return editable.toString().trim()
        }

    override fun unbind() {
        text.setKeyboardInterface(null)
        VoiceOutput.stopTextToSpeech()
        // Drops the bitmap so the view does not keep the old image after unbind.
        image!!.setImageBitmap(null)
        id = -1
        translateDB = null
    }

    override fun refresh() {
        VoiceOutput.stopTextToSpeech()
        if (translateDB == null) return
        name!!.text = translateDB!!.name
        // A record without a path shows the temporary OCR image. The stable key changes on every
        // call, so Picasso's memory cache never hands back an earlier picture for the same file
        // path when that file has been overwritten.
        Picasso.get().load(if (translateDB!!.filePath == null) File(CurrentBitmap.getOcrTmpPath(context)) else File(translateDB!!.filePath))
                .stableKey(System.currentTimeMillis().toString())
                .resize(Utils.dpToPx(140), Utils.dpToPx(180))
                .centerCrop()
                .into(image)
        // Cleared first so that if formatting throws, the field stays empty instead of showing the
        // previous record's date.
        date!!.text = null
        try {
            date!!.text = SimpleDateFormat(context.getString(R.string.data_format_for_default_name), Locale.getDefault()).format(translateDB!!.date)
        } catch (e: Exception) {
        }

        mic!!.isSelected = false
        inputLanguage!!.isSelected = first
        outputLanguage!!.isSelected = !first

        // The selected label gets white text and the other label the second color. selectLanguage
        // repeats this rule when the side changes.
        inputLanguage!!.setTextColor(if (first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))
        outputLanguage!!.setTextColor(if (!first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))

        lastSavedText = translateDB!!.inputText
        // A record whose databaseId is -1 shows an empty editor, whichever side is selected.
        if (translateDB!!.databaseId != -1L)
            text.setText(if (first) translateDB!!.inputText else translateDB!!.outputText)
        else
            text.setText(null as CharSequence?)
        text.isFocusableInTouchMode = first

        inputLanguage!!.text = translateDB!!.generateFirstName(first, context)
        // The target label shows the ISO 639-2 code. The source label text comes from
        // generateFirstName, which depends on the selected side.
        outputLanguage!!.text = String.format(Locale.ENGLISH, "%s", translateDB!!.outputLanguageISO_639_2)

        firstLanguageIcon!!.setImageResource(AllLanguagesList.getLanguageIcon(translateDB!!.inputLanguageId))
        secondLanguageIcon!!.setImageResource(AllLanguagesList.getLanguageIcon(translateDB!!.outputLanguageId))

        // The mic gets its click handler only here, not in init, so it reacts only after the first
        // refresh.
        mic!!.setOnClickListener(this)
        inputLanguage!!.setOnClickListener(this)
        outputLanguage!!.setOnClickListener(this)
        share!!.setOnClickListener(this)
        close!!.setOnClickListener(this)
        firstLanguageIcon!!.setOnClickListener(null) //первая часть
        secondLanguageIcon!!.setOnClickListener(this) //вторая часть
        name!!.setOnClickListener(this)
        image!!.setOnClickListener(this)

        Utils.setAlphaVoiceOutputMic(context, mic, if(first) translateDB!!.inputLanguageISO_639_1 else translateDB!!.outputLanguageISO_639_1)

        // The preference is read as a size in sp, and 14 is used when it was never set.
        val size = SharedPreferencesUtils.getInstance(context).getInt("text size", 14)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        // Attached on every refresh and removed again in unbind.
        text.setKeyboardInterface(NewMainDetailsKeyboardCallback(this))
    }

    private fun generateDataForNewItem() {
        translateDB = TranslateDB()
        translateDB?.setFirst(first)
        translateDB?.filePath = CurrentBitmap.getOcrTmpPath(context)
        // The default name is the application name, a space, and the current time in the app's
        // default-name date format.
        translateDB?.name = Utils.getApplicationName(context).toString() + " " + SimpleDateFormat(context.getString(R.string.data_format_for_default_name),
                Locale.getDefault()).format(System.currentTimeMillis())
        translateDB?.date = System.currentTimeMillis()
        // A language preference that was never stored gives -1 for that side.
        translateDB?.setInputLanguageId(SharedPreferencesUtils.getInstance(context)
                .getInt("first_language_key", -1))
        translateDB?.setOutputLanguageId(SharedPreferencesUtils.getInstance(context)
                .getInt("second_language_key", -1))
    }

    private val ttsInterface: VoiceOutput.TTSInterface = NewMainDetailsVHViewStateTtsListener(this)

    private fun objectRecognize() {
        // Decodes the image at the record's file path into a bitmap and hands it to object
        // recognition. The result goes to a callback that holds this state.
        objectRecognitionCoroutinesToInterfaceCallback.recognizeObjects(BitmapFactory.decodeFile(translateDB!!.filePath), ObjectRecognitionResultHandleType.BASIC, ObjectRecognitionCallback(this))
    }

    private fun initialTranslate() {
        val translate = Translate(context, translateDB!!, billingRepository, translateRepository)
        // The same Translate instance goes to the callback, which can reach it later.
        translate.ocrTranslate(InitialTranslateOnResult(this, translate))
    }


    internal fun changeContainerVisibility(visibility : Boolean){
        text.visibility = if (visibility) View.VISIBLE else View.GONE
        (context as AppCompatActivity).findViewById<View>(R.id.lock_container).visibility = if (!visibility) View.VISIBLE else View.GONE
        findViewById<View>(R.id.spin_kit).visibility = if (visibility) View.GONE else View.VISIBLE
        // The text is reset to transparent on every call, and only made visible again with a 500
        // ms fade when visibility is true.
        text.alpha = 0f
        if (visibility) text.animate().alpha(1f).duration = 500
    }

    private fun reOcrAndTranslate() {
        FirebaseEventsUtils.suggestedClickEvent(context)
        // Requires suggestedLanguageId to be non-null, or this throws. onClick reaches this method
        // only after needOcrAgain returned true.
        Translate(context, translateDB!!, billingRepository, translateRepository).reOcrTranslate(translateDB!!.suggestedLanguageId!!, ReOcrAndTranslateResult(this))

    }

    /**
     * The parameter shadows the field. The first line copies it across, so later reads of first
     * inside this method use the new value.
     */
    private fun selectLanguage(first: Boolean) {
        this.first = first
        inputLanguage!!.isSelected = first
        outputLanguage!!.isSelected = !first
        inputLanguage!!.text = translateDB!!.generateFirstName(first, context)

        inputLanguage!!.setTextColor(if (first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))
        outputLanguage!!.setTextColor(if (!first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))

        text.setText(if (first) translateDB!!.inputText else translateDB!!.outputText)
        text.isFocusableInTouchMode = first
        text.clearFocus()
    }

    internal fun saveAllAndRefresh() {
        // The databaseId is set to 0 before saving, and the id that saveTranslate returns is the
        // one used afterwards.
        translateDB!!.databaseId = 0
        translateDB!!.setFirst(first)
        if (translateDB != null && translateDB!!.filePath != null) {
            val newPath = Utils.getRandomPath(context)
            // The temporary OCR file is moved to a new random path and the record points at it, so
            // the next capture can reuse the temporary path without overwriting this record's
            // image.
            File(CurrentBitmap.getOcrTmpPath(context)).renameTo(File(newPath))
            translateDB?.filePath = newPath
        }
        val id = DatabaseUtils.saveTranslate(context, translateDB)
        SharedPreferencesUtils.getInstance(context)
                .putInt("LAST_TRANSLATED_ID", id.toInt()).apply()
        translateDB = DatabaseUtils.getTranslate(context, id)
        refresh()
        // After saving, the panel always ends on the translation side.
        selectLanguage(false)
        MainStatesListPerformer.getMainStateList(context).historyRefresh()
    }

    internal fun updateAllAndRefresh(translateDB: TranslateDB?) {
        // The suggestion is cleared to -1 and the date moved to now before writing, so
        // needOcrAgain should not offer the same re-OCR again; the record is then reloaded by its
        // unchanged id.
        translateDB!!.suggestedLanguageId = -1
        translateDB.date = System.currentTimeMillis()
        val id = translateDB.databaseId
        DatabaseUtils.updateTranslate(context, translateDB)
        this.translateDB = DatabaseUtils.getTranslate(context, id)
        refresh()
        selectLanguage(false)
        MainStatesListPerformer.getMainStateList(context).historyRefresh()
    }

    /**
     * Wraps a NewOcrTranslateUtils built from a snapshot of the record's fields, with the output
     * text passed as null. Callers create a new instance for each operation, so later edits to the
     * record do not reach an existing instance.
     */
    class Translate(val context: Context, translateDB: TranslateDB, val billingRepository: BillingRepository, translateRepository: TranslateRepository) {
        val newOcrTranslateUtils: NewOcrTranslateUtils

        init {
            this.newOcrTranslateUtils = NewOcrTranslateUtils(
                    context,
                    translateDB.databaseId,
                    translateDB.name,
                    translateDB.filePath,
                    translateDB.lastModify,
                    translateDB.inputLanguageId,
                    translateDB.outputLanguageId,
                    translateDB.isFirst,
                    translateDB.inputText,
                    null,
                    translateRepository)
        }

        fun reTranslate(secondId: Int, onResult: OnResult) {
            // Only the target language changes. The input text and source language stay as they
            // were when this instance was built.
            newOcrTranslateUtils.outputId = secondId
            newOcrTranslateUtils.translate(object : NewOcrTranslateUtils.OnTranslate {
                override fun onStart() {
                    onResult.onStart()
                }

                override fun onSuccess() {
                    onResult.onSuccess(newOcrTranslateUtils.translateDB)
                }

                override fun onFail(errorType: NewOcrTranslateUtils.ErrorType) {
                    onResult.onError(errorType)
                }
            })
        }

        fun reOcrTranslate(suggestedId: Int, onResult: OnResult) {
            // The source language becomes the suggested one before OCR runs again on the record's
            // image.
            newOcrTranslateUtils.inputId = suggestedId
            newOcrTranslateUtils.ocr(NewMainDetailsVHViewStateReOcrTranslate(this, onResult))
        }

        private fun startSecondTranslate(onResult: OnResult) {
            // When the source and target languages match, no request is made: the input text is
            // copied as output and success is reported at once. This step's onStart stays silent.
            if (newOcrTranslateUtils.inputId != newOcrTranslateUtils.outputId)
                newOcrTranslateUtils.translate(object : NewOcrTranslateUtils.OnTranslate {
                    override fun onStart() {

                    }

                    override fun onSuccess() {
                        onResult.onSuccess(newOcrTranslateUtils.translateDB)
                    }

                    override fun onFail(errorType: NewOcrTranslateUtils.ErrorType) {
                        onResult.onError(errorType)
                    }
                })
            else {
                newOcrTranslateUtils.outputText = newOcrTranslateUtils.inputText
                onResult.onSuccess(newOcrTranslateUtils.translateDB)
            }
        }

        /**
         * Translates in two steps: first from English into the first language, then from the first
         * language into the second. Example: first is French, second is German, so the steps are
         * en→fr and then fr→de. If the second language is also French, the second step just copies
         * the text.
         */
        fun translateFromEnglish(firstLanguageId: Int, secondLanguageId: Int, text: String, onResult: OnResult) {
            newOcrTranslateUtils.inputId = AllLanguagesList.getInstance(context).getLanguageID("en", "")
            newOcrTranslateUtils.outputId = firstLanguageId
            newOcrTranslateUtils.inputText = text

            // When the first language is English, the first step is skipped and the given text
            // goes straight to the second step.
            if (newOcrTranslateUtils.inputId == newOcrTranslateUtils.outputId) {
                newOcrTranslateUtils.inputId = firstLanguageId
                newOcrTranslateUtils.outputId = secondLanguageId
                startSecondTranslate(onResult)
            } else
                newOcrTranslateUtils.translate(object : NewOcrTranslateUtils.OnTranslate {
                    override fun onStart() {
                       onResult.onStart()
                    }

                    override fun onSuccess() {
                        // The result of the first step becomes the input of the second.
                        newOcrTranslateUtils.inputText = newOcrTranslateUtils.outputText
                        newOcrTranslateUtils.inputId = firstLanguageId
                        newOcrTranslateUtils.outputId = secondLanguageId
                        startSecondTranslate(onResult)
                    }

                    override fun onFail(errorType: NewOcrTranslateUtils.ErrorType) {
                        onResult.onError(errorType)
                    }
                })
        }

        fun ocrTranslate(onResult: OnResult) {
            // onStart is reported before the internet check, so the caller's start handling runs
            // even if the check then fails.
            onResult.onStart()
            newOcrTranslateUtils.internet(NewMainDetailsVHViewStateOcrTranslate(this, onResult))
        }

        interface OnResult {
            fun onStart()
            fun onSuccess(translateDB: TranslateDB)
            fun onError(error: NewOcrTranslateUtils.ErrorType)
        }
    }

    /**
     * The first OCR translation's result callback as its error actions see it.
     */
    interface InitialTranslateListener : Translate.OnResult {
        val state: NewMainDetailsVHViewState
        val translate: Translate
    }

    /**
     * An id of -1 asks bind to create a new record. Object recognition is off unless it is
     * requested.
     */
    class DetailsParams(var id: Long, var isFirstLanguageSelected: Boolean, var objectRecognition : Boolean = false) : MainState.MainParams()

}
