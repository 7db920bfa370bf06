/*
 * Runs a camera state for picking an image to import. Binding it switches the bottom bar to Import
 * and triggers the import button. When the activity result arrives, the state returns to the
 * previously chosen mode. It keeps the camera marked as closed after opening it and confirms saved
 * images only while active.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainCameraState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.newbottombar.BottomBarStates
import peldatec.com.translatephoto.newbottombar.NewBottomBar
import peldatec.com.translatephoto.utils.SharedPreferencesUtils

class MainImportMode(mainMethodsInterface: MainState.MainMethodsInterface) : MainCameraState(mainMethodsInterface) {
    private fun closeImport() {
        // A missing "selected mode" preference counts as true and leads to the first mode.
        if (SharedPreferencesUtils.getInstance(context).getBoolean("selected mode", true)) {
            MainStatesListPerformer.getMainStateList(context).activateFirstMode()
        } else {
            MainStatesListPerformer.getMainStateList(context).activateSecondMode()
        }
    }

    override fun bind(): MainState {
        findViewById<NewBottomBar>(R.id.bottom_bar).setMode(BottomBarStates.Import)
        (appCompatActivity as FragmentActivity).findViewById<ImageView>(R.id.main_import).callOnClick()
        return super.bind()
    }

    override fun onImageSaved(filePath: String?, success: Boolean, manual: Boolean,
                              onOkInterface: MainCameraState.OnOkInterface) {
        // When this state is not active the callback is dropped, so onOk never runs.
        if (isActive) onOkInterface.onOk()
    }

    override fun refresh() {}
    override fun onClick(view: View) {}

    override fun openCamera() {
        super.openCamera()
        // The flag is reset after the base call, so this state always reports the camera as
        // closed.
        cameraIsOpen = false
    }

    fun onActivityResult() {
        // The result is ignored unless this state is active, so it does not switch modes from any
        // other state.
        if (isActive) closeImport()
    }

    override fun setParams(mainParams: MainState.MainParams): MainState = this
}
