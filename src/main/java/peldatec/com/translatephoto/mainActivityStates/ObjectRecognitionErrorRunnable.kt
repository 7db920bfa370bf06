package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.utils.AlertUtils

/**
 * Shows an alert chosen by the ResourceError subtype, with a different alert for no results, no
 * connection and anything else. Every button closes the state.
 */
internal class ObjectRecognitionErrorRunnable(
    private val objectRecognize: ObjectRecognitionCallback,
    private val error: ResourceError
) : Runnable {

    override fun run() {
        // The container is shown again first, undoing the hide done by
        // ObjectRecognitionLoadingRunnable.
        objectRecognize.state.changeContainerVisibility(true)
        if (error is ResourceError.NoResultsFoundError) {
            AlertUtils.showAlertWithIcon(objectRecognize.state.context, objectRecognize.state.appCompatActivity,
                AlertUtils.ICON_ALERT_NO_OBJECTS,
                { objectRecognize.state.close() },
                { objectRecognize.state.close() },
                { objectRecognize.state.close() }
            )
        } else if (error is ResourceError.NoConnexionError) {
            AlertUtils.showAlertWithIcon(objectRecognize.state.context, objectRecognize.state.appCompatActivity,
                AlertUtils.ICON_ALERT_NO_INTERNET_TYPE,
                { objectRecognize.state.close() },
                { objectRecognize.state.close() },
                { objectRecognize.state.close() }
            )
        } else {
            AlertUtils.showAlertWithIcon(objectRecognize.state.context, objectRecognize.state.appCompatActivity,
                AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                { objectRecognize.state.close() },
                { objectRecognize.state.close() },
                { objectRecognize.state.close() }
            )
        }
    }
}
