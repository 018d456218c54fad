/*
 * Drives a chat screen: it holds one immutable AIChatScreenState snapshot in Compose state,
 * changes it only through updateState, and sends one-shot UI effects through a shared flow. On
 * creation it collects three repository streams: streamed reply fragments, socket connection
 * changes and the current user. The first user emission picks the mode; search mode connects and
 * sends the navigation query, while chat mode reopens or replaces the stored conversation. User
 * actions from the screen all enter through onAction and lead to sending, paging, renaming,
 * deleting or reopening conversations. The stored last chat id and its timestamp in SessionStore
 * decide whether a previous conversation is resumed.
 */
package aichat2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.sockets.ConnectionState
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.hallowai.Conversation
import app.hallow.android.models.hallowai.HallowAIChatMessage
import app.hallow.android.models.hallowai.HallowAIStreamResponse
import app.hallow.android.models.hallowai.HallowAIStreamResponseCitation
import app.hallow.android.models.hallowai.HallowAIStreamResponseMessage
import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import app.hallow.android.models.hallowai.PastConversation
import app.hallow.android.repositories.HallowAIRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import aichat2.AIChatScreenState.LoadingState as ChatStatus
import aichat2.AIChatScreenState.ConversationDialog
import com.bugsnag.android.Bugsnag
import components.LoadMoreState
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.input.clearText
import app.hallow.android.utilities.AnalyticsTracker
import adapters.DateUtils2
import adapters.toSuperscript
import adapters.logDebugWithTag
import adapters.stripMarkdown
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * The settings repository holds lastChatId and lastChatIdUpdate, which several methods read and
 * write to track the active conversation across screen instances.
 */
