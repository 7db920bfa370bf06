/*
 * Runnable that reports an object-recognition failure on the callback's state. It first makes the
 * container visible, then shows one alert icon for NoResultsFoundError, another for
 * NoConnexionError and a generic one for any other ResourceError. Every alert's three actions
 * close the state, so the user can only dismiss.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.utils.AlertUtils

internal class ObjectRecognitionErrorRunnable(
    private val callback: ObjectRecognitionCallback,
    private val error: ResourceError
) : Runnable {

    override fun run() {
        callback.state.changeContainerVisibility(true)
        // The `is` checks match the sealed error subtypes. Any type not listed here falls through
        // to the generic alert.
        if (error is ResourceError.NoResultsFoundError) {
            AlertUtils.showAlertWithIcon(callback.state.context, callback.state.appCompatActivity,
                AlertUtils.ICON_ALERT_NO_OBJECTS,
                { callback.state.close() },
                { callback.state.close() },
                { callback.state.close() }
            )
        } else if (error is ResourceError.NoConnexionError) {
            AlertUtils.showAlertWithIcon(callback.state.context, callback.state.appCompatActivity,
                AlertUtils.ICON_ALERT_NO_INTERNET_TYPE,
                { callback.state.close() },
                { callback.state.close() },
                { callback.state.close() }
            )
        } else {
            AlertUtils.showAlertWithIcon(callback.state.context, callback.state.appCompatActivity,
                AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                { callback.state.close() },
                { callback.state.close() },
                { callback.state.close() }
            )
        }
    }
}
