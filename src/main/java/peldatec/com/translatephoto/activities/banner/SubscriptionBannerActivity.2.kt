package peldatec.com.translatephoto.activities.banner

/**
 * Key strings; senders and readers must use these exact values.
 */
const val OPENED_TYPE = "openedType"
const val HAS_REWARDED_VIDEO_BUTTON = "HAS_REWARDED_VIDEO_BUTTON"
