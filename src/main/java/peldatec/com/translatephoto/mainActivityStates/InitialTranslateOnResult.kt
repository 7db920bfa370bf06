/*
 * Handles the result of the first OCR translation for the details view. onStart calls
 * changeContainerVisibility(false), and onError sets it back to true before picking an alert or
 * action by error type. onSuccess runs on the UI thread and charges for the scan in one of three
 * ways before or after storing the result in state.translateDB. Premium users always get the
 * result and report 666. Authorized users consume one unit from AUDBClient and get the result only
 * if no client error occurred. Other users lower a stored scan counter and always get the result.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.app.Activity

import com.attribute.udbclient.AUDBClient

import darthkilersprojects.com.log.L

import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.signin.UserStatus
import peldatec.com.translatephoto.utils.AlertUtils
import peldatec.com.translatephoto.utils.AllLanguagesList
import peldatec.com.translatephoto.utils.DButils.TranslateDB
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.SharedPreferencesUtils
import peldatec.com.translatephoto.utils.translateUtils.NewOcrTranslateUtils

internal class InitialTranslateOnResult(
    override val state: NewMainDetailsVHViewState,
    override val translate: NewMainDetailsVHViewState.Translate
) : NewMainDetailsVHViewState.InitialTranslateListener {

    /**
     * Visibility is restored before any branch, so the container is visible again even on the
     * paths that close the details.
     */
    override fun onError(error: NewOcrTranslateUtils.ErrorType) {
        state.changeContainerVisibility(true)

        // NO_AMOUNTS gets no failure event because it is not treated as a failed result: it leads
        // to the subscription banner below.
        if (error != NewOcrTranslateUtils.ErrorType.NO_AMOUNTS) {
            FirebaseEventsUtils.resultFailedEvent(state.context, error.name)
        }
        when (error) {
            // Only this alert offers a retry, through RetryInitialTranslateAction; its other two
            // actions close the details.
            NewOcrTranslateUtils.ErrorType.INTERNET -> AlertUtils.showAlertWithIcon(
                state.context, state.lifecycleOwner,
                AlertUtils.ICON_ALERT_RECOGNIZE_NO_INTERNET_TYPE,
                RetryInitialTranslateAction(this), CloseDetailsAction(this), CloseDetailsAction(this)
            )
            NewOcrTranslateUtils.ErrorType.OOPS -> AlertUtils.showAlertWithIcon(
                state.context, state.appCompatActivity,
                AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                CloseDetailsAction(this), CloseDetailsAction(this), CloseDetailsAction(this)
            )
            // The alert names the detected source language by turning state.translateDB's
            // inputLanguageId into a list position and then an item. The !! throws if
            // state.translateDB is still null at this point.
            NewOcrTranslateUtils.ErrorType.SUGGESTED -> {
                FirebaseEventsUtils.selectLanguageAlert(state.context)
                AlertUtils.showSuggestedAlert(
                    state.context, state.lifecycleOwner,
                    AllLanguagesList.getInstance(state.context).getLanguageItem(
                        AllLanguagesList.getInstance(state.context).getLanguagePosition(state.translateDB!!.inputLanguageId)
                    ).languageName,
                    ChooseSourceLanguageAction(this), CloseDetailsAction(this), CloseDetailsAction(this)
                )

            }
            NewOcrTranslateUtils.ErrorType.NO_TEXT -> AlertUtils.showAlertWithIcon(
                state.context, state.lifecycleOwner,
                AlertUtils.ICON_ALERT_RECOGNITION_ERROR_TYPE,
                CloseDetailsAction(this), CloseDetailsAction(this), CloseDetailsAction(this)
            )
            // The details are closed first, and then the subscription banner opens in their place.
            NewOcrTranslateUtils.ErrorType.NO_AMOUNTS -> {
                state.close()
                state.openSubscriptionBannerByOCR()
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        state.changeContainerVisibility(false)
    }

    override fun onSuccess(translateDB: TranslateDB) {
        L.show("onSuccess", translateDB)
        state.runOnUiThread {
            // This is analytics only; the result is still applied below whatever needOcrAgain
            // returns.
            if (translateDB.needOcrAgain(state.context, true)) {
                FirebaseEventsUtils.suggestedEvent(state.context)
            }
            // Premium users report the fixed value 666 rather than a count of remaining attempts.
            if (state.billingRepository.isPremiumVersion) {
                state.translateDB = translateDB
                MainStatesListPerformer.getMainStateList(state.context).clientDidConsumeAmount(
                    666
                )
            } else {
                // The cast throws ClassCastException if state.context is not an Activity.
                if (UserStatus.getInstance(state.context as Activity).isUserAuthorized()) {
                    L.show("isUserAuthorized")
                    // Consume(1) is called synchronously on the UI thread. If it reports an error,
                    // translateDB is left unassigned and every alert action closes the details.
                    val clientError = AUDBClient.Instance().Consume(1)
                    L.show("client error", clientError)
                    if (clientError.GetIsOccured()) {
                        L.show("alert")
                        AlertUtils.showAlertWithIcon(
                            state.context, state.appCompatActivity,
                            AlertUtils.ICON_ALERT_SOMETHING_WENT_WRONG_TYPE,
                            { state.close() },
                            { state.close() },
                            { state.close() }
                        )


                    }else{
                        L.show("ok")
                        state.translateDB = translateDB
                    }
                } else {
                    L.show("isUserAuthorized    nooot")
                    val sharedPreferences = SharedPreferencesUtils.getInstance(state.context)
                    // Decrements the stored attempts, with a default of 5 when none are stored,
                    // and never goes below 0. For example, a stored 5 saves 4 and reports 5; a
                    // stored 0 saves 0 and reports 1. clientDidConsumeAmount always receives the
                    // new value plus one.
                    val newScanAttempts = Math.max(
                        0,
                        sharedPreferences.getInt(
                            "scanAttempts_key",
                            5
                        ) - 1
                    )
                    sharedPreferences.putInt(
                        "scanAttempts_key",
                        newScanAttempts
                    )
                        .apply()

                    // Unlike the authorized path, the result is stored even when the counter was
                    // already 0.
                    state.translateDB = translateDB
                    MainStatesListPerformer.getMainStateList(state.context).clientDidConsumeAmount(
                        newScanAttempts + 1
                    )
                }
            }
        }
    }

}
