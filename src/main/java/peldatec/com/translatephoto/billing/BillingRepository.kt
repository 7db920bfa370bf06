package peldatec.com.translatephoto.billing

/**
 * 12 hours: 1000 × 60 × 60 × 12 = 43,200,000 ms.
 */
private const val MIN_TIME_REQUIRED_FOR_UPDATE_REQUEST = 1000L * 60 * 60 * 12


const val ONE_MONTH_SUBSCRIPTION_ID = "1.month"
const val THREE_MONTHS_SUBSCRIPTION_ID = "3.months"
const val ONE_YEAR_SUBSCRIPTION_ID = "1.year"
