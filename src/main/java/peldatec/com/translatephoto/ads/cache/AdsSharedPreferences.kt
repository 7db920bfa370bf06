/*
 * Saves and reads the user's ads zone type, GDPR status and CCPA choices in a private preferences
 * file. Enum values are stored by name and read back with valueOf. A missing key falls back to
 * UNKNOWN, and the CCPA choice defaults to false.
 */
package peldatec.com.translatephoto.ads.cache

import android.content.Context

import peldatec.com.translatephoto.ads.gdpr.UserGdprStatus
import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType

import javax.inject.Inject

/**
 * The user's ads zone and privacy choices, in the preferences file that AdsUtils reads too.
 */
class AdsSharedPreferences @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("ads_shared_preferences", Context.MODE_PRIVATE)

    /**
     * apply() writes to disk in the background, but a read made right after it already returns the
     * new value.
     */
    fun storeUserAdsZoneType(zoneType: UserZoneAdsType) =
        preferences.edit().putString(ZONE_TYPE_KEY, zoneType.name).apply()

    /**
     * valueOf throws IllegalArgumentException if a stored name matches no constant. For example, a
     * stored "ACCEPTED" read back as a zone type would throw.
     */
    fun getUserAdsZoneType(): UserZoneAdsType =
        UserZoneAdsType.valueOf(preferences.getString(ZONE_TYPE_KEY, null) ?: UserZoneAdsType.UNKNOWN.name)

    fun storeGdprStatus(status: UserGdprStatus) =
        preferences.edit().putString(GDPR_STATUS_KEY, status.name).apply()

    fun getGdprStatus(): UserGdprStatus =
        UserGdprStatus.valueOf(preferences.getString(GDPR_STATUS_KEY, null) ?: UserGdprStatus.UNKNOWN.name)

    /**
     * Only the stored boolean is kept here. The separate integer flag below is written by its own
     * method.
     */
    fun storeCCPAStatus(agreed: Boolean) = preferences.edit().putBoolean(CCPA_STATUS_KEY, agreed).apply()

    fun getCCPAStatus(): Boolean = preferences.getBoolean(CCPA_STATUS_KEY, false)

    /** The CCPA choice as the ad request flag reads it ("gad_rdp"). */
    fun storeCCPAGoogleStatus(status: Int) = preferences.edit().putInt(CCPA_GOOGLE_STATUS_KEY, status).apply()

    companion object {
        private const val ZONE_TYPE_KEY = "user_ads_zone_type"
        private const val GDPR_STATUS_KEY = "user_gdpr_status"
        private const val CCPA_STATUS_KEY = "user_ccpa_status"
        private const val CCPA_GOOGLE_STATUS_KEY = "gad_rdp"
    }
}
