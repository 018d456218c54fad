/*
 * Shows a dialog with a QR code for a share link taken from its arguments, drawn at 220 passed
 * through scaledToDensity, along with texts from string resources and a button that dismisses it.
 */
package app.hallow.android.ui

import adapters.scaledToDensity
import adapters.showQrCode
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.databinding.DialogShareQrCodeBinding
import app.hallow.android.scenes.BaseDialogFragment

class ShareQRCodeDialog : BaseDialogFragment(R.layout.dialog_share_qr_code) {

    /**
     * requireArguments throws when the dialog was created without arguments, and a missing link
     * becomes an empty string.
     */
    private val shareUrl get() = requireArguments().getString(ARG_SHARE_URL).orEmpty()

    private val binding by lazyViewLifecycle { DialogShareQrCodeBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setShareUrl(context?.getString(R.string.scan_qr_code))
            setSubtitle(context?.getString(R.string.scan_qr_code_description))

            val qrCodeSize = 220.scaledToDensity(requireContext()).toInt()

            qrCodeView.showQrCode(shareUrl, qrCodeSize)

            setTitle(context?.getString(R.string.general_word_done))

            setOnDismissClick {
                dismiss()
            }
        }

        setWindowTransitions()
    }

    companion object {
        private const val ARG_SHARE_URL = "ARG_SHARE_URL"

        /** The link goes into the arguments, so the dialog shows it again when it is recreated. */
        fun newInstance(shareUrl: String) = ShareQRCodeDialog().apply {
            arguments = bundleOf(ARG_SHARE_URL to shareUrl)
        }
    }
}
