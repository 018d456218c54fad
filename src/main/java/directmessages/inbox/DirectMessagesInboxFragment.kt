/*
 * Shows the direct-message inbox as a Compose screen with the navigation bar hidden, and routes
 * each screen callback either to DirectMessagesViewModel or to a navigation call. Channel taps and
 * the new-chat action go through debounce helpers before they navigate. A thread opens in one of
 * three ways: a channel tap, a DIRECT_MESSAGES deeplink that carries an integer value, or a
 * channel id in the inbox route when the fragment is first created. Leaving a channel takes two
 * steps: the screen selects the channel, then confirming calls leaveChannel.
 */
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
import navigation2.directMessageThread
import navigation2.selectRecipients

class DirectMessagesInboxFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val viewModel: DirectMessagesViewModel by viewModels()
    /**
     * Lazy so that the navigation controller is read only when the route is first used. A
     * DirectMessagesInboxRoute entry must be on the back stack at that point.
     */
    private val route by lazy {
        findNavController().getBackStackEntry<DirectMessagesInboxRoute>().toRoute<DirectMessagesInboxRoute>()
    }
    /**
     * Held as a field, so the same debounced wrapper is passed to the screen on every
     * recomposition instead of a new one each time.
     */
    private val onChannelClick = debounceValue(this) { channel: Channel ->
        openChannel(channel)
    }
    private val onNewChat = debounceAction(this) {
        findNavController().selectRecipients()
    }

    override fun onDeeplink(deeplink: Deeplink) {
        super.onDeeplink(deeplink)
        // Navigates only for DIRECT_MESSAGES deeplinks whose first value parses as an int. When
        // firstValueAsInt is null, nothing happens beyond the super call.
        if (deeplink.route == Route.DIRECT_MESSAGES) {
            deeplink.firstValueAsInt?.let { channelId ->
                findNavController().directMessageThread(channelId = channelId)
            }
        }
    }

    /**
     * Returns false for exactly the route that onDeeplink acts on, and true for every other route.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.DIRECT_MESSAGES
    }

    @Composable
    override fun Compose() {
        // onLeaveChannel only stores the channel in the view model. onConfirmLeaveChannel then
        // leaves that stored channel, and onDismissDialog clears it instead. The two refresh
        // callbacks both call refresh, while onLoad only schedules one.
        DirectMessagesInboxScreen(
            state = viewModel.getState(),
            popBackStack = {
                popBackStack()
            },
            onNewChat = onNewChat,
            openRequests = {
                viewModel.markRequestsSeen()
            },
            onLoad = {
                viewModel.scheduleRefresh()
            },
            searchChannels = { search ->
                viewModel.searchChannels(search)
            },
            onChannelClick = onChannelClick,
            onUnknownChannelTapped = {
                viewModel.refresh()
            },
            onPullToRefresh = {
                viewModel.refresh()
            },
            onLeaveChannel = { channel ->
                viewModel.selectChannel(channel)
            },
            onConfirmLeaveChannel = {
                viewModel.leaveChannel()
            },
            onDismissDialog = {
                viewModel.clearState()
            },
            searchRequests = { search ->
                viewModel.searchRequests(search)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open the thread right away when the route carries a channel id
        if (savedInstanceState == null && route.channelId != -1) {
            // -1 is the "no channel" value. Any other id pushes the thread on top of the inbox at
            // first creation.
            findNavController().directMessageThread(
                channelId = route.channelId
            )
        }
    }

    override fun onResume() {
        super.onResume()

        resetScene()
    }

    private fun openChannel(channel: Channel) {
        viewModel.selectChannel(channel)

        // The view model records the selection before navigation starts. recipientUserId is filled
        // only for a UserPairChannel whose user chain is non-null, and recipientCommunityId only
        // for a CommunityDefaultChannel whose community chain is non-null. Every other case sends
        // -1. For example, a pair channel with user 5 sends recipientUserId 5 and
        // recipientCommunityId -1.
        findNavController().directMessageThread(
            channelId = channel.id,
            recipientUserId = when (channel) {
                is UserPairChannel -> channel.userPair?.user?.id ?: -1
                else -> -1
            },
            recipientCommunityId = when (channel) {
                is CommunityDefaultChannel -> channel.communityDefault?.community?.id ?: -1
                else -> -1
            },
            channelName = channel.name,
            channelImageUrl = channel.imageUrl,
        )
    }
}
