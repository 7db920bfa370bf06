package peldatec.com.translatephoto.mainActivityStates

/**
 * Hides the container while object recognition is running.
 */
internal class ObjectRecognitionLoadingRunnable(private val objectRecognize: ObjectRecognitionCallback) : Runnable {

    override fun run() {
        objectRecognize.state.changeContainerVisibility(false)
    }
}
