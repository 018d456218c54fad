/*
 * Shows a card after a community is created, prompting the user to share an invite. newInstance
 * packs the Community and an optional title into the arguments. onViewCreated reads them back,
 * fills the card's image, colour and title, and wires the share button. The share button runs the
 * action given to setDismissAction and then closes the dialog; that action is a no-op unless the
 * caller sets one.
 */
package app.hallow.android.scenes.community.addcontent

import app.hallow.android.extensions.lazyViewLifecycle
import adapters.SdkVersion
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.DialogCommunityCreatedInviteLayoutBinding
import app.hallow.android.models.community.Community
import app.hallow.android.scenes.BaseDialogFragment
import androidx.core.os.bundleOf

class CommunityCreatedInvitePromptDialog : BaseDialogFragment(R.layout.dialog_community_created_invite_layout) {
    private val binding by lazyViewLifecycle<DialogCommunityCreatedInviteLayoutBinding>(DialogCommunityCreatedInviteLayoutBinding::bind)

    private var dismissAction: () -> Unit = {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // From Tiramisu on, the typed getParcelable is used; older versions use the deprecated
        // untyped call with a safe cast.
        val communityArg = arguments?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                @Suppress("NewApi")
                it.getParcelable(ARG_COMMUNITY, Community::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_COMMUNITY) as? Community
            }
        }

        // Without a Community argument there is nothing to show, so the dialog closes itself at
        // once.
        if (communityArg == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.setInviteMessage(
            communityArg.imageUrl
        )
        // A null colorHex falls back to black. Color.parseColor throws IllegalArgumentException on
        // a string it cannot parse.
        binding.cardView.setCardBackgroundColor(Color.parseColor(communityArg.colorHex ?: "#000000"))
        // A missing or null title falls back to the default prompt title string.
        binding.titleText.text = arguments?.getString(ARG_CONTENT_TITLE) ?: getString(R.string.community_created_invite_prompt_title)

        binding.setShareClickListener {
            // The caller's action runs before the dialog is dismissed.
            dismissAction()
            dismissAllowingStateLoss()
        }

        setWindowTransitions()
    }

    fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    companion object {
        private const val ARG_COMMUNITY = "ARG_COMMUNITY"
        private const val ARG_CONTENT_TITLE = "ARG_CONTENT_TITLE"

        /**
         * A null contentTitle is stored as null, which leads to the default title.
         */
        fun newInstance(community: Community, contentTitle: String? = null) = CommunityCreatedInvitePromptDialog().apply {
            arguments = bundleOf(ARG_COMMUNITY to community, ARG_CONTENT_TITLE to contentTitle)
        }
    }
}
