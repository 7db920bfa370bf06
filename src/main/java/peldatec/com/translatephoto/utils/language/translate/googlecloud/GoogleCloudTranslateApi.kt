/*
 * Declares the Retrofit endpoint for text translation. It is a suspending POST, and the caller
 * supplies the full URL, the query parameters and the JSON body on each call.
 */
package peldatec.com.translatephoto.utils.language.translate.googlecloud

import peldatec.com.translatephoto.utils.language.translate.googlecloud.model.GoogleCloudTranslateNetworkRequest
import peldatec.com.translatephoto.utils.language.translate.googlecloud.model.GoogleCloudTranslateNetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GoogleCloudTranslateApi {

    @POST
    suspend fun translate(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>,
        @Body body: GoogleCloudTranslateNetworkRequest
    ): GoogleCloudTranslateNetworkResponse

}
