/*
 * Declares a Retrofit POST call that takes the target address, caller-built headers and a request
 * body serialized by the configured converter.
 */
package peldatec.com.translatephoto.utils.language.translate.lingvanex

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LingvanexApi {
    @POST
    suspend fun translate(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body lingvalexRequest: LingvanexNetworkRequest
    ): LingvanexNetworkResponse
}
