/*
 * Turns failures from network and billing calls into error Resources, and wraps successful data
 * with Resource.success. handleException is the public entry point for errors. It picks a branch
 * by the exception's type. For HTTP, Google billing and billing-server failures, it passes the
 * numeric code to a private lookup, which maps known codes to specific ResourceError types and any
 * other code to an unknown-error type. Every error Resource it builds carries null data, and the
 * class holds no state.
 */
package peldatec.com.translatephoto.network

import peldatec.com.translatephoto.billing.model.error.BillingServerError
import peldatec.com.translatephoto.billing.model.error.GoogleBillingError

import java.net.SocketTimeoutException

import javax.inject.Inject

import retrofit2.HttpException

class ResponseHandler @Inject constructor() {

    private fun getBillingServerError(code: Int, message: String?): ResourceError {
        return when (code) {
            1 -> {
                ResourceError.InvalidTimestampError(message = message)
            }
            10 -> {
                ResourceError.WrongMethodError(message = message)
            }
            30 -> {
                ResourceError.SignInError(message = message)
            }
            3 -> {
                ResourceError.MissingBodyParametersError(message = message)
            }
            4 -> {
                ResourceError.SignatureNotProvidedError(message = message)
            }
            60 -> {
                ResourceError.ExceptionGettingObfuscatedUserIdError(message = message)
            }
            61 -> {
                ResourceError.NoSuchUserForObfuscatedUserIdError(message = message)
            }
            62 -> {
                ResourceError.CanNotGetPurchasesForObfuscatedUserIdError(message = message)
            }
            21 -> {
                ResourceError.ExceptionGettingReceiptFromJsonError(message = message)
            }
            24 -> {
                ResourceError.FailureToValidateReceiptFromPurchaseTokenError(message = message)
            }
            40 -> {
                ResourceError.ValidatedButFailedToAcknowledgeError(message = message)
            }
            50 -> {
                ResourceError.CannotFindUserForObfuscatedExternalAccountId(message = message)
            }
            51 -> {
                ResourceError.SavingPurchaseError(message = message)
            }
            else -> {
                ResourceError.UnknownError(code, message)
            }
        }
    }

    /**
     * The three negative codes share one retryable error that keeps the code, so a caller can
     * still tell them apart. Codes 7 and 2 get their own types, and every other code, including 0,
     * becomes UnknownError.
     */
    private fun getGoogleBillingError(code: Int, message: String?): ResourceError {
        return when (code) {
            -3, -2, -1 -> {
                ResourceError.PleaseTryAgainLaterError(code = code, message = message)
            }
            7 -> {
                ResourceError.ProductAlreadyOwnedError(message = message)
            }
            2 -> {
                ResourceError.NoConnexionError(message = message)
            }
            else -> {
                ResourceError.UnknownError(code, message)
            }
        }
    }

    /**
     * Only the status code is used, and the HTTP message is dropped. Of the listed codes, only 408
     * keeps the code in its error. Any other status, such as 500, becomes UnknownHttpError(500).
     */
    private fun getHttpError(code: Int): ResourceError {
        return when (code) {
            400 -> {
                ResourceError.BadRequestHttpError()
            }
            403 -> {
                ResourceError.ForbiddenHttpError()
            }
            404 -> {
                ResourceError.NotFoundHttpError()
            }
            402 -> {
                ResourceError.PaymentRequiredHttpError()
            }
            408 -> {
                ResourceError.TimeoutHttpError(code)
            }
            401 -> {
                ResourceError.UnauthorisedHttpError()
            }
            else -> {
                ResourceError.UnknownHttpError(code)
            }
        }
    }

    /**
     * The first matching type wins. Each branch returns null data, so a caller never gets partial
     * data with an error. An exception of any unlisted type becomes UnknownError with its
     * localized message, or a fixed text when that message is null.
     */
    fun <T> handleException(e: Exception): Resource<T> {
        return when (e) {
            is HttpException -> {
                Resource.error(getHttpError(e.code()), null)
            }
            is SocketTimeoutException -> {
                Resource.error(ResourceError.SocketTimeoutError(), null)
            }
            is GoogleBillingError -> {
                Resource.error(getGoogleBillingError(e.code, e.errorMessage), null)
            }
            is BillingServerError -> {
                Resource.error(
                    getBillingServerError(
                        // a missing code falls through to UnknownError
                        e.code ?: 1000,
                        e.errorMessage
                    ),
                    null
                )
            }
            else -> {
                Resource.error(ResourceError.UnknownError(-3, e.localizedMessage ?: "unknown error"), null)
            }
        }
    }

    /**
     * The T: Any bound stops null from being wrapped as success data.
     */
    fun <T: Any> handleSuccess(data: T ): Resource<T> {
        return Resource.success(data)
    }
}
