/*
 * Shows saved translations in a RecyclerView under two date headers, with a thumbnail, a text
 * block and two language labels on each row. A per-id map in the adapter records which language
 * each row shows. Bind reads the map, and taps on the labels update it. Deleting removes the row,
 * its map entry and its database record, and hides the list once the map is empty. Text-to-speech
 * callbacks record the row being spoken in playPosition, and binding starts or stops the mic icon
 * animation from it. A tap on the source label can re-run OCR, update the record and refresh the
 * main screens.
 */
package peldatec.com.translatephoto.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.mainActivityStates.NewMainDetailsVHViewState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.SnackUtils
import peldatec.com.translatephoto.utils.Utils
import peldatec.com.translatephoto.utils.VoiceOutput
import peldatec.com.translatephoto.utils.translate.TranslateRepository
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

import java.io.File
import java.util.Locale

import md.darthkiler.headersrecyclerview.HeadersRecyclerViewAdapter
import md.darthkiler.headersrecyclerview.SortType
import md.darthkiler.headersrecyclerview.items.HeaderItem
import md.darthkiler.headersrecyclerview.items.Item

/**
 * Rows and headers share one holder class, and the library supplies the header items and the sort
 * type used to group the list.
 */
class NewHistoryAdapter(context: Context, list: List<Item>, private val billingRepository: BillingRepository,
                        private val translateRepository: TranslateRepository) : HeadersRecyclerViewAdapter(list, context) {
    /**
     * Stays null until onAttachedToRecyclerView, so visibility updates before that do nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Added to each Picasso cache key so that images cached by an earlier adapter are not reused.
     */
    private val createdAt = System.currentTimeMillis()
    /**
     * The adapter position of the row being spoken, or -1 when none is.
     */
    private var playPosition = -1
    // Keyed by item id: true means the item initially shows
    // its first language, false means it shows its second language
    private val firstLanguageShown: SparseBooleanArray = SparseBooleanArray()

    override fun getSortType(): SortType = SortType.LAST_MODIFY

    /**
     * Every item given at construction starts on its first language. SparseBooleanArray.get
     * returns false for an id it lacks, so an item missing from the map shows its second language.
     */
    init {
        for (item in list) {
            firstLanguageShown.put(item.id, true)
        }
        setRecyclerViewVisibility()
    }

    /**
     * Hides the list when no item ids are left and shows it otherwise, but only once a
     * RecyclerView is attached.
     */
    private fun setRecyclerViewVisibility() {
        recyclerView?.let {
            if (firstLanguageShown.size() == 0) {
                recyclerView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The position must point at a translation row, not a header, because of the cast below. The
     * map entry and the adapter row go first, and the database record is deleted last.
     */
    fun delete(adapterPosition: Int) {
        val translate = getItemForPosition(adapterPosition) as TranslateDB
        // Removed from firstLanguageShown before the visibility check, because that check counts
        // its entries.
        firstLanguageShown.delete(translate.id)
        deleteItem(adapterPosition)
        FirebaseEventsUtils.itemDeletedEvent(context)
        setRecyclerViewVisibility()
        DatabaseUtils.deleteTranslate(context, translate)
    }

    /**
     * The position comes from the speech callback's utterance id. The row is redrawn on the UI
     * thread because the callback may arrive on another thread.
     */
    internal fun voiceOutputStartSpeech(position: Int) {
        playPosition = position
        (context as AppCompatActivity).runOnUiThread { notifyItemChanged(position) }
    }

    /**
     * Clears playPosition before the redraw so that the row binds with its mic animation stopped.
     * Does nothing if no row is playing.
     */
    internal fun voiceOutputStopSpeech() {
        if (playPosition != -1) {
            val prevPosition = playPosition
            playPosition = -1
            (context as AppCompatActivity).runOnUiThread { notifyItemChanged(prevPosition) }
        }
    }

    /**
     * Speech stops first so that the row being deleted is not left playing.
     */
    fun deletePosition(adapterPosition: Int) {
        VoiceOutput.stopTextToSpeech()
        // The flag defaults to true, so the first delete always asks for confirmation. Checking
        // the box stores false, and later deletes then skip the dialog.
        if (SharedPreferencesUtils.getInstance(context).getBoolean("confirm deletion", true)) {
            val alertLayout = View.inflate(context, R.layout.delete_check_alert, null)

            AlertUtils.showAlertWithCustomViewAndTwoButtons(context, alertLayout, context.resources.getString(R.string.ok),
                    Runnable {
                        SharedPreferencesUtils.getInstance(context).putBoolean("confirm deletion",
                                !(alertLayout.findViewById<View>(R.id.delete_alert_checkBox) as CheckBox).isChecked).apply()
                        delete(adapterPosition)
                    }, context.resources.getString(R.string.cancel), null)
        } else {
            delete(adapterPosition)
        }
        (context as Activity).runOnUiThread { notifyDataSetChanged() }
    }

    /**
     * The today header's time is now and the earlier header's is 24*60*60*1000 = 86,400,000 ms
     * before now. Both are read again on every access, so they move with the clock.
     */
    override fun getHeadersItems(): List<HeaderItem> = listOf<HeaderItem>(object: HistoryHeader(context.getString(R.string.today)) {
        override val lastModify: Long
            get() = System.currentTimeMillis()
    }, object: HistoryHeader(context.getString(R.string.earlier)) {
        override val lastModify: Long
            get() = System.currentTimeMillis() - 24* 60 * 60 * 1000
    })


    /**
     * Stops speech, then passes the activity's top layout to the share helper as the view to
     * anchor on.
     */
    fun sharePosition(adapterPosition: Int) {
        VoiceOutput.stopTextToSpeech()
        val activity = context as AppCompatActivity
        // getting root element of it
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // getting layout of such
        val root = contentView.getChildAt(0) as ViewGroup
        // getting item for position
        val translate = getItemForPosition(adapterPosition) as TranslateDB
        // sharing
        SnackUtils.share(root, context, translate, context as LifecycleOwner, false, false)
        (context as Activity).runOnUiThread { notifyDataSetChanged() }
    }



    /**
     * Saves the list so that empty-state visibility can be applied, and applies it right away for
     * items passed at construction.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        setRecyclerViewVisibility()
    }

    /**
     * View type 2 inflates the header layout and type 1 inflates a translation row. Both use the
     * same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewHistoryHolder {
        val id: Int = when (viewType) {
            2 -> R.layout.adapter_item_header
            1 -> R.layout.history_adapter_row
            else -> -1
        }

        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(id, parent, false)

        return NewHistoryHolder(view)
    }

    /**
     * Each anonymous subclass in getHeadersItems supplies its own lastModify.
     */
    abstract inner class HistoryHeader(val text: String) : HeaderItem()

    /**
     * The view fields are nullable because the holder also wraps header layouts. Each use checks
     * for null, so a layout missing a view leaves that field unused.
     */
    inner class NewHistoryHolder(itemView: View) : HeadersRecyclerViewAdapter.HeadersRecyclerViewHolder(itemView), View.OnClickListener {
        /**
         * Set in onBindItem before verifyMic and onClick read it with !!, so it must be bound
         * before either runs.
         */
        var translateDB: TranslateDB? = null

        var text: TextView? = null
        internal var inputLanguage: TextView? = null
        internal var outputLanguage: TextView? = null
        private var mic: ImageView? = null
        private var image: ImageView? = null

        /**
         * The mic and both labels route their clicks to onClick. The lock container's listener is
         * set at bind time.
         */
        init {
            text = itemView.findViewById(R.id.history_text)
            inputLanguage = itemView.findViewById(R.id.history_sourse_language)
            outputLanguage = itemView.findViewById(R.id.history_target_language)

            mic = itemView.findViewById(R.id.history_mic)
            image = itemView.findViewById(R.id.history_image)
            mic?.setOnClickListener(this)
            inputLanguage?.setOnClickListener(this)
            outputLanguage?.setOnClickListener(this)
        }

        //Animation and change view state

        private fun animateLanguages() {
            // Both labels shrink to 0.8 over 100 ms and then grow back. The end listener is
            // cleared on the return animation so that it does not fire again and loop.
            inputLanguage!!.animate().setDuration(100).scaleX(0.8f).scaleY(0.8f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            inputLanguage!!.animate().setDuration(100).scaleX(1f).scaleY(1f).setListener(null).start()
                        }
                    }).start()
            // Cancels any old-style view animation left on the label so that it does not run over
            // the scale.
            if (inputLanguage!!.animation != null) {
                inputLanguage!!.animation.cancel()
            }
            outputLanguage!!.animate().setDuration(100).scaleX(0.8f).scaleY(0.8f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            outputLanguage!!.animate().setDuration(100).scaleX(1f).scaleY(1f).setListener(null).start()
                        }
                    }).start()
        }

        /**
         * True shows the text, hides the lock overlay and the progress animation, and fades the
         * text from alpha 0 to 1 over 500 ms. False makes the text invisible but keeps its space,
         * and shows the overlay and the animation.
         */
        internal fun changeContainerVisibility(visibility: Boolean) {
            if (text != null) {
                text?.isInvisible = !visibility
            }
            itemView.findViewById<View>(R.id.lock_container1).visibility = if (!visibility) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.history_translate_animation).visibility = if (visibility) View.GONE else View.VISIBLE
            if (text != null) {
                text?.alpha = 0f
            }
            if (visibility && text != null) {
                text?.animate()?.alpha(1f)?.setDuration(500)
            }
        }


        override fun onItemSelectedStateChanged(selected: Boolean) {}

        override fun onOpenEditMode() {}


        override fun onCloseEditMode() {}

        override fun getCounterId(): Int {
            return R.id.settings_fragment_adapter_counter
        }

        /**
         * Only header items reach this method, so the cast to HistoryHeader holds for them.
         */
        override fun onBindHeader(item: HeaderItem) {
            val historyHeader = item as HistoryHeader
            val text = itemView.findViewById<TextView>(R.id.settings_fragment_adapter_text)
            text.text = historyHeader.text
        }

        /**
         * Binding must set this.translateDB before verifyMic, because verifyMic reads the field
         * rather than the argument.
         */
        override fun onBindItem(item: Item) {
            val translateDB = item as TranslateDB
            itemView.findViewById<View>(R.id.lock_container1).setOnClickListener(this)
            changeContainerVisibility(true)

            if (inputLanguage != null) {
                inputLanguage?.text = translateDB.generateFirstName(firstLanguageShown.get(translateDB.id), context)
            }

            if (outputLanguage != null) {
                // The output label shows the three-letter language code of the output.
                outputLanguage?.text = String.format(Locale.ENGLISH, "%s", translateDB.outputLanguageISO_639_2)
            }

            // This rewrites the input label set above, using the same firstLanguageShown value.
            selectLanguage(firstLanguageShown.get(translateDB.id), translateDB)

            this.translateDB = translateDB

            verifyMic(firstLanguageShown.get(translateDB.id))

            // A row animates its mic only while its position equals playPosition. Rows are rebound
            // when speech starts or stops, so the rebind resets the drawable.
            if (adapterPosition == playPosition) {
                (if (mic != null) mic?.drawable else null as Drawable?)?.let { (it as Animatable).start() }
            } else {
                (if (mic != null) mic?.drawable else null as Drawable?)?.let { (it as Animatable).stop() }
            }
            // The text size is stored in sp and defaults to 14 if the user never set one.
            val textSize = SharedPreferencesUtils.getInstance(context)
                    .getInt("text size", 14).toFloat()
            if (text != null) {
                text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }


            // Decodes the stored image file to a 140x180 dp centre crop. The cache key joins the
            // file path with the adapter's creation time.
            Picasso.get().load(File(translateDB.getFilePath())).resize(Utils.dpToPx(140), Utils.dpToPx(180)).stableKey(translateDB.getFilePath() + createdAt).centerCrop().into(image)

        }

        /**
         * Marks one label as selected and gives it one colour and the other label the second
         * colour. True shows the input text and false shows the output text.
         */
        private fun selectLanguage(first: Boolean, translate: TranslateDB) {
            inputLanguage?.isSelected = first
            outputLanguage?.isSelected = !first
            if (inputLanguage != null) {
                inputLanguage?.text = translate.generateFirstName(first, context)
            }
            if (inputLanguage != null) {
                inputLanguage?.setTextColor(if (first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))
            }
            if (outputLanguage != null) {
                outputLanguage?.setTextColor(if (!first) Color.parseColor("#FFFFFFFF") else Color.parseColor("#FF007AFF"))
            }

            // changing text
            text?.text = if (first) translate.inputText else translate.outputText
        }

        /**
         * Dims the mic to 30% alpha when text-to-speech has no voice for the shown language's
         * locale.
         */
        private fun verifyMic(first: Boolean) {
            mic?.let {
                val isAvailable = VoiceOutput.getInstance(context).isAvailableForLocale(Locale.forLanguageTag(
                        if (first) translateDB!!.inputLanguageISO_639_1 else translateDB!!.outputLanguageISO_639_1))
                it.alpha = if (isAvailable) 1f else 0.3f
            }
        }

        /**
         * NO_POSITION means the row was removed or is waiting for layout, so the tap is ignored.
         */
        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                when (v?.id) {
                    R.id.history_mic -> {
                        // Tapping the row that is playing stops speech. Otherwise speech starts
                        // for the shown language, and its callbacks update playPosition through
                        // the adapter's start and stop methods.
                        if (adapterPosition != playPosition) {
                            Utils.verifyVoiceOutput(context, context as LifecycleOwner, firstLanguageShown.get(translateDB!!.id),
                                    (object : VoiceOutput.TTSInterface {
                                        override fun voiceOutputEndSpeech() {
                                            voiceOutputStopSpeech()
                                        }

                                        override fun voiceOutputIsReady() {
                                            // Redraws every row once the engine is ready so that
                                            // mic alpha and animation state are current.
                                            notifyDataSetChanged()
                                        }

                                        override fun voiceOutputStartSpeech(utteranceId: Int) {
                                            this@NewHistoryAdapter.voiceOutputStartSpeech(utteranceId)
                                        }
                                    }), translateDB, adapterPosition)
                        } else {
                            VoiceOutput.stopTextToSpeech()
                        }
                    }

                    // If the first language is already shown, a tap only re-runs OCR, and only
                    // when needOcrAgain says so. Otherwise it switches to the first language, so
                    // the id checks below are all true here.
                    R.id.history_sourse_language -> if (firstLanguageShown.get(translateDB!!.id)) {
                        if (translateDB!!.needOcrAgain(context)) {
                            reOcrAndTranslate()
                        }
                    } else {


                        VoiceOutput.stopTextToSpeech()

                        animateLanguages()
                        selectLanguage(v!!.id == R.id.history_sourse_language, translateDB!!)

                        firstLanguageShown.put(translateDB!!.id, v.id == R.id.history_sourse_language)
                        verifyMic(v.id == R.id.history_sourse_language)
                    }

                    // v.id is always the target label here, so every call below gets false and the
                    // row switches to its second language.
                    R.id.history_target_language -> {
                        VoiceOutput.stopTextToSpeech()

                        animateLanguages()
                        selectLanguage(v!!.id == R.id.history_sourse_language, translateDB!!)
                        firstLanguageShown.put(translateDB!!.id, v.id == R.id.history_sourse_language)
                        verifyMic(v.id == R.id.history_sourse_language)
                    }
                    else -> VoiceOutput.stopTextToSpeech()
                }
            }


        }

        /**
         * Runs OCR again with the suggested language and translates the result
         */
        private fun reOcrAndTranslate() {
            // The suggested language id must be non-null because of the !! below.
            FirebaseEventsUtils.suggestedClickEvent(context)
            val translate = NewMainDetailsVHViewState.Translate(context, translateDB!!, billingRepository, translateRepository)
            translate.reOcrTranslate(translateDB!!.suggestedLanguageId!!, object : NewMainDetailsVHViewState.Translate.OnResult {
                // Shows the progress overlay while OCR and translation run. Every callback
                // switches to the UI thread before it touches views.
                override fun onStart() {
                    (context as AppCompatActivity).runOnUiThread { changeContainerVisibility(false) }
                }

                // Brings back the old text, because the record is not changed on error.
                override fun onError(error: NewOcrTranslateUtils.ErrorType) {
                    (context as AppCompatActivity).runOnUiThread { changeContainerVisibility(true) }
                }

                // The callback's translateDB shadows the holder field, so the updates below apply
                // to the new result.
                override fun onSuccess(translateDB: TranslateDB) {
                    (context as AppCompatActivity).runOnUiThread {
                        changeContainerVisibility(true)
                        LastUsedUtils.updateLastUsed(context, LastUsedUtils.LanguagePair().apply {
                            firstLanguage = translateDB.inputLanguageId
                            secondLanguage = translateDB.outputLanguageId
                        })
                        // Setting the suggestion to -1 and the date to now before saving marks the
                        // suggestion as used and stores the record with a new modify time.
                        translateDB.suggestedLanguageId = -1
                        translateDB.setDate(System.currentTimeMillis())
                        DatabaseUtils.updateTranslate(context, translateDB)
                        changeContainerVisibility(true)
                        LastUsedUtils.updateLastUsed(context, LastUsedUtils.LanguagePair().apply {
                            firstLanguage = translateDB.inputLanguageId
                            secondLanguage = translateDB.outputLanguageId
                        })
                        // Makes the new language pair the default for the main screen's language
                        // bar, which is refreshed next.
                        SharedPreferencesUtils.getInstance(context).putInt("first_language_key", translateDB.inputLanguageId).apply()
                        SharedPreferencesUtils.getInstance(context).putInt("second_language_key", translateDB.outputLanguageId).apply()
                        MainStatesListPerformer.getMainStateList(context).refreshLanguagesBar()
                        // Refreshes the history so that the updated record is shown with its new
                        // date.
                        MainStatesListPerformer.getMainStateList(context).historyRefresh()
                    }

                }
            })
        }

    }
}
