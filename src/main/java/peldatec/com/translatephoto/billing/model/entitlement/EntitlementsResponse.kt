package peldatec.com.translatephoto.billing.model.entitlement

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to an entitlement check: the user's purchases (code 0 is success).
 */
data class EntitlementsResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: List<PurchaseModel>?
)