class AIChatViewModel(private val tracker: dagger.Lazy<AnalyticsTracker>, private val hallowAIRepository: HallowAIRepository, private val userRepository: UserRepository, private val settingsRepository: SessionStore, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Navigation arguments are decoded lazily from the SavedStateHandle, so they are available
     * again when the view model is recreated from saved state.
     */
    private val navArgsDelegate = NavArgsLazy(AIChatFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))
    private val navArgs by navArgsDelegate

    /**
     * The search flag is read from navigation arguments once here and is never changed afterwards
     * in this class.
     */
    private val uiState =
        mutableStateOf(AIChatScreenState(isSearchMode = navArgs.searchMode))
    /**
     * Each read returns the current snapshot, so code that reads state twice can see two different
     * values if an update runs in between.
     */
    val state: AIChatScreenState
        get() = uiState.value

    /**
     * The flow is created with no replay and no buffer, so an effect emitted while no collector is
     * subscribed is dropped, not queued.
     */
    private val effectChannel = MutableSharedFlow<AIChatEffect>()
    val effects = effectChannel.asSharedFlow()

    /**
     * Guards the one-time session start, because userState can emit many times during the view
     * model's life.
     */
    private var initialized = false

    // Held until the socket reports it is connected
    private var pendingMessage: String? = null

    /**
     * The three collectors run as separate coroutines in viewModelScope and stop when the view
     * model is cleared.
     */
    init {
        viewModelScope.launch {
            hallowAIRepository.messageFlow.collect { response -> handleStreamResponse(response) }
        }
        viewModelScope.launch {
            hallowAIRepository.connectionState.collect { state ->
                if (state is ConnectionState.Failed) handleStreamError(state.error)
                // A message sent before the socket connected is stored in pendingMessage by
                // sendUserMessage and flushed here on the first Connected state, then cleared so
                // it is not sent twice.
                if (state is ConnectionState.Connected) { 
                    val pending = pendingMessage
                    if (pending != null) {
                        hallowAIRepository.sendMessage(pending)
                        pendingMessage = null
                    }
                }
            }
        }

        viewModelScope.launch {
            // Signup and subscription flags are refreshed on every emission, and a null user
            // counts as neither.
            userRepository.userState.collect { user ->
                updateState {
                    it.copy(
                        hasSignedUp = user?.hasSignedUp == true,
                        hasSubscription = user?.hasSubscription == true
                    )
                }
                // The flags are written before this check, so startChatSession already sees
                // hasSignedUp for the first user when it decides whether to load past
                // conversations.
                if (!initialized) {
                    initialized = true
                    if (navArgs.searchMode) {
                        submitInitialQuery()
                    } else {
                        startChatSession(user?.id ?: 0)
                    }
                }
            }
        }
    }

    /**
     * Appends the next page of past conversations, using the number already loaded as the offset;
     * with 20 loaded, the request asks for offset 20.
     */
    private fun loadMoreConversations() =
        viewModelScope.launch {
            // Returns early while a page is in flight, so repeated scroll triggers don't request
            // the same offset twice.
            if (state.infiniteScrollState == LoadMoreState.IsLoadingMore) return@launch
            updateState { it.copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }
            val userId = userRepository.getUser()?.id ?: 0
            val offset = state.pastConversations.size
            when (val conversations = hallowAIRepository.getPastConversation(userId, offset)) {
                is ApiSuccess ->
                    updateState { state ->
                        state.copy(
                            pastConversations = state.pastConversations + conversations.value.conversations.orEmpty(),
                            infiniteScrollState = if (conversations.value.hasMore) LoadMoreState.CanLoadMore else LoadMoreState.ReachedEndOfList
                        )
                    }
                is ApiFailure -> updateState { it.copy(infiniteScrollState = LoadMoreState.FailedToLoadMore) }
            }
        }

    /**
     * Loads the first page (offset 0) and replaces the list rather than appending, which also
     * resets the paging state from hasMore.
     */
    private suspend fun loadPastConversations(userId: Int) {
        when (val conversations = hallowAIRepository.getPastConversation(userId, 0)) {
            is ApiSuccess -> updateState { state ->
                state.copy(
                    pastConversations = conversations.value.conversations.orEmpty(),
                    infiniteScrollState = if (conversations.value.hasMore) LoadMoreState.CanLoadMore else LoadMoreState.ReachedEndOfList
                )
            }
            is ApiFailure -> updateState { state -> state.copy(error = conversations.exception) }
        }
    }

    /**
     * Both outcomes clear the loading state and enable the prompt animation; on failure the
     * previous suggestions are kept.
     */
    private suspend fun fetchSearchSuggestions() {
        when (val result = hallowAIRepository.getSearchSuggestions()) {
            is ApiSuccess -> updateState { it.copy(loadingState = ChatStatus.NONE, animateSuggestedPrompts = true, searchSuggestions = result.value) }
            is ApiFailure -> updateState { it.copy(loadingState = ChatStatus.NONE, animateSuggestedPrompts = true) }
        }
    }

    private fun renameConversation(title: String, conversation: PastConversation) =
        viewModelScope.launch {
            if (hallowAIRepository.updateConversationTitle(conversation.id, title) is ApiFailure) return@launch
            // The local title changes only after the update call succeeds.
            updateState { state ->
                state.copy(
                    pastConversations = state.pastConversations.map {
                        if (it.id == conversation.id) it.copy(title = title) else it
                    }
                )
            }
        }

    /**
     * On success the socket is connected under the given title, which is also stored as the last
     * chat id with the current time, and the fetched history replaces the message list. Any
     * failure falls back to a fresh chat.
     */
    private fun openConversation(conversationId: Int, title: String) =
        viewModelScope.launch {
            when (val conversation = hallowAIRepository.getConversation(conversationId, title)) {
                is ApiSuccess -> {
                    hallowAIRepository.connect(title)
                    saveConversationTimestamp(title, Date())
                    updateState { state -> state.copy(loadingState = ChatStatus.NONE, pastMessagesLoaded = true, messages = conversation.value.toChatMessages()) }
                }
                is ApiFailure -> {
                    logDebugWithTag("AIChatViewModel", "Conversation $title not found, starting new chat", conversation.exception)
                    startNewChat()
                }
            }
        }

    private fun saveConversationTimestamp(conversationId: String, updatedAt: Date) {
        settingsRepository.lastChatId = conversationId
        settingsRepository.lastChatIdUpdate = updatedAt
    }

    private fun setState(newState: AIChatScreenState) {
        uiState.value = newState
    }

    /**
     * Disconnects before clearing the stored id and messages, then reconnects with no conversation
     * argument, so the next reply starts a new conversation.
     */
    private fun startNewChat() {
        hallowAIRepository.disconnect()
        settingsRepository.lastChatId = null
        updateState { it.copy(loadingState = ChatStatus.NONE, error = null, pastMessagesLoaded = true, messages = emptyList(), animateSuggestedPrompts = false) }
        hallowAIRepository.connect()
    }

    /**
     * Turns the server history into display messages in order, mapping the model role to the
     * assistant role.
     */
    private fun Conversation.toChatMessages(): List<HallowAIChatMessage> {
        val chatMessages = mutableListOf<HallowAIChatMessage>()
        for (message in messages) {
            // Parts are joined with no separator, so parts "a" and "b" give "ab".
            val text = message.parts.joinToString("") { it.text.orEmpty() }
            when (message.role) {
                Conversation.Message.Role.USER -> chatMessages.add(HallowAIChatMessage(role = HallowAIChatMessage.Role.USER, content = text))
                Conversation.Message.Role.MODEL -> chatMessages.add(HallowAIChatMessage(role = HallowAIChatMessage.Role.ASSISTANT, content = text))
            }
        }
        return chatMessages
    }

    // Turns footnote markers like [^1] into superscript numbers and drops the trailing sources block
    private fun formatCitations(text: String): String {
        var content = text
        content = content.replace("][", "]˒[")
        if ("\n---\n" in content) content = content.substringBefore("---")
        return Regex("\\[\\^(\\d{1,2})]").replace(content) { toSuperscript(it.groupValues[1].toInt()) }
    }

    /**
     * The row is removed from the local list before the server call. If it was the active
     * conversation, a new chat is started and the screen is told to clear its history.
     */
    private fun deleteConversation(conversation: PastConversation) =
        viewModelScope.launch {
            updateState { state -> state.copy(pastConversations = state.pastConversations.filter { it.id != conversation.id }) }
            if (settingsRepository.lastChatId == conversation.id) {
                startNewChat()
                emitEffect(AIChatEffect.ClearHistory)
            }
            hallowAIRepository.deleteConversation(conversation.id)
        }

    private fun emitEffect(effect: AIChatEffect) {
        // Emitting in a new coroutine lets non-suspending callers such as onAction send effects
        // without waiting for collectors.
        viewModelScope.launch {
            effectChannel.emit(effect)
        }
    }

    /**
     * Cancellation and network-type failures, including those whose direct cause is an
     * IOException, are only logged. Any other error is tracked, reported to Bugsnag, and shown
     * with the loading state cleared.
     */
    private fun handleStreamError(e: Exception) {
        logDebugWithTag("AIChatViewModel", "Failed to stream", e)
        val cause = e.cause
        if (e is CancellationException || e is UnknownHostException || e is IOException || cause is IOException) return
        trackEvent("Hallow AI Error", "error" to e.message)
        Bugsnag.notify(Exception("Acme AI Error Shown", e))
        updateState { state ->
            state.copy(
                loadingState = ChatStatus.NONE,
                error = e
            )
        }
    }

    /**
     * Each stream event updates the last message of the list. If that message isn't from the
     * assistant, an empty assistant message is added first, so the first chunk after a user
     * message starts a new reply.
     */
    private fun handleStreamResponse(response: HallowAIStreamResponse) {
        // Only signed-up chat sessions keep the conversation id and time, so search mode never
        // changes the conversation resumed later.
        if (state.hasSignedUp && !state.isSearchMode) saveConversationTimestamp(response.conversationId, Date())
        val messages = state.messages.toMutableList()
        if (messages.lastOrNull()?.role != HallowAIChatMessage.Role.ASSISTANT) {
            val message = HallowAIChatMessage(role = HallowAIChatMessage.Role.ASSISTANT, content = "", conversationId = response.conversationId)
            messages.add(message)
        }
        var lastMessage = messages.last()
        val lastIndex = messages.lastIndex
        // Text chunks are appended after citation formatting, while citation and recommendation
        // events replace those fields of the same message.
        when (response) {
            is HallowAIStreamResponseMessage -> lastMessage =
                lastMessage.copy(content = lastMessage.content + response.payload.content?.let { formatCitations(it) }.orEmpty())
            is HallowAIStreamResponseCitation -> lastMessage = lastMessage.copy(citations = response.payload.data)
            is HallowAIStreamResponseRecommendations -> lastMessage = lastMessage.copy(recommendations = response.payload.data)
        }
        messages[lastIndex] = lastMessage
        updateState { state -> state.copy(messages = messages) }
        // CHUNK sets streaming and COMPLETE clears the loading state; any other type keeps the
        // current state.
        val newStatus = when (response.type) {
            HallowAIStreamResponse.ResponseType.CHUNK -> ChatStatus.STREAMING
            HallowAIStreamResponse.ResponseType.COMPLETE -> ChatStatus.NONE
            else -> state.loadingState 
        }
        updateState { state -> state.copy(loadingState = newStatus) }
        val userId = userRepository.getUser()?.id ?: 0
        // The past conversations list is reloaded from offset 0 after every stream event, so new
        // or renamed conversations appear in the list.
        viewModelScope.launch {
            loadPastConversations(userId)
        }
    }

    /**
     * The read of the current state and the write of the new one happen under the same lock, so
     * two concurrent updateState calls don't overwrite each other's changes.
     */
    private fun updateState(update: (current: AIChatScreenState) -> AIChatScreenState) {
        synchronized(this) { setState(update(state)) }
    }

    /**
     * No stored chat id counts as expired. Otherwise the stored update time and 30 are passed to
     * DateUtils2.isBeforeAddingMinutes, and its result is returned unchanged.
     */
    private fun isSessionExpired(): Boolean {
        if (settingsRepository.lastChatId == null) return true
        val oldSyncDate = settingsRepository.lastChatIdUpdate
        return DateUtils2.isBeforeAddingMinutes(oldSyncDate, 30)
    }

    private fun startChatSession(userId: Int) =
        viewModelScope.launch {
            val region = settingsRepository.lastChatId
            // A stored, unexpired chat is reopened. Otherwise the stored id is cleared and a fresh
            // socket connection is opened with suggested prompts enabled.
            if (region != null && !isSessionExpired()) {
                openConversation(userId, region)
            } else {
                settingsRepository.lastChatId = null
                hallowAIRepository.connect()
                updateState { state ->
                    state.copy(
                        loadingState = ChatStatus.NONE,
                        pastMessagesLoaded = true,
                        animateSuggestedPrompts = true
                    )
                }
            }
            if (state.hasSignedUp) loadPastConversations(userId)
        }

    /**
     * Search mode always connects with the search flag. A null or empty query shows suggestions
     * instead of sending anything.
     */
    private fun submitInitialQuery() {
        hallowAIRepository.connect(isSearchMode = true)
        val query = navArgs.query
        updateState { it.copy(pastMessagesLoaded = true) }
        if (query.isNullOrEmpty()) viewModelScope.launch { fetchSearchSuggestions() }
        else sendUserMessage(query)
    }

    /**
     * By default the trimmed text field content is sent; blank text is ignored, so an empty send
     * does nothing.
     */
    private fun sendUserMessage(message: String = state.messageText.text.toString().trim()) {
        if (message.isBlank()) return
        val userMessage = HallowAIChatMessage(role = HallowAIChatMessage.Role.USER, content = message, conversationId = settingsRepository.lastChatId)
        // The user message is shown at once with the sending state, and any earlier error is
        // cleared before the reply arrives.
        updateState { state -> state.copy(loadingState = ChatStatus.SENDING, error = null, messages = state.messages + userMessage, query = message) }
        state.messageText.clearText()

        // new_chat is true when no conversation id has been stored yet.
        trackEvent("User AI Message Sent", "new_chat" to (settingsRepository.lastChatId == null))

        // Without a live connection the text is kept in pendingMessage and sent by the connection
        // collector in init once Connected is reported.
        if (hallowAIRepository.connectionState.value == ConnectionState.Connected) {
            hallowAIRepository.sendMessage(message)
        } else {
            pendingMessage = message
        }
    }

    /**
     * The clear-history effect is sent even when the chosen conversation is already active; only
     * then does the method return without reloading.
     */
    private fun openPastConversation(conversation: PastConversation) =
        viewModelScope.launch {
            emitEffect(AIChatEffect.ClearHistory)
            if (settingsRepository.lastChatId == conversation.id) return@launch
            updateState { it.copy(loadingState = ChatStatus.LOADING, pastMessagesLoaded = false) }
            hallowAIRepository.disconnect()
            val userId = userRepository.getUser()?.id ?: 0
            openConversation(userId, conversation.id)
        }

    /**
     * The tracker is resolved through dagger.Lazy on first use, and every event carries the screen
     * name, ai and context keys before the extra values.
     */
    private fun trackEvent(eventName: String, vararg values: Pair<String, Any?>) {
        val eventTracker = tracker.get() as EventTracker
        eventTracker.trackEventWithValues(eventName, "screen_name" to "ai_chat", "ai" to "acme", "context" to chatContext, *values)
    }

    private val chatContext: String
        get() = if (state.isSearchMode) "search" else "chat"

    /**
     * Single entry point for screen events; each branch either updates state, emits an effect or
     * starts one of the private operations above.
     */
    fun onAction(action: ChatAction) {
        when (action) {
            ChatAction.BackAction -> emitEffect(AIChatEffect.Dismiss)
            ChatAction.SendAction -> sendUserMessage()
            ChatAction.CancelChatAction -> hallowAIRepository.disconnect()
            // In search mode the navigation button acts as back and dismisses the screen; in chat
            // mode it emits LoadMore.
            ChatAction.OnNavigationClickAction -> if (state.isSearchMode) onAction(ChatAction.BackAction) else emitEffect(AIChatEffect.LoadMore)
            is ChatAction.SendSuggestedAction -> sendUserMessage(action.message)
            is ChatAction.CopyMessageAction -> {
                emitEffect(AIChatEffect.ShowError(action.content.stripMarkdown()))
                trackEvent("Tapped Copy Text")
            }
            is ChatAction.ShareMessageAction -> {
                emitEffect(AIChatEffect.ShowSnackbar(action.content.stripMarkdown()))
                trackEvent("Tapped Share Text")
            }
            is ChatAction.SelectMessageAction -> {
                updateState { it.copy(selectedMessage = action.content) }
                trackEvent("Viewed AI Text Menu")
            }
            ChatAction.DismissSelectedMessageAction -> updateState { it.copy(selectedMessage = null) }
            ChatAction.NewChatAction -> {
                trackEvent("Tapped New AI Chat")
                emitEffect(AIChatEffect.ClearHistory)
                startNewChat()
            }
            ChatAction.OnFeedbackAction -> {
                trackEvent("Tapped AI Option", "option" to "feedback")
                emitEffect(AIChatEffect.Retry)
            }
            ChatAction.OnSupportAction -> {
                trackEvent("Tapped AI Option", "option" to "about")
                emitEffect(AIChatEffect.ShowMessage("http://company.example/blog/acme-ai"))
            }
            ChatAction.SignUpOrLoginInAction -> emitEffect(AIChatEffect.NavigateTo(Deeplink.authDeeplink))
            is ChatAction.OnPastChatClickAction -> {
                trackEvent("Tapped Past AI Chat")
                openPastConversation(action.conversation)
            }
            is ChatAction.OnPastChatLongClickAction ->
                updateState { it.copy(conversationToEdit = action.conversation, conversationDialog = ConversationDialog.OPTIONS) }

            ChatAction.DismissDialogAction ->
                updateState { it.copy(conversationToEdit = null, conversationDialog = ConversationDialog.NONE) }
            is ChatAction.OnDeleteConversationAction -> updateState { it.copy(conversationDialog = ConversationDialog.CONFIRM) }
            is ChatAction.RenameConversationAction -> {
                // Dismissing first clears conversationToEdit and closes the dialog; the rename
                // uses the conversation carried by the action.
                onAction(ChatAction.DismissDialogAction)
                renameConversation(action.newName, action.conversation)
            }
            is ChatAction.DeleteConversationAction -> {
                onAction(ChatAction.DismissDialogAction)
                deleteConversation(action.conversation)
            }

            ChatAction.LoadMoreAction -> loadMoreConversations()
            is ChatAction.OnRecommendationClickAction -> {
                trackEvent("Tapped AI Recommendation", "recommendation_type" to action.recommendation.type, "prayer_id" to action.recommendation.prayerId, "collection_id" to action.recommendation.collectionId)
                // A link that Route.find can't resolve produces no navigation, but the tap is
                // still tracked.
                Route.find(action.recommendation.link)?.let { emitEffect(AIChatEffect.NavigateTo(it)) }
            }
            is ChatAction.OnScrollPositionAndOffsetAction -> updateState { it.copy(firstVisibleIndex = action.index, firstVisibleOffset = action.offset) }
            is ChatAction.OnViewportHeightChangedAction -> updateState { it.copy(viewportHeight = action.height) }
        }
    }

    /**
     * Stamping the update time when the screen closes makes the resume window count from leaving
     * the chat, and the socket is closed with it.
     */
    override fun onCleared() {
        super.onCleared()
        settingsRepository.lastChatIdUpdate = Date()
        hallowAIRepository.disconnect()
    }

    companion object

}
