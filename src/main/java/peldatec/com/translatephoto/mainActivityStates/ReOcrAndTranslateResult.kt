/*
 * Handles results of a translation started through NewMainDetailsVHViewState.Translate: the
 * translation container is hidden on start and shown again on error or success. On success, on the
 * UI thread, it records the input and output languages as the last used pair and stores both in
 * shared preferences. It then refreshes the languages bar of the main state list and finally hands
 * the new TranslateDB to the state.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

class ReOcrAndTranslateResult internal constructor(private val state: NewMainDetailsVHViewState) : NewMainDetailsVHViewState.Translate.OnResult {

    override fun onStart() {
        state.runOnUiThread(Runnable { state.changeContainerVisibility(false) }) // скрытие контейнера, потому что начали переводить
    }

    override fun onError(error: NewOcrTranslateUtils.ErrorType) {
        state.runOnUiThread(Runnable { state.changeContainerVisibility(true) }) // показ контейнера, потому что ошибка
    }

    override fun onSuccess(translateDB: TranslateDB) {
        state.runOnUiThread(Runnable {
            state.changeContainerVisibility(true) // показ контейнера перевода, потому что перевод удался

            // здесь надо добавлять язык, с которого переводим
            LastUsedUtils.updateLastUsed(state.context, LastUsedUtils.LanguagePair().apply {
                firstLanguage = translateDB.getInputLanguageId()
                secondLanguage = translateDB.getOutputLanguageId()
            })
            // первый язык
            SharedPreferencesUtils.getInstance(state.context).putInt("first_language_key", translateDB.getInputLanguageId()).apply()
            // второй язык
            SharedPreferencesUtils.getInstance(state.context).putInt("second_language_key", translateDB.getOutputLanguageId()).apply()

            MainStatesListPerformer.getMainStateList(state.context).refreshLanguagesBar()

            // Called last, after the preferences and the languages bar already reflect the new
            // language pair.
            state.updateAllAndRefresh(translateDB)
        })
    }
}
