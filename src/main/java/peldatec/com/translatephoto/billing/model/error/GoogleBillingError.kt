package peldatec.com.translatephoto.billing.model.error

/**
 * The store answered with a response code other than OK.
 */
class GoogleBillingError(val code: Int, val errorMessage: String?) : Exception(errorMessage)
