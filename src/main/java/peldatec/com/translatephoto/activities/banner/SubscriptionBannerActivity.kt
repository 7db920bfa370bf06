/*
 * Runs a subscription banner screen that turns view-model events into purchase, restore, sign-in,
 * legal-page and analytics actions, and offers a bonus-scans path gated by sign-in and ads. Events
 * from viewModel.publishSubject reach two subscriptions: a throttled one for clicks and an
 * unthrottled one for billing results, and the two handle disjoint event types. The bonus path
 * goes from getMoreScans through the ad status callbacks to userDidNotWatchRewardedVideo, which
 * calls UseBonus; the client then answers through pandasMethodsCallback, which is registered on
 * every resume. onResume and onPause also switch the ads rewarded mode and start or cancel the
 * reset countdown.
 */
package peldatec.com.translatephoto.activities.banner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.attribute.udbclient.AUDBClient
import com.attribute.udbclient.errors.ClientError

import dagger.hilt.android.AndroidEntryPoint

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.ads.AdsRepository
import peldatec.com.translatephoto.ads.legacy.AdsUtils
import peldatec.com.translatephoto.ads.legacy.interfaces.InterstitialInterface
import peldatec.com.translatephoto.ads.legacy.interfaces.RewardedVideoInterface
import peldatec.com.translatephoto.customviews.CustomAutoFitTextView
import peldatec.com.translatephoto.databinding.ActivitySubscriptionBannerBinding
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.signin.UserStatus
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.PandasInterface
import peldatec.com.translatephoto.utils.Utils

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToLong

/**
 * Same text as the intent extra key read below; its value is appended to analytics event names,
 * and a missing extra appends the text "null" because Kotlin string concatenation turns a null
 * into "null".
 */
const val OPENED_TYPE = "openedType"
/**
 * Same text as the boolean extra key read below; when it is true, purchases are logged as
 * Purchase_daily or Purchase_0tries, and a bonus reset closes the banner.
 */
const val HAS_REWARDED_VIDEO_BUTTON = "HAS_REWARDED_VIDEO_BUTTON"

@AndroidEntryPoint
class SubscriptionBannerActivity: Hilt_SubscriptionBannerActivity(), RewardedVideoInterface, InterstitialInterface {
    /**
     * Injected by Hilt before the onCreate body runs, then registered as a lifecycle observer
     * there.
     */
    @Inject lateinit var adsRepository: AdsRepository

    private lateinit var binding: ActivitySubscriptionBannerBinding
    private val viewModel: SubscriptionBannerViewModel by viewModels()

    /**
     * Holds only the throttled click subscription; both disposables are cleared in onDestroy so no
     * handler runs on a destroyed activity.
     */
    private val throttledDisposable = CompositeDisposable()
    private val disposable = CompositeDisposable()
    /**
     * Cached sign-in state that checkIfIsUserAuthorized sets to true once the library is ready;
     * nothing sets it back to false.
     */
    private var isUserAuthorized = AUDBClient.Instance().GetLibraryIsReady()

    /**
     * Created by showTimerIfNeed and cancelled in onPause, so each resume starts a fresh
     * countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Snapshot at construction, so a sign-in made on this banner leaves it false.
     */
    private val userWasAuthorizedOnActivityCreated = AUDBClient.Instance().GetLibraryIsReady()

    /** What to do again once a sign-in asked for by the billing succeeds. */
    private var onSignInSuccessAction: (() -> Unit)? = null

