/*
 * Listener for the outcome of object recognition. onStart does nothing, while both onSuccess and
 * onError post their work to the UI thread through the callback's state. On success it saves the
 * detected input and output language ids as the last used pair and as the first and second
 * language preferences, then refreshes the languages bar. After that it stores the result, saves
 * and refreshes, and shows the container. On error it shows the container and an alert whose
 * actions all close the state.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

internal class ObjectRecognitionSuccessResult(
    private val callback: ObjectRecognitionCallback
) : NewMainDetailsVHViewState.Translate.OnResult {
    override fun onStart() {
    }

    override fun onSuccess(translateDB: TranslateDB) {
        callback.state.runOnUiThread {
            // The detected pair becomes the last used pair, with input as the first language and
            // output as the second.
            LastUsedUtils.updateLastUsed(
                callback.state.context,
                LastUsedUtils.LanguagePair().apply {
                    firstLanguage = translateDB.inputLanguageId
                    secondLanguage = translateDB.outputLanguageId
                }
            )

            // Both preferences are written before refreshLanguagesBar is called.
            SharedPreferencesUtils.getInstance(callback.state.context)
                .putInt("first_language_key", translateDB.inputLanguageId).apply()
            SharedPreferencesUtils.getInstance(callback.state.context)
                .putInt("second_language_key", translateDB.outputLanguageId).apply()

            MainStatesListPerformer.getMainStateList(callback.state.context).refreshLanguagesBar()

            // The result is assigned before saveAllAndRefresh, so state already holds it when that
            // call runs.
            callback.state.translateDB = translateDB
            callback.state.saveAllAndRefresh()
            callback.state.changeContainerVisibility(true)
        }

    }

    override fun onError(error: NewOcrTranslateUtils.ErrorType) {
        callback.state.runOnUiThread {
            callback.state.changeContainerVisibility(true)
            // Only INTERNET gets its own alert. Every other error type shares the generic alert.
            when(error){
                NewOcrTranslateUtils.ErrorType.INTERNET -> AlertUtils.showAlertWithIcon(
                    callback.state.context, callback.state.lifecycleOwner,
                    AlertUtils.ICON_ALERT_NO_INTERNET_TYPE,
                    { callback.state.close() },
                    { callback.state.close() },
                    { callback.state.close() }
                )
                else -> AlertUtils.showAlertWithIcon(
                    callback.state.context, callback.state.appCompatActivity,
                    AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                    { callback.state.close() },
                    { callback.state.close() },
                    { callback.state.close() }
                )
            }


        }

    }
}
