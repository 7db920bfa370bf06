package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

/**
 * Result callback for object-recognition translation. Unlike InitialTranslateOnResult, it consumes
 * no scan quota, and every error alert closes the state.
 */
internal class ObjectRecognitionSuccessResult(
    private val objectRecognize: ObjectRecognitionCallback
) : NewMainDetailsVHViewState.Translate.OnResult {
    override fun onStart() {
    }

    override fun onSuccess(translateDB: TranslateDB) {
        objectRecognize.state.runOnUiThread {
            // The recognized language pair becomes the last-used pair and is saved as the current
            // first and second languages before the languages bar is refreshed.
            LastUsedUtils.updateLastUsed(
                objectRecognize.state.context,
                LastUsedUtils.LanguagePair().apply {
                    firstLanguage = translateDB.inputLanguageId
                    secondLanguage = translateDB.outputLanguageId
                }
            )

            SharedPreferencesUtils.getInstance(objectRecognize.state.context)
                .putInt("first_language_key", translateDB.inputLanguageId).apply()
            SharedPreferencesUtils.getInstance(objectRecognize.state.context)
                .putInt("second_language_key", translateDB.outputLanguageId).apply()

            MainStatesListPerformer.getMainStateList(objectRecognize.state.context).refreshLanguagesBar()

            // The steps run in order: the result is assigned, then saved and refreshed, and only
            // then is the container shown.
            objectRecognize.state.translateDB = translateDB
            objectRecognize.state.saveAllAndRefresh()
            objectRecognize.state.changeContainerVisibility(true)
        }

    }

    override fun onError(error: NewOcrTranslateUtils.ErrorType) {
        objectRecognize.state.runOnUiThread {
            objectRecognize.state.changeContainerVisibility(true)
            when(error){
                // INTERNET gets its own alert tied to the lifecycleOwner; every other error shares
                // one generic alert.
                NewOcrTranslateUtils.ErrorType.INTERNET -> AlertUtils.showAlertWithIcon(
                    objectRecognize.state.context, objectRecognize.state.lifecycleOwner,
                    AlertUtils.ICON_ALERT_NO_INTERNET_TYPE,
                    { objectRecognize.state.close() },
                    { objectRecognize.state.close() },
                    { objectRecognize.state.close() }
                )
                else -> AlertUtils.showAlertWithIcon(
                    objectRecognize.state.context, objectRecognize.state.appCompatActivity,
                    AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                    { objectRecognize.state.close() },
                    { objectRecognize.state.close() },
                    { objectRecognize.state.close() }
                )
            }


        }

    }
}
