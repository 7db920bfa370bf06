/*
 * These are Retrofit endpoints for the billing backend. Login, purchase check and entitlement
 * update are POSTs that take a caller-built query map beside the body. Current time is a plain
 * GET.
 */
package peldatec.com.translatephoto.billing.backend.api

import peldatec.com.translatephoto.billing.model.entitlement.EntitlementsResponse
import peldatec.com.translatephoto.billing.model.entitlement.UserEntitlementsRequestBody
import peldatec.com.translatephoto.billing.model.login.LoginRequestBody
import peldatec.com.translatephoto.billing.model.login.LoginResponse
import peldatec.com.translatephoto.billing.model.purchase.PurchaseRequestBody
import peldatec.com.translatephoto.billing.model.purchase.PurchaseResponse
import peldatec.com.translatephoto.billing.model.time.CurrentTimeResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The backend's billing calls. Each body is signed by the query parameter "signature".
 */
interface BillingApi {

    /**
     * Retrofit appends each entry of the query map as a query parameter, exactly as the caller
     * built it.
     */
    @POST("gp_login")
    suspend fun postLoginData(@QueryMap query: Map<String, String>, @Body body: LoginRequestBody): LoginResponse

    @POST("gp_purchase")
    suspend fun postPurchase(@QueryMap query: Map<String, String>, @Body body: PurchaseRequestBody): PurchaseResponse

    /**
     * This call takes no body and no query, so it carries no signature.
     */
    @GET("current_time")
    suspend fun requestCurrentTime(): CurrentTimeResponse

    @POST("gp_entitlements")
    suspend fun updatePremiumData(@QueryMap query: Map<String, String>, @Body body: UserEntitlementsRequestBody): EntitlementsResponse
}
