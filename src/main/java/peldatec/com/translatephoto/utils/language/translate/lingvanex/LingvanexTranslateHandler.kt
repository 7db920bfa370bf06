/*
 * Translates text by POSTing to a fixed endpoint, using a bearer token obtained from the native
 * library. executeTranslate builds the authorization header, maps the request's full language
 * codes and text into a LingvanexNetworkRequest, and converts the response's result and source
 * into a TranslateResult. ResponseHandler wraps either that result or any caught Exception in a
 * Resource, so failures are returned rather than thrown.
 */
package peldatec.com.translatephoto.utils.language.translate.lingvanex

import android.content.Context
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateResult

const val LINGVANEX_TRANSLATE_URL = "https://api-b2b.backenster.com/b1/api/v3/translate"

class LingvanexTranslateHandler(
    private val lingvanexApi: LingvanexApi,
    private val responseHandler: ResponseHandler,
    private val context: Context
) {
    companion object {
        /**
         * Loads native-lib on class initialization, so stringFromJNI is linked before
         * executeTranslate runs.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    private fun toLingvanexNetworkRequest(translateRequest: TranslateHandler.TranslateRequest.LingvanexTranslate) = LingvanexNetworkRequest(
        translateRequest.inputLanguageFullCode,
        translateRequest.outputLanguageFullCode,
        translateRequest.text
    )

    /**
     * err and cacheUse are dropped, and a null result or source passes through as null.
     */
    private fun LingvanexNetworkResponse.toTranslateResult(): TranslateResult =
        TranslateResult(result, source)

    suspend fun executeTranslate(translateRequest: TranslateHandler.TranslateRequest.LingvanexTranslate): Resource<TranslateResult> = try {
        // The bearer token is provided by the native library
        val headersMap = mapOf("authorization" to " Bearer " + stringFromJNI(context))
        val convertedRequest = toLingvanexNetworkRequest(translateRequest)

        responseHandler.handleSuccess(
            lingvanexApi.translate(
                LINGVANEX_TRANSLATE_URL,
                headersMap,
                convertedRequest
            ).toTranslateResult()
        )
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }


    external fun stringFromJNI(context: Context): String
}
