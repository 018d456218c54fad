/*
 * Holds the direct-message inbox screen state as one immutable snapshot in a Compose state holder
 * and replaces it through copy-based transforms. Channels come from the repository: community
 * channels are kept only once their community has launched, and the rest are split into request
 * and non-request lists. scheduleRefresh reloads through the throttled refresher using the stored
 * last-refresh date, and forces a load while nothing has loaded or the last load failed. Both
 * search functions filter the full channel list on the computation dispatcher. Leaving a channel
 * needs selectChannel first, because leaveChannel acts only on the pending channel.
 */
package directmessages.inbox

import adapters.logDebug
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.Community
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.ThrottledRefresher
import fenvemex.LoadState as InboxLoadState
import java.time.Clock
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DirectMessagesViewModel(
    private val directMessageRepository: DirectMessageRepository,
    private val appCoroutineDispatchers: DispatcherProvider,
    private val refreshableDataManager: ThrottledRefresher,
    clock: Clock,
    private val settingsRepository: SessionStore
) : ViewModel() {

    /**
     * Every change goes through updateState, so readers always see a whole snapshot rather than a
     * partly updated one.
     */
    private val state = mutableStateOf(DirectMessagesInboxScreenState(clock = clock))

    /**
     * Both search functions share this job, so a new channel search also cancels a running request
     * search, and the reverse.
     */
    private var searchJob: Job? = null


    /**
     * The read, transform and write run under one lock, since search coroutines on the computation
     * dispatcher and main-thread calls can update at the same time; without it one update could
     * overwrite another.
     */
    private fun updateState(transform: DirectMessagesInboxScreenState.() -> DirectMessagesInboxScreenState) =
        synchronized(this) { state.value = state.value.transform() }

    /**
     * A failure sets FAILED_TO_LOAD, which makes the next scheduleRefresh force a load. A success
     * rebuilds nonRequests and requests from the full list without applying the current search
     * text, and hides the unknown-channel dialog.
     */
    private fun loadChannels() {
        viewModelScope.launch {
            val result = directMessageRepository.getChannels()
            when (result) {
                is ApiResult.ApiFailure -> {
                    logDebug("Failed to load channels", throwable = result.exception)
                    updateState { copy(loadingState = InboxLoadState.FAILED_TO_LOAD, isRefreshing = false) }
                }

                is ApiResult.ApiSuccess -> {
                    settingsRepository.lastDmInboxRefreshDate
                    // Community channels are only shown once their community has launched
                    val allChannels = result.value.results.filter {
                        when (it) {
                            is CommunityDefaultChannel ->
                                it.communityDefault.community.status == Community.Status.LAUNCHED

                            else -> true
                        }
                    }
                    // This equals the size of the requests list built below.
                    val numRequests = allChannels.count { it.isRequest }
                    updateState {
                        copy(
                            loadingState = InboxLoadState.LOADED,
                            allChannels = allChannels,
                            nonRequests = allChannels.withoutRequests(),
                            requests = allChannels.onlyRequests(),
                            numRequests = numRequests,
                            isRefreshing = false,
                            isUnknownChannelDialogVisible = false
                        )
                    }
                }
            }
        }
    }

    private fun List<Channel>.withoutRequests() = filter { !it.isRequest }

    private fun List<Channel>.onlyRequests() = filter { it.isRequest }

    // region Public Functions

    fun getState() = state.value

    fun leaveChannel() {
        // Returns without effect unless selectChannel has set a pending channel.
        val channelToRemove = getState().pendingChannelToLeave ?: return

        // The channel is removed locally before the server call so its row disappears at once. The
        // reload after the call then replaces the lists with the server's result.
        updateState { withChannelRemoved(channelToRemove) }

        viewModelScope.launch {
            directMessageRepository.leaveChannel(channelToRemove.id)
            loadChannels()
        }
    }

    fun clearState() = updateState { withClearedState() }

    fun selectChannel(channel: Channel) = updateState { withSelectedChannel(channel) }


    fun scheduleRefresh() {
        // For example, UNLOADED or FAILED_TO_LOAD gives force = true, which bypasses the
        // one-minute staleness window. LOADED or LOADING leaves the decision to the stored date.
        val isLoading =
            getState().loadingState == InboxLoadState.UNLOADED || getState().loadingState == InboxLoadState.FAILED_TO_LOAD

        refreshableDataManager.refreshIfStale(
            force = isLoading,
            maxDuration = 1,
            timeUnit = TimeUnit.MINUTES,
            lastSyncTime = settingsRepository.lastDmInboxRefreshDate
        ) {
            // The date is stamped when the refresh starts, before the load completes.
            settingsRepository.lastDmInboxRefreshDate = Date()

            // A background refresh keeps an already loaded list on screen instead of switching
            // back to LOADING.
            if (getState().loadingState != InboxLoadState.LOADED) {
                updateState { withLoadingState() }
            }
            loadChannels()
        }
    }

    fun clearSessionIfUnread(channel: Channel) {
        if (channel.isUnread) {
            // Clears the date that scheduleRefresh passes as lastSyncTime, so the stored date no
            // longer holds back the next scheduled refresh.
            settingsRepository.resetLastDmInboxRefreshDate()
        }
    }

    fun refresh() {
        // loadChannels clears isRefreshing on both success and failure.
        updateState { withRefreshing() }
        loadChannels()
    }

    fun searchChannels(newText: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(appCoroutineDispatchers.computation) {
            // Empty text restores every non-request channel.
            val updatedNonRequests = if (newText.isEmpty()) {
                getState().allChannels.withoutRequests()
            } else {
                // Substring match ignoring case: "ann" matches both "Ann" and "Anna".
                getState().allChannels.filter { !it.isRequest && it.name.contains(newText, ignoreCase = true) }
            }

            // The text is stored together with its filtered list so the two stay consistent.
            updateState { copy(nonRequests = updatedNonRequests, searchText = newText) }
        }
    }

    fun searchRequests(newText: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(appCoroutineDispatchers.computation) {
            val updatedRequests = if (newText.isEmpty()) {
                getState().allChannels.onlyRequests()
            } else {
                // Requests use the same case-insensitive substring rule as channel search.
                getState().allChannels.filter { it.isRequest && it.name.contains(newText, ignoreCase = true) }
            }

            updateState { copy(requests = updatedRequests, requestSearchText = newText) }
        }
    }

    // endregion


    // region State Operations

    private fun DirectMessagesInboxScreenState.withLoadingState() =
        copy(loadingState = InboxLoadState.LOADING)


    private fun DirectMessagesInboxScreenState.withRefreshing() =
        copy(isRefreshing = true)


    /**
     * `-` removes the first element equal to the channel. Clearing pendingChannelToLeave makes a
     * repeated leaveChannel call return early.
     */
    private fun DirectMessagesInboxScreenState.withChannelRemoved(channel: Channel) =
        copy(
            allChannels = allChannels - channel,
            nonRequests = nonRequests - channel,
            pendingChannelToLeave = null
        )

    private fun DirectMessagesInboxScreenState.withSelectedChannel(channel: Channel) =
        copy(pendingChannelToLeave = channel)


    /**
     * Only the flags and the pending channel are reset; the channel lists and search text are
     * kept.
     */
    private fun DirectMessagesInboxScreenState.withClearedState() =
        copy(
            isRequestsShown = false,
            pendingChannelToLeave = null,
            channelsSeen = false,
        )

    /**
     * Sets isRequestsShown to true, which withClearedState resets to false.
     */
    fun markRequestsSeen() = updateState { withRequestsSeen() }

    fun markChannelsSeen() = updateState { withChannelsSeen() }

    private fun DirectMessagesInboxScreenState.withRequestsSeen() = copy(isRequestsShown = true)

    private fun DirectMessagesInboxScreenState.withChannelsSeen() = copy(channelsSeen = true)

    // endregion
}
