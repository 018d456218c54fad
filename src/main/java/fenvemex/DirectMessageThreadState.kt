/*
 * Holds the screen state of a direct-message thread: load progress, scroll position, pagination
 * status and send progress, plus an optional reply target and optional content to share.
 */
package fenvemex

import components.LoadMoreState
import androidx.compose.foundation.lazy.LazyListState

data class DirectMessageThreadState(
        val loadingState: LoadState = LoadState.UNLOADED,
        val lazyListState: LazyListState = LazyListState(),
        val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
        val isKeyboardShownOnFirstLoad: Boolean = false,
        val isSending: Boolean = false,
        val replyInformation: ReplyInformation? = null,
        val contentToShare: DirectMessageContent? = null
)
