package peldatec.com.translatephoto.billing.model.entitlement

import com.google.gson.annotations.SerializedName

/**
 * One purchase as the backend keeps it (BillingMapper builds it from a store purchase):
 * productType 1 in-app / 0 subscription, purchaseState 1 purchased / 0 pending / -1 other.
 */
data class PurchaseModel(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("product_type") val productType: Int,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("developer_payload") val developerPayload: String?,
    @SerializedName("sku") val sku: String,
    @SerializedName("purchase_token") val purchaseToken: String,
    @SerializedName("auto_renewing") val autoRenewing: Boolean?,
    @SerializedName("acknowledged") val acknowledged: Int,
    @SerializedName("purchase_time") val purchaseTime: Long,
    @SerializedName("expiry_time") val expiryTime: Long?,
    @SerializedName("cancel_reason") val cancelReason: Int?,
    @SerializedName("cancel_time") val cancelTime: Long?,
    @SerializedName("grace_period_end") val gracePeriodEnd: Long?,
    @SerializedName("payment_state") val paymentState: Int?,
    @SerializedName("purchase_state") val purchaseState: Int,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("price_currency_code") val priceCurrencyCode: String?,
    @SerializedName("promotion_type") val promotionType: Int?,
    @SerializedName("promotion_code") val promotionCode: String?,
    @SerializedName("linked_purchase_token") val linkedPurchaseToken: String?
)
