package peldatec.com.translatephoto.billing.model.purchase

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a purchase check (code 0 is success).
 */
data class PurchaseResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("status") val status: String?
)
