/*
 * Retries the first translation, reporting to the same listener that made the first attempt.
 */
package peldatec.com.translatephoto.mainActivityStates

class RetryInitialTranslateAction constructor(private val owner: NewMainDetailsVHViewState.InitialTranslateListener) : Runnable {
    override fun run() {

        owner.translate.ocrTranslate(owner)

    }
}
