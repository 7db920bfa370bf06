package peldatec.com.translatephoto.ads.zonetype.model

/**
 * The privacy zone that decides how ads may be requested: GDPR asks for consent first, CCPA lets
 * the user refuse the sale of personal information, NONE needs neither. UNKNOWN until the backend
 * has answered.
 */
enum class UserZoneAdsType {
    GDPR, CCPA, NONE, UNKNOWN;

    fun isGDPRZone(): Boolean = this == GDPR
}
