/*
 * Translates text through a GET endpoint whose address comes from the native library.
 * executeTranslate fetches that address, adds a fixed user-agent header and query parameters built
 * from the request, calls the Retrofit API, and joins the returned sentence translations into one
 * TranslateResult. ResponseHandler wraps either the result or any caught Exception in a Resource,
 * so failures come back as a value rather than being thrown.
 */
package peldatec.com.translatephoto.utils.language.translate.jni

import android.content.Context
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateResult
import peldatec.com.translatephoto.utils.language.translate.jni.model.JniTranslateNetworkResponse
import javax.inject.Inject

class JniTranslateHandler @Inject constructor(
    private val jniTranslateApi: JniTranslateApi,
    private val responseHandler: ResponseHandler,
    private val context: Context
) {
    companion object {
        /**
         * Loads native-lib when the class is first initialized, so stringFromJNI is linked before
         * executeTranslate calls it.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    suspend fun executeTranslate(translateRequest: TranslateHandler.TranslateRequest.JniTranslate): Resource<TranslateResult> = try {
        // The request URL is provided by the native library
        val urlStr = stringFromJNI(context)
        val headers = mapOf(
            "user-agent" to "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.90 Safari/537.36"
        )
        // sl and tl carry the ISO 639-1 source and target codes, and q carries the raw text.
        val convertedParams = mapOf(
            "client" to "dict-chrome-ex",
            "sl" to translateRequest.inputLanguageISO_639_1,
            "tl" to translateRequest.outputLanguageISO_639_1,
            "q" to translateRequest.text
        )
        val response = jniTranslateApi.translate(urlStr, headers, convertedParams)
        responseHandler.handleSuccess(response.toTranslateResult())
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }

    external fun stringFromJNI(context: Context): String


    /**
     * Joins the sentence translations with no separator and treats null ones as empty, so an empty
     * sentence list gives an empty string.
     */
    fun JniTranslateNetworkResponse.toTranslateResult(): TranslateResult =
        TranslateResult(sentences.joinToString(separator = "") { it.translation.orEmpty() }, null)

}
