/*
 * JSON body for the entitlement request, carrying the hashed user id, a bundle id and a timestamp.
 */
package peldatec.com.translatephoto.billing.model.entitlement

import com.google.gson.annotations.SerializedName

data class UserEntitlementsRequestBody(
    @SerializedName("user_obfuscated_id") val hash256UserId: String,
    @SerializedName("bundle_id") val bundleId: String?,
    @SerializedName("timestamp") val timestamp: Long
)
