/*
 * Opens the language picker from the details state's language IDs, closes the details state, then
 * logs the tap as an analytics event.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.utils.FirebaseEventsUtils

class ChooseSourceLanguageAction constructor(private val owner: NewMainDetailsVHViewState.InitialTranslateListener) : Runnable {
    override fun run() {

        // Both language IDs come from translateDB, which must be non-null here or the !! throws
        // before anything is closed.
        MainStatesListPerformer.getMainStateList(owner.state.context)
                .openLanguages(true, owner.state.translateDB!!.getInputLanguageId(), owner.state.translateDB!!.getOutputLanguageId(), false)

        owner.state.close()

        FirebaseEventsUtils.selectLanguageAlertClicked(owner.state.context)

    }
}
