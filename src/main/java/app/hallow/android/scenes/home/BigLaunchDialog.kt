/*
 * Shows a full-width dialog for a Challenge passed in through its arguments bundle, with two
 * buttons bound through data binding. newInstance stores the Challenge under ARG_CHALLENGE and
 * keeps the callback on the instance. onViewCreated reads the Challenge back and wires both click
 * listeners. The primary button runs the callback and then closes the dialog. The secondary button
 * passes an event to addStringValues and closes the dialog without running the callback.
 */
package app.hallow.android.scenes.home

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.isAtLeastTiramisu
import adapters.isTablet
import adapters.addStringValues
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.scenes.BaseDialogFragment
import databinding.DialogBigLaunchBinding

class BigLaunchDialog : BaseDialogFragment(R.layout.dialog_big_launch) {
    private val binding by lazyViewLifecycle { DialogBigLaunchBinding.bind(it) }

    /**
     * This callback is held only on this instance, not in the arguments, so a recreated dialog
     * falls back to this no-op.
     */
    private var onDismiss: () -> Unit = {}

    private fun onContinueClicked(view: View) {
        onDismiss()
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        addStringValues("Tapped Dismiss Button", "screen_name" to "lent_2026_dialog")
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addStringValues("Viewed Screen", "screen_name" to "lent_2026_dialog")
    }

    override fun onStart() {
        super.onStart()
        // On phones the width is the screen width minus mlSpacing on each side: a 1080 px screen
        // with a 48 px margin gives 984 px. Tablets keep the default size.
        if (!requireContext().isTablet()) {
            dialog?.window?.let {
                val margin = resources.getDimensionPixelSize(R.dimen.mlSpacing)
                it.setLayout(resources.displayMetrics.widthPixels - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws if there are no arguments or the stored value is not a Challenge.
        // Tiramisu and later use the typed getParcelable.
        binding.challenge = requireNotNull(arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getParcelable("ARG_CHALLENGE", Challenge::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARG_CHALLENGE") as? Challenge
            }
        })

        binding.secondaryClickListener = View.OnClickListener { onDismissClicked(it) }
        binding.primaryClickListener = View.OnClickListener { onContinueClicked(it) }
    }

    companion object {
        fun newInstance(challenge: Challenge, onDismiss: () -> Unit) = BigLaunchDialog().apply {
            arguments = bundleOf("ARG_CHALLENGE" to challenge)
            this.onDismiss = onDismiss
        }
    }
}
