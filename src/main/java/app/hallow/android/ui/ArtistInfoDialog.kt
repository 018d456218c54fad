/*
 * Dialog showing a guide's details. The guide arrives as a Parcelable argument set by newInstance
 * and is read with the call suited to the API level. Opening the dialog logs a screen view with
 * the guide's ids and name. The window is dimmed behind the dialog, the guide and its first
 * image's medium value are bound to the layout, and a click dismisses the dialog.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.os.bundleOf

import app.hallow.android.R
import app.hallow.android.databinding.DialogArtistInfoBinding
import app.hallow.android.models.Guide
import app.hallow.android.scenes.BaseDialogFragment

import adapters.SdkVersion
import app.hallow.android.extensions.lazyViewLifecycle

class ArtistInfoDialog : BaseDialogFragment(R.layout.dialog_artist_info) {
    /**
     * The binding is created lazily from the view and tied to the view lifecycle.
     */
    private val binding by lazyViewLifecycle { DialogArtistInfoBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalArgumentException when the dialog was created without newInstance or the
        // argument is not a Guide.
        val guide = requireNotNull(arguments?.let {
            // From Tiramisu onward the typed getParcelable is used; older versions use the
            // deprecated call with a safe cast.
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable(ARG_GUIDE, Guide::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_GUIDE) as? Guide
            }
        })

        tracker.get().trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "artist_pop_up",
            "artist_id" to guide.guideIds,
            "artist_name" to guide.name
        )

        dialog?.window?.apply {
            setDimAmount(0.6f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        binding.guide = guide
        // Throws if the guide has no images.
        binding.text = guide.guideImages[0].medium
        binding.setOnClickListener(::dismissDialog)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    companion object {
        private const val ARG_GUIDE = "ARG_GUIDE"

        /**
         * The only place ARG_GUIDE is set, so create this dialog through this method.
         */
        fun newInstance(guide: Guide): ArtistInfoDialog {
            return ArtistInfoDialog().apply {
                arguments = bundleOf(ARG_GUIDE to guide)
            }
        }
    }
}
