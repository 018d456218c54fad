/*
 * Shows a group's invite screen, with the group taken from navigation arguments and bound to the
 * layout. It draws a QR code of the group's invite URL and wires three debounced buttons. Copy
 * puts the group code on the clipboard. Share sends a message built from a ShareHelper link plus
 * the code. Close may pass the group back through "ACTION_ADD_GROUP" before closing. The binding
 * follows the view lifecycle, so it is only touched from onViewCreated onward.
 */
package app.hallow.android.scenes.community

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.scenes.BaseFragment
import bindings.GroupInviteBinding
import extensions.ClipboardHelper
import extensions.QrCodeRenderer
import adapters.dpToPx
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.navigate
import adapters.setDebouncedClickListener
import extensions.setNavigationVisible
import app.hallow.android.extensions.shareText
import app.hallow.android.extensions.lazyViewLifecycle
import sharing.ShareHelper

class GroupInviteFragment: BaseFragment(R.layout.group_invite) {
    private val binding by lazyViewLifecycle { GroupInviteBinding.bind(it) }
    private val viewModel: GroupInviteViewModel by navArgs()

    private fun getInviteUrl(): String {
        // The QR code encodes this URL, which is built from the group code alone, while the share
        // message uses the ShareHelper link instead.
        return "invite.example/groups/${viewModel.group.code}"
    }

    private fun buildShareMessage(): String {
        val inviteLink = ShareHelper.buildInviteLink(
            requireContext(),
            viewModel.group.id,
            viewModel.group.code
        )
        // The share_message string receives two format arguments in this order: the link, then the
        // group code.
        return getString(R.string.share_message, inviteLink, viewModel.group.code)
    }

    override fun onResume() {
        super.onResume()
        setNavigationVisible(true)

        // This runs on every resume, not only the first, so coming back to this screen also
        // dismisses the keyboard.
        hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.invite = viewModel.group

        QrCodeRenderer.render(
            binding.qrCodeView,
            getInviteUrl(),
            dpToPx(280, requireContext()).toInt(),
            Color.WHITE,
            ContextCompat.getColor(requireContext(), R.color.slate_600)
        )

        binding.copyCodeButton.setDebouncedClickListener {
            // context is null once the fragment is detached; in that case the copy is skipped
            // without any feedback.
            context?.let {
                ClipboardHelper.copyToClipboard(
                    it,
                    viewModel.group.code
                )
            }
        }

        binding.shareButton.setDebouncedClickListener {
            val title = getString(R.string.share_header)
            val text = buildShareMessage()

            shareText(
                title,
                text
            )
        }

        binding.closeButton.setDebouncedClickListener {
            // Only hand the group back to the previous screen when it was not already there
            if (!viewModel.isExistingGroup) {
                navigate("ACTION_ADD_GROUP", viewModel.group)
            }

            // close runs in both branches, after the navigate call when there is one.
            close()
        }
    }
}
