/*
 * Wraps a result with its status so one type can carry loading, success and error states; the
 * factories fix which fields are set for each. The constants below give names to integer codes:
 * most are negative, and the final group are HTTP status codes.
 */
package peldatec.com.translatephoto.network

/**
 * With out T, a Resource of a subtype can be used as a Resource of its supertype, because T is
 * only read.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: ResourceError?) {
    companion object {
        /**
         * Error is always null here, while data may still be null.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data,null)
        }

        /**
         * Data defaults to null but can be carried alongside the error.
         */
        fun <T> error(error: ResourceError, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, error)
        }

        /**
         * Lets a loading result still carry data.
         */
        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}

const val MISSING_OFFLINE_LANGUAGE_PACKAGE = -5
const val UNAVAILABLE_OFFLINE_LANGUAGE_PACKAGE = -6
const val JNI_INTERNAL_ERROR = 2
const val INTERNET_ERROR_CODE = 13000
const val UNKNOWN_WITH_TRY_AGAIN_LATER_CODE = -8
const val PURCHASE_CANCELED_ERROR_CODE = -26
const val NO_ENTITLEMENTS_RECEIVED_ERROR_CODE = -23
const val HAS_WATCHED_VIDEO_WITHOUT_BE_REWARDED_CODE = -24
const val NO_RESULTS_FOUND_ERROR_CODE = -25
const val PRODUCT_ALREADY_OWNED_CODE = -9
const val NO_SUCH_USER_FOR_OBFUSCATED_USER_ID_ERROR_CODE = -21
const val CAN_NOT_GET_PURCHASES_FOR_OBFUSCATED_USER_ID_ERROR_CODE = -22
const val UNAUTHORIZED_USER_ERROR_CODE = -7
const val INVALID_TIMESTAMP_ERROR_CODE = -10
const val MISSING_BODY_PARAMETERS_ERROR_CODE = -11
const val EXCEPTION_GETTING_RECEIPT_FROM_JSON_ERROR_CODE = -14
const val NO_FREE_ATTEMPTS_LEFT_ERROR_CODE = -23
const val ONLY_PENDING_ENTITLEMENTS_RECEIVED_ERROR_CODE = -24
const val UNKNOWN_ERROR_CODE = -3
const val CAN_NOT_FIND_REGISTERED_USER_FOR_ID_ERROR_CODE = -18
const val ERROR_SAVING_PURCHASE_ERROR_CODE = -19
const val FAILURE_TO_VALIDATE_RECEIPT_FROM_PURCHASE_TOKEN_ERROR_CODE = -15
const val VALIDATED_BUT_FAILED_TO_ACKNOWLEDGE_PURCHASE_ERROR_CODE = -17
const val NO_CONNEXION_ERROR_CODE = -4
const val SIGN_IN_ERROR_CODE = -16
const val SIGNATURE_NOT_PROVIDED_ERROR_CODE = -12
const val WRONG_METHOD_ERROR_CODE = -13
const val EXCEPTION_GETTING_OBFUSCATED_USER_ID_ERROR_CODE = -20
const val SOCKET_TIMEOUT_ERROR_CODE = -1
const val UNKNOWN_REQUEST_ERROR_CODE = -2
/**
 * These equal standard HTTP status codes, so they can be matched directly against a response
 * status.
 */
const val BAD_REQUEST_HTTP_CODE = 400
const val UNAUTHORIZED_HTTP_CODE = 401
const val PAYMENT_REQUIRED_HTTP_CODE = 402
const val FORBIDDEN_HTTP_CODE = 403
const val NOT_FOUND_HTTP_CODE = 404
const val TIMEOUT_HTTP_CODE = 408
