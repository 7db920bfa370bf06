/*
 * Gson model for the consume-free-attempt reply; code and status may be null when absent, and the
 * payload sits under data.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsConsumeResponse(

        @SerializedName(value = "code")
        val code: Int?,

        @SerializedName(value = "status")
        val status: String?,

        @SerializedName(value = "data")
        val attemptsConsumeResponseData: AttemptsConsumeResponseData
)
