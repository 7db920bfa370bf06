/*
 * Drives a subscription banner screen through data binding. The saved-state value "openedType"
 * picks start or offer mode. User clicks and billing outcomes become Event objects pushed through
 * one PublishSubject that the screen observes. Purchase results arrive through an Rx subscription
 * made in init and disposed in onCleared. Restore results come from a Flow collected in
 * viewModelScope. isLoading is shared with every offer item, so all items see the same progress
 * flag.
 */
package peldatec.com.translatephoto.activities.banner

import android.app.Activity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.hilt.Assisted
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import com.android.billingclient.api.Purchase

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.activities.banner.offers.ItemOfferViewModel
import peldatec.com.translatephoto.adapters.RecyclerViewItem
import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.network.Resource
import peldatec.com.translatephoto.network.ResourceError
import peldatec.com.translatephoto.network.Status
import peldatec.com.translatephoto.utils.FlurryEventUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionBannerViewModel @Inject constructor(
    val billingRepository: BillingRepository,
    @Assisted savedStateHandle: SavedStateHandle,
    private val flurryEventUtils: FlurryEventUtils,
) : ViewModel(), LifecycleObserver {

    /**
     * Every user action and billing outcome the screen reacts to. OnUserUnAuth carries an optional
     * callback to run after sign-in; restore passes a lambda that calls restorePurchaseClick
     * again.
     */
    sealed class Event {
        data class OnOfferSelected(val offerId: String) : Event()
        data class OnGetNowButtonClick(val productId: String) : Event()
        object OnCloseBannerClick : Event()
        object OnGetMoreScansClick : Event()
        object OnPrivacyPolicyClick : Event()
        object OnEulaClick : Event()
        object OnUnknownError : Event()
        object TryAgainError : Event()
        data class OnSuccessfulPurchase(val productId: String) : Event()
        data class OnPurchaseError(val error: String) : Event()
        object OnNoInternetConnexion : Event()
        data class OnUserUnAuth(val f: (() -> Unit)?) : Event()
        object OnRestoreSuccess : Event()
        object OnNothingToRestore : Event()
        data class OnRestoreError(val error: String) : Event()
        object OnPendingPurchase : Event()
        data class OnCloseBanner(val resultOk: Boolean) : Event()
    }

    enum class BannerState {
        START,
        OFFER
    }

    /**
     * As a PublishSubject, it delivers to each subscriber only the events emitted after that
     * subscriber joined; nothing is replayed.
     */
    val publishSubject: PublishSubject<Event> = PublishSubject.create()

    private val disposable = CompositeDisposable()

    /**
     * Only the exact string "_on_start" selects START. A missing key (null) or any other value
     * gives OFFER.
     */
    val currentBannerState: ObservableField<BannerState> = ObservableField(if(savedStateHandle.get<String>("openedType") == "_on_start") BannerState.START else BannerState.OFFER)
    /**
     * Defaults to false when the key is absent from the saved state.
     */
    val hasVideoReward: ObservableBoolean =
        ObservableBoolean(savedStateHandle.get<Boolean>("HAS_REWARDED_VIDEO_BUTTON")?: false)

    val isLoading: ObservableBoolean = ObservableBoolean(false)

    /**
     * Although lazy, it is first read by the startBannerSavePercentage initializer below, so the
     * repository call still happens during construction.
     */
    val startBannerProduct by lazy {
        billingRepository.getSubscriptionForStartBanner()
    }

    // The monthly subscription is the base price, so it has no savings to show
    val startBannerSavePercentage: Int =
        if(startBannerProduct?.sku != "1.month")
            /**
             * If startBannerProduct is null, its sku is null, which differs from "1.month", so the
             * repository is asked with a null sku.
             */
            billingRepository.getProductSavePercentage(startBannerProduct?.sku)
        else 0

    /**
     * Falls back to an empty string when no cached data exists for "1.month".
     */
    val monthlySubscriptionPrice: String =
        billingRepository.getCachedProductData("1.month")?.price ?: ""


    val recyclerList = ObservableField<List<RecyclerViewItem>>()

    /**
     * Only OFFER mode builds the offer list. In START mode recyclerList stays unset.
     */
    init {
        disposable.add(billingRepository.subscribeToPurchaseStatus().subscribe { handlePurchase(it) })
        if (currentBannerState.get() == BannerState.OFFER) initOfferBanner()
    }

    /**
     * Maps each purchase Resource to loading changes and events. On SUCCESS, any state other than
     * PURCHASED gives OnPendingPurchase. That includes a null data value, because the comparison
     * then fails.
     */
    private fun handlePurchase(result: Resource<Purchase>) {
        when (result.status) {
            Status.LOADING -> {
                isLoading.set(true)
            }
            Status.SUCCESS -> {
                isLoading.set(false)
                if (result.data?.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    publishSubject.onNext(Event.OnSuccessfulPurchase(result.data.sku))
                } else {
                    publishSubject.onNext(Event.OnPendingPurchase)
                }
            }
            // Every error first emits OnPurchaseError with the message, or the text "null". It
            // then emits at most one more specific event. ProductAlreadyOwnedError maps to
            // TryAgainError, like PleaseTryAgainLaterError. A cancellation emits only the generic
            // OnPurchaseError.
            Status.ERROR -> {
                publishSubject.onNext(Event.OnPurchaseError(result.error?.message ?: "null"))
                isLoading.set(false)
                when (result.error) {
                    is ResourceError.NoConnexionError -> {
                        publishSubject.onNext(Event.OnNoInternetConnexion)
                    }
                    is ResourceError.PleaseTryAgainLaterError -> {
                        publishSubject.onNext(Event.TryAgainError)
                    }
                    is ResourceError.ProductAlreadyOwnedError -> {
                        publishSubject.onNext(Event.TryAgainError)
                    }
                    is ResourceError.UserUnauthenticatedError -> {
                        // Forwards the error's own callback f unchanged, so the screen can run it
                        // after the user signs in.
                        publishSubject.onNext(
                            Event.OnUserUnAuth((result.error as ResourceError.UserUnauthenticatedError).f)
                        )
                    }
                    is ResourceError.PurchaseCanceledError -> {
                        // The user cancelled the purchase; nothing to report
                    }
                    else -> {
                        publishSubject.onNext(Event.OnUnknownError)
                    }
                }
            }
        }
    }

    /**
     * Three fixed SKUs, shown in this order: monthly, yearly, three months. Each becomes an item
     * view model wrapped for the item_banner_offer layout.
     */
    private fun initOfferBanner() {
        val skus = listOf<String>(
            "1.month",
            "1.year",
            "3.months"
        )
        recyclerList.set(skus.map { sku -> sku.toItemOfferViewModel().toRecyclerViewItem() })
    }

    /**
     * Each item gets this view model's publishSubject and isLoading. Events from items reach the
     * same stream the screen observes, and one loading flag covers all of them.
     */
    private fun String.toItemOfferViewModel(): ItemOfferViewModel =
        ItemOfferViewModel(
            this,
            billingRepository,
            publishSubject,
            isLoading
        )

    private fun ItemOfferViewModel.toRecyclerViewItem(): RecyclerViewItem =
        RecyclerViewItem(
            this,
            R.layout.item_banner_offer,
            1
        )

    /**
     * A null or empty sku emits no event; it is reported to Flurry analytics instead.
     */
    fun getNowClick() {
        val productId = startBannerProduct?.sku
        if (!productId.isNullOrEmpty()) {
            publishSubject.onNext(Event.OnGetNowButtonClick(productId))
        } else {
            flurryEventUtils.sendNullOrEmptyProductPurchase()
        }
    }

    /**
     * isLoading is raised before the event is emitted, so observers already see the loading state
     * when they handle OnGetMoreScansClick.
     */
    fun getMoreScans() {
        isLoading.set(true)
        publishSubject.onNext(Event.OnGetMoreScansClick)
    }

    fun closeBannerClick() {
        publishSubject.onNext(Event.OnCloseBannerClick)
    }

    fun eulaClick() {
        publishSubject.onNext(Event.OnEulaClick)
    }

    fun privacyPolicyClick() {
        publishSubject.onNext(Event.OnPrivacyPolicyClick)
    }

    /**
     * Each call launches a new collection in viewModelScope, which ends when the view model is
     * cleared. For UserUnauthenticatedError, the emitted callback calls this method again, so the
     * restore is retried after sign-in.
     */
    fun restorePurchaseClick() {
        viewModelScope.launch {
            billingRepository.restorePremiumStatus().collect { result ->
                when (result.status) {
                    Status.LOADING -> isLoading.set(true)
                    Status.SUCCESS -> {
                        isLoading.set(false)
                        publishSubject.onNext(Event.OnRestoreSuccess)
                    }
                    Status.ERROR -> {
                        isLoading.set(false)
                        when (result.error) {
                            is ResourceError.NoConnexionError -> publishSubject.onNext(Event.OnNoInternetConnexion)
                            is ResourceError.PleaseTryAgainLaterError -> publishSubject.onNext(Event.TryAgainError)
                            is ResourceError.UserUnauthenticatedError -> {
                                publishSubject.onNext(
                                    Event.OnUserUnAuth { restorePurchaseClick() })
                            }
                            is ResourceError.NoEntitlementsReceived -> publishSubject.onNext(Event.OnNothingToRestore)
                            is ResourceError.OnlyPendingEntitlementsReceived -> publishSubject.onNext(Event.OnPendingPurchase)
                            else -> publishSubject.onNext(Event.OnUnknownError)
                        }
                    }
                }
            }
        }
    }

    /**
     * The Activity is handed straight to the repository and is not kept by this view model.
     */
    fun purchaseProduct(productId: String, activity: Activity) {
        billingRepository.purchaseProduct(productId, activity)
    }

    /**
     * Clearing the disposable stops the purchase-status subscription made in init, so
     * handlePurchase is no longer called after the view model is gone.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    /**
     * Runs only if this object is registered as an observer on a lifecycle. On each resume, a
     * premium user gets OnCloseBanner(true), so returning to the screen after becoming premium
     * closes it with a positive result.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (billingRepository.isPremiumVersion) {
            publishSubject.onNext(Event.OnCloseBanner(true))
        }
    }
}
