/*
 * Holds one immutable snapshot of the inbox screen. It covers the channel lists, the search texts,
 * load and refresh flags, dialog and leave-confirmation state, and separate scroll states for the
 * main list and the requests view.
 */
package directmessages.inbox

import androidx.compose.foundation.lazy.LazyListState
import app.hallow.android.models.directmessages.Channel
import fenvemex.LoadState as InboxLoadState
import java.time.Clock

/**
 * Clock is the only field without a default, so every instance needs one. The other defaults
 * describe an empty, unloaded inbox.
 */
data class DirectMessagesInboxScreenState(
    val clock: Clock,
    val numRequests: Int = 0,
    val loadingState: InboxLoadState = InboxLoadState.UNLOADED,
    val allChannels: List<Channel> = emptyList(),
    val nonRequests: List<Channel> = emptyList(),
    val requests: List<Channel> = emptyList(),
    val searchText: String = "",
    val isRefreshing: Boolean = false,
    val isUnknownChannelDialogVisible: Boolean = false,
    val pendingChannelToLeave: Channel? = null,
    val lazyListState: LazyListState = LazyListState(),
    val isRequestsShown: Boolean = false,
    val requestSearchText: String = "",
    val requestLazyListState: LazyListState = LazyListState(),
    val channelsSeen: Boolean = false,
)
