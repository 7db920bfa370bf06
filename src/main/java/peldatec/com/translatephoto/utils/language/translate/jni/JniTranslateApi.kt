/*
 * Declares a Retrofit GET call whose target address, headers and query parameters are all supplied
 * by the caller each time it is invoked.
 */
package peldatec.com.translatephoto.utils.language.translate.jni

import peldatec.com.translatephoto.utils.language.translate.jni.model.JniTranslateNetworkResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface JniTranslateApi {
    @GET
    suspend fun translate(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): JniTranslateNetworkResponse
}
