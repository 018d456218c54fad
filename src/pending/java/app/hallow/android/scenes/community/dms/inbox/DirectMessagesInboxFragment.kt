/*
 * Shows the direct-message inbox in a fragment that hides the navigation bar, sending each screen
 * event either to the view model or to navigation. Tapping a channel first informs the view model,
 * then opens the chat with ids taken from the channel's concrete type. A chat can also be opened
 * from the channelId argument on first creation, or from a DIRECT_MESSAGES deeplink. Pending
 * deeplinks are checked on every resume.
 */
package app.hallow.android.scenes.community.dms.inbox

import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import H5.DirectMessagesInboxArgs
import H5.DirectMessagesInboxViewModel
import directmessages.inbox.DirectMessagesInboxScreen
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debouncedChannel
import e5.DirectMessagesNavigation
import x5.handlePendingDeeplink
import adapters.safeNavigate

class DirectMessagesInboxFragment : BaseFragment(SceneVisibility.HIDDEN) {

    private val viewModel: DirectMessagesInboxViewModel by viewModels { viewModelFactory }

    private val navArgs: DirectMessagesInboxArgs by navArgs()

    /**
     * Wrapped by debouncedChannel so the tap handler is not run directly; the view model is
     * notified before navigation starts.
     */
    private val openChannel = debouncedChannel { channel: Channel ->
        viewModel.onChannelTapped(channel)

        val action = DirectMessagesNavigation.chat(
            channelId = channel.id,
            otherUserId = (channel as? UserPairChannel)?.userPair?.user?.id ?: -1,
            communityId = (channel as? CommunityDefaultChannel)?.communityDefault?.community?.id ?: -1,
            name = channel.name,
            thumbUrl = channel.imageUrl,
        )

        findNavController().safeNavigate(action)
    }

    private val onNewChatTapped =
        debounceAction(this) {
            val action = NewChatNavigation.newChat()
            findNavController().safeNavigate(action)
        }

    override fun handleDeeplink(deeplink: Deeplink)
    {
        // The base handling runs first, before this fragment's own route check.
        super.handleDeeplink(deeplink)
        if (deeplink.route == Route.DIRECT_MESSAGES) {
            // Navigates only when the deeplink's first value reads as an int; otherwise nothing
            // happens.
            deeplink.firstValueAsInt?.let {
                val action = DirectMessagesNavigation.chat(channelId = it)
                findNavController().safeNavigate(action)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A channelId of -1 means no chat was requested. Any other value opens that chat straight
        // away when the fragment is first created.
        if (savedInstanceState == null && navArgs.channelId != -1) {
            val action =
                DirectMessagesNavigation.chat(channelId = navArgs.channelId)
            findNavController().safeNavigate(action)
        }

    }

    override fun onResume()
    {
        super.onResume()
        // Done on resume so a deeplink that arrived earlier is handled once the fragment is
        // visible.
        handlePendingDeeplink()
    }

    override fun isDeeplinkUnhandled(deeplink: Deeplink): Boolean {
        // Only DIRECT_MESSAGES routes are claimed here; every other route counts as unhandled.
        return deeplink.route != Route.DIRECT_MESSAGES
    }

    @Composable
    override fun Compose() {
        val uiState = viewModel.uiState()

        // Back pops the stack and taps go through the debounced handlers; every other event goes
        // straight to the view model.
        DirectMessagesInboxScreen(
            state = uiState,
            onBack = { popBackStack() },
            onRequestsSearchQuery = { viewModel.onSearchRequests(it) },
            onSearchQueryChanged = { viewModel.onSearch(it) },
            onOpenRequests = { viewModel.openRequests() },
            onLoadMore = { viewModel.onLoad() },
            onChannelTapped = openChannel,
            onUnknownChannelTapped = { viewModel.onUnknownChannelTapped() },
            onNewChatTapped = onNewChatTapped,
            onRefresh = { viewModel.onPullToRefresh() },
            onLeaveChannel = { channel -> viewModel.onLeaveChannel(channel) },
            onConfirmLeave = { viewModel.onConfirmLeaveChannel() },
            onDismissDialog = { viewModel.onDismissDialog() },
        )
    }
}
