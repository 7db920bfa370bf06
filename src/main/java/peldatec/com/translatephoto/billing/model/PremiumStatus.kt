package peldatec.com.translatephoto.billing.model

/**
 * What the user's purchases give: premium for every kind but NotPremium and HasPendingPurchases.
 */
sealed class PremiumStatus(val isPremium: Boolean) {
    object NotPremium : PremiumStatus(false)
    object HasPendingPurchases : PremiumStatus(false)
    class ActiveSubscription(val nextBillingTime: Long) : PremiumStatus(true)
    class CanceledSubscription(val expireTime: Long) : PremiumStatus(true)
    class InGracePeriodSubscription(val expireTime: Long) : PremiumStatus(true)
    object Lifetime : PremiumStatus(true)
    object LifetimePromotion : PremiumStatus(true)
    class TemporaryPromotion(val expireTime: Long) : PremiumStatus(true)
}
