/*
 * Wraps the zone request in a Resource. Code 0 becomes success, any other code becomes a
 * BillingServerError, and any thrown exception goes through the same error handler.
 */
package peldatec.com.translatephoto.ads.zonetype.backend

import peldatec.com.translatephoto.ads.zonetype.backend.api.UserAdsZoneTypeApi
import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType
import peldatec.com.translatephoto.billing.model.error.BillingServerError
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResponseHandler

import javax.inject.Inject

/**
 * Asks the backend for the user's ads zone; errors come back as values, as BillingRequestsHandler's do.
 */
class CcpaRequestHandler @Inject constructor(
    private val userAdsZoneTypeApi: UserAdsZoneTypeApi,
    private val responseHandler: ResponseHandler
) {

    suspend fun requestUserAdsZoneType(): Resource<UserZoneAdsType> {
        return try {
            val result = userAdsZoneTypeApi.requestUserAdsZoneType()
            if (result.code == 0) {
                // The name match is exact, so a null zone or one naming no constant maps to NONE.
                // For example "GDPR" gives GDPR, while "gdpr" gives NONE.
                responseHandler.handleSuccess(
                    UserZoneAdsType.values().firstOrNull { it.name == result.zone } ?: UserZoneAdsType.NONE
                )
            } else {
                // A null code is not 0 and also lands here.
                responseHandler.handleException(BillingServerError(result.code, result.status))
            }
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }
}
