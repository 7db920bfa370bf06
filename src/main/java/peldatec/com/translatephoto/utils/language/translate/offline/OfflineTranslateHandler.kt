/*
 * Translates text on the device through an ML Kit translator and turns its callback-based task
 * into a single suspend call. The request's language pair configures the client, and its outcome
 * comes back as a Resource built by the injected ResponseHandler.
 */
package peldatec.com.translatephoto.utils.language.translate.offline

import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateResult
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OfflineTranslateHandler @Inject constructor(private val responseHandler: ResponseHandler){

    /**
     * The coroutine stays suspended until one of the task's listeners calls resume. Success wraps
     * the translated string together with the request's input language, not the output language.
     * Failure passes the exception to handleException. A task reports either success or failure,
     * so resume runs only once.
     */
    suspend fun executeTranslate(request: TranslateHandler.TranslateRequest.OfflineTranslate): Resource<TranslateResult> = suspendCoroutine {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(request.inputLanguage)
            .setTargetLanguage(request.outputLanguage)
            .build()

        // A new translator client is built on every call from the request's language pair, and
        // closed when it is done.
        val translator = Translation.getClient(options)

        translator.translate(request.text)
            .addOnSuccessListener { result ->
                it.resume(
                    responseHandler.handleSuccess(TranslateResult(result, request.inputLanguage))
                )
            }
            .addOnFailureListener { exception ->
                it.resume(responseHandler.handleException(exception))
            }
            // The client is closed once its one translation has ended.
            .addOnCompleteListener { translator.close() }
    }

}
