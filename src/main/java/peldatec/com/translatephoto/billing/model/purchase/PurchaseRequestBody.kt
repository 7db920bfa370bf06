package peldatec.com.translatephoto.billing.model.purchase

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import peldatec.com.translatephoto.network.RawJsonAdapter

/**
 * purchaseData is the store's purchase JSON, sent as JSON rather than as a string.
 */
data class PurchaseRequestBody(
    @JsonAdapter(RawJsonAdapter::class) @SerializedName("purchase_data") val purchaseData: String?,
    @SerializedName("purchase_signature") val purchaseSignature: String?,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("user_obfuscated_id") val hash256UserId: String?,
    @SerializedName("product_type") val productType: Int
)
