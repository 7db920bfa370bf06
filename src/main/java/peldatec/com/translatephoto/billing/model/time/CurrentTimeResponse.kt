/*
 * Current-time answer from the backend, where the JSON "data" field is read into timestamp and is
 * null when absent.
 */
package peldatec.com.translatephoto.billing.model.time

import com.google.gson.annotations.SerializedName

data class CurrentTimeResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val timestamp: Long?
)
