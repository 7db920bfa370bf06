/*
 * Sends the four attempt calls through one helper. The helper serializes the body with Gson, signs
 * the JSON with HMAC and passes the signature as the SIGNATURE_QUERY_PARAM query entry. Each
 * caller supplies how to read code and status from its own response type. Code 0 yields success,
 * anything else yields BillingServerError, and thrown exceptions become error Resources.
 */
package peldatec.com.translatephoto.attempts.backend

import com.google.gson.GsonBuilder

import peldatec.com.translatephoto.attempts.backend.api.AttemptsApi
import peldatec.com.translatephoto.attempts.model.AttemptsConsumeResponse
import peldatec.com.translatephoto.attempts.model.AttemptsCycleConsumeResponse
import peldatec.com.translatephoto.attempts.model.AttemptsCycleResponse
import peldatec.com.translatephoto.attempts.model.AttemptsRequestBody
import peldatec.com.translatephoto.attempts.model.FreeAttemptsResponse
import peldatec.com.translatephoto.billing.backend.SIGNATURE_QUERY_PARAM
import peldatec.com.translatephoto.billing.model.error.BillingServerError
import peldatec.com.translatephoto.billing.security.HmacEncoder
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler

import javax.inject.Inject

/**
 * The backend's free-attempt and bonus-cycle calls, each body signed as BillingRequestsHandler
 * signs its bodies; only code 0 is success.
 */
class AttemptsRequestsHandler @Inject constructor(
    private val responseHandler: ResponseHandler,
    private val hmacEncoder: HmacEncoder,
    private val attemptsApi: AttemptsApi
) {

    suspend fun requestFreeAttempts(body: AttemptsRequestBody): Resource<FreeAttemptsResponse> =
        call(body, { it.code to it.status }) { query -> attemptsApi.requestFreeAttempts(query, body) }

    suspend fun consumeFreeAttempt(body: AttemptsRequestBody): Resource<AttemptsConsumeResponse> =
        call(body, { it.code to it.status }) { query -> attemptsApi.consumeFreeAttempt(query, body) }

    suspend fun requestBonusCycle(body: AttemptsRequestBody): Resource<AttemptsCycleResponse> =
        call(body, { it.code to it.status }) { query -> attemptsApi.requestBonusCycle(query, body) }

    suspend fun consumeBonusCycle(body: AttemptsRequestBody): Resource<AttemptsCycleConsumeResponse> =
        call(body, { it.code to it.status }) { query -> attemptsApi.consumeBonusCycle(query, body) }

    private suspend fun <T : Any> call(
        body: AttemptsRequestBody,
        codeOf: (T) -> Pair<Int?, String?>,
        request: suspend (Map<String, String>) -> T
    ): Resource<T> {
        return try {
            // HTML escaping is off, so characters such as < and = stay literal in the JSON that
            // gets signed.
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(body)
            // A null HMAC becomes an empty signature instead of stopping the call.
            val result = request(mapOf(SIGNATURE_QUERY_PARAM to hmacEncoder.encryptToHmac(json).orEmpty()))
            // A null code is not 0, so a response with no code is treated as a server error.
            val (code, status) = codeOf(result)
            if (code == 0) responseHandler.handleSuccess(result)
            else responseHandler.handleException(BillingServerError(code, status))
        } catch (e: Exception) {
            // Network failures, parse failures and any exception thrown while signing all end up
            // here.
            responseHandler.handleException(e)
        }
    }
}
