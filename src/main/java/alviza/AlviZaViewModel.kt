/*
 * Drives a prayer list screen. On creation it resolves intention posts from the navigation
 * arguments, either taking them directly or fetching them by id, and then loads the
 * pray-for-prayers list into a Compose state holder. A search query replaces that list with prayer
 * search results, and an empty query reloads the prayers; both paths map their models to PrayerUi
 * rows through updateState. searchJob links the two paths: once any search has started, the
 * initial load drops its result. syncIntentions runs on appScope, so marking intentions as viewed
 * can outlive this view model.
 */
package alviza

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Post
import app.hallow.android.models.search.RequestPage
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.models.search.SearchResult
import app.hallow.android.models.search.SearchType
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SearchRepository2
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.getOrNull
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AlviZaViewModel constructor(
    private val prayerRepository: PrayerRepository,
    private val searchRepository: SearchRepository2,
    private val userRepository: UserRepository,
    private val settingsRepository: SessionStore,
    private val communityIntentionRepository: IntentionsRepository,
    savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope
) : ViewModel() {

    private val argsDelegate = NavArgsLazy(
        AlviZaFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    private val mutableState = mutableStateOf(AlviZaScreenState(isLoading = true))
    private var searchJob: Job? = null
    /**
     * This must stay below argsDelegate, because property initializers run in order and
     * readSavedArgs reads that delegate. loadPrayers later replaces this value with the resolved
     * list.
     */
    var prayers: List<Post.IntentionPost> = readSavedArgs().intentions.toList()

    val state: AlviZaScreenState
        get() = mutableState.value

    init {
        loadPrayers()
    }

    private fun readSavedArgs(): AlviZaFragmentArgs {
        return argsDelegate.value
    }

    private fun hasSubscription(): Boolean {
        return userRepository.getUser()?.hasSubscription == true
    }

    private fun loadPrayers() {
        viewModelScope.launch {
            val intentionsDeferred = async {
                val intentionIds = readSavedArgs().intentionIds
                // With null or empty ids, the posts carried in the arguments are used as they are.
                // Otherwise they are fetched by id, and a failed fetch gives an empty list.
                if (intentionIds == null || intentionIds.isEmpty()) {
                    readSavedArgs().intentions.toList()
                } else {
                    val result =
                        communityIntentionRepository.getMyIntentionsById(intentionIds).getOrNull()
                    result?.results?.map { it.asIntentionPost }.orEmpty()
                }
            }

            // The prayer fetch below starts only after this await, so the two requests run one
            // after the other.
            prayers = intentionsDeferred.await()

            // This result is dropped once search has been called, even with an empty query, so a
            // late response cannot overwrite search results. On failure isLoading stays true.
            prayerRepository.fetchPrayForPrayersSuspend().getOrNull()
                ?.takeIf { searchJob == null }
                ?.let { showPrayers(it) }
        }
    }

    /**
     * Unlike loadPrayers, this applies its result unconditionally. It only runs inside a search
     * job.
     */
    private suspend fun fetchPrayers() {
        prayerRepository.fetchPrayForPrayersSuspend().getOrNull()
            ?.let { showPrayers(it) }
    }

    // --------------- State Management ---------------

    private fun setState(state: AlviZaScreenState) {
        this.mutableState.value = state
    }

    /**
     * Holds the instance lock across reading state and writing the new value, so two updates
     * cannot both start from the same old state.
     */
    @Synchronized
    private fun updateState(update: (AlviZaScreenState) -> AlviZaScreenState) {
        setState(update(state))
    }

    // --------------- Prayers ---------------

    private fun showPrayers(
        list: List<Prayer>
    ) {
        updateState { old ->
            old.toPrayerUiState(
                list = list,
            )
        }
    }

    private fun AlviZaScreenState.toPrayerUiState(
        list: List<Prayer>,
    ): AlviZaScreenState {
        return copy(
            isLoading = false,
            prayers = list.map { prayer ->
                PrayerUi(
                    id = prayer.id,
                    title = prayer.title,
                    hasAccess = prayer.hasAccess,
                    description = prayer.labelDesc,
                    imageUrl = prayer.images.medium,
                    length = prayer.getSelectedTrack()?.length ?: prayer.lengths,
                    isMusic = prayer.isSong,
                    formatLength = false
                )
            },
        )
    }

    fun syncIntentions() {
        appScope.launch {
            // Takes the ids from whatever prayers holds when the coroutine runs.
            val results = prayers.map { it.reference.id }
            communityIntentionRepository.markIntentionsViewed(results)
        }
    }

    // --------------- Search ---------------

    fun search(query: String) {
        // Only the latest query's job is kept. The earlier job is cancelled before a new one
        // starts.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // An empty query restores the prayer list. If that fetch fails, the current rows stay
            // as they are.
            if (query.isEmpty()) {
                // Refresh prayers list
                fetchPrayers()
            } else {
                (
                    searchRepository.searchSuspendPaged(
                        SearchRequest(
                            query = query,
                            filters = listOf(SearchType.PRAYER),
                            filterByLanguage = settingsRepository.getAppLanguage(),
                            page = RequestPage()
                        )
                    )
                ).getOrNull()?.let { showSearch(it) }
            }
        }
    }

    private fun showSearch(
        result: SearchResult<SearchModel>
    ) {
        updateState { old ->
            old.toSearchUiState(result)
        }
    }

    private fun AlviZaScreenState.toSearchUiState(
        result: SearchResult<SearchModel>,
    ): AlviZaScreenState {
        return copy(
            isLoading = false,
            prayers = result.results.map { model: SearchModel ->
                PrayerUi(
                    id = model.itemId.toInt(),
                    title = model.title,
                    hasAccess = !model.isPaid || hasSubscription(),
                    description = model.shortDesc.orEmpty(),
                    imageUrl = model.imageUrl,
                    isMusic = model.isMusic,
                    length = model.length,
                    formatLength = true
                )
            }
        )
    }
}
