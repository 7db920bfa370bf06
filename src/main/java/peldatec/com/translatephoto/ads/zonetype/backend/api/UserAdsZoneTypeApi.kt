package peldatec.com.translatephoto.ads.zonetype.backend.api

import peldatec.com.translatephoto.ads.zonetype.model.UserAdsZoneTypeResponse

import retrofit2.http.GET

/**
 * The backend call that tells which privacy zone the user is in.
 */
interface UserAdsZoneTypeApi {

    @GET("ads_zone")
    suspend fun requestUserAdsZoneType(): UserAdsZoneTypeResponse
}
