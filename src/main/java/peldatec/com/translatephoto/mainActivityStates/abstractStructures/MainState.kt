/*
 * Base class for the main screen's interchangeable states: each concrete state implements bind,
 * setParams, unbind and refresh, and this class supplies activity helpers and repositories. Every
 * dependency is read through the shared MainMethodsInterface, so a state stores no references of
 * its own and sees whatever the host returns at each access.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import peldatec.com.translatephoto.ads.AdsRepository
import peldatec.com.translatephoto.billing.BillingRepository
import peldatec.com.translatephoto.utils.Utils
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionCoroutinesToInterfaceCallback
import peldatec.com.translatephoto.utils.translate.TranslateRepository

const val ATTEMPTS_FOR_DAY = 5

abstract class MainState(val mainMethodsInterface: MainMethodsInterface) {
    /**
     * Returns a MainState so a caller can chain bind and setParams on the same state.
     */
    abstract fun bind(): MainState

    abstract fun setParams(mainParams: MainParams): MainState

    abstract fun unbind()

    abstract fun refresh()

    open fun openSubscriptionBannerByOCR(){
        // Opens the subscription screen from the host activity and passes the "_daily" suffix
        // unchanged to the intent builder; open so a state can replace it.
        appCompatActivity.startActivity(Utils.generateIntentForSubscriptionBanner(context, "_daily"))
    }

    fun runOnUiThread(action: Runnable){
        appCompatActivity.runOnUiThread(action)
    }

    /**
     * Open so a state can search somewhere other than the whole activity layout.
     */
    open fun <T:View> findViewById(id : Int): T{
        return appCompatActivity.findViewById(id)
    }

    interface MainMethodsInterface{

        fun getAdsRepository(): AdsRepository
        fun getObjectRecognitionCoroutinesToInterfaceCallback(): ObjectRecognitionCoroutinesToInterfaceCallback
        fun getBillingRepository() : BillingRepository
        fun getTranslateRepository() : TranslateRepository
        fun getAppCompatActivity() : AppCompatActivity
        fun getLifecycleOwner() : LifecycleOwner
        fun getContext() : Context

    }

    abstract class MainParams()

    /**
     * These are custom getters, not stored fields: each read calls the interface again, so nothing
     * is captured when the state is constructed.
     */
    val adsRepository get() = mainMethodsInterface.getAdsRepository()
    val objectRecognitionCoroutinesToInterfaceCallback get() = mainMethodsInterface.getObjectRecognitionCoroutinesToInterfaceCallback()
    val billingRepository get() = mainMethodsInterface.getBillingRepository()
    val translateRepository get() = mainMethodsInterface.getTranslateRepository()
    val appCompatActivity get() = mainMethodsInterface.getAppCompatActivity()
    val lifecycleOwner get() = mainMethodsInterface.getLifecycleOwner()
    val context get() = mainMethodsInterface.getContext()
}
