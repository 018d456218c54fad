/*
 * Wraps MainApi's direct-message endpoints for channels, messages, reactions, threads and user
 * lookup, and keeps a shared ChannelActivity state that callers observe through activity. Most
 * methods pass a call straight to the api and return its result. Some run the request through
 * appScope.async and await it, so the request belongs to the application scope rather than to the
 * caller. A successful getChannelActivity replaces the stored activity as a whole.
 * markChannelAsRead trims it locally, and loading the newest page or a successful send triggers
 * that call, so the unread set changes on the device before the server is told.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.CreateChannelRequest
import app.hallow.android.models.directmessages.AcceptChannelRequest
import app.hallow.android.models.directmessages.ChannelActivity
import app.hallow.android.models.directmessages.DirectMessageReferenceType
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.SendMessageRequest
import app.hallow.android.models.directmessages.SendMessageWithNoTextRequest
import app.hallow.android.models.directmessages.SetAdminOnlyMessagesRequest
import app.hallow.android.models.directmessages.UpdateChannelNotificationsRequest
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DirectMessageRepository(
    private val api: MainApi,
    private val appScope: CoroutineScope
) {
    /**
     * Both sets start empty until the first successful getChannelActivity; a StateFlow notifies
     * collectors only when a new value differs by equals from the current one.
     */
    private val _activity = MutableStateFlow(ChannelActivity(emptySet(), emptySet()))
    val activity: StateFlow<ChannelActivity> get() = _activity

    /**
     * Runs in appScope, so cancelling the awaiting caller stops only the wait, not the request;
     * unlike sendMessage, success here does not clear the channel's unread mark.
     */
    suspend fun sendIntentionReply(
        channelId: Int,
        intentionId: Int,
        text: String
    ) = appScope.async { api.sendMessage(channelId, SendMessageRequest.replyToIntention(text, intentionId)) }.await()

    suspend fun replyToMessage(
        channelId: Int,
        replyToMessageId: Int,
        text: String,
        messageType: MessageType = MessageType.MESSAGE
    ) = appScope.async { api.replyToMessage(channelId, replyToMessageId, SendMessageRequest(messageType, text)) }.await()

    suspend fun searchUsers(text: String) = api.searchUsers(text)

    suspend fun setAdminOnlyMessages(
        channelId: Int,
        adminOnlyMessages: Boolean
    ) = api.setAdminOnlyMessages(channelId, SetAdminOnlyMessagesRequest(adminOnlyMessages))

    suspend fun updateChannelNotifications(
        channelId: Int,
        muted: Boolean
    ) = appScope.async { api.updateChannelNotifications(channelId, UpdateChannelNotificationsRequest(muted)) }.await()

    suspend fun acceptRequest(
        channelId: Int
    ) = api.acceptRequest(channelId, AcceptChannelRequest())

    suspend fun addReaction(
        channelId: Int,
        messageId: Int,
        reactionId: Int
    ) = api.addReaction(channelId, messageId, reactionId)

    suspend fun appendToThread(
        channelId: Int,
        messageId: Int,
        text: String,
        messageType: MessageType = MessageType.MESSAGE
    ) = appScope.async { api.appendToThread(channelId, messageId, SendMessageRequest(messageType, text)) }.await()

    suspend fun blockUser(
        userId: Int
    ) = api.blockUser(userId)

    suspend fun createChannel(
        userIds: List<Int>
    ) = appScope.async { api.createChannel(CreateChannelRequest(userIds)) }.await()

    suspend fun deleteMessage(
        channelId: Int,
        messageId: Int
    ) = api.deleteMessage(channelId, messageId)

    suspend fun deleteReaction(
        channelId: Int,
        messageId: Int,
        reactionId: Int
    ) = api.deleteReaction(channelId, messageId, reactionId)

    /**
     * The api result is returned unchanged; only a success replaces the stored activity, and a
     * failure keeps the previous value.
     */
    suspend fun getChannelActivity() = api.getChannelActivity().also { response ->
        if (response is ApiResult.ApiSuccess)
            _activity.emit(response.value)
    }

    suspend fun getChannel(
        channelId: Int
    ) = api.getChannel(channelId)

    suspend fun getChannelForCommunityId(
        communityId: Int
    ) = api.getChannelForCommunityId(communityId)

    suspend fun getChannelForUserId(
        userId: Int
    ) = api.getChannelForUserId(userId)

    /**
     * Resolves the channel through the api's getChannelMembers call, passing both user ids and the
     * community id.
     */
    suspend fun getChannelForUsers(
        userId1: Int,
        userId2: Int,
        communityId: Int
    ) = api.getChannelMembers(userId1, userId2, communityId)

    suspend fun getChannels() = api.getChannels()

    /**
     * before is a paging cursor for older messages; any call with a non-null before leaves the
     * unread state untouched.
     */
    suspend fun getDirectMessages(
        channelId: Int,
        limit: Int,
        before: Int? = null
    ) = api.getDirectMessages(channelId, before, limit).also { response ->
        // Loading the newest page marks the channel as read
        if (response is ApiResult.ApiSuccess && before == null)
            // Launched, not awaited, so the messages are returned without waiting for the server
            // to record the read.
            markChannelAsRead(channelId)
    }

    suspend fun getDirectMessagesForThread(
        channelId: Int,
        messageId: Int,
        limit: Int,
        before: Int? = null
    ) = api.getDirectMessagesForThread(channelId, messageId, before, limit)

    suspend fun getSuggestedRelations() = api.getSuggestedRelations()

    suspend fun leaveChannel(
        channelId: Int
    ) = appScope.async { api.leaveChannel(channelId) }.await()

    /**
     * Returns the launched Job. It first removes channelId from unreadChannelIds so observers see
     * the channel as read at once, and only then tells the server. The server result is discarded,
     * and the local change stays in place even if that call fails. Removing an absent id leaves
     * the set equal: for example, {3, 7} minus 5 stays {3, 7}.
     */
    fun markChannelAsRead(
        channelId: Int
    ) = appScope.launch {
        _activity.emit(_activity.value.copy(unreadChannelIds = _activity.value.unreadChannelIds.minus(channelId)))
        api.markChannelAsRead(channelId)
    }

    /**
     * Sends a message that has only a type and an optional reference; a null referenceType sends a
     * null string value.
     */
    suspend fun sendMessageWithoutText(
        channelId: Int,
        referenceId: Int?,
        referenceType: DirectMessageReferenceType?,
        messageType: MessageType,
    ) = appScope.async {
        // The read mark runs inside the async block, so it still happens after the caller stops
        // awaiting.
        api.sendMessage(channelId, SendMessageWithNoTextRequest(messageType, referenceId, referenceType?.stringValue)).also { response ->
        if (response is ApiResult.ApiSuccess)
            markChannelAsRead(channelId)
    }
    }.await()

    /**
     * Follows the same flow as sendMessageWithoutText but includes the text; a successful send
     * clears the channel's unread mark.
     */
    suspend fun sendMessage(
        channelId: Int,
        text: String,
        referenceId: Int?,
        referenceType: DirectMessageReferenceType?,
        messageType: MessageType,
    ) = appScope.async { api.sendMessage(channelId, SendMessageRequest(messageType, text, referenceId, referenceType?.stringValue)).also { response ->
        if (response is ApiResult.ApiSuccess)
            markChannelAsRead(channelId)
    }}.await()
}
