/*
 * Keeps the user's premium status as a BehaviorSubject derived from one cached premium expiry
 * time. Store purchases, found at startup, on restore or through the purchase stream, and backend
 * entitlement refreshes both feed that cache. In this class they only move the expiry later, and
 * each change republishes the status. The same cache also supplies SkuDetails for the price and
 * saving figures.
 */
package peldatec.com.translatephoto.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import peldatec.com.translatephoto.BuildConfig
import peldatec.com.translatephoto.billing.backend.BillingRequestsHandler
import peldatec.com.translatephoto.billing.cache.BillingCacheClient
import peldatec.com.translatephoto.billing.client.GoogleBillingClient
import peldatec.com.translatephoto.billing.model.PremiumStatus
import peldatec.com.translatephoto.network.NetworkConnexionManager
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.signin.SignInCache
import peldatec.com.translatephoto.utils.FlurryEventUtils

import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

/**
 * 12 h = 43,200,000 ms between automatic entitlement refreshes at construction.
 */
private const val MIN_TIME_REQUIRED_FOR_UPDATE_REQUEST = 1000L * 60 * 60 * 12


/**
 * These ids also pick the expiry length in BillingMapper and the month count in months(). An id
 * outside this set is treated as one month there and one year in the mapper.
 */
const val ONE_MONTH_SUBSCRIPTION_ID = "1.month"
const val THREE_MONTHS_SUBSCRIPTION_ID = "3.months"
const val ONE_YEAR_SUBSCRIPTION_ID = "1.year"


/**
 * The user's premium status and the subscriptions on sale. Premium comes from the store's
 * purchases (checked with the backend when one is made) and from the backend's entitlements,
 * which are asked for again at most every 12 hours.
 */