    /**
     * Installed on every onResume, so these callbacks reach whichever banner instance was resumed
     * last.
     */
    private val pandasMethodsCallback = object : PandasInterface.PandasMethodsCallback() {

        override fun ClientDidFailToUseBonus(clientError: ClientError?) {
            super.ClientDidFailToUseBonus(clientError)
            // Posts to the UI thread so the loading flag, the timer label and the alert are
            // updated there.
            runOnUiThread {
                viewModel.isLoading.set(false)
                showTimerIfNeed()
                AlertUtils.showAlertWithIcon(
                    this@SubscriptionBannerActivity,
                    this@SubscriptionBannerActivity,
                    AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE
                )
            }
        }

        override fun ClientDidResetAmount(amount: Int) {
            super.ClientDidResetAmount(amount)
            // A reset closes the banner only when it was opened with the rewarded-video extra.
            if (intent.getBooleanExtra("HAS_REWARDED_VIDEO_BUTTON", false)) {
                finish()
            }
        }

        override fun ClientDidUseBonus(amount: Int) {
            super.ClientDidUseBonus(amount)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_subscription_banner)
        binding.viewModel = viewModel

        // throttleFirst lets through only the first event in each 400 ms window, so a double tap
        // on a button acts once; any result event dropped here is still handled by the unthrottled
        // subscription below.
        throttledDisposable.add(viewModel.publishSubject
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .subscribe {
                when (it) {
                    is SubscriptionBannerViewModel.Event.OnCloseBanner -> closeBanner(it.resultOk)
                    is SubscriptionBannerViewModel.Event.OnPrivacyPolicyClick -> goToPrivacyPolicy()
                    is SubscriptionBannerViewModel.Event.OnEulaClick -> goToEula()
                    is SubscriptionBannerViewModel.Event.OnGetNowButtonClick -> purchase(it.productId)
                    is SubscriptionBannerViewModel.Event.OnGetMoreScansClick -> getMoreScans()
                    else -> {}
                }
            })

        // Not throttled, so billing results that arrive close together are never dropped.
        disposable.add(viewModel.publishSubject.subscribe {
            when (it) {
                is SubscriptionBannerViewModel.Event.OnCloseBannerClick -> closeBanner(false)
                is SubscriptionBannerViewModel.Event.OnUserUnAuth -> handleUnauthenticatedUser(it.f)
                is SubscriptionBannerViewModel.Event.OnSuccessfulPurchase -> handleSuccessfulPurchase(it.productId)
                is SubscriptionBannerViewModel.Event.OnRestoreSuccess -> handleSuccessfulRestore()
                is SubscriptionBannerViewModel.Event.OnUnknownError -> AlertUtils.showAlertWithIcon(
                    this, this, AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE
                )
                is SubscriptionBannerViewModel.Event.OnNothingToRestore -> handleNothingToRestore()
                is SubscriptionBannerViewModel.Event.TryAgainError -> AlertUtils.showAlertWithIcon(
                    this, this, AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE
                )
                is SubscriptionBannerViewModel.Event.OnNoInternetConnexion -> AlertUtils.showAlertWithIcon(
                    this, this, AlertUtils.ICON_ALERT_NO_INTERNET_TYPE
                )
                is SubscriptionBannerViewModel.Event.OnPendingPurchase -> handlePendingPurchase()
                is SubscriptionBannerViewModel.Event.OnPurchaseError -> FirebaseEventsUtils.purchaseEvent(
                    this@SubscriptionBannerActivity,
                    "PurchaseError" + intent.getStringExtra("openedType"),
                    it.error
                )
                is SubscriptionBannerViewModel.Event.OnRestoreError -> FirebaseEventsUtils.purchaseEvent(
                    this@SubscriptionBannerActivity,
                    "Restore" + intent.getStringExtra("openedType"),
                    "failed: " + it.error
                )
                else -> {}
            }
        })

        // The view model and the ads repository follow this activity's lifecycle from here on.
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(adsRepository)
    }

    /**
     * Picks the analytics event name: with the rewarded-video extra it is Purchase_daily when a
     * bonus is available and Purchase_0tries otherwise; without it, an openedType of X gives
     * PurchaseX. The banner then closes with RESULT_OK.
     */
    private fun handleSuccessfulPurchase(purchaseData: String) {
        if (intent.getBooleanExtra("HAS_REWARDED_VIDEO_BUTTON", false)) {
            if (AUDBClient.Instance().GetBonusAvailable()) {
                FirebaseEventsUtils.purchaseEvent(this, "Purchase_daily", purchaseData)
            } else {
                FirebaseEventsUtils.purchaseEvent(this, "Purchase_0tries", purchaseData)
            }
        } else {
            FirebaseEventsUtils.purchaseEvent(
                this,
                "Purchase${intent.getStringExtra("openedType")}",
                purchaseData
            )
        }
        closeBanner(true)
    }

    private fun purchase(period: String) {
        viewModel.purchaseProduct(period, this)
    }

    /**
     * Forces bonus use without needing a watched video, and shows the error alert if the client
     * reports a failure.
     */
    private fun addForceAttempts() {
        userDidNotWatchRewardedVideo(canShowErrorAlert = true, addForceAttempts = true)
    }

    /**
     * Keeps the action so that onActivityResult can run it after a sign-in that succeeds.
     */
    private fun handleUnauthenticatedUser(onSignInSuccessAction: (() -> Unit)?) {
        this.onSignInSuccessAction = onSignInSuccessAction
        AlertUtils.customLoginAlert(
            this,
            this,
            getString(R.string.login_to_purchase)
        ) { UserStatus.getInstance(this).login(this) }
    }

    private fun handleSuccessfulRestore() {
        FirebaseEventsUtils.purchaseEvent(
            this@SubscriptionBannerActivity,
            "Restore" + intent.getStringExtra("openedType"),
            "success"
        )
        Toast.makeText(this, R.string.alert_restore_successfully, Toast.LENGTH_SHORT).show()
        closeBanner(true)
    }

