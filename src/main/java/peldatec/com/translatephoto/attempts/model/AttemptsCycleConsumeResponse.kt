/*
 * Gson model for the consume-bonus-cycle reply, with the same code, status and data layout as the
 * other attempt responses.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsCycleConsumeResponse(

        @SerializedName(value = "code")
        val code: Int?,

        @SerializedName(value = "status")
        val status: String?,

        @SerializedName(value = "data")
        val attemptsCycleConsumeResponseData: AttemptsCycleConsumeResponseData
)
