package peldatec.com.translatephoto.ads.gdpr

/**
 * The user's answer to the GDPR dialog.
 */
enum class UserGdprStatus {
    UNKNOWN, ACCEPTED, DECLINED;

    val isAccepted: Boolean
        get() = this == ACCEPTED
}
