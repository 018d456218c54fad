/*
 * Holds one immutable DirectMessageThreadScreenState that the screen reads, and replaces it only
 * through updateState under a lock. onLoad resolves the channel, stores its id in channelId and
 * currentChannelHolder, and then asks loadPage for the newest page. loadMore and loadMoreForThread
 * page backwards, using the id of the last loaded message as the cursor. Every page, and every
 * message the user sends, is merged through messageAggregator into allMessages and
 * focusedThreadMessages. The main conversation and the focused thread each keep their own draft
 * and their own sub-state. The socket is built lazily on first use and closed in onCleared.
 */
package fenvemex

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.sockets.SocketFactory
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionCount
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.IntegerHolder
import dagger.Lazy
import kotlinx.coroutines.launch
import navigation2.toDirectMessageThreadRoute

/**
 * Backs the direct-message thread screen: finds or creates the channel from the route, pages its
 * messages (and those of a focused thread) through [MessageAggregator], sends, reacts, deletes,
 * and runs the request actions (accept, block, delete) and the options dialog.
 * Constructor order is DmsViewModelsFactory.newInstance's.
 */
class DirectMessageThreadViewModel(
    val directMessageRepository: DirectMessageRepository,
    private val dispatchers: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
    private val messageAggregator: MessageAggregator,
    private val currentChannelHolder: IntegerHolder,
    private val trackerProvider: Lazy<*>,
    private val sessionStore: SessionStore,
    private val socketFactory: SocketFactory,
    private val userRepository: UserRepository,
    private val settingsProvider: Lazy<*>,
    private val friendsRepository: FriendsRepository,
) : ViewModel() {

    /**
     * The route comes from saved state, so it is read again after process recreation. A channelId
     * of -1 means no channel is known yet.
     */
    private val route = savedStateHandle.toDirectMessageThreadRoute()

    /**
     * Stays -1 until onLoad resolves a channel. Every repository call reads the current value, so
     * calls made before that point use -1.
     */
    var channelId: Int = route.channelId
        private set
    val userId: Int = route.recipientUserId
    val userIds: List<Int> = route.recipientUserIds.orEmpty()
    val communityId: Int = route.recipientCommunityId

    /**
     * The first non-null shared item wins, in this order: prayer, then collection, then community
     * challenge. The reply source works the same way: intention first, then prompt response. If a
     * route carries both a prayer and an intention, contentToShare is the prayer and
     * replyInformation is the intention.
     */
    var state by mutableStateOf(
        DirectMessageThreadScreenState(
            threadName = route.channelName.orEmpty(),
            threadImageUrl = route.channelImageUrl,
            hasIdFromStart = route.channelId != -1,
            threadState = DirectMessageThreadState(
                isKeyboardShownOnFirstLoad = route.showKeyboardOnOpen,
                contentToShare = route.prayerToShare?.let { DirectMessageContent.PrayerContent(it) }
                    ?: route.collectionToShare?.let { DirectMessageContent.CollectionContent(it) }
                    ?: route.communityChallengeToShare?.let { DirectMessageContent.CommunityChallengeContent(it) },
                replyInformation = route.intention?.let {
                    ReplyInformation(it.id, it.fullName, it.text, ReplyInformation.ReplyType.Intention)
                } ?: route.promptResponse?.let {
                    ReplyInformation(it.id, it.fullName, it.text, ReplyInformation.ReplyType.PromptResponse)
                },
            ),
        )
    )
        private set

    /**
     * The main draft starts with any pre-filled route text. The focused-thread draft always starts
     * empty, so the two drafts never share text.
     */
    val messageInput = TextFieldState(route.prePopulatedMessageText.orEmpty())
    val threadMessageInput = TextFieldState()

    /**
     * Mirrors state.isChatMuted for LiveData observers. onLoad and setChatMuted both write it, so
     * the two stay equal.
     */
    private val _muted = MutableLiveData(false)
    val muted: LiveData<Boolean> get() = _muted

    /** The channel whose notifications the screen clears, posted each time the thread shows. */
    private val _unreadCount = MutableLiveData<Int?>()
    val unreadCount: LiveData<Int?> get() = _unreadCount

    /**
     * Because it is lazy, the socket is created on first access. Its callback reloads the newest
     * page of the main conversation, and that page is merged by the aggregator like any other
     * page.
     */
    private val socket by lazy {
        socketFactory.createChannelSocket { loadPage(focused = false, before = null) }
    }

    init {
        // Collection runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch { userRepository.userState.collect(UserNameCollector(this@DirectMessageThreadViewModel)) }
    }

    /**
     * Locking on the view model keeps the read and write of state together, so concurrent
     * coroutines cannot lose each other's updates. The transform always receives the state current
     * at that moment.
     */
    fun updateState(transform: DirectMessageThreadScreenState.() -> DirectMessageThreadScreenState) =
        synchronized(this) { state = state.transform() }

    /**
     * With focused set, only focusedThreadState changes. When it is null, the transform is skipped
     * and the value stays null.
     */
    private fun updateThread(focused: Boolean, transform: DirectMessageThreadState.() -> DirectMessageThreadState) =
        updateState {
            if (focused) copy(focusedThreadState = focusedThreadState?.transform())
            else copy(threadState = threadState.transform())
        }

    /**
     * The aggregator receives the current list, the new messages and the focused thread id. It
     * returns both lists, so a message that belongs to the open thread can also land in
     * focusedThreadMessages.
     */
    fun buildAggregatorResult(newMessages: List<DirectMessage>) =
        messageAggregator.aggregate(state.allMessages, newMessages, state.focusedThreadId)

    private fun applyMessages(newMessages: List<DirectMessage>) {
        val result = buildAggregatorResult(newMessages)
        updateState { copy(allMessages = result.allMessages, focusedThreadMessages = result.focusedThreadMessages) }
    }

    // region Loading

    fun onLoad() {
        // Only a first load switches to LOADING. A retry from FAILED_TO_LOAD, or a reload after
        // LOADED, keeps the current state until the result arrives.
        if (state.threadState.loadingState == LoadState.UNLOADED) updateThread(false) { copy(loadingState = LoadState.LOADING) }
        viewModelScope.launch {
            when (val channelResult = LoadMessagesPageAction(this@DirectMessageThreadViewModel).invoke()) {
                is ApiResult.ApiSuccess -> {
                    val channel = channelResult.value
                    // A successful lookup with no channel counts as an empty, fully loaded
                    // conversation, and no page is requested.
                    if (channel == null) {
                        updateThread(false) { copy(loadingState = LoadState.LOADED, infiniteScrollState = components.LoadMoreState.ReachedEndOfList) }
                        return@launch
                    }
                    // channelId must be set before loadPage runs, because the page requests read
                    // it.
                    channelId = channel.id
                    currentChannelHolder.value = channel.id
                    _muted.value = channel.isMuted
                    updateState {
                        copy(
                            channel = channel,
                            threadName = channel.name,
                            threadImageUrl = channel.imageUrl,
                            isChatMuted = channel.isMuted,
                            dmRequestState = if (channel.isRequest) DmRequestState.ACTIVE else DmRequestState.NONE,
                        )
                    }
                    loadPage(focused = false, before = null)
                }
                is ApiResult.ApiFailure -> updateThread(false) { copy(loadingState = LoadState.FAILED_TO_LOAD) }
            }
        }
    }

    /**
     * The cursor is the id of the last entry in allMessages. When the list is empty, before is
     * null and the newest page loads instead of an older one.
     */
    fun loadMore() = loadPage(focused = false, before = state.allMessages.lastOrNull()?.id)

    fun onLoadThread() = loadPage(focused = true, before = null)

    fun loadMoreForThread() = loadPage(focused = true, before = state.focusedThreadMessages.lastOrNull()?.id)

    private fun loadPage(focused: Boolean, before: Int?) {
        val threadId = state.focusedThreadId
        // Without a focused thread id there is nothing to load, so the thread calls do nothing.
        if (focused && threadId == null) return
        // Only paging with a cursor shows the load-more indicator. A first page is reported
        // through loadingState instead.
        if (before != null) updateThread(focused) { copy(infiniteScrollState = components.LoadMoreState.IsLoadingMore) }
        viewModelScope.launch {
            val result = when {
                // threadId is non-null here because of the early return above.
                focused -> directMessageRepository.getDirectMessagesForThread(channelId, threadId!!, PAGE_SIZE, before)
                before == null -> LoadRecentMessages(this@DirectMessageThreadViewModel).invoke()
                else -> directMessageRepository.getDirectMessages(channelId, PAGE_SIZE, before)
            }
            when (result) {
                is ApiResult.ApiSuccess -> {
                    // A null body counts as an empty list, and the size check below then ends
                    // paging.
                    val messages = result.value?.results.orEmpty()
                    applyMessages(messages)
                    updateThread(focused) {
                        copy(
                            loadingState = LoadState.LOADED,
                            infiniteScrollState = if (messages.size < PAGE_SIZE) components.LoadMoreState.ReachedEndOfList
                            else components.LoadMoreState.CanLoadMore,
                        )
                    }
                }
                // A failed older page keeps the loaded messages and offers a retry at the list's end.
                is ApiResult.ApiFailure -> updateThread(focused) {
                    if (before != null) copy(infiniteScrollState = components.LoadMoreState.FailedToLoadMore)
                    else copy(loadingState = LoadState.FAILED_TO_LOAD)
                }
            }
        }
    }

    // endregion

    // region Sending

    fun onSendClick() = send(focused = false)

    fun onSendThreadMessageClick() = send(focused = true)

    private fun send(focused: Boolean) {
        // The main and focused composers have separate drafts, so sending in one never clears the
        // other.
        val input = if (focused) threadMessageInput else messageInput
        val text = input.text.toString().trim()
        // A focused send with no open thread returns here.
        val threadState = (if (focused) state.focusedThreadState else state.threadState) ?: return
        val content = threadState.contentToShare
        // Text is trimmed first, so "   " with nothing to share sends nothing. Shared content
        // alone is enough to send.
        if (text.isEmpty() && content == null) return
        // A picked message to reply to only affects the main conversation.
        val replyTo = if (focused) null else state.messageToReplyTo
        val reply = threadState.replyInformation
        updateThread(focused) { copy(isSending = true) }
        viewModelScope.launch {
            // The first matching branch wins. A focused thread sends plain text and ignores shared
            // content and reply info. In the main conversation a picked reply target beats shared
            // content, and shared content beats intention or prompt reply info. If both content
            // and reply info are set, the message goes out as SHARE, and success then clears both.
            val result = when {
                focused -> directMessageRepository.appendToThread(channelId, state.focusedThreadId!!, text)
                replyTo != null -> directMessageRepository.replyToMessage(channelId, replyTo.id, text)
                content != null && text.isEmpty() ->
                    directMessageRepository.sendMessageWithoutText(channelId, content.id, content.referenceType, MessageType.SHARE)
                content != null -> directMessageRepository.sendMessage(channelId, text, content.id, content.referenceType, MessageType.SHARE)
                reply != null -> directMessageRepository.sendMessage(channelId, text, reply.id, reply.type.toReferenceType(), MessageType.REPLY)
                else -> directMessageRepository.sendMessage(channelId, text, null, null, MessageType.MESSAGE)
            }
            when (result) {
                is ApiResult.ApiSuccess -> {
                    // On success the draft is cleared and the returned message is merged at once,
                    // without waiting for a reload. On failure only isSending resets, so the text,
                    // content and reply stay for another try.
                    input.clearText()
                    applyMessages(listOf(result.value))
                    directMessageRepository.markChannelAsRead(channelId)
                    updateThread(focused) { copy(isSending = false, replyInformation = null, contentToShare = null) }
                    if (!focused) updateState { copy(messageToReplyTo = null) }
                }
                is ApiResult.ApiFailure -> updateThread(focused) { copy(isSending = false) }
            }
        }
    }

    /**
     * A one-shot flag: after the screen reports the keyboard shown, later loads do not show it
     * again.
     */
    fun onKeyboardShownOnFirstLoad() = updateThread(false) { copy(isKeyboardShownOnFirstLoad = false) }

    /**
     * Clears both reply kinds at once: the picked message and the intention or prompt reply info.
     */
    fun onCancelReply() = updateState {
        copy(messageToReplyTo = null, threadState = threadState.copy(replyInformation = null))
    }

    fun onCancelThreadReply() = updateThread(true) { copy(replyInformation = null) }

    fun onRemoveContentToShare() = updateThread(false) { copy(contentToShare = null) }

    /**
     * Picking a reply target also clears selectedMessage.
     */
    fun onReplyToMessage(message: ChatMessage) = updateState { copy(messageToReplyTo = message, selectedMessage = null) }

    /**
     * Replaces any earlier reply info in the main conversation.
     */
    fun applyIntention(intention: IntentionStory) = updateThread(false) {
        copy(replyInformation = ReplyInformation(intention.id, intention.user.name, intention.text, ReplyInformation.ReplyType.Intention))
    }

    // endregion

    // region Messages

    fun onMessageLongClick(message: ChatMessage) = updateState { copy(selectedMessage = message) }

    fun onViewAllReactionsClick(message: ChatMessage) = updateState { copy(reactionsMessage = message) }

    /** The focused thread's screen loads its messages when it shows (onLoadThread). */
    fun onOpenThread(message: ChatMessage) = SelectMessageSender(message, this).invoke()

    /**
     * Resetting all three fields sets focusedThreadState to null, which the screen's
     * AnimatedContent uses to slide the thread overlay away.
     */
    fun onCloseThread() = updateState {
        copy(focusedThreadState = null, focusedThreadId = null, focusedThreadMessages = emptyList())
    }

    /**
     * The dialog closes first. The message leaves both lists only on success, so after a failure
     * it stays visible.
     */
    fun onDeleteMessage(message: ChatMessage) {
        onDismissDialog()
        viewModelScope.launch {
            if (directMessageRepository.deleteMessage(channelId, message.id) is ApiResult.ApiSuccess) {
                updateState {
                    copy(
                        allMessages = allMessages.filterNot { it.id == message.id },
                        focusedThreadMessages = focusedThreadMessages.filterNot { it.id == message.id },
                    )
                }
            }
        }
    }

    /**
     * Toggles the current user's reaction at once and asks the server; a failure toggles it back.
     * isRemoving is true when the user had already reacted this way.
     */
    fun onReactionClick(message: ChatMessage, reaction: Reaction, isRemoving: Boolean) {
        // The count changes before the request, so the UI updates at once. ToggleReactionAction
        // gets the same isRemoving value so it can call the server and handle a failure.
        toggleReaction(message, reaction, isRemoving)
        viewModelScope.launch { ToggleReactionAction(isRemoving, this@DirectMessageThreadViewModel, message, reaction).invoke() }
    }

    /**
     * Example: counts hold pray at 3 with iReacted false, and adding pray gives 4 with iReacted
     * true. Removing a reaction that is not present leaves counts unchanged. Removing from a count
     * of 1 keeps the entry with count 0 rather than dropping it.
     */
    fun toggleReaction(message: ChatMessage, reaction: Reaction, isRemoving: Boolean) {
        val counts = message.reactionSummary?.reactionCounts.orEmpty()
        val current = counts.firstOrNull { it.reaction == reaction }
        val updated = when {
            current == null -> if (isRemoving) counts else counts + ReactionCount(reaction, 1, true)
            else -> counts.map {
                if (it.reaction != reaction) it
                else it.copy(count = it.count + if (isRemoving) -1 else 1, iReacted = !isRemoving)
            }
        }
        // The updated copy replaces the message, matched by id, in both lists.
        val toggled = message.copy(reactionSummary = ReactionSummary(updated))
        updateState {
            copy(
                allMessages = allMessages.map { if (it.id == message.id) toggled else it },
                focusedThreadMessages = focusedThreadMessages.map { if (it.id == message.id) toggled else it },
            )
        }
    }

    // endregion

    // region Dialogs and requests

    fun onOverflowClick() = updateState { copy(isOptionsDialogVisible = true) }

    /**
     * One dismissal closes every dialog and also clears the selected message, the reactions
     * message and errorInfo.
     */
    fun onDismissDialog() = updateState {
        copy(
            isOptionsDialogVisible = false,
            isBlockConfirmationDialogVisible = false,
            isUnblockConfirmationDialogVisible = false,
            isDeleteConfirmationDialogVisible = false,
            selectedMessage = null,
            reactionsMessage = null,
            errorInfo = null,
        )
    }

    fun toggleChatNotifications() {
        // The target value is read before the dialog closes. Local mute state changes only after
        // the server accepts it.
        val mute = !state.isChatMuted
        onDismissDialog()
        viewModelScope.launch {
            if (directMessageRepository.updateChannelNotifications(channelId, mute) is ApiResult.ApiSuccess) setChatMuted(mute)
        }
    }

    fun setChatMuted(muted: Boolean) {
        _muted.value = muted
        updateState { copy(isChatMuted = muted) }
    }

    /**
     * isBlockingViaRequest decides what onBlockConfirmed does after the block succeeds or fails.
     */
    fun onBlockRequest() = updateState { copy(isBlockConfirmationDialogVisible = true, isBlockingViaRequest = true) }

    fun onBlockProfile() = updateState { copy(isBlockConfirmationDialogVisible = true, isBlockingViaRequest = false) }

    fun onBlockConfirmed() {
        // Only a user-pair channel has a user to block; for any other channel the call returns at
        // once.
        val user = (state.channel as? UserPairChannel)?.userPair?.user ?: return
        val viaRequest = state.isBlockingViaRequest
        onDismissDialog()
        // When blocking from a request, the state goes to BLOCKING, then to BLOCKED on success
        // (the screen then navigates back) or back to ACTIVE on failure. When blocking from the
        // profile, success sets hasLeftChannel and a failure changes nothing.
        if (viaRequest) updateState { copy(dmRequestState = DmRequestState.BLOCKING) }
        viewModelScope.launch {
            val result = friendsRepository.blockUser(user.id)
            if (viaRequest) {
                updateState { copy(dmRequestState = if (result is ApiResult.ApiSuccess) DmRequestState.BLOCKED else DmRequestState.ACTIVE) }
            } else if (result is ApiResult.ApiSuccess) {
                updateState { copy(hasLeftChannel = true) }
            }
        }
    }

    fun onUnblockProfile() = updateState { copy(isUnblockConfirmationDialogVisible = true) }

    fun onUnblockConfirmed() {
        val user = (state.channel as? UserPairChannel)?.userPair?.user ?: return
        onDismissDialog()
        // The unblock result is not checked, and the state does not change either way.
        viewModelScope.launch { friendsRepository.unblockUser(user.id) }
    }

    fun onAcceptRequest() {
        // ACCEPTING lasts until the result arrives. Success gives NONE and failure goes back to
        // ACTIVE.
        updateState { copy(dmRequestState = DmRequestState.ACCEPTING) }
        viewModelScope.launch {
            val accepted = directMessageRepository.acceptRequest(channelId) is ApiResult.ApiSuccess
            updateState { copy(dmRequestState = if (accepted) DmRequestState.NONE else DmRequestState.ACTIVE) }
        }
    }

    fun onDeleteRequest() = updateState { copy(isDeleteConfirmationDialogVisible = true) }

    fun onDeleteConfirmed() {
        onDismissDialog()
        // DELETING lasts until the result arrives. DELETED makes the screen navigate back, and a
        // failure goes back to ACTIVE.
        updateState { copy(dmRequestState = DmRequestState.DELETING) }
        viewModelScope.launch {
            val left = directMessageRepository.leaveChannel(channelId) is ApiResult.ApiSuccess
            updateState { copy(dmRequestState = if (left) DmRequestState.DELETED else DmRequestState.ACTIVE) }
        }
    }

    fun onLeaveClick() {
        onDismissDialog()
        viewModelScope.launch {
            // hasLeftChannel is set only on success, and the screen navigates back once it turns
            // true.
            if (directMessageRepository.leaveChannel(channelId) is ApiResult.ApiSuccess) updateState { copy(hasLeftChannel = true) }
        }
    }

    // endregion

    // region Lifecycle

    fun onResume() {
        // With no channel resolved yet, nothing is recorded; onLoad sets the holder itself once
        // the channel is known.
        if (channelId == -1) return
        currentChannelHolder.value = channelId
        directMessageRepository.markChannelAsRead(channelId)
        // Posts the channel id, not a count, so observers can clear that channel's notifications
        // on each resume.
        _unreadCount.value = channelId
    }

    fun clearCurrentChannel() {
        // Undoes onResume's record, so no channel counts as current while the screen is away.
        currentChannelHolder.value = null
    }

    fun startSocketKeepAlive() {
        // The first call creates the socket through the lazy delegate.
        socket.open()
    }

    override fun onCleared() {
        socket.close()
    }

    // endregion

    private companion object {
        /**
         * Sets the size of every page request and is also the threshold for deciding the list has
         * ended.
         */
        const val PAGE_SIZE = 20
    }
}
