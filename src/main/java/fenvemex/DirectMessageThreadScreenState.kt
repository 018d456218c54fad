package fenvemex

import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import components.ErrorInfo

/**
 * The UI state for the direct message thread screen
 */
data class DirectMessageThreadScreenState(
    val threadName: String = "",
    val threadImageUrl: String? = null,
    val channel: Channel? = null,

    val isOptionsDialogVisible: Boolean = false,
    val isChatMuted: Boolean = false,

    val errorInfo: ErrorInfo? = null,

    val dmRequestState: DmRequestState = DmRequestState.NONE,
    val isBlockingViaRequest: Boolean = false,
    val isBlockConfirmationDialogVisible: Boolean = false,
    val isUnblockConfirmationDialogVisible: Boolean = false,
    val isDeleteConfirmationDialogVisible: Boolean = false,

    val hasIdFromStart: Boolean = false,
    val hasLeftChannel: Boolean = false,
    val selectedMessage: DirectMessage2? = null,
    val focusedMessageForReactions: DirectMessage2? = null,
    val reactionsMessage: DirectMessage2? = null,

    val currentUserFirstName: String? = null,

    /**
     * The state of the main thread's preview view
     */
    val threadState: DirectMessageThreadState = DirectMessageThreadState(),

    /**
     * The state of the history view in a focused thread state
     */
    val focusedThreadState: DirectMessageThreadState? = null,

    val focusedThreadId: Int? = null,

    /**
     * The message that the current message is posted to as a thread reply
     */
    val messageToReplyTo: DirectMessage2? = null,

    val allMessages: List<DirectMessage2> = emptyList(),
    val focusedThreadMessages: List<DirectMessage2> = emptyList()
) {
    /**
     * Whether this channel is a community default or group channel
     */
    val isGroupOrCommunityChannel: Boolean
        get() = channel is CommunityDefaultChannel || channel is GroupChannel

    // Messaging is enabled in community default and group channels.
    val isMessagingEnabled: Boolean
        get() = this.channel is CommunityDefaultChannel || this.channel is GroupChannel

    /**
     * Whether the channel is known, either from the start or because it has been set
     */
    val isChannelAvailable: Boolean
        get() = this.hasIdFromStart || this.channel != null

    /**
     * True only once the main thread has loaded and no request state is pending.
     */
    val isThreadLoadedWithoutRequest: Boolean
        get() = threadState.loadingState == LoadState.LOADED && dmRequestState == DmRequestState.NONE
    /**
     * False while focusedThreadState is null, so the input stays hidden until a focused thread has
     * loaded.
     */
    val isMessageInputVisible: Boolean
        get() = this.focusedThreadState?.loadingState == LoadState.LOADED

    /**
     * Same result as isGroupOrCommunityChannel; false while channel is null.
     */
    val isCommunityOrGroupChannel: Boolean
        get() = channel is CommunityDefaultChannel || channel is GroupChannel

    /**
     * A null channel counts as direct, because only the two group-like types are excluded.
     */
    val isDirectChannel: Boolean
        get() = !isGroupOrCommunityChannel

    val isDirectMessageEnabled: Boolean
        get() = !isGroupOrCommunityChannel

    /**
     * False unless the channel is a community default whose communityDefault is present and
     * flagged.
     */
    val isAdminOnlyMessages: Boolean
        get() = (channel as? CommunityDefaultChannel)?.communityDefault?.isAdminOnlyMessages == true
    val isChannelAdmin: Boolean
        get() = (channel as? CommunityDefaultChannel)?.communityDefault?.isAdmin == true

    /**
     * Empty companion so extensions can be declared on the type itself.
     */
    companion object
}
