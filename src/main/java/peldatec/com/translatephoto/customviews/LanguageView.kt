/*
 * Shows the selected language pair as two icons with a swap button. The pair is stored in
 * preferences under "first_language_key" and "second_language_key". The icons load from those keys
 * at construction and reload after every swap. Tapping either icon passes the current pair to the
 * main state list to open a language picker. The first argument tells the picker whether the first
 * icon was tapped. Swapping exchanges the stored pair only when the second language is marked
 * isGoogleOCR, and otherwise shows a toast. setAlpha moves the view vertically instead of fading
 * it.
 */
package peldatec.com.translatephoto.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.AllLanguagesList
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.Utils

class LanguageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // The layout must be inflated before the child views are looked up.
    init {
        View.inflate(context, R.layout.language_view_layout, this)
    }

    private val swapLanguages: ImageView = findViewById(R.id.language_view_swap)
    private val firstLanguage: ImageView = findViewById(R.id.language_view_first_language)
    private val secondLanguage: ImageView = findViewById(R.id.language_view_second_language)

    fun loadLanguages() {
        val firstLang =
            SharedPreferencesUtils.getInstance(context).getInt("first_language_key", -1)
        val secondLang =
            SharedPreferencesUtils.getInstance(context).getInt("second_language_key", -1)
        firstLanguage.setImageResource(AllLanguagesList.getLanguageIcon(firstLang))
        secondLanguage.setImageResource(AllLanguagesList.getLanguageIcon(secondLang))
    }

    private fun openLanguageList(firstLangList: Boolean, firstLang: Int, secondLang: Int) {
        val mainStateList =
            MainStatesListPerformer.getMainStateList(context)
        mainStateList.openLanguages(firstLangList, firstLang, secondLang, false)
    }

    private fun swipe() {
        FirebaseEventsUtils.swipeLanguagesEvent(context)
        val firstLang =
            SharedPreferencesUtils.getInstance(context).getInt("first_language_key", -1)
        val secondLang =
            SharedPreferencesUtils.getInstance(context).getInt("second_language_key", -1)
        // The !! throws if no language info exists for secondLang, for example the -1 default.
        val languageInfo = AllLanguagesList.getLanguageInfo(secondLang)!!
        // After the swap the second language becomes the first one, so the swap is allowed only
        // for languages with isGoogleOCR.
        if (languageInfo.isGoogleOCR) {
            // Both keys are written in one chain with the values exchanged, e.g. first 3 and
            // second 7 become first 7 and second 3.
            SharedPreferencesUtils.getInstance(context).putInt("first_language_key", secondLang)
                .putInt("second_language_key", firstLang).apply()
            if (firstLanguage.animation != null) {
                firstLanguage.animation.cancel()
            }
            // Shrinks the icon to 10% over 100 ms, then grows it back over 100 ms. The reload at
            // the smallest size makes the new flag appear mid-animation. The listener is cleared
            // because a view's animator keeps its listener, and otherwise the grow-back would fire
            // onAnimationEnd again and loop.
            firstLanguage.animate().setDuration(100).scaleX(0.1f).scaleY(0.1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        firstLanguage.animate().setDuration(100).scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .start()
                        loadLanguages()
                    }
                }).start()
            if (firstLanguage.animation != null) {
                firstLanguage.animation.cancel()
            }
            secondLanguage.animate().setDuration(100).scaleX(0.1f).scaleY(0.1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        secondLanguage.animate().setDuration(100).scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .start()
                        // loadLanguages runs once per icon animation; both calls read the same
                        // stored pair.
                        loadLanguages()
                    }
                }).start()
        } else {
            // Builds the toast text by looking up the second language's display name through its
            // list position.
            val mes =
                String.format(
                    context.getString(R.string.is_not_support_scanning),
                    AllLanguagesList.getInstance(context).getLanguageItem(
                        AllLanguagesList.getInstance(
                            context
                        ).getLanguagePosition(secondLang)
                    ).languageName
                )
            Toast.makeText(context, mes, Toast.LENGTH_LONG).show()
        }
    }

    override fun setAlpha(alpha: Float) {
        // Alpha is used as a slide amount, not as transparency. 0 leaves the view in place and 1
        // lifts it by its height plus 32 dp. For example, with a height of 100 px and
        // Utils.dpToPx(32) returning 64, an alpha of 0.5 gives translationY -82.
        translationY = -(height + Utils.dpToPx((32))) * alpha
    }

    fun show() {
    }

    init {
        // A click on the container itself reaches onClick with an id that matches no branch, so it
        // does nothing.
        setOnClickListener(this)
        swapLanguages.setOnClickListener(this)
        firstLanguage.setOnClickListener(this)
        secondLanguage.setOnClickListener(this)
        loadLanguages()
    }

    fun hide() {
    }

    override fun onClick(v: View?) {
        // The pair is read again from preferences on each tap, so the picker always gets the
        // values stored at that moment, including a recent swap.
        when (v?.id) {
            R.id.language_view_swap -> swipe()
            R.id.language_view_first_language -> openLanguageList(
                true,
                SharedPreferencesUtils.getInstance(context)
                    .getInt("first_language_key", -1),
                SharedPreferencesUtils.getInstance(context).getInt(
                    "second_language_key",
                    -1
                )
            )
            R.id.language_view_second_language -> openLanguageList(
                false,
                SharedPreferencesUtils.getInstance(context).getInt(
                    "first_language_key",
                    -1
                ),
                SharedPreferencesUtils.getInstance(context).getInt("second_language_key", -1)
            )
        }
    }
}
