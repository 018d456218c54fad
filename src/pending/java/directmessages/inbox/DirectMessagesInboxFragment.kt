package directmessages.inbox

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import adapters.resetScene
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.navigation.DirectMessagesInboxRoute
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import navigation2.navigateToDirectMessageThread
import navigation2.selectRecipients

class DirectMessagesInboxFragment : BaseComposeFragment(navigationBarVisibility = NavigationBarVisibility.HIDDEN) {
    private val viewModel: DirectMessagesViewModel by viewModels()
    /**
     * Resolved from the back-stack entry on first use, which happens in onCreate, so the nav
     * controller must already hold this destination by then.
     */
    private val route by lazy {
        findNavController().getBackStackEntry<DirectMessagesInboxRoute>().toRoute<DirectMessagesInboxRoute>()
    }
    /**
     * Both click handlers are held as properties rather than built in Compose, so the same wrapped
     * instance survives recomposition.
     */
    private val onChannelClick = debounceValue(this) { channel: Channel ->
        openChannel(channel)
    }
    private val onNewChat = debounceAction(this) {
        findNavController().selectRecipients()
    }

    override fun onDeeplink(deeplink: Deeplink) {
        super.onDeeplink(deeplink)
        if (deeplink.route == Route.DIRECT_MESSAGES) {
            // A deeplink with no integer value is ignored and leaves the inbox showing.
            deeplink.firstValueAsInt?.let { channelId ->
                findNavController().navigateToDirectMessageThread(channelId = channelId)
            }
        }
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.DIRECT_MESSAGES
    }

    @Composable
    override fun Compose() {
        DirectMessagesInboxScreen(
            state = viewModel.state,
            popBackStack = {
                popBackStack()
            },
            onNewChat = onNewChat,
            openRequests = {
                viewModel.openRequests()
            },
            onLoad = {
                viewModel.onLoad()
            },
            searchChannels = { search ->
                viewModel.onSearch(search)
            },
            onChannelClick = onChannelClick,
            onUnknownChannelTapped = {
                viewModel.onUnknownChannelTapped()
            },
            onPullToRefresh = {
                viewModel.onPullToRefresh()
            },
            onLeaveChannel = { channel ->
                viewModel.onLeaveChannel(channel)
            },
            onConfirmLeaveChannel = {
                viewModel.onConfirmLeaveChannel()
            },
            onDismissDialog = {
                viewModel.onDismissDialog()
            },
            searchRequests = { search ->
                viewModel.onSearchRequests(search)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open the thread right away when the route carries a channel id
        if (route.channelId != -1) {
            // -1 is the "no channel" value. Any other id pushes the thread on top of the inbox at
            // creation.
            findNavController().navigateToDirectMessageThread(
                channelId = route.channelId
            )
        }
    }

    override fun onResume() {
        super.onResume()

        resetScene()
    }

    private fun openChannel(channel: Channel) {
        // The view model records the selection before navigation leaves this screen.
        viewModel.selectChannel(channel)

        // userId and communityId fall back to -1 when the channel is the other kind or its nested
        // user or community is null. For example, a CommunityDefaultChannel passes userId = -1.
        findNavController().navigateToDirectMessageThread(
            channelId = channel.id,
            userId = when (channel) {
                is UserPairChannel -> channel.userPair?.user?.id ?: -1
                else -> -1
            },
            communityId = when (channel) {
                is CommunityDefaultChannel -> channel.communityDefault?.community?.id ?: -1
                else -> -1
            },
            channelName = channel.name,
            channelImageUri = channel.imageUrl,
        )
    }
}
