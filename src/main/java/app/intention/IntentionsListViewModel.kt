/*
 * Backs a paged intentions list screen, drawing pages from a community feed and then from personal
 * intentions. Each load reads the current cursor from the Compose-observed state, marks the list
 * as loading, fetches one page in a coroutine and appends the converted items. The communityPaging
 * flag picks the source: it starts from the user's community status and switches to personal
 * paging once the community feed ends. refresh resets the list, cursor and source. User actions
 * are either turned into one-shot navigation events or used to request the next page.
 */
package app.intention

import adapters.logDebug
import adapters.postEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.Post
import app.hallow.android.repositories.IntentionRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import components.LoadMoreState
import components.loadMoreStateFor
import app.intention.LoadStatus.INITIAL_LOAD
import app.intention.LoadStatus.LOADED
import app.intention.LoadStatus.NO_INTENTIONS
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IntentionsListViewModel(
    userRepository: UserRepository,
    private val intentionRepository: IntentionRepository,
    private val communityIntentionRepository: IntentionsRepository,
    private val tracker: dagger.Lazy<EventTracker>
) : ViewModel() {
    /**
     * Single source of UI state, replaced only through updateState so that each change is a copy
     * of the current value.
     */
    var state: IntentionListScreenState by mutableStateOf(IntentionListScreenState())

    private val _events = MutableLiveData<ConsumableEvent<IntentionsNavigation>>()
    val events: LiveData<ConsumableEvent<IntentionsNavigation>> = _events
    /**
     * Read once at construction. It decides both the initial page source and which create flow
     * AddClicked opens.
     */
    private var inCommunity: Boolean = userRepository.hasCompletedZalnoLio()
    /**
     * Set to false after the community feed's last page so that the next loadMore call reads
     * personal intentions. Only refresh sets it back.
     */
    private var communityPaging: Boolean = inCommunity

    private var loadJob: Job? = null

    companion object {}

    init {
        // The first page is requested as soon as the view model is created.
        loadMore()
    }

    private fun loadMoreCommunity() {
        // A load already in flight makes this call a no-op, which keeps two requests from
        // appending the same page.
        if (state.infiniteScrollState == LoadMoreState.IsLoadingMore) return

        val lastId = state.lastId
        logDebug("IntentionsListViewViewModel", "loadMore() | lastId: $lastId")
        updateState { copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }

        loadJob = viewModelScope.launch {
            when (val result = communityIntentionRepository.getIntentionsPage(lastId)) {
                is Result.Failure -> updateState { copy(loadingState = LOADED, infiniteScrollState = LoadMoreState.FailedToLoadMore) }
                is Result.Success -> {
                    val results = result.value.results
                    // Non-intention posts are dropped from the list, while the page-size check
                    // and the next page's lastId below count every post on the page.
                    val intentions = results.filterIsInstance<Post.IntentionPost>().map { IntentionItem.Community(it) }
                    // New items are appended with no de-duplication against earlier pages.
                    val updatedIntentions = state.intentions + intentions

                    val loadMoreState: LoadMoreState
                    val updatedLastId: Long?
                    if (results.loadMoreStateFor(20) == LoadMoreState.ReachedEndOfList) {
                        // Community feed is exhausted; continue paging with personal intentions
                        communityPaging = false
                        loadMoreState = LoadMoreState.CanLoadMore
                        updatedLastId = null
                    } else {
                        loadMoreState = results.loadMoreStateFor(20)
                        updatedLastId = results.lastOrNull()?.id?.toLong()
                    }
                    val loadingState = if (updatedIntentions.isEmpty()) NO_INTENTIONS else LOADED
                    updateState { copy(intentions = updatedIntentions, loadingState = loadingState, infiniteScrollState = loadMoreState, lastId = updatedLastId) }
                }
            }
        }
    }

    private fun loadPersonalIntentions() {
        if (state.infiniteScrollState == LoadMoreState.IsLoadingMore) return

        val lastId = state.lastId
        logDebug("IntentionsListViewViewModel", "loadMore() | lastId: $lastId")
        updateState { copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }

        loadJob = viewModelScope.launch {
            when (val result = intentionRepository.getIntentions(lastId)) {
                is Result.Failure -> updateState { copy(loadingState = LOADED, infiniteScrollState = LoadMoreState.FailedToLoadMore) }
                is Result.Success -> {

                    val intentions = state.intentions + result.value.map { IntentionItem.Legacy(it) }
                    val loadingState = if (intentions.isEmpty()) NO_INTENTIONS else LOADED
                    // The page size of 20 and the id of the last item become the paging state for
                    // the next call.
                    updateState { copy(intentions = intentions, loadingState = loadingState, infiniteScrollState = result.value.loadMoreStateFor(20), lastId = result.value.lastOrNull()?.id) }
                }
            }
        }
    }

    private fun loadMore() {
        when {
            // Community pages come first until the feed ends, and every later call goes to
            // personal intentions.
            communityPaging -> loadMoreCommunity()
            else -> loadPersonalIntentions()
        }
    }

    fun onAction(action: IntentionsAction) {
        when (action) {
            is IntentionsAction.Refresh -> loadMore()
            IntentionsAction.AddClicked -> {
                tracker.get().trackEventWithValues("Tapped Add an Intention", "screen_name" to "my_intentions_list", "in_community" to inCommunity)
                val destination = when (inCommunity) {
                    true -> IntentionsNavigation.CreateCommunityIntention
                    false -> IntentionsNavigation.CreatePersonalIntention
                }
                _events.postEvent(destination)
            }
            is IntentionsAction.ItemClicked -> {
                // Each item kind opens its own destination, carrying the wrapped post or
                // intention.
                when (action.item) {
                    is IntentionItem.Community -> _events.postEvent(IntentionsNavigation.OpenPost(action.item.communityIntention))
                    is IntentionItem.Legacy -> _events.postEvent(IntentionsNavigation.OpenIntention(action.item.intention))
                }
            }
        }
    }

    fun refresh() {
        communityPaging = inCommunity
        // The running job is cancelled before the reset so that a late result cannot append to the
        // cleared list. Resetting infiniteScrollState to CanLoadMore also clears the in-flight
        // guard, which loadMore below needs.
        loadJob?.cancel()
        updateState { copy(intentions = emptyList(), loadingState = INITIAL_LOAD, infiniteScrollState = LoadMoreState.CanLoadMore, lastId = null) }
        loadMore()
    }

    private fun updateState(update: IntentionListScreenState.() -> IntentionListScreenState) {
        // The update lambda gets the current state and its result replaces it inside one
        // synchronized block, so a read and the write that follows it cannot interleave with
        // another updateState call.
        synchronized(this) {
            state = update(state)
        }
    }
}
