package peldatec.com.translatephoto.signin

import android.content.Context

import peldatec.com.translatephoto.billing.BillingRepository

import javax.inject.Inject

/**
 * Sign-in state for the billing side: who is signed in, as SignInCache reads it.
 */
class SignInHandler @Inject constructor(
    private val context: Context,
    private val signInCache: SignInCache,
    private val billingRepository: BillingRepository
) {
    fun isSignedIn(): Boolean = signInCache.isSignedIn()
}
