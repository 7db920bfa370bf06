/*
 * Builds the GDPR dialog from a data-bound layout tied to the given view model, and keeps a
 * reference to it until dismiss. While a dialog is showing, show returns early. dismiss clears the
 * reference, so the next show builds a fresh dialog.
 */
package peldatec.com.translatephoto.ads.gdpr

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.databinding.AlertDialogGdprBinding
import peldatec.com.translatephoto.utils.FirebaseEventsUtils
import peldatec.com.translatephoto.utils.Utils

import javax.inject.Inject

/**
 * The GDPR consent dialog over alert_dialog_gdpr. It cannot be cancelled, and is shown once while
 * it is open. Its ads-free button opens the subscription banner.
 */
class GdprAlert @Inject constructor(private val context: Context) {

    private var dialog: Dialog? = null

    fun show(viewModel: GdprAlertViewModel) {
        if (dialog?.isShowing == true) return
        val binding: AlertDialogGdprBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_dialog_gdpr, null, false)
        binding.viewModel = viewModel
        // Binds at once, so the view model's values are applied before the dialog appears.
        binding.executePendingBindings()
        binding.adsFreeButton.setOnClickListener {
            // Opens the banner tagged with PURCHASE_GDPR. The dialog is not dismissed here.
            context.startActivity(Utils.generateIntentForSubscriptionBanner(context, FirebaseEventsUtils.PURCHASE_GDPR))
        }
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            // With setCancelable(false), back presses and taps outside do not close the dialog.
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
