package peldatec.com.translatephoto.billing.cache

import android.content.Context

import com.android.billingclient.api.SkuDetails

import javax.inject.Inject

/**
 * The store's product details, the user's premium expiry and the time of the last entitlement
 * check, kept between starts.
 */
class BillingCacheClient @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("billing_cache", Context.MODE_PRIVATE)

    fun storeSkuDetails(details: SkuDetails) =
        preferences.edit().putString(SKU_PREFIX + details.sku, details.originalJson).apply()

    fun getSkuDetails(productId: String): SkuDetails? =
        preferences.getString(SKU_PREFIX + productId, null)?.let { SkuDetails(it) }

    /** When the premium the user has paid for ends; 0 for none. */
    fun storePremiumExpiryTime(expiryTime: Long) = preferences.edit().putLong(PREMIUM_EXPIRY_KEY, expiryTime).apply()

    fun getPremiumExpiryTime(): Long = preferences.getLong(PREMIUM_EXPIRY_KEY, 0)

    fun storeLastUpdateTime(time: Long) = preferences.edit().putLong(LAST_UPDATE_KEY, time).apply()

    fun getLastUpdateTime(): Long = preferences.getLong(LAST_UPDATE_KEY, 0)

    companion object {
        private const val SKU_PREFIX = "sku_"
        private const val PREMIUM_EXPIRY_KEY = "premium_expiry_time"
        private const val LAST_UPDATE_KEY = "last_update_time"
    }
}
