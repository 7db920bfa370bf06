/*
 * Turns a PremiumStatus into the text shown to the user. Subscription and promotion states show a
 * formatted date, lifetime states show a "purchased" string, and non-premium or pending states
 * give an empty string.
 */
package peldatec.com.translatephoto.utils

import android.content.Context

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.billing.model.PremiumStatus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object KotlinUtils {

    /**
     * Date takes epoch milliseconds, so the value must be in milliseconds, not seconds. A new
     * formatter is built on each call, in the device's default locale; 0 gives 01/01/1970 in a UTC
     * time zone.
     */
    private fun getStringDate(unixTime: Long): String {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val dateTime = Date(unixTime)
        return dateFormat.format(dateTime)
    }

    /**
     * The when has no else branch, so it compiles only while it covers every PremiumStatus case.
     * Active subscriptions format nextBillingTime. Canceled, grace-period and temporary-promotion
     * states put expireTime into the same renew string resource.
     */
    fun getPremiumString(context: Context, premiumStatus: PremiumStatus): String {
        L.show("getPremiumString", premiumStatus)
        return when (premiumStatus) {
            is PremiumStatus.NotPremium -> ""
            is PremiumStatus.HasPendingPurchases -> ""
            is PremiumStatus.ActiveSubscription ->
                String.format(
                    context.getString(R.string.your_subscription_will_renew_on),
                    getStringDate(premiumStatus.nextBillingTime)
                )
            is PremiumStatus.CanceledSubscription -> String.format(
                context.getString(R.string.your_subscription_will_renew_on),
                getStringDate(premiumStatus.expireTime)
            )
            is PremiumStatus.InGracePeriodSubscription ->
                String.format(
                    context.getString(R.string.your_subscription_will_renew_on),
                    getStringDate(premiumStatus.expireTime)
                )
            is PremiumStatus.Lifetime -> context.getString(R.string.purchased)
            is PremiumStatus.LifetimePromotion -> context.getString(R.string.purchased)
            is PremiumStatus.TemporaryPromotion -> String.format(
                context.getString(R.string.your_subscription_will_renew_on),
                getStringDate(premiumStatus.expireTime)
            )
        }
    }
}
