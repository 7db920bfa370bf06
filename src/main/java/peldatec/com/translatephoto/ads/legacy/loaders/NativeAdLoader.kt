/*
 * Builds one landscape native ad view up front and refills it each time an ad loads. The
 * AdLoader's native-ad callback swaps in the new ad, fills its assets and shows the view, while a
 * load failure hides the view. needCreate decides what resume does. When it is true (before the
 * first ad, after a click or after a failure), resume starts a new request unless one is running.
 * Otherwise resume only makes the held ad visible again. pause only hides the view, and destroy
 * hides it and releases the held ad.
 */
package peldatec.com.translatephoto.ads.legacy.loaders

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.ads.legacy.AdsUtils
import peldatec.com.translatephoto.customviews.CustomAutoFitTextView

import java.util.Locale

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class NativeAdLoader(context: Context, private val bundle: Bundle?) {

    private val adLoader: AdLoader

    /**
     * Inflated once and reused for every ad, so getNativeAdView always returns this same instance.
     */
    private val nativeAdViewLandscape: NativeAdView =
        View.inflate(context, R.layout.native_landscape_layout, null) as NativeAdView

    private var nativeAd: NativeAd? = null

    /**
     * True means the next resume must request a fresh ad instead of re-showing the current one.
     */
    private var needCreate = true


    init {
        // Stays hidden until an ad arrives, so the empty layout is not shown.
        nativeAdViewLandscape.visibility = View.GONE

        adLoader = AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
            .forNativeAd { nativeAd ->

                needCreate = false

                // The ad it replaces is released first.
                this@NativeAdLoader.nativeAd?.destroy()
                this@NativeAdLoader.nativeAd = nativeAd

                populateNativeLandscapeAdView(context, nativeAd)

                nativeAdViewLandscape.visibility = View.VISIBLE

                // When AdsUtils.wasReceiverRegistered is set, resume runs here; needCreate was
                // just cleared, so resume only sets the view visible.
                if (AdsUtils.wasReceiverRegistered) {
                    resume()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // A clicked ad is replaced on the next resume instead of being shown again.
                    needCreate = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    needCreate = true
                    // Any previously held ad is kept but hidden; because needCreate is true, the
                    // next resume retries.
                    nativeAdViewLandscape.visibility = View.GONE
                    L.show("Native error $loadAdError")
                }
            })
            .build()
    }

    /**
     * The view is reused across ads, so each branch sets the visibility of every optional asset
     * view explicitly; otherwise values from an earlier ad would stay on screen.
     */
    private fun populateNativeLandscapeAdView(context: Context, nativeAd: NativeAd) {

        // Set ad assets.
        nativeAdViewLandscape.headlineView = nativeAdViewLandscape.findViewById(R.id.title)
        nativeAdViewLandscape.callToActionView = nativeAdViewLandscape.findViewById(R.id.installButton)
        nativeAdViewLandscape.iconView = nativeAdViewLandscape.findViewById(R.id.icon)
        nativeAdViewLandscape.bodyView = nativeAdViewLandscape.findViewById(R.id.ad_body)
        nativeAdViewLandscape.advertiserView = nativeAdViewLandscape.findViewById(R.id.ad_advertiser)
        nativeAdViewLandscape.starRatingView = nativeAdViewLandscape.findViewById(R.id.ad_stars)
        nativeAdViewLandscape.priceView = nativeAdViewLandscape.findViewById(R.id.ad_price)

        // Fall back to the first image when the ad has no icon.
        var icon: NativeAd.Image? = nativeAd.icon
        // Example: an ad with no icon but two images uses images[0]. An ad with neither keeps icon
        // null and gets the bundled default drawable.
        if (icon == null) {
            val images = nativeAd.images
            if (images.size != 0) {
                icon = images[0]
            }
        }
        val iconView = nativeAdViewLandscape.iconView as ImageView

        iconView.clipToOutline = true
        // CENTER_INSIDE keeps the bundled placeholder whole, while CENTER_CROP fills the frame
        // with the ad's own artwork.
        if (icon == null) {
            iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            iconView.setImageResource(R.drawable.ic_ad_default_icon_big)
        } else {
            iconView.scaleType = ImageView.ScaleType.CENTER_CROP
            iconView.setImageDrawable(icon.drawable)
        }

        val headlineView = nativeAdViewLandscape.headlineView as CustomAutoFitTextView
        headlineView.text = truncateString(nativeAd.headline, 25)

        val callToActionButton = nativeAdViewLandscape.callToActionView as Button
        callToActionButton.text = truncateString(nativeAd.callToAction.uppercase(Locale.getDefault()), 15)

        // Rated ads show rating, price and advertiser in place of the body, and unrated ads show
        // only the body, so two layouts share one view.
        if (nativeAd.starRating != null) {
            val materialRatingBar = nativeAdViewLandscape.starRatingView as MaterialRatingBar
            materialRatingBar.rating = nativeAd.starRating!!.toFloat()
            nativeAdViewLandscape.priceView.visibility = View.VISIBLE
            nativeAdViewLandscape.starRatingView.visibility = View.VISIBLE
            nativeAdViewLandscape.bodyView.visibility = View.GONE
            val price = nativeAd.price
            (nativeAdViewLandscape.priceView as TextView).text =
                if (price == null || price.isEmpty()) context.getString(R.string.free) else nativeAd.price
            if (nativeAd.advertiser != null && nativeAd.advertiser!!.isNotEmpty()) {
                (nativeAdViewLandscape.advertiserView as CustomAutoFitTextView).text =
                    truncateString(nativeAd.advertiser, 25)
                nativeAdViewLandscape.advertiserView.visibility = View.VISIBLE
            } else {
                nativeAdViewLandscape.advertiserView.visibility = View.GONE
            }
        } else {
            nativeAdViewLandscape.priceView.visibility = View.GONE
            nativeAdViewLandscape.starRatingView.visibility = View.GONE
            nativeAdViewLandscape.advertiserView.visibility = View.GONE
            if (nativeAd.body != null && nativeAd.body!!.isNotEmpty()) {
                (nativeAdViewLandscape.bodyView as TextView).text = truncateString(nativeAd.body, 90)
                nativeAdViewLandscape.bodyView.visibility = View.VISIBLE
            } else {
                nativeAdViewLandscape.bodyView.visibility = View.GONE
            }
        }

        // Binds the ad only after every asset view has been assigned and filled.
        nativeAdViewLandscape.setNativeAd(nativeAd)
    }

    /**
     * Example: with limit 25, a 30-character headline becomes its first 25 characters plus an
     * ellipsis, 26 characters in all. Strings at or under the limit come back unchanged.
     */
    private fun truncateString(stringToFormat: String, i: Int): String {

        var stringToFormat2 = stringToFormat

        if (stringToFormat2.length > i) {
            stringToFormat2 = "${stringToFormat2.substring(0, i)}\u2026"

            return stringToFormat2
        }

        return stringToFormat2
    }

    fun destroy() {
        // Hides the view, then releases the held ad; the AdLoader and the inflated view are kept.
        pause()
        nativeAd?.destroy()
    }

    fun getNativeAdView(): View {
        (nativeAdViewLandscape.parent as ViewGroup?)?.removeAllViews()
        return nativeAdViewLandscape
    }

    fun pause() {
        nativeAdViewLandscape.visibility = View.GONE
    }

    fun resume() {
        if (needCreate) {
            // Skips the request while one is running, so repeated resume calls before an ad
            // arrives start only one load.
            if (!adLoader.isLoading)
                adLoader.loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build())
        } else {
            nativeAdViewLandscape.visibility = View.VISIBLE
        }
    }
}
