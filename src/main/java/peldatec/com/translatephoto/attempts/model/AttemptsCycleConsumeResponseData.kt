/*
 * Cycles and attempts left after consuming a bonus cycle; each is null if its key is absent.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsCycleConsumeResponseData(

        @SerializedName(value = "remaining_cycles")
        val remainingCycles: Int?,

        @SerializedName(value = "remaining_attempts")
        val remainingAttempts: Int?
)
