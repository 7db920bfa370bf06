/*
 * Gson model of the free-attempts data, read from the JSON key remaining_attemps.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class FreeAttemptsResponseData(
    @SerializedName("remaining_attemps")
    val remainingAttempts: Int?
)
