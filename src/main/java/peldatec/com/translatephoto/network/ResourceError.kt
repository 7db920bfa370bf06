/*
 * Gives every request failure its own subtype of one sealed base, so a when over ResourceError can
 * be exhaustive without an else branch. The subtypes are plain classes, not data classes, so two
 * errors of the same kind are never equal; tell them apart with is or by code. The message is null
 * for every kind whose constructor takes none, and each kind's code is fixed unless its
 * constructor takes one.
 */
package peldatec.com.translatephoto.network

/**
 * What went wrong with a request. Each kind carries the code from Resource.kt that names it and
 * the message it was given; ResponseHandler maps server codes, HTTP statuses and exceptions to them.
 */
sealed class ResourceError(open val code: Int, open val message: String?) {
    /**
     * These purchase and account kinds each fix their code and take only an optional message,
     * which defaults to null.
     */
    class InvalidTimestampError(message: String? = null) : ResourceError(INVALID_TIMESTAMP_ERROR_CODE, message)
    class WrongMethodError(message: String? = null) : ResourceError(WRONG_METHOD_ERROR_CODE, message)
    class SignInError(message: String? = null) : ResourceError(SIGN_IN_ERROR_CODE, message)
    class MissingBodyParametersError(message: String? = null) : ResourceError(MISSING_BODY_PARAMETERS_ERROR_CODE, message)
    class SignatureNotProvidedError(message: String? = null) : ResourceError(SIGNATURE_NOT_PROVIDED_ERROR_CODE, message)
    class ExceptionGettingObfuscatedUserIdError(message: String? = null) : ResourceError(EXCEPTION_GETTING_OBFUSCATED_USER_ID_ERROR_CODE, message)
    class NoSuchUserForObfuscatedUserIdError(message: String? = null) : ResourceError(NO_SUCH_USER_FOR_OBFUSCATED_USER_ID_ERROR_CODE, message)
    class CanNotGetPurchasesForObfuscatedUserIdError(message: String? = null) : ResourceError(CAN_NOT_GET_PURCHASES_FOR_OBFUSCATED_USER_ID_ERROR_CODE, message)
    class ExceptionGettingReceiptFromJsonError(message: String? = null) : ResourceError(EXCEPTION_GETTING_RECEIPT_FROM_JSON_ERROR_CODE, message)
    class FailureToValidateReceiptFromPurchaseTokenError(message: String? = null) : ResourceError(FAILURE_TO_VALIDATE_RECEIPT_FROM_PURCHASE_TOKEN_ERROR_CODE, message)
    class ValidatedButFailedToAcknowledgeError(message: String? = null) : ResourceError(VALIDATED_BUT_FAILED_TO_ACKNOWLEDGE_PURCHASE_ERROR_CODE, message)
    class CannotFindUserForObfuscatedExternalAccountId(message: String? = null) : ResourceError(CAN_NOT_FIND_REGISTERED_USER_FOR_ID_ERROR_CODE, message)
    class SavingPurchaseError(message: String? = null) : ResourceError(ERROR_SAVING_PURCHASE_ERROR_CODE, message)
    /**
     * The code defaults to UNKNOWN_ERROR_CODE, but a caller may pass another, so a code with no
     * kind of its own can still travel as an unknown error.
     */
    class UnknownError(code: Int = UNKNOWN_ERROR_CODE, message: String? = null) : ResourceError(code, message)
    /**
     * Same pattern as UnknownError, defaulting to UNKNOWN_WITH_TRY_AGAIN_LATER_CODE.
     */
    class PleaseTryAgainLaterError(code: Int = UNKNOWN_WITH_TRY_AGAIN_LATER_CODE, message: String? = null) : ResourceError(code, message)
    class ProductAlreadyOwnedError(message: String? = null) : ResourceError(PRODUCT_ALREADY_OWNED_CODE, message)
    class NoConnexionError(message: String? = null) : ResourceError(NO_CONNEXION_ERROR_CODE, message)
    /**
     * The HTTP status kinds carry no message at all.
     */
    class BadRequestHttpError : ResourceError(BAD_REQUEST_HTTP_CODE, null)
    class UnauthorisedHttpError : ResourceError(UNAUTHORIZED_HTTP_CODE, null)
    class PaymentRequiredHttpError : ResourceError(PAYMENT_REQUIRED_HTTP_CODE, null)
    class ForbiddenHttpError : ResourceError(FORBIDDEN_HTTP_CODE, null)
    class NotFoundHttpError : ResourceError(NOT_FOUND_HTTP_CODE, null)
    /**
     * Only this HTTP kind and UnknownHttpError accept a code; this one defaults to
     * TIMEOUT_HTTP_CODE.
     */
    class TimeoutHttpError(code: Int = TIMEOUT_HTTP_CODE) : ResourceError(code, null)
    /**
     * There is no default here, so the caller must supply the status it received.
     */
    class UnknownHttpError(code: Int) : ResourceError(code, null)
    class SocketTimeoutError : ResourceError(SOCKET_TIMEOUT_ERROR_CODE, null)
    class NoResultsFoundError : ResourceError(NO_RESULTS_FOUND_ERROR_CODE, null)
    /** f, when set, is what to run again once the user has signed in. */
    class UserUnauthenticatedError(val f: (() -> Unit)? = null) : ResourceError(UNAUTHORIZED_USER_ERROR_CODE, null)
    class PurchaseCanceledError : ResourceError(PURCHASE_CANCELED_ERROR_CODE, null)
    class NoEntitlementsReceived : ResourceError(NO_ENTITLEMENTS_RECEIVED_ERROR_CODE, null)
    class OnlyPendingEntitlementsReceived : ResourceError(ONLY_PENDING_ENTITLEMENTS_RECEIVED_ERROR_CODE, null)
}
