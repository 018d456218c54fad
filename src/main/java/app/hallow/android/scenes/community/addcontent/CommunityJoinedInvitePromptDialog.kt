/*
 * Shows a dialog for a `CommunityChallenge` taken from its arguments, with the title set from the
 * challenge's community. Each button tap is logged, passed to a callback the caller sets, and then
 * the dialog dismisses itself. The challenge travels only in the arguments `Bundle`, so the dialog
 * should be created through `newInstance`. Without that argument, the dialog closes as soon as its
 * view is created. The callbacks are plain fields and are not kept in the `Bundle`, so a recreated
 * dialog falls back to the no-op defaults unless the caller sets them again.
 */
package app.hallow.android.scenes.community.addcontent

import android.os.Bundle
import android.view.View
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.SdkVersion
import androidx.core.os.bundleOf
import app.hallow.android.R
import app.hallow.android.databinding.DialogCommunityJoinedInviteLayoutBinding
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.scenes.BaseDialogFragment

class CommunityJoinedInvitePromptDialog: BaseDialogFragment(R.layout.dialog_community_joined_invite_layout) {
  private val binding by lazyViewLifecycle(DialogCommunityJoinedInviteLayoutBinding::bind)

  /**
   * The no-op defaults mean that a tap with no callback set still logs the event and dismisses the
   * dialog.
   */
  var onIntroduceMyself: (CommunityChallenge) -> Unit = ::ignoreIntroduce
  var onMaybeLater: (CommunityChallenge) -> Unit = ::ignoreMaybeLater

  private fun ignoreIntroduce(challenge: CommunityChallenge) {}
  private fun ignoreMaybeLater(challenge: CommunityChallenge) {}

  /**
   * The tap is logged and the caller's callback runs before dismissal. `dismissAllowingStateLoss`
   * lets the dialog close even after the host's state has been saved.
   */
  private fun onIntroduceMyselfClicked(challenge: CommunityChallenge) {
    tracker.get().logEvent("Tapped Introduce Myself", "screen_name" to "community_challenge_joined_modal")
    onIntroduceMyself(challenge)
    dismissAllowingStateLoss()
  }

  private fun onMaybeLaterClicked(challenge: CommunityChallenge) {
    tracker.get().logEvent("Tapped Maybe Later", "screen_name" to "community_challenge_joined_modal")
    onMaybeLater(challenge)
    dismissAllowingStateLoss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // On newer APIs the typed `getParcelable` is used. Older APIs use the untyped form with a safe
    // cast, so a value of the wrong type becomes null.
    val challenge = arguments?.let {
      if (SdkVersion.isAtLeastTiramisu()) {
        it.getParcelable(ARG_COMMUNITY_CHALLENGE, CommunityChallenge::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable(ARG_COMMUNITY_CHALLENGE) as? CommunityChallenge
      }
    }

    // With no arguments or no challenge, the dialog closes before it logs the view or binds
    // anything.
    if (challenge == null) {
      dismissAllowingStateLoss()
      return
    }

    tracker.get().logMessage("Viewed Joined Community Challenge Modal")


    binding.subtitle = challenge.community.imageUrl
    binding.title = challenge.community.name

    binding.setOnSecondaryClick(View.OnClickListener { onIntroduceMyselfClicked(challenge) })
    binding.setOnPrimaryClick(View.OnClickListener { onMaybeLaterClicked(challenge) })
    setWindowTransitions()
  }

  companion object {
    private const val ARG_COMMUNITY_CHALLENGE = "ARG_COMMUNITY_CHALLENGE"

    /**
     * Stores the challenge in the arguments so that `onViewCreated` can read it back.
     */
    fun newInstance(communityChallenge: CommunityChallenge): CommunityJoinedInvitePromptDialog {
      return CommunityJoinedInvitePromptDialog().apply {
        arguments = bundleOf(ARG_COMMUNITY_CHALLENGE to communityChallenge)
      }
    }
  }
}
