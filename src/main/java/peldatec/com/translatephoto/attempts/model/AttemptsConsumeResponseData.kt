/*
 * Payload of that reply; remainingAttempts is null when the key is missing.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsConsumeResponseData(

        @SerializedName(value = "remaining_attempts")
        val remainingAttempts: Int?
)
