/*
 * Routes a translation request to one of four injected backend handlers, chosen by the request's
 * subtype. Callers build a TranslateRequest variant and pass it to executeTranslate. That call
 * suspends until the chosen handler returns a Resource wrapping a TranslateResult. The class keeps
 * no state of its own between calls.
 */
package peldatec.com.translatephoto.utils.language.translate

import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler
import peldatec.com.translatephoto.utils.language.translate.offline.OfflineTranslateHandler

import javax.inject.Inject

class TranslateHandler @Inject constructor(
    private val lingvanexTranslateHandler: LingvanexTranslateHandler,
    private val jniTranslateHandler: JniTranslateHandler,
    private val offlineTranslateHandler: OfflineTranslateHandler,
    private val googleCloudTranslateHandler: GoogleCloudTranslateHandler
) {

    suspend fun executeTranslate(request: TranslateRequest): Resource<TranslateResult> {
        // The when is exhaustive over the sealed class, so adding a request subtype without a
        // matching branch fails to compile, and no else branch is needed.
        return when (request) {
            is TranslateRequest.LingvanexTranslate -> lingvanexTranslateHandler.executeTranslate(request)
            is TranslateRequest.JniTranslate -> jniTranslateHandler.executeTranslate(request)
            is TranslateRequest.OfflineTranslate -> offlineTranslateHandler.executeTranslate(request)
            is TranslateRequest.GoogleCloudTranslate -> googleCloudTranslateHandler.executeTranslate(request)
        }
    }

    /**
     * Each variant carries its language codes in the form its backend takes, plus the text to
     * translate.
     */
    sealed class TranslateRequest {
        data class LingvanexTranslate(
            val inputLanguageFullCode: String,
            val outputLanguageFullCode: String,
            val text: String
        ) : TranslateRequest()

        data class JniTranslate(
            val inputLanguageISO_639_1: String,
            val outputLanguageISO_639_1: String,
            val text: String,
        ) : TranslateRequest()

        /**
         * Unlike the other variants, these language field names give no code format.
         */
        data class OfflineTranslate(
            val inputLanguage: String,
            val outputLanguage: String,
            val text: String,
        ) : TranslateRequest()

        data class GoogleCloudTranslate(
            val inputLanguageISO_639_1: String,
            val outputLanguageISO_639_1: String,
            val text: String,
        ) : TranslateRequest()

    }
}
