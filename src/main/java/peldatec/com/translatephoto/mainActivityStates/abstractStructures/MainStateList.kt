/*
 * Creates one instance of every main-screen state, all sharing one MainMethodsInterface, and
 * exposes them as ordered lists. getFullList fixes the order, back handling walks the same states
 * in reverse, and the filtered lists pick states by base type.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures

import android.view.View

import peldatec.com.translatephoto.mainActivityStates.CCPAVHViewState
import peldatec.com.translatephoto.mainActivityStates.MainCrop
import peldatec.com.translatephoto.mainActivityStates.MainDocumentMode
import peldatec.com.translatephoto.mainActivityStates.MainHelpState
import peldatec.com.translatephoto.mainActivityStates.MainHistoryVHViewState
import peldatec.com.translatephoto.mainActivityStates.MainImportMode
import peldatec.com.translatephoto.mainActivityStates.MainLanguagesVHViewState
import peldatec.com.translatephoto.mainActivityStates.MainObjectMode
import peldatec.com.translatephoto.mainActivityStates.MainSettingsVHViewState
import peldatec.com.translatephoto.mainActivityStates.MainSnapMode
import peldatec.com.translatephoto.mainActivityStates.NewMainDetailsVHViewState

class MainStateList (private val mainMethodsInterface: MainState.MainMethodsInterface){

    val mainSnapMode = MainSnapMode(mainMethodsInterface)
    val mainDocumentMode = MainDocumentMode(mainMethodsInterface)
    val mainCrop = MainCrop(mainMethodsInterface)
    val mainHistoryVHViewState = MainHistoryVHViewState(mainMethodsInterface)
    val mainDetailsVHViewState = NewMainDetailsVHViewState(mainMethodsInterface)
    val mainLanguagesVHViewState = MainLanguagesVHViewState(mainMethodsInterface)
    val mainSettingsVHViewState = MainSettingsVHViewState(mainMethodsInterface)
    val mainHelpState = MainHelpState(mainMethodsInterface)
    val ccpavhViewState = CCPAVHViewState(mainMethodsInterface)
    val mainImportMode = MainImportMode(mainMethodsInterface)
    val mainObjectMode = MainObjectMode(mainMethodsInterface)

    /**
     * Builds a new list on each call, but it always holds the same eleven state objects; object
     * mode comes first and the CCPA state last.
     */
    fun getFullList(): List<MainState> = listOf(
        mainObjectMode,
        mainSnapMode, mainDocumentMode,
        mainImportMode,
        mainCrop,
        mainHistoryVHViewState,
        mainDetailsVHViewState, mainLanguagesVHViewState,
        mainSettingsVHViewState,
        mainHelpState,
        ccpavhViewState )

    /**
     * asReversed returns a reversed view of that new list without copying it, so back handling
     * reaches the CCPA state first and object mode last.
     */
    fun getListForBack() = getFullList().asReversed()

    /**
     * Does the same lookup as MainState.findViewById but goes straight to the host activity, for
     * code that holds the list rather than a state.
     */
    fun <T:View> findViewById(id : Int): T{
        return mainMethodsInterface.getAppCompatActivity().findViewById(id)
    }

    /**
     * filterIsInstance keeps full-list order; a state of neither base type appears in neither
     * list.
     */
    fun getVHViewsList(): List<MainVHViewState> = getFullList().filterIsInstance<MainVHViewState>()
    fun getCameraStates(): List<MainCameraState> = getFullList().filterIsInstance<MainCameraState>()
}
