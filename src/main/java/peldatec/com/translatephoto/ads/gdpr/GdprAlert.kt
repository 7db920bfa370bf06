package peldatec.com.translatephoto.ads.gdpr

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import peldatec.com.translatephoto.R
import peldatec.com.translatephoto.databinding.AlertDialogGdprBinding

import javax.inject.Inject

/**
 * The GDPR consent dialog over alert_dialog_gdpr. It cannot be cancelled, and is shown once while
 * it is open.
 */
class GdprAlert @Inject constructor(private val context: Context) {

    private var dialog: Dialog? = null

    fun show(viewModel: GdprAlertViewModel) {
        if (dialog?.isShowing == true) return
        val binding: AlertDialogGdprBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_dialog_gdpr, null, false)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
