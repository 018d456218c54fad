/*
 * Renders the direct-message inbox from one state object and reports every action through
 * callbacks, leaving loading, search and leaving to the caller. isRequestsShown switches between
 * two modes, each with its own title, back action, search text and callback, channel list and
 * scroll state. The loading state chooses between a spinner, a retry message and the
 * pull-to-refresh list of rows. The leave confirmation appears only when the state names a pending
 * channel.
 */
package directmessages.inbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.UnknownChannel
import components.CenteredToolbarWithBackButton
import components.ConfirmationDialog
import components.HallowIcons
import components.HallowScaffold
import components.ProfileImage
import components.PullToRefreshLayout
import fenvemex.LoadState as InboxLoadState
import theme.HallowTheme

/**
 * The inbox: the conversations, or the message requests once they are opened, each list with its
 * own search text. A long press on a conversation asks whether to leave it.
 */
@Composable
fun DirectMessagesInboxScreen(
    state: DirectMessagesInboxScreenState,
    popBackStack: () -> Unit,
    onNewChat: () -> Unit,
    openRequests: () -> Unit,
    onLoad: () -> Unit,
    searchChannels: (String) -> Unit,
    onChannelClick: (Channel) -> Unit,
    onUnknownChannelTapped: () -> Unit,
    onPullToRefresh: () -> Unit,
    onLeaveChannel: (Channel) -> Unit,
    onConfirmLeaveChannel: () -> Unit,
    onDismissDialog: () -> Unit,
    searchRequests: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so onLoad runs when the screen enters composition, not on recomposition. It
    // runs again only after the screen leaves composition and comes back.
    LaunchedEffect(Unit) { onLoad() }

    // Back from the requests list returns to the conversations.
    BackHandler(enabled = state.isRequestsShown) { onDismissDialog() }

    // In the requests mode the toolbar's back calls onDismissDialog, the same callback the leave
    // confirmation uses for dismissal.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                title = stringResource(
                    if (state.isRequestsShown) R.string.direct_messages_requests_title else R.string.direct_messages_inbox_title
                ),
                onBack = if (state.isRequestsShown) onDismissDialog else popBackStack,
                actions = {
                    IconButton(onClick = onNewChat) {
                        // The new-chat button shows in both modes.
                        Icon(
                            painterResource(HallowIcons.plus),
                            contentDescription = stringResource(R.string.direct_messages_new_chat),
                        )
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The field shows the state's text, not a local copy, so a typed character appears
            // only once the caller updates the state. Switching modes shows the other list's query
            // instead of clearing it.
            OutlinedTextField(
                value = if (state.isRequestsShown) state.requestSearchText else state.searchText,
                onValueChange = if (state.isRequestsShown) searchRequests else searchChannels,
                placeholder = { Text(stringResource(R.string.direct_messages_search_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // Shown only in the conversation list and only with at least one request. For example,
            // numRequests 3 formats the count string with 3, while 0 hides the button.
            if (!state.isRequestsShown && state.numRequests > 0) {
                TextButton(onClick = openRequests, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.direct_messages_requests_count, state.numRequests))
                }
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                when (state.loadingState) {
                    // UNLOADED shows the spinner too, so there is a spinner before onLoad's first
                    // result arrives.
                    InboxLoadState.UNLOADED, InboxLoadState.LOADING -> CircularProgressIndicator(color = HallowTheme.colors.accent)
                    InboxLoadState.FAILED_TO_LOAD -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.direct_messages_failed_to_load_text), color = HallowTheme.colors.textPrimary)
                        // Retry calls onLoad, the same call the first composition makes.
                        TextButton(onClick = onLoad) { Text(stringResource(R.string.network_error_try_again)) }
                    }
                    InboxLoadState.LOADED -> {
                        // This screen filters nothing itself. The search text only leaves through
                        // the callbacks, and the state's lists are shown as given.
                        val channels = if (state.isRequestsShown) state.requests else state.nonRequests
                        PullToRefreshLayout(refreshing = state.isRefreshing, onRefresh = onPullToRefresh) {
                            // The empty message still sits inside PullToRefreshLayout, so the user
                            // can refresh from it.
                            if (channels.isEmpty()) {
                                Text(
                                    stringResource(R.string.direct_messages_inbox_empty),
                                    color = HallowTheme.colors.textSecondary,
                                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                                )
                            } else {
                                // Each mode has its own LazyListState held in the state, so each
                                // list keeps its own scroll position.
                                LazyColumn(
                                    state = if (state.isRequestsShown) state.requestLazyListState else state.lazyListState,
                                    modifier = Modifier.fillMaxSize(),
                                ) {
                                    // Keyed by channel id so rows keep their identity when the
                                    // list changes, and two channels sharing an id would be
                                    // duplicate keys, which LazyColumn rejects. A tap on an
                                    // UnknownChannel goes to onUnknownChannelTapped instead of
                                    // onChannelClick.
                                    items(channels, key = { it.id }) { channel ->
                                        ChannelRow(
                                            channel = channel,
                                            onClick = {
                                                if (channel is UnknownChannel) onUnknownChannelTapped() else onChannelClick(channel)
                                            },
                                            onLongClick = { onLeaveChannel(channel) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The long press only calls onLeaveChannel. This dialog appears once the caller puts that
    // channel in pendingChannelToLeave. Confirm passes no channel, so the caller works out which
    // one from its own state.
    state.pendingChannelToLeave?.let { channel ->
        ConfirmationDialog(
            title = stringResource(R.string.direct_messages_leave_title),
            message = channel.name,
            onConfirm = onConfirmLeaveChannel,
            onDismissRequest = onDismissDialog,
            confirmText = stringResource(R.string.direct_messages_leave_confirm),
            dismissText = stringResource(R.string.general_word_cancel),
            onDismiss = onDismissDialog,
        )
    }
}

/**
 * combinedClickable is marked experimental, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChannelRow(channel: Channel, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Because padding comes after combinedClickable, the padded margin is inside the touch area,
    // so a press anywhere on the row counts.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        ProfileImage(channel.imageUrl, Modifier.size(48.dp))
        // weight(1f) gives the text column the width left after the image and the dot, so long
        // names ellipsize instead of pushing the dot out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                channel.name,
                style = HallowTheme.typography.bodyBold,
                color = HallowTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The preview line is left out when there is no recent message or it has no
            // fallbackText.
            channel.mostRecentMessage?.fallbackText?.let {
                Text(
                    it,
                    style = HallowTheme.typography.body,
                    color = HallowTheme.colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Read channels get no dot, and the text column takes the freed width.
        if (channel.isUnread) {
            Box(Modifier.size(8.dp).background(HallowTheme.colors.accent, CircleShape))
        }
    }
}
