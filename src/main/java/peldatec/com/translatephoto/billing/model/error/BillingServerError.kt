package peldatec.com.translatephoto.billing.model.error

/**
 * The backend answered with a code other than 0.
 */
class BillingServerError(val code: Int?, val errorMessage: String?) : Exception(errorMessage)
