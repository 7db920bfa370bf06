/*
 * Asks the backend for the user's ads zone only while the stored zone is UNKNOWN and no request is
 * running or has succeeded. A successful answer goes to a BehaviorSubject, which replays it to
 * later subscribers. On failure the guard resets so the next call retries, and the error is sent
 * as an event.
 */
package peldatec.com.translatephoto.ads.zonetype

import io.reactivex.subjects.BehaviorSubject

import peldatec.com.translatephoto.ads.cache.AdsSharedPreferences
import peldatec.com.translatephoto.ads.zonetype.backend.CcpaRequestHandler
import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.utils.FlurryEventUtils

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's ads zone: asked of the backend once while it is not known yet, and published to the
 * subject's observers.
 */
@Singleton
class AdsZoneTypeRepository @Inject constructor(
    private val ccpaRequestHandler: CcpaRequestHandler,
    private val adsSharedPreferences: AdsSharedPreferences,
    private val eventUtils: FlurryEventUtils
) {

    val adsZoneTypeSubject: BehaviorSubject<UserZoneAdsType> = BehaviorSubject.create()

    private var requested = false

    suspend fun requestUserAdsZoneTypeIfNeeded() {
        if (requested || adsSharedPreferences.getUserAdsZoneType() != UserZoneAdsType.UNKNOWN) return
        // Set before the suspending request, so a second call made meanwhile returns at once.
        requested = true
        val result = ccpaRequestHandler.requestUserAdsZoneType()
        if (result.status == Status.SUCCESS && result.data != null) {
            adsZoneTypeSubject.onNext(result.data)
        } else {
            requested = false
            eventUtils.sendRequestAdsTypeZoneError(result.error)
        }
    }
}
