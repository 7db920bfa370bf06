/*
 * Cycle state from the server; the wait_for_ms key maps onto timeBeforeNextRewardVideo, a Long so
 * millisecond values beyond Int range fit.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsCycleResponseData(

        @SerializedName(value = "remaining_cycles")
        val remainingCycles: Int?,

        @SerializedName(value = "remaining_attempts")
        val remainingAttempts: Int?,

        @SerializedName(value = "wait_for_ms")
        val timeBeforeNextRewardVideo: Long?
)
