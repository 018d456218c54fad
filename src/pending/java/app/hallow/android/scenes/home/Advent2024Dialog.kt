/*
 * Shows a dialog for a Challenge that newInstance stores in the fragment arguments under
 * ARG_CHALLENGE; onViewCreated reads it back into the data binding and wires the done and dismiss
 * buttons. The done button runs the caller-set onDismissAction and then closes. The dismiss button
 * passes a tap label to addStringValues and closes without running onDismissAction.
 */
package app.hallow.android.scenes.home

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.databinding.DialogAdvent2024Binding
import app.hallow.android.models.Challenge
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.util.hasTiramisu
import adapters.addStringValues
import app.hallow.android.extensions.lazyViewLifecycle

class Advent2024Dialog : BaseDialogFragment(R.layout.dialog_advent_2024) {
    private val binding by lazyViewLifecycle { DialogAdvent2024Binding.bind(it) }
    /**
     * Defaults to a no-op object, so the done button works even if no caller assigns one. This
     * value is not kept in the arguments, so a recreated dialog falls back to the no-op.
     */
    var onDismissAction: () -> Unit = NoOpAction

    companion object {
        fun newInstance(challenge: Challenge) = Advent2024Dialog().apply {
            arguments = bundleOf(
                "ARG_CHALLENGE" to challenge
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addStringValues("Viewed Screen", "screen_name" to "advent_2024_dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33+ the typed getParcelable overload is used; older versions use the untyped call
        // plus a safe cast. A missing or wrong-typed argument throws.
        binding.challenge = (if (hasTiramisu()) {
            arguments?.getParcelable("ARG_CHALLENGE", Challenge::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("ARG_CHALLENGE") as? Challenge
        }) ?: throw IllegalArgumentException("Required value was null.")
        binding.onDoneClick = View.OnClickListener(::onDoneClick)
        binding.onDismissClick = View.OnClickListener(::onDismissClick)
    }

    private fun onDoneClick(view: View) {
        onDismissAction()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        addStringValues("Tapped Dismiss Button", "screen_name" to "advent_2024_dialog")
        dismiss()
    }

    private object NoOpAction : () -> Unit { override fun invoke() {} }
}