    /**
     * Only a success sets RESULT_OK; otherwise the caller receives the activity default,
     * RESULT_CANCELED.
     */
    private fun closeBanner(resultOk: Boolean) {
        if (resultOk) setResult(Activity.RESULT_OK)
        finish()
    }

    private fun handlePendingPurchase() {
    }

    private fun handleNothingToRestore() {
        Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_SHORT).show();
    }

    private fun showLoginAlert(stringID: Int) {
        AlertUtils.customLoginAlert(
            this,
            this,
            getString(stringID)
        ) {
            UserStatus.getInstance(this).login(this)
        }
    }

    /**
     * Checks run in a fixed order: not signed in shows the login alert; signed in only during this
     * banner closes it; no bonus available shows the wait-timer alert; otherwise a video that was
     * not yet watched leads to an ad request, or to a forced grant when ads are disabled.
     */
    private fun getMoreScans() {
        if (!checkIfIsUserAuthorized()) {
            showLoginAlert(R.string.login_to_get_amounts)
            return
        }
        // userWasAuthorizedOnActivityCreated is fixed at construction, so a user who signed in
        // here gets the banner closed instead of the bonus flow.
        if (!userWasAuthorizedOnActivityCreated) {
            finish()
            return
        }

        val bonusAvailable: Boolean = AUDBClient.Instance().GetBonusAvailable()
        if (!bonusAvailable) {
            AlertUtils.showAlertWithIcon(
                this,
                this,
                AlertUtils.ICON_ALERT_WAIT_TIMER_ERROR_TYPE
            )
        } else if (userDidNotWatchRewardedVideo(true, false)) {
            if (AdsUtils.isEnable()) {
                viewModel.isLoading.set(true)
                // The answer comes back in rewardedVideoResponse, which clears the loading flag.
                AdsUtils.getInstance().getRewardedVideoStatusResponse(this, this)
            } else {
                addForceAttempts()
            }
        }
    }

    /**
     * The loading flag is cleared before the branch is chosen: 2 shows the no-internet alert, 1
     * tries an interstitial, and 0 shows the rewarded video. Any other value does nothing.
     */
    override fun rewardedVideoResponse(response: Int) {
        viewModel.isLoading.set(false)

        when (response) {
            2 ->
                AlertUtils.showAlertWithIcon(
                    this, this,
                    AlertUtils.ICON_ALERT_NO_INTERNET_TYPE
                )
            1 -> {
                // fall back to an interstitial before granting the attempts
                if (AdsUtils.isEnable()) {
                    viewModel.isLoading.set(true)
                    // The answer arrives in interstitialResponse.
                    AdsUtils.getInstance().getInterstitialStatusResponse(this, this)
                } else {
                    addForceAttempts()
                }
            }
            0 -> {
                if (AdsUtils.isEnable()) {
                    // Showing the video does not grant the bonus here; the next onResume calls
                    // userDidNotWatchRewardedVideo, which uses the bonus once the watch is
                    // recorded.
                    AdsUtils.getInstance().showRewardedVideo(this)
                } else {
                    addForceAttempts()
                }
            }
        }
    }

    /**
     * 0 shows the interstitial (when ads are enabled) and grants the bonus straight away, 1 grants
     * it without an ad, and 2 shows the no-internet alert.
     */
    override fun interstitialResponse(response: Int) {
        viewModel.isLoading.set(false)
        when (response) {
            0 -> {
                if (AdsUtils.isEnable()) {
                    AdsUtils.getInstance().showInterstitial(this)
                }
                addForceAttempts()
            }
            1 -> addForceAttempts()
            2 -> AlertUtils.showAlertWithIcon(
                this, this,
                AlertUtils.ICON_ALERT_NO_INTERNET_TYPE
            )
        }
    }

    internal fun showTimerIfNeed() {
        if (!AUDBClient.Instance().GetBonusAvailable()) {
            val resetDate = AUDBClient.Instance().GetAutoupdateResetDate()
            // Milliseconds left until the bonus reset; a null reset date counts as 0, which shows
            // 00:00:00.
            val timerTime = (resetDate?.time?.minus(System.currentTimeMillis())) ?: 0
            if (timerTime > 0) {
                val RESOLUTION = 1000L
                // One extra RESOLUTION is added so the first tick shows the full time: with 5000
                // ms left the timer runs 6000 ms, and the first tick gives round(6.0) - 1 = 5,
                // shown as 00:00:05.
                countDownTimer = object : CountDownTimer(timerTime + RESOLUTION, RESOLUTION) {

                    override fun onTick(millisUntilFinished: Long) {
                        // Rounding absorbs a few milliseconds of tick jitter, so 5996 ms still
                        // gives 6 - 1 = 5 seconds. A value of 3725 seconds splits into 1 hour, 2
                        // minutes and 5 seconds and is shown as 01:02:05.
                        val totalSeconds = (millisUntilFinished / 1000F).roundToLong() - 1
                        val hours = totalSeconds / 3600
                        val minutes = totalSeconds % 3600 / 60
                        val seconds = totalSeconds % 60
                        setTimerText(hours, minutes, seconds)
                    }

                    override fun onFinish() {
                        setTimerText(0, 0, 0)
                    }
                }
                countDownTimer?.start()
            } else {
                setTimerText(0, 0, 0)
            }
        } else {
            // When a bonus is available, the label offers the bonus instead of a countdown.
            findViewById<CustomAutoFitTextView>(R.id.getMoreScansTextView).text =
                getString(R.string.get_bonus_scans)
        }
    }

    internal fun setTimerText(hours: Long, minutes: Long, seconds: Long) {
        findViewById<CustomAutoFitTextView>(R.id.getMoreScansTextView).text =
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Returns true only when nothing is forced and no rewarded video has been recorded as watched.
     * Otherwise it sets the loading flag, calls UseBonus and returns false. When GetIsOccured() is
     * true, the error alert (if allowed) is shown, the loading flag is cleared and the label is
     * reset; if not, loading stays on until a client callback finishes the banner or clears it.
     */
    private fun userDidNotWatchRewardedVideo(
        canShowErrorAlert: Boolean,
        addForceAttempts: Boolean
    ): Boolean {
        if (addForceAttempts || AdsUtils.didUserWatchRewardedVideo(this@SubscriptionBannerActivity)) {
            viewModel.isLoading.set(true)
            AUDBClient.Instance().UseBonus().GetIsOccured().let {
                if (it) {
                    if (canShowErrorAlert) {
                        AlertUtils.showAlertWithIcon(
                            this,
                            this,
                            AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE
                        )
                    }
                    viewModel.isLoading.set(false)
                    findViewById<CustomAutoFitTextView>(R.id.getMoreScansTextView).text =
                        getString(R.string.get_bonus_scans)
                }
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Stops the countdown so it does not tick while the banner is hidden, and leaves rewarded
     * mode.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        if (AdsUtils.isEnable()) {
            AdsUtils.getInstance().setRewardedMode(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so bonus results reach this screen even after another
        // screen has replaced the callback.
        PandasInterface.getPandasInterface(this).setPandasMethods(pandasMethodsCallback)
        // Banner and native ads are switched to rewarded mode when the user is not signed in or a
        // bonus is available.
        if (AdsUtils.isEnable()) {
            if (!checkIfIsUserAuthorized()) {
                AdsUtils.getInstance().disableBannerAndNativeMode()
                AdsUtils.getInstance().setRewardedMode(true)
            } else if (AUDBClient.Instance().GetBonusAvailable()) {
                AdsUtils.getInstance().disableBannerAndNativeMode()
                AdsUtils.getInstance().setRewardedMode(true)
            }
        }
        if (checkIfIsUserAuthorized()) {
            // A video watched while the banner was paused is turned into a bonus here; the
            // countdown is shown only when no watched video is pending.
            if (userDidNotWatchRewardedVideo(false, false)) {
                showTimerIfNeed()
            }
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so no event handler runs after
        // teardown.
        throttledDisposable.clear()
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Asks the client only until it first reports ready, and keeps the result in isUserAuthorized.
     */
    private fun checkIfIsUserAuthorized(): Boolean {
        if (isUserAuthorized) {
            return true
        } else {
            if (AUDBClient.Instance().GetLibraryIsReady()) {
                isUserAuthorized = true
                return true
            }
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Settings are refreshed only when UserStatus handled this result; a successful sign-in
        // then runs the action that was waiting for it.
        if (UserStatus.onActivityResult(
                this, requestCode, data,
                viewModel.billingRepository,
                this
            )
        ) {
            MainStatesListPerformer.getMainStateList(this).refreshSettings()
            if (UserStatus.getInstance(this).isUserAuthorized()) onSignInSuccessAction?.invoke()
            // Cleared in every case, so a later sign-in does not run a stale action a second time.
            onSignInSuccessAction = null
        }
    }

    /**
     * Both legal links open the URL that the client supplies, using an ACTION_VIEW intent passed
     * to Utils.startActivityIfPossible.
     */
    private fun goToPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = AUDBClient.Instance().GetPrivacyStatementUrl()
        Utils.startActivityIfPossible(this, intent)
    }

    private fun goToEula() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = AUDBClient.Instance().GetEulaUrl()
        Utils.startActivityIfPossible(this, intent)
    }
}
