/*
 * Sends billing requests to the backend and wraps each reply in a Resource through
 * ResponseHandler. The login, purchase and entitlement calls serialize their body to JSON, put an
 * HMAC of that JSON in the signature query map and send it with the body. A reply code of 0 means
 * success; any other code becomes a BillingServerError carrying the code and status. Any thrown
 * exception, from the network or parsing, is turned into an error Resource rather than propagated.
 */
package peldatec.com.translatephoto.billing.backend

import com.google.gson.GsonBuilder

import peldatec.com.translatephoto.billing.backend.api.BillingApi
import peldatec.com.translatephoto.billing.model.entitlement.EntitlementsResponse
import peldatec.com.translatephoto.billing.model.entitlement.UserEntitlementsRequestBody
import peldatec.com.translatephoto.billing.model.error.BillingServerError
import peldatec.com.translatephoto.billing.model.login.LoginRequestBody
import peldatec.com.translatephoto.billing.model.login.LoginResponse
import peldatec.com.translatephoto.billing.model.purchase.PurchaseRequestBody
import peldatec.com.translatephoto.billing.model.purchase.PurchaseResponse
import peldatec.com.translatephoto.billing.model.time.CurrentTimeResponse
import peldatec.com.translatephoto.billing.security.HmacEncoder
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler
import peldatec.com.translatephoto.utils.Utils

import javax.inject.Inject

class BillingRequestsHandler @Inject constructor(
    private val responseHandler: ResponseHandler,
    private val hmacEncoder: HmacEncoder,
    private val billingApi: BillingApi
) {


    suspend fun postLoginData(userToken: String?): Resource<LoginResponse> {
        return try {
            val body =
                LoginRequestBody(userToken, Utils.getIPAddress(true), System.currentTimeMillis())
            // The HMAC is computed over this exact string, so HTML escaping is turned off to keep
            // characters such as = or < as written. A null HMAC becomes an empty signature.
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(body)
            val result = billingApi.postLoginData(
                mapOf(SIGNATURE_QUERY_PARAM to hmacEncoder.encryptToHmac(json).orEmpty()),
                body
            )
            // The backend signals success with code 0. Even a reply that parsed fine is reported
            // as an error when the code differs.
            if (result.code == 0) {
                responseHandler.handleSuccess(result)
            } else {
                responseHandler.handleException(
                    BillingServerError(
                        result.code,
                        result.status
                    )
                )
            }
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }


    suspend fun postPurchase(
        purchaseData: String?,
        purchaseSignature: String?,
        userId: String?,
        productType: Int
    ): Resource<PurchaseResponse> {
        return try {
            val body = PurchaseRequestBody(
                purchaseData,
                purchaseSignature,
                System.currentTimeMillis(),
                hash256UserId = hmacEncoder.getSha256Hash(userId),
                productType = productType)
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(body)
            val result =
                billingApi.postPurchase(
                    mapOf(SIGNATURE_QUERY_PARAM to hmacEncoder.encryptToHmac(json).orEmpty()),
                    body
                )
            if (result.code == 0) {
                responseHandler.handleSuccess(result)
            } else {
                responseHandler.handleException(
                    BillingServerError(
                        result.code,
                        result.status
                    )
                )
            }
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }


    suspend fun requestServerTime(): Resource<CurrentTimeResponse> {
        return try {
            // This call is neither signed nor checked for a code: any parsed reply counts as
            // success.
            responseHandler.handleSuccess(billingApi.requestCurrentTime())
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }


    suspend fun updatePremiumData(
        userId: String?,
        bundleId: String?
    ): Resource<EntitlementsResponse> {
        return try {
            val body = UserEntitlementsRequestBody(
                hash256UserId = hmacEncoder.getSha256Hash(userId).orEmpty(),
                bundleId = bundleId,
                timestamp = System.currentTimeMillis()
            )
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(body)
            val result =
                billingApi.updatePremiumData(
                    mapOf(
                        SIGNATURE_QUERY_PARAM to hmacEncoder.encryptToHmac(json)
                            .orEmpty()
                    ), body
                )
            if (result.code == 0) {
                responseHandler.handleSuccess(result)
            } else {
                responseHandler.handleException(
                    BillingServerError(
                        result.code,
                        result.status
                    )
                )
            }
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

}

/**
 * This is the key of the query entry that carries each request's HMAC.
 */
internal const val SIGNATURE_QUERY_PARAM = "signature"
