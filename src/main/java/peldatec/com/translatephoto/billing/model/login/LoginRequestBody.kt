/*
 * JSON body for the login call, carrying a token, an ip string and a timestamp.
 */
package peldatec.com.translatephoto.billing.model.login

import com.google.gson.annotations.SerializedName

data class LoginRequestBody(
    @SerializedName("token") val token: String?,
    @SerializedName("ip") val ip: String,
    @SerializedName("timestamp") val timestamp: Long
)
