/*
 * Declares the Retrofit service for the attempts backend: four suspend POST calls, each sending
 * caller-supplied query parameters plus a JSON AttemptsRequestBody and getting back a typed Gson
 * model. The paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance creates this interface.
 */
package peldatec.com.translatephoto.attempts.backend.api

import peldatec.com.translatephoto.attempts.model.AttemptsConsumeResponse
import peldatec.com.translatephoto.attempts.model.AttemptsCycleConsumeResponse
import peldatec.com.translatephoto.attempts.model.AttemptsCycleResponse
import peldatec.com.translatephoto.attempts.model.AttemptsRequestBody
import peldatec.com.translatephoto.attempts.model.FreeAttemptsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AttemptsApi {

    /**
     * Each map entry becomes a URL query parameter, and on a non-2xx reply Retrofit throws instead
     * of returning.
     */
    @POST("gp_request_free_attempt")
    suspend fun requestFreeAttempts(
            @QueryMap queryMap: Map<String, String>,
            @Body body: AttemptsRequestBody): FreeAttemptsResponse

    @POST("gp_consume_free_attempt")
    suspend fun consumeFreeAttempt(
            @QueryMap queryMap: Map<String, String>,
            @Body body: AttemptsRequestBody): AttemptsConsumeResponse

    @POST("gp_request_bonus_cycle")
    suspend fun requestBonusCycle(
            @QueryMap queryMap: Map<String, String>,
            @Body body: AttemptsRequestBody): AttemptsCycleResponse

    @POST("gp_consume_bonus_cycle")
    suspend fun consumeBonusCycle(
            @QueryMap queryMap: Map<String, String>,
            @Body body: AttemptsRequestBody): AttemptsCycleConsumeResponse

}
