/*
 * Shows a confirmation dialog after a challenge is joined. It reads the `Challenge` from its
 * arguments, picks a message that depends on the challenge status, and binds both to the layout.
 * Continue runs `onConfirm` and then dismisses; close only dismisses. Create it through
 * `newInstance` so the arguments carry the challenge, because `onViewCreated` throws when they
 * don't.
 */
package app.hallow.android.ui

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.daysBetween
import adapters.getDaysUntil
import adapters.diffMillisFromNow
import adapters.getQuantityFormatted
import adapters.isAtLeastTiramisu
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.R
import databinding.DialogChallengeJoinedBinding
import app.hallow.android.models.Challenge
import app.hallow.android.scenes.BaseDialogFragment
import java.util.concurrent.TimeUnit

class ChallengeJoinedDialog : BaseDialogFragment(R.layout.dialog_challenge_joined) {
    private val binding by lazyViewLifecycle(DialogChallengeJoinedBinding::bind)

    /**
     * Called before dismissal when the user continues. It is a plain property rather than an
     * argument, so a recreated dialog falls back to this no-op.
     */
    var onConfirm: () -> Unit = {}

    companion object {
        private const val ARG_CHALLENGE = "ARG_CHALLENGE"

        /**
         * The challenge travels as a `Parcelable` in the arguments bundle, which is what lets
         * `onViewCreated` read it back by type.
         */
        fun newInstance(challenge: Challenge) = ChallengeJoinedDialog().apply {
            arguments = bundleOf(
                ARG_CHALLENGE to challenge
            )
        }
    }

    private fun onContinueClicked(view: View) {
        onConfirm()

        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The secondary button confirms and the primary button closes, so swapping these swaps
        // which tap runs `onConfirm`.
        binding.secondaryClickListener = View.OnClickListener(::onContinueClicked)
        binding.primaryClickListener = View.OnClickListener(::onCloseClicked)

        // The typed lookup is only available from Android 13 on
        val challenge = requireNotNull(
            arguments?.let {
                if (isAtLeastTiramisu()) {
                    it.getParcelable(ARG_CHALLENGE, Challenge::class.java)
                } else {
                    // The challenge is read untyped and then safe-cast, so a value of another type
                    // becomes null and `requireNotNull` throws `IllegalArgumentException`.
                    it.getParcelable<Parcelable>(ARG_CHALLENGE) as? Challenge
                }
            }
        )

        val message = when (challenge.status) {
            Challenge.Status.DONE -> getString(R.string.challenge_invite_dialog_invite_loved_ones)
            Challenge.Status.STARTED,
            Challenge.Status.PARTICIPATING -> {
                // The current day is the span from `availableAt` to `endsAt` minus the days
                // remaining. For example, a 30-day span with 27 days left shows day 3.
                val dayCount = challenge.endsAt.daysBetween(
                    challenge.availableAt
                ) - challenge.daysRemaining
                getString(R.string.challenge_invite_dialog_day_started, dayCount)
            }
            else -> {
                val diff = challenge.availableAt.diffMillisFromNow()
                // Hours are truncated and floored at 1, so 30 minutes, or a start already passed,
                // reads as 1 hour and 90 minutes also reads as 1. From 24 hours on, the message
                // switches to whole days from `getDaysUntil`.
                val timeUntil = TimeUnit.MILLISECONDS.toHours(diff).coerceAtLeast(1).toInt()

                if (timeUntil < 24) {
                    String.getQuantityFormatted(
                        requireContext(),
                        R.plurals.challenge_invite_dialog_challenge_start_hours,
                        timeUntil,
                        timeUntil
                    )
                } else {
                    val days = challenge.availableAt.getDaysUntil()
                    String.getQuantityFormatted(
                        requireContext(),
                        R.plurals.challenge_invite_dialog_challenge_start_days,
                        days,
                        days
                    )
                }
            }
        }

        binding.challenge = challenge
        binding.message = message
    }
}
