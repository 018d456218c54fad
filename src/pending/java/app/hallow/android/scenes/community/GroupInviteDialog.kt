/*
 * Full-screen dialog that shows a group's invite QR code, with buttons to copy the group code,
 * share an invite message or close. The group comes from the arguments bundle that newInstance
 * fills, and each property re-reads that bundle, so the dialog must be created through
 * newInstance. The QR code encodes a short link built from the group code, while the shared
 * message uses a ShareLinkHelper link plus the code.
 */
package app.hallow.android.scenes.community

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupInviteBinding
import adapters.copyToClipboard
import adapters.dpToPx
import adapters.isAtLeastTiramisu
import app.hallow.android.extensions.onSingleClick
import app.hallow.android.extensions.setQrCode
import app.hallow.android.extensions.setStatusBarLight
import app.hallow.android.extensions.share
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.Group
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.utils.ShareLinkHelper

class GroupInviteDialog: FullScreenViewModelDialog(R.layout.fragment_group_invite) {
    private val binding by lazyViewLifecycle { FragmentGroupInviteBinding.bind(it) }

    /**
     * On Tiramisu and later the typed getParcelable overload is used; older versions fall back to
     * the untyped call with a safe cast.
     */
    @Suppress("DEPRECATION")
    private val groupArgument: Group
        get() {
            val group = arguments?.let {
                if (isAtLeastTiramisu()) {
                    it.getParcelable(ARG_GROUP, Group::class.java)
                } else {
                    it.getParcelable<Parcelable>(ARG_GROUP) as? Group
                }
            }
            // Throws if the arguments are missing or hold no Group under the key.
            return group!!
        }

    private val inviteLink: String
        get() = "app.example/groups/${groupArgument.code}"

    private val shareMessage: String
        get() = getString(
            R.string.group_invite_share_message,
            ShareLinkHelper.buildGroupLink(requireContext(), groupArgument.id, groupArgument.code),
            groupArgument.code
        )

    override fun setupWindow() {
        super.setupWindow()
        setStatusBarLight(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.group = groupArgument
        // The size is 280 dp converted to pixels for the current density, so the code keeps the
        // same physical size across screens.
        binding.qrCodeView.setQrCode(
            data = inviteLink,
            size = 280.dpToPx(requireContext()).toInt(),
            contentColor = Color.WHITE,
            contentHighlightColor = ContextCompat.getColor(requireContext(), R.color.yellow),
        )

        binding.copyCodeButton.onSingleClick {
            // Skips the copy when the fragment is no longer attached to a context.
            context?.let { copyToClipboard(it, groupArgument.code) }
        }
        binding.shareButton.onSingleClick {
            share(
                subject = getString(R.string.group_invite_email_subject),
                message = shareMessage,
            )
        }
        // Dismisses even after state has been saved, so a late tap does not throw.
        binding.closeButton.onSingleClick { dismissAllowingStateLoss() }
    }

    companion object {
        private const val ARG_GROUP = "ARG_GROUP"

        fun newInstance(group: Group) = GroupInviteDialog().apply {
            this.arguments = Bundle().apply { putParcelable(ARG_GROUP, group) }
        }
    }
}
