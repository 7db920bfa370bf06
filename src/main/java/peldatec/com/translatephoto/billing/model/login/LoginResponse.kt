package peldatec.com.translatephoto.billing.model.login

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a login (code 0 is success).
 */
data class LoginResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("status") val status: String?
)
