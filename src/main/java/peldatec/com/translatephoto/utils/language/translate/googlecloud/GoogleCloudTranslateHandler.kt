/*
 * Translates text through the translation v2 REST endpoint and wraps the outcome in a Resource.
 * executeTranslate gets a key from native code and builds the body from the request's text and
 * target language. It then calls the Retrofit API and maps the first returned translation into a
 * TranslateResult.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud

import android.content.Context
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler
import peldatec.com.translatephoto.utils.language.translate.TranslateResult
import peldatec.com.translatephoto.utils.language.translate.googlecloud.model.GoogleCloudTranslateNetworkRequest
import peldatec.com.translatephoto.utils.language.translate.googlecloud.model.GoogleCloudTranslateNetworkResponse
import javax.inject.Inject

class GoogleCloudTranslateHandler @Inject constructor(
    private val googleCloudTranslateApi: GoogleCloudTranslateApi,
    private val responseHandler: ResponseHandler,
    private val context: Context
) {

    // Returns the API key from the native library
    external fun stringFromJNI(context: Context): String

    companion object {
        /**
         * The companion initializer runs when the class is first initialized, so the native
         * library is loaded before stringFromJNI is called.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    suspend fun executeTranslate(
        cloudTranslateRequest: TranslateHandler.TranslateRequest.GoogleCloudTranslate
    ): Resource<TranslateResult> {

        // Any exception from the key lookup, the network call or the mapping is caught and handed
        // to handleException instead of propagating.
        return try {
            val query = mapOf(
                "key" to stringFromJNI(context)
            )
            val data = GoogleCloudTranslateNetworkRequest(
                cloudTranslateRequest.text,
                cloudTranslateRequest.outputLanguageISO_639_1
            )
            val result = googleCloudTranslateApi.translate(
                "https://translation.googleapis.com/language/translate/v2",
                query, data
            )
            responseHandler.handleSuccess(result.toTranslateResult())
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    fun GoogleCloudTranslateNetworkResponse.toTranslateResult(): TranslateResult {

        // Only the first translation entry is read, and a null data block leaves both fields null.
        return TranslateResult(
            this.data?.translation?.get(0)?.result,
            this.data?.translation?.get(0)?.detectedLanguage
        )
    }

}
