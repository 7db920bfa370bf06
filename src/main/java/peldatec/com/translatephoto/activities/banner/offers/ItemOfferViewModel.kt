/*
 * Turns a subscription product id into the fields one offer card shows. The init block sets the
 * period, background, label and discount by id. Price, per-month price and trial flag are read
 * lazily from the repository's cached product data. Selecting the offer sets the shared loading
 * flag, then emits a get-now click event with the id.
 */
package peldatec.com.translatephoto.activities.banner.offers

import androidx.databinding.ObservableBoolean
import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel
import peldatec.com.translatephoto.billing.BillingRepository
import io.reactivex.subjects.PublishSubject

class ItemOfferViewModel(
        val productId: String,
        val billingRepository: BillingRepository,
        val publishSubject: PublishSubject<SubscriptionBannerViewModel.Event>,
        val isLoading: ObservableBoolean
) {

    var periodNumber = 1// count of months for selected period(1 month, 3 months, 12 months)
    var background = R.drawable.subscription_month_background
    var periodLabel = R.string.month

    /**
     * Lazy, so the cache is read on first access, not at construction; a value read before the
     * product data is cached stays empty for this instance.
     */
    val price by lazy { getProductPrice(productId) }
    val pricePerMonth by lazy { billingRepository.getPricePerMonth(productId) }
    val hasFreeTrial by lazy { getProductFreeTrialPeriod(productId) }
    var hasTwoPrices = false
    var savePercentage = 0

    init {
        // Any other id keeps the field defaults, which match the one-month case, so an unknown
        // product shows as a single-price card with savePercentage 0.
        when (productId) {
            "1.month" -> {
                periodNumber = 1
                background = R.drawable.subscription_month_background
                periodLabel = R.string.month
                hasTwoPrices = false
                savePercentage = 0
            }
            "3.months" -> {
                periodNumber = 3
                background = R.drawable.subscription_lifetime_background
                periodLabel = R.string.months
                hasTwoPrices = true
                savePercentage = billingRepository.getProductSavePercentage(productId)
            }
            "1.year" -> {
                periodNumber = 12
                background = R.drawable.subscription_year_background
                periodLabel = R.string.months
                hasTwoPrices = true
                savePercentage = billingRepository.getProductSavePercentage(productId)
            }
        }
    }

    private fun getProductPrice(productId: String): String {
        return billingRepository.getCachedProductData(productId)?.price ?: ""
    }

    private fun getProductFreeTrialPeriod(productId: String): Boolean {
        // False when the product is not cached, has no trial value, or that value is empty.
        return billingRepository.getCachedProductData(productId)?.freeTrialPeriod?.isNotEmpty() ?: false
    }

    fun onOfferSelected() {
        println("item offer view model purchase: $productId")
        // Loading is set here but never cleared in this class; the event's handler must reset it.
        isLoading.set(true)
        publishSubject.onNext(SubscriptionBannerViewModel.Event.OnGetNowButtonClick(productId))
    }

}
