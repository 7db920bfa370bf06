/*
 * Runnable that calls changeContainerVisibility(false) on the object-recognition callback's state.
 */
package peldatec.com.translatephoto.mainActivityStates

internal class ObjectRecognitionLoadingRunnable(private val callback: ObjectRecognitionCallback) : Runnable {

    override fun run() {
        callback.state.changeContainerVisibility(false)
    }
}
