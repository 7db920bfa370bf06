/*
 * Shows a notice panel with a privacy-policy link and a switch that records whether the user
 * allows the sale of their personal information. Opening the panel closes the camera and removes
 * its lifecycle through the main state list. Closing the panel adds that lifecycle back and
 * unbinds. bind() fills in the body text and sets the switch from the ads repository, and each
 * toggle of the switch writes straight back to that repository.
 */
package peldatec.com.translatephoto.mainActivityStates

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.attribute.udbclient.AUDBClient

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.customviews.VHView
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState

import java.util.Locale

class CCPAVHViewState(mainMethodsInterface: MainState.MainMethodsInterface) : MainVHViewState(mainMethodsInterface) {

    init {
        // vhView must be assigned before the listeners below are attached, because they all look
        // up views inside it.
        vhView = findViewById(R.id.ccpa)
        vhView.setOpenClose(object : VHView.OpenClose() {
            override fun close() {
                super.close()
                // The lifecycle removed in open() is added back here, before unbind() runs.
                MainStatesListPerformer.getMainStateList(context).addLifecycle()
                unbind()
            }

            override fun open() {
                super.open()
                MainStatesListPerformer.getMainStateList(context).closeCameraAndRemoveLifecycle()
            }
        })

        findViewById<View>(R.id.ccpa_close).setOnClickListener { close() }

        // The listener is attached only once, here, so the value set on the switch in bind() also
        // passes through it.
        vhView.findViewById<SwitchCompat>(R.id.agreement_switch).setOnCheckedChangeListener(
                object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                        onPersonalDataAgreementSwitch(isChecked)
                    }
                })
    }

    /**
     * Stores whether the user has agreed to the sale of their personal information.
     *
     * @param isSelected whether the user agreed to the sale of their personal information.
     */
    private fun onPersonalDataAgreementSwitch(isSelected: Boolean) {
        mainMethodsInterface.getAdsRepository().setSellUserPersonalInfoSaleAgreement(isSelected)
    }

    override fun bind(): MainState {

        val ccpaBody = vhView.findViewById<TextView>(R.id.ccpa_body)
        // Without LinkMovementMethod, the anchor built below would render but would not respond to
        // taps.
        ccpaBody.movementMethod = LinkMovementMethod.getInstance()
        val rawBody = ccpaBody.context.getString(R.string.ccpa_body)
        // The privacy URL is itself a format string; its placeholder receives the device language
        // code, for example "en".
        var privacyPolicy = AUDBClient.Instance().GetPrivacyStatementUrl().toString()
        privacyPolicy = String.format(privacyPolicy, Locale.getDefault().language)
        privacyPolicy = String.format("<a href=\"%s\">\u201d%s\u201d</a>",
                privacyPolicy, ccpaBody.context.resources.getString(R.string.privacy_policy))
        // rawBody holds one placeholder that receives the whole anchor, and Html.fromHtml then
        // turns that anchor into a clickable span.
        val formattedBody = String.format(rawBody, privacyPolicy)
        ccpaBody.text = Html.fromHtml(formattedBody)

        // Setting isChecked fires the listener only when the value changes, and the listener then
        // just writes the stored value back to the repository.
        vhView.findViewById<SwitchCompat>(R.id.agreement_switch).isChecked =
                mainMethodsInterface.getAdsRepository().userAgreedToSellPersonalInfo()
        return this
    }

    override fun onBack(): Int {
        // Returns 1 while the panel is hidden and 0 while it is shown.
        return if (!vhView.isShow) 1 else 0
    }

    override fun performBack(type: Int) {

    }

    override fun refresh() {

    }

    override fun unbind() {

    }

    override fun onClick(view: View) {

    }

    override fun setParams(mainParams: MainState.MainParams): MainState {
        return this
    }
}
