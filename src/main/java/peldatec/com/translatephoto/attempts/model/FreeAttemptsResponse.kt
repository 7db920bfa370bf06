/*
 * Gson model of the backend's free-attempts reply: a numeric code, a status string and the nested
 * "data" object.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class FreeAttemptsResponse(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val freeAttemptsResponseData: FreeAttemptsResponseData
)
