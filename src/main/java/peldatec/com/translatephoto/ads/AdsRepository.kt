/*
 * Sets up ads and the user's consent for them, for users who are not premium. The constructor
 * subscribes to the zone-type subject, to its own event subject, to connectivity and to premium
 * status, and also asks for the zone at once. Each known zone that arrives is written to
 * AdsSharedPreferences, and every later decision reads it back from there. A GDPR user is shown an
 * alert whose answer returns through publishSubject; the answer is stored and ads start with a
 * consent bundle. Lifecycle callbacks detach ad callbacks on pause, attach them again on resume
 * and clear the subscriptions on destroy.
 */
package peldatec.com.translatephoto.ads

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import peldatec.com.translatephoto.ads.cache.AdsSharedPreferences
import peldatec.com.translatephoto.ads.gdpr.GdprAlert
import peldatec.com.translatephoto.ads.gdpr.GdprAlertViewModel
import peldatec.com.translatephoto.ads.gdpr.UserGdprStatus
import peldatec.com.translatephoto.ads.legacy.AdsUtils
import peldatec.com.translatephoto.ads.legacy.interfaces.AdsInterface
import peldatec.com.translatephoto.ads.zonetype.AdsZoneTypeRepository
import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType
import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.network.NetworkConnexionManager
import peldatec.com.translatephoto.utils.FlurryEventUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements AdsInterface so that AdsUtils can report through adWasInitializedOrRemoved when ads
 * start or are removed.
 */
