/*
 * Handles results of a re-translation in which only the output language is recorded. Start and
 * error are ignored, so the container keeps whatever visibility it had. On success, on the UI
 * thread, it shows the container, records only the second language as last used and in
 * preferences, refreshes the languages bar and passes the result to the state.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.LastUsedUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

class ReTranslateResult internal constructor(private val state: NewMainDetailsVHViewState) : NewMainDetailsVHViewState.Translate.OnResult {
    override fun onStart() {}
    override fun onError(error: NewOcrTranslateUtils.ErrorType) {}
    override fun onSuccess(translateDB: TranslateDB) {
        state.runOnUiThread(Runnable {
            state.changeContainerVisibility(true) // показ контейнера перевода, потому что перевод удался

            // в языках нужно обновить только второй язык
            LastUsedUtils.updateSecondLastUsed(state.context, translateDB.getOutputLanguageId())
            // второй язык
            SharedPreferencesUtils.getInstance(state.context).putInt("second_language_key", translateDB.getOutputLanguageId()).apply()

            // и обновить баннер языков
            MainStatesListPerformer.getMainStateList(state.context).refreshLanguagesBar()

            state.updateAllAndRefresh(translateDB)
        })
    }
}
