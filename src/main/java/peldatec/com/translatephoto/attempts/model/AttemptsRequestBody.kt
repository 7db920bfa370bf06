/*
 * JSON body sent by every AttemptsApi call; the Kotlin property names differ from the snake_case
 * keys Gson writes.
 */
package peldatec.com.translatephoto.attempts.model

import com.google.gson.annotations.SerializedName

data class AttemptsRequestBody(

        @SerializedName(value = "user_obfuscated_id")
        val obfuscatedUserId: String,

        @SerializedName(value = "bundle_id")
        val bundleId: String,

        @SerializedName(value = "timestamp")
        val timestamp: Long
)
