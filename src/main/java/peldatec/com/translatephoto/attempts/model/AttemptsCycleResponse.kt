/*
 * Gson model for the request-bonus-cycle reply: nullable code and status plus the cycle payload
 * under data.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsCycleResponse(

        @SerializedName(value = "code")
        val code: Int?,

        @SerializedName(value = "status")
        val status: String?,

        @SerializedName(value = "data")
        val attemptsCycleResponseData: AttemptsCycleResponseData
)
