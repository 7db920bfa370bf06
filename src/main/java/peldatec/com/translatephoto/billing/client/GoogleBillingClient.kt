/*
 * Connects to Play Billing on construction and, once setup succeeds, loads the three subscription
 * products into BillingCacheClient. purchase() can only start for a product already cached there.
 * Every purchase outcome, from the store listener or from a failed launch, passes through
 * onPurchasesUpdated into purchaseSubject. It arrives there as success, PurchaseCanceledError or
 * GoogleBillingError. The subject is a PublishSubject, so subscribers see only events emitted
 * after they subscribe.
 */
package peldatec.com.translatephoto.billing.client

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams

import io.reactivex.subjects.PublishSubject

import peldatec.com.translatephoto.billing.ONE_MONTH_SUBSCRIPTION_ID
import peldatec.com.translatephoto.billing.ONE_YEAR_SUBSCRIPTION_ID
import peldatec.com.translatephoto.billing.THREE_MONTHS_SUBSCRIPTION_ID
import peldatec.com.translatephoto.billing.cache.BillingCacheClient
import peldatec.com.translatephoto.billing.model.error.GoogleBillingError
import peldatec.com.translatephoto.billing.security.HmacEncoder
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.signin.SignInCache

import javax.inject.Inject

/**
 * The store (Play Billing 3.x): connects, caches the three subscriptions' details, launches a
 * purchase for the hashed user id, and reports purchases and errors as Resources. A cancelled
 * purchase is PurchaseCanceledError.
 */
class GoogleBillingClient @Inject constructor(
    context: Context,
    private val cacheClient: BillingCacheClient,
    private val responseHandler: ResponseHandler,
    private val hmacEncoder: HmacEncoder,
    private val signInCache: SignInCache
) {

    /**
     * A purchase that finds cached details emits loading first, then the outcome reported by the
     * store.
     */
    val purchaseSubject: PublishSubject<Resource<Purchase>> = PublishSubject.create()

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup is not retried, and the disconnect callback does nothing. The
                // product cache therefore stays as it was until a new instance connects.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) querySubscriptions()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun querySubscriptions() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(ONE_MONTH_SUBSCRIPTION_ID, THREE_MONTHS_SUBSCRIPTION_ID, ONE_YEAR_SUBSCRIPTION_ID))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // Only a successful query is cached, and an empty or null list stores nothing.
        billingClient.querySkuDetailsAsync(params) { billingResult, details ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) details?.forEach { cacheClient.storeSkuDetails(it) }
        }
    }

    fun purchase(productId: String, activity: Activity) {
        val details = cacheClient.getSkuDetails(productId)
        // If the products query has not finished or has failed, there are no cached details. The
        // purchase then fails at once as ITEM_UNAVAILABLE, with no loading event.
        if (details == null) {
            purchaseSubject.onNext(responseHandler.handleException(GoogleBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, productId)))
            return
        }
        purchaseSubject.onNext(Resource.loading(null))
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(details)
            .setObfuscatedAccountId(hmacEncoder.getSha256Hash(signInCache.getUserId()).orEmpty())
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        // A launch that fails at once is reported the same way as a listener result, with no
        // purchases.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result, null)
    }

    /** The store's current subscriptions. */
    fun queryPurchases(): List<Purchase> =
        billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList.orEmpty()

    fun acknowledge(purchase: Purchase) {
        // Purchases already acknowledged are skipped, and the acknowledge result is ignored.
        if (purchase.isAcknowledged) return
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) {}
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // An OK result with a null list emits nothing, so a loading event can go unanswered.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchaseSubject.onNext(Resource.success(it)) }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                purchaseSubject.onNext(Resource.error(ResourceError.PurchaseCanceledError(), null))
            else -> purchaseSubject.onNext(
                responseHandler.handleException(GoogleBillingError(billingResult.responseCode, billingResult.debugMessage))
            )
        }
    }
}
