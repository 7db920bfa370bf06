/*
 * Each public call builds a request body from the hashed signed-in user id, the app id and the
 * current time. It sends that body through AttemptsRequestsHandler and turns the answer into the
 * number of attempts left. A successful count is written to AttemptsCache, and a missing count
 * falls back to the cached one. Without a user id or a hash, the call returns
 * UserUnauthenticatedError and never reaches the network.
 */
package peldatec.com.translatephoto.attempts

import android.content.Context

import peldatec.com.translatephoto.BuildConfig
import peldatec.com.translatephoto.attempts.backend.AttemptsRequestsHandler
import peldatec.com.translatephoto.attempts.cache.AttemptsCache
import peldatec.com.translatephoto.attempts.model.AttemptsRequestBody
import peldatec.com.translatephoto.billing.security.HmacEncoder
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.signin.SignInCache

import javax.inject.Inject

/**
 * The signed-in user's free attempts and bonus cycles on the backend, kept in step with
 * AttemptsCache. Each answer is the number of attempts left.
 */
class AttemptsRepository @Inject constructor(
    private val signInCache: SignInCache,
    private val attemptsRequestsHandler: AttemptsRequestsHandler,
    private val attemptsCache: AttemptsCache,
    private val context: Context
) {

    suspend fun requestFreeAttempts(): Resource<Int> = body()?.let { body ->
        remember(attemptsRequestsHandler.requestFreeAttempts(body)) { it.freeAttemptsResponseData.remainingAttempts }
    } ?: unauthenticated()

    suspend fun consumeFreeAttempt(): Resource<Int> = body()?.let { body ->
        remember(attemptsRequestsHandler.consumeFreeAttempt(body)) { it.attemptsConsumeResponseData.remainingAttempts }
    } ?: unauthenticated()

    suspend fun requestBonusCycle(): Resource<Int> = body()?.let { body ->
        remember(attemptsRequestsHandler.requestBonusCycle(body)) { it.attemptsCycleResponseData.remainingAttempts }
    } ?: unauthenticated()

    suspend fun consumeBonusCycle(): Resource<Int> = body()?.let { body ->
        remember(attemptsRequestsHandler.consumeBonusCycle(body)) { it.attemptsCycleConsumeResponseData.remainingAttempts }
    } ?: unauthenticated()

    private fun body(): AttemptsRequestBody? {
        // A missing user id or a null hash makes this return null, which the public methods turn
        // into an unauthenticated error.
        val obfuscatedUserId = HmacEncoder(context).getSha256Hash(signInCache.getUserId() ?: return null) ?: return null
        return AttemptsRequestBody(obfuscatedUserId, BuildConfig.APPLICATION_ID, System.currentTimeMillis())
    }

    private fun <T> remember(result: Resource<T>, remaining: (T) -> Int?): Resource<Int> {
        // A failure keeps its error, or UnknownError when none is set, and leaves the cache
        // untouched.
        if (result.status != Status.SUCCESS || result.data == null) return Resource.error(result.error ?: ResourceError.UnknownError(), null)
        // If the response has no count, the cached value is used, so a stored 5 is returned and
        // stored again unchanged.
        val left = remaining(result.data) ?: attemptsCache.getAttemptsAmount()
        attemptsCache.storeAttemptsAmount(left)
        return Resource.success(left)
    }

    private fun unauthenticated(): Resource<Int> = Resource.error(ResourceError.UserUnauthenticatedError(), null)
}
