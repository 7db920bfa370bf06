/*
 * Turns a store Purchase into the PurchaseModel that the billing code works with. It copies the
 * fields the store provides and leaves the rest null. The public mapper picks a subscription
 * length from the sku and passes purchaseTime plus that length as the expiry, so the expiry is
 * estimated locally rather than read from the store. Purchase states become 1 for purchased, 0 for
 * pending and -1 otherwise.
 */
package peldatec.com.translatephoto.billing

import com.android.billingclient.api.Purchase

import peldatec.com.translatephoto.billing.model.entitlement.PurchaseModel

private fun Purchase.toInAppPurchaseModel(userId: String?): PurchaseModel =
    PurchaseModel(
        orderId,
        1,
        userId,
        null,
        null,
        sku,
        purchaseToken,
        null,
        if (isAcknowledged) 1 else 0,
        purchaseTime,
        null,
        null,
        null,
        null,
        null,
        when (purchaseState) {
            Purchase.PurchaseState.PURCHASED -> 1
            Purchase.PurchaseState.PENDING -> 0
            else -> -1
        },
        null,
        null,
        null,
        null,
        null
    )

// Average lengths based on a 365.25-day year
private const val ONE_MONTH_MS = 2_629_800_000L
/**
 * Each length is 365.25 days of 86,400,000 ms split into periods: 31,557,600,000 / 12 =
 * 2,629,800,000 per month, and three times that for three months.
 */
private const val THREE_MONTH_MS = 7_889_400_000L
private const val ONE_YEAR_MS = 31_557_600_000L

/**
 * Any sku other than the one-month and three-month ids gets the one-year length, including 1.year
 * and unknown ids. For example, a 1.month purchase made at time T expires at T + 2,629,800,000.
 */
fun Purchase.toPurchaseModel(userId: String?): PurchaseModel = when (sku) {
    THREE_MONTHS_SUBSCRIPTION_ID -> toSubscriptionPurchaseModel(
        userId,
        purchaseTime + THREE_MONTH_MS
    )
    ONE_MONTH_SUBSCRIPTION_ID -> toSubscriptionPurchaseModel(
        userId,
        purchaseTime + ONE_MONTH_MS
    )
    else -> toSubscriptionPurchaseModel(
        userId,
        purchaseTime + ONE_YEAR_MS
    )
}

/**
 * defaultExpirationTime is purchaseTime plus the period chosen by toPurchaseModel.
 * BillingRepository reads it back as expiryTime to decide premium.
 */
private fun Purchase.toSubscriptionPurchaseModel(
    userId: String?,
    defaultExpirationTime: Long
): PurchaseModel = PurchaseModel(
    orderId,
    0,
    userId,
    null,
    null,
    sku,
    purchaseToken,
    true,
    if (isAcknowledged) 1 else 0,
    purchaseTime,
    defaultExpirationTime,
    null,
    null,
    null,
    null,
    when (purchaseState) {
        // These are the same codes BillingRepository checks on backend entitlements: 1 counts
        // toward premium and 0 counts as pending.
        Purchase.PurchaseState.PURCHASED -> 1
        Purchase.PurchaseState.PENDING -> 0
        else -> -1
    },
    null,
    null,
    0,
    null,
    null
)
