/*
 * Hosts the chat-sharing bottom sheet in a full-screen dialog. Picking a chat posts its channel id
 * as a fragment result under "shareMessageChannelId" and closes the dialog. Dismissing the sheet
 * closes it without posting a result.
 */
package app.hallow.android.scenes.community.dms.share

import app.hallow.android.extensions.setFragmentResult
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.ui.FullScreenComposeDialog
import share.ShareToChatBottomSheet
import share.ShareToChatViewModel

class ShareToChatDialog : FullScreenComposeDialog() {
    private val viewModel: ShareToChatViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    companion object {
        fun newInstance() = ShareToChatDialog()
    }

    @Composable
    override fun DialogContent() {
        ShareToChatBottomSheet(
            viewModel = viewModel,
            onDismiss = ::dismissAllowingStateLoss,
            onChatSelected = ::setResultAndDismiss
        )
    }

    /**
     * The result is posted before the dialog is dismissed.
     */
    private fun setResultAndDismiss(channelId: Int) {
        setFragmentResult("shareMessageChannelId", channelId)
        dismissAllowingStateLoss()
    }
}
