package peldatec.com.translatephoto.ads.zonetype.model

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to the zone request: code 0 and the zone's name (GDPR, CCPA or NONE).
 */
data class UserAdsZoneTypeResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val zone: String?
)