@Singleton
class BillingRepository @Inject constructor(
    private val context: Context,
    private val billingRequestsHandler: BillingRequestsHandler,
    private val googleBillingClient: GoogleBillingClient,
    private val billingCacheClient: BillingCacheClient,
    private val signInCache: SignInCache,
    private val flurryEventUtils: FlurryEventUtils,
    networkConnexionManager: NetworkConnexionManager
) {

    /**
     * This subject must be declared before init, because storePurchase in init calls onNext on it.
     * It is seeded from the cache, so subscribers get a status before any store or backend answer.
     */
    val premiumStatusSubject: BehaviorSubject<PremiumStatus> = BehaviorSubject.createDefault(cachedPremiumStatus())

    val premiumStatus: PremiumStatus
        get() = premiumStatusSubject.value ?: PremiumStatus.NotPremium

    val isPremiumVersion: Boolean
        get() = premiumStatus.isPremium

    init {
        googleBillingClient.queryPurchases().forEach { storePurchase(it) }
        googleBillingClient.purchaseSubject.subscribe { result ->
            if (result.status == Status.SUCCESS && result.data != null) onPurchased(result.data)
        }
        // For example, a last update 13 h ago launches a refresh, while one 5 h ago does not. A
        // failed refresh stores no time, so the next construction tries again.
        if (signInCache.isSignedIn() && System.currentTimeMillis() - billingCacheClient.getLastUpdateTime() > MIN_TIME_REQUIRED_FOR_UPDATE_REQUEST)
            MainScope().launch { updateEntitlements() }
    }

    fun subscribeToPurchaseStatus(): Observable<Resource<Purchase>> = googleBillingClient.purchaseSubject

    /**
     * Starts the store's purchase flow for a signed-in user; otherwise reports
     * UserUnauthenticatedError with the call to make again after sign-in.
     */
    fun purchaseProduct(productId: String, activity: Activity) {
        // A signed-out user gets the error on the same subject that subscribeToPurchaseStatus
        // exposes. The lambda replays this exact call after sign-in.
        if (!signInCache.isSignedIn()) {
            googleBillingClient.purchaseSubject.onNext(
                Resource.error(ResourceError.UserUnauthenticatedError { purchaseProduct(productId, activity) }, null)
            )
            return
        }
        googleBillingClient.purchase(productId, activity)
    }

    /**
     * Premium from the store's purchases, else from the backend's entitlements.
     */
    fun restorePremiumStatus(): Flow<Resource<PremiumStatus>> = flow {
        emit(Resource.loading(null))
        // Store purchases are applied first, so an active store subscription answers without a
        // backend call or sign-in.
        googleBillingClient.queryPurchases().forEach { storePurchase(it) }
        if (isPremiumVersion) {
            emit(Resource.success(premiumStatus))
            return@flow
        }
        if (!signInCache.isSignedIn()) {
            emit(Resource.error(ResourceError.UserUnauthenticatedError(), null))
            return@flow
        }
        // The when checks in order: a backend error, then premium after the refresh, then only
        // pending (0) entitlements, then none.
        val entitlements = updateEntitlements()
        emit(
            when {
                entitlements.status == Status.ERROR -> Resource.error(entitlements.error ?: ResourceError.UnknownError(), null)
                isPremiumVersion -> Resource.success(premiumStatus)
                entitlements.data?.data.orEmpty().any { it.purchaseState == 0 } ->
                    Resource.error(ResourceError.OnlyPendingEntitlementsReceived(), null)
                else -> Resource.error(ResourceError.NoEntitlementsReceived(), null)
            }
        )
    }

    fun getCachedProductData(productId: String): SkuDetails? = billingCacheClient.getSkuDetails(productId)

    fun getSubscriptionForStartBanner(): SkuDetails? = getCachedProductData(ONE_YEAR_SUBSCRIPTION_ID)

    /** How much less a month of this subscription costs than the monthly one, in percent. */
    fun getProductSavePercentage(productId: String?): Int {
        // It returns 0 for a null or uncached product or a zero monthly price. Example: monthly
        // 9,990,000 micros, yearly 59,990,000 / 12 = 4,999,167 per month, 100 − 50.04 = 49.96,
        // rounded to 50. A dearer per-month price would go negative and is clamped to 0.
        val month = getCachedProductData(ONE_MONTH_SUBSCRIPTION_ID) ?: return 0
        val product = productId?.let { getCachedProductData(it) } ?: return 0
        if (month.priceAmountMicros == 0L) return 0
        val perMonth = product.priceAmountMicros.toDouble() / months(productId)
        return (100 - perMonth * 100 / month.priceAmountMicros).roundToInt().coerceAtLeast(0)
    }

    fun getPricePerMonth(productId: String): String {
        // It returns an empty string when the product isn't cached. Formatting uses US conventions
        // with the product's currency, so 59.99 EUR yearly prints as €5.00.
        val product = getCachedProductData(productId) ?: return ""
        val format = NumberFormat.getCurrencyInstance(java.util.Locale.US)
        format.currency = Currency.getInstance(product.priceCurrencyCode)
        return format.format(product.priceAmountMicros / 1_000_000.0 / months(productId))
    }

    /** Posts the signed-in user's token to the backend. */
    fun postLoginDataFromJava(token: String?) {
        MainScope().launch { billingRequestsHandler.postLoginData(token) }
    }

    private fun onPurchased(purchase: Purchase) {
        // Non-purchased states, such as pending, are ignored here. The purchase is acknowledged
        // and stored locally first, so premium shows at once, before the backend post and
        // entitlement refresh run in a coroutine.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        googleBillingClient.acknowledge(purchase)
        storePurchase(purchase)
        MainScope().launch {
            billingRequestsHandler.postPurchase(purchase.originalJson, purchase.signature, signInCache.getUserId(), 0)
            updateEntitlements()
        }
    }

    private fun storePurchase(purchase: Purchase) {
        // Only purchased items count. The status is republished even when the expiry is unchanged,
        // which also drops it to NotPremium once the cached expiry has passed.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val expiry = purchase.toPurchaseModel(signInCache.getUserId()).expiryTime ?: return
        if (expiry > billingCacheClient.getPremiumExpiryTime()) billingCacheClient.storePremiumExpiryTime(expiry)
        premiumStatusSubject.onNext(cachedPremiumStatus())
    }

    /**
     * Only a SUCCESS result records the update time and may raise the expiry, to the latest expiry
     * among entitlements in state 1. An error leaves the cache and status untouched and is
     * returned for the caller to report.
     */
    private suspend fun updateEntitlements() =
        billingRequestsHandler.updatePremiumData(signInCache.getUserId(), BuildConfig.APPLICATION_ID).also { result ->
            if (result.status == Status.SUCCESS) {
                billingCacheClient.storeLastUpdateTime(System.currentTimeMillis())
                result.data?.data.orEmpty()
                    .filter { it.purchaseState == 1 }
                    .mapNotNull { it.expiryTime }
                    .maxOrNull()
                    ?.takeIf { it > billingCacheClient.getPremiumExpiryTime() }
                    ?.let { billingCacheClient.storePremiumExpiryTime(it) }
                premiumStatusSubject.onNext(cachedPremiumStatus())
            }
        }

    private fun cachedPremiumStatus(): PremiumStatus {
        val expiry = billingCacheClient.getPremiumExpiryTime()
        // Premium holds only while the cached expiry is in the future. An expiry equal to now
        // already counts as NotPremium.
        return if (expiry > System.currentTimeMillis()) PremiumStatus.ActiveSubscription(expiry) else PremiumStatus.NotPremium
    }

    private fun months(productId: String): Int = when (productId) {
        ONE_YEAR_SUBSCRIPTION_ID -> 12
        THREE_MONTHS_SUBSCRIPTION_ID -> 3
        else -> 1
    }
}