class AdsRepository @Inject constructor(
    private val activityContext: Context,
    private val billingRepository: BillingRepository,
    internal val adsZoneTypeRepository: AdsZoneTypeRepository,
    private val adsSharedPreferences: AdsSharedPreferences,
    private val gdprAlert: GdprAlert,
    private val eventUtils: FlurryEventUtils,
    networkConnexionManager: NetworkConnexionManager
) : LifecycleObserver, AdsInterface {

    /**
     * Holds every subscription made in init, so that onDestroy can release them all together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Carries events both ways: the GDPR alert posts OnGdprOptionSelected into it, and
     * adWasInitializedOrRemoved posts OnAdInitializedOrRemoved to outside subscribers.
     */
    val publishSubject: PublishSubject<AdsHandlerEvent> = PublishSubject.create()

    init {
        disposable.add(
            adsZoneTypeRepository.adsZoneTypeSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { adsZoneType ->
                    if (adsZoneType != null) {
                        // UNKNOWN is neither stored nor acted on, so the zone saved earlier stays
                        // in effect.
                        when (adsZoneType) {
                            UserZoneAdsType.GDPR -> handleUserIsInGdprZone()
                            UserZoneAdsType.CCPA -> handleUserIsInCcpaZone()
                            UserZoneAdsType.NONE -> handleUserIsOutOfSpecialAdsZones()
                            UserZoneAdsType.UNKNOWN -> {}
                        }
                    }
                }
        )

        disposable.add(
            publishSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is AdsHandlerEvent.OnGdprOptionSelected) {
                        handleUserSelectedGdprOption(event.accepted)
                        // The alert closes only after the choice is stored and ads have been asked
                        // to start.
                        gdprAlert.dismiss()
                    }
                }
        )

        // The zone is also asked for at once: the first connectivity event has usually passed.
        MainScope().launch { adsZoneTypeRepository.requestUserAdsZoneTypeIfNeeded() }
        // Each time connectivity comes back, a new zone request is launched; false values are
        // ignored.
        disposable.add(
            networkConnexionManager.connectedPublishSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { connected ->
                    if (connected) {
                        MainScope().launch {
                            adsZoneTypeRepository.requestUserAdsZoneTypeIfNeeded()
                        }
                    }
                }
        )

        // Becoming premium tears down any running ads; this class never starts them again for a
        // premium user.
        disposable.add(
            billingRepository.premiumStatusSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { premiumStatus ->
                    if (premiumStatus.isPremium) {
                        destroyAds()
                    }
                }
        )

        // Starts from the cached zone, so ads can run before any network answer arrives. For
        // example, a stored GDPR zone with status UNKNOWN shows the alert, while GDPR with
        // ACCEPTED or DECLINED starts ads. A stored CCPA or NONE zone starts ads directly.
        if (!billingRepository.isPremiumVersion) {
            getCurrentUserAdsZoneType().takeIf { it != UserZoneAdsType.UNKNOWN }?.let {
                if (it.isGDPRZone()) {
                    if (userInteractedWithGdpr()) {
                        initAdsIfNeeded()
                    } else {
                        showGdprIfNeeded()
                    }
                } else {
                    initAdsIfNeeded()
                }
            }
        }
    }

    /**
     * If user already in CCPA zone
     *
     * And user was NOT in CCPA zone before,
     * Send ads zone change event
     *
     * Store user ads type
     *
     */
    private fun handleUserIsInCcpaZone() {
        // The old zone is read before the new one is stored, so the event compares the two. For
        // example, a stored NONE followed by a CCPA answer sends NONE to CCPA. When the stored
        // zone is UNKNOWN, no event is sent.
        getCurrentUserAdsZoneType().let {
            if (it != UserZoneAdsType.UNKNOWN && it != UserZoneAdsType.CCPA) {
                eventUtils.sendAdsZoneChangedEvent(
                    previousZoneType = it,
                    newZoneType = UserZoneAdsType.CCPA
                )
            }
        }

        adsSharedPreferences.storeUserAdsZoneType(UserZoneAdsType.CCPA)
        initAdsIfNeeded()
    }

    /**
     * If user already in GDPR zone
     *
     * And user was NOT in GDPR zone before,
     * Send ads zone change event
     *
     * Store user ads type
     *
     * Show gdpr alert if needed
     *
     */
    private fun handleUserIsInGdprZone() {
        // Captured before the write, because showGdprIfNeeded reads the stored zone and must
        // already see GDPR. Unlike the other zone handlers, this one does not call
        // initAdsIfNeeded; ads wait for the alert answer or the cached-zone path.
        val previousZoneType = getCurrentUserAdsZoneType()
        adsSharedPreferences.storeUserAdsZoneType(UserZoneAdsType.GDPR)
        showGdprIfNeeded()
        previousZoneType.let {
            if (it != UserZoneAdsType.UNKNOWN && it != UserZoneAdsType.GDPR) {
                eventUtils.sendAdsZoneChangedEvent(
                    previousZoneType = it,
                    newZoneType = UserZoneAdsType.GDPR
                )
            }
        }
    }

    /**
     * Follows the same order as the CCPA handler: compare with the old zone, store NONE, then
     * start ads.
     */
    private fun handleUserIsOutOfSpecialAdsZones() {
        getCurrentUserAdsZoneType().let {
            if (it != UserZoneAdsType.UNKNOWN && it != UserZoneAdsType.NONE) {
                eventUtils.sendAdsZoneChangedEvent(
                    previousZoneType = it,
                    newZoneType = UserZoneAdsType.NONE
                )
            }
        }

        adsSharedPreferences.storeUserAdsZoneType(UserZoneAdsType.NONE)
        initAdsIfNeeded()
    }

    /**
     * Either answer starts ads; the stored status only changes the npa value in the bundle.
     */
    private fun handleUserSelectedGdprOption(accepted: Boolean) {
        if (accepted) {
            adsSharedPreferences.storeGdprStatus(UserGdprStatus.ACCEPTED)
        } else {
            adsSharedPreferences.storeGdprStatus(UserGdprStatus.DECLINED)
        }
        initAdsIfNeeded()
    }

    private fun initAdsIfNeeded() {
        // Repeated zone events or answers do nothing once AdsUtils reports that ads are enabled,
        // and premium users never get ads.
        if (!billingRepository.isPremiumVersion && !AdsUtils.isEnable()) {
            val bundle = Bundle()
            // The zone is read from preferences, so callers must store it first, as every handler
            // here does. For example, GDPR with DECLINED gives npa "1", while NONE passes an empty
            // bundle.
            when (getCurrentUserAdsZoneType()) {
                // Restricted data processing: a user who agreed to the sale (stored true) sends 0,
                // one who did not sends 1.
                UserZoneAdsType.CCPA -> bundle.putInt(
                    "gad_rdp",
                    if (adsSharedPreferences.getCCPAStatus()) 0 else 1
                )
                // Only ACCEPTED gives "0"; both DECLINED and UNKNOWN give "1".
                UserZoneAdsType.GDPR -> bundle.putString(
                    "npa",
                    if (adsSharedPreferences.getGdprStatus().isAccepted) "0" else "1"
                )
                else -> {}
            }
            // Passes the application context rather than the activity context.
            AdsUtils.initAdsUtils(activityContext.applicationContext, bundle)
        }
    }

    /**
     * This repository registers again as the callback that onPause detached. If ads are already
     * enabled, listeners get initialized=true at once; otherwise the callback tells them later.
     */
    private fun resumeAds() {
        AdsUtils.setAdsInterface(this)
        if (AdsUtils.isEnable()) {
            AdsUtils.getInstance().onResume(activityContext.applicationContext)
            AdsUtils.getInstance().loadInterstitial(activityContext)
            adWasInitializedOrRemoved(true)
        } else {
            AdsUtils.setAdsInterface(this)
        }
    }

    private fun showGdprIfNeeded() {
        // Checks the stored zone, not the live subject, so the alert needs a GDPR zone written
        // beforehand.
        if (adsSharedPreferences.getUserAdsZoneType() == UserZoneAdsType.GDPR && !userInteractedWithGdpr()) {
            gdprAlert.show(GdprAlertViewModel(publishSubject))
        }
    }

    private fun userInteractedWithGdpr(): Boolean {
        return adsSharedPreferences.getGdprStatus().let {
            when (it) {
                UserGdprStatus.UNKNOWN -> false
                UserGdprStatus.ACCEPTED, UserGdprStatus.DECLINED -> true
            }
        }
    }

    /**
     * AdsUtils calls this, and the result is passed on to publishSubject subscribers.
     */
    override fun adWasInitializedOrRemoved(initialized: Boolean) {
        publishSubject.onNext(AdsHandlerEvent.OnAdInitializedOrRemoved(initialized))
    }

    /**
     * Public so that premium handling or callers can stop ads; does nothing when ads were never
     * enabled.
     */
    fun destroyAds() {
        if (AdsUtils.isEnable()) {
            AdsUtils.getInstance().onDestroy(activityContext.applicationContext)
        }
    }

    fun getCurrentUserAdsZoneType(): UserZoneAdsType {
        return adsSharedPreferences.getUserAdsZoneType()
    }

    /**
     * Because this is a BehaviorSubject, a new subscriber gets the latest zone straight away.
     */
    fun getZoneTypeBehaviourSubject(): BehaviorSubject<UserZoneAdsType> = adsZoneTypeRepository.adsZoneTypeSubject

    sealed class AdsHandlerEvent {
        data class OnGdprOptionSelected(val accepted: Boolean) : AdsHandlerEvent()
        data class OnAdInitializedOrRemoved(val initialized: Boolean) : AdsHandlerEvent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing disposes all the subscriptions made in init; none of them are made again
        // afterwards.
        disposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Detached first, so that no ad callback reaches this object while it is paused.
        AdsUtils.setAdsInterface(null)
        if (AdsUtils.isEnable()) {
            AdsUtils.getInstance().removeAdsCallbacks()
            AdsUtils.getInstance().onPause(activityContext.applicationContext)
        }
        // An unanswered alert closes on pause; onResume calls showGdprIfNeeded, which shows it
        // again.
        gdprAlert.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!billingRepository.isPremiumVersion) {
            showGdprIfNeeded()
            // A GDPR user who has not answered gets no ads on resume; any other zone resumes them.
            if (getCurrentUserAdsZoneType().isGDPRZone()) {
                if (userInteractedWithGdpr()) {
                    resumeAds()
                }
            } else {
                resumeAds()
            }
        }
    }

    /**
     * Only stores the choice and does not restart ads; for NONE or UNKNOWN nothing is stored.
     */
    fun setSellUserPersonalInfoSaleAgreement(agreed: Boolean) {
        when (getCurrentUserAdsZoneType()) {
            UserZoneAdsType.CCPA -> {
                // Both the boolean and the restricted-processing value are written, so the two
                // stay in step.
                adsSharedPreferences.storeCCPAStatus(agreed)
                // CCPA consent is kept both as a boolean and as the restricted-processing flag
                // (0 when agreed, 1 when not).
                adsSharedPreferences.storeCCPAGoogleStatus(if (agreed) 0 else 1)
            }
            UserZoneAdsType.GDPR -> {
                adsSharedPreferences.storeGdprStatus(
                    if (agreed) UserGdprStatus.ACCEPTED else UserGdprStatus.DECLINED
                )
            }
            else -> {}
        }
    }

    /**
     * Outside the special zones the answer defaults to true. Under GDPR, an UNKNOWN status counts
     * as not agreed, the same as DECLINED.
     */
    fun userAgreedToSellPersonalInfo(): Boolean {
        when (getCurrentUserAdsZoneType()) {
            UserZoneAdsType.UNKNOWN, UserZoneAdsType.NONE -> return true
            UserZoneAdsType.CCPA -> {
                return adsSharedPreferences.getCCPAStatus()
            }
            UserZoneAdsType.GDPR -> {
                return when (adsSharedPreferences.getGdprStatus()) {
                    UserGdprStatus.DECLINED, UserGdprStatus.UNKNOWN -> false
                    UserGdprStatus.ACCEPTED -> true
                }
            }
        }
    }
}
