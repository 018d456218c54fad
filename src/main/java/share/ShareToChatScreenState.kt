package share

import app.hallow.android.models.directmessages.Channel

/**
 * What the share-to-chat sheet shows. allChannels is every chat that can receive the share;
 * channels is the part of it that matches the search text.
 */
data class ShareToChatScreenState(
    val loadState: LoadState = LoadState.Unloaded,
    val allChannels: List<Channel> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val searchText: String = "",
)
