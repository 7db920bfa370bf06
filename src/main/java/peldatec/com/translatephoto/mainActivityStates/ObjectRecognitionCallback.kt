/*
 * Passes object recognition events either to the UI thread or into a new translation. Errors and
 * loading changes are wrapped in runnables and posted to the UI thread through the state. A
 * success joins the recognized labels and sends them to be translated, and
 * ObjectRecognitionSuccessResult receives the outcome.
 */
package peldatec.com.translatephoto.mainActivityStates

import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionInterface

// Колбеки для объект-распознавания
class ObjectRecognitionCallback internal constructor(internal val state: NewMainDetailsVHViewState) : ObjectRecognitionInterface {

    override fun onObjectRecognitionError(error: ResourceError) {
        state.runOnUiThread(ObjectRecognitionErrorRunnable(this, error))
    }

    override fun onObjectRecognitionLoading(isLoading: Boolean) {
        state.appCompatActivity.runOnUiThread(ObjectRecognitionLoadingRunnable(this))
    }

    /**
     * Labels are joined one per line, so [cat, dog] becomes "cat\ndog". The input and output
     * language ids come from state.translateDB, which must be non-null here or the !! throws.
     */
    override fun onObjectRecognitionSuccess(result: List<String>) {

        // join слов в одну строчку с разделением строкой \n
        val joinedResultString = result.joinToString("\n")

        // отправляем новый запрос на перевод
        NewMainDetailsVHViewState.Translate(state.context, state.translateDB!!, state.billingRepository, state.translateRepository)
                .translateFromEnglish(state.translateDB!!.getInputLanguageId(),
                        state.translateDB!!.getOutputLanguageId(),
                        joinedResultString,
                        ObjectRecognitionSuccessResult(this))
    }
}
