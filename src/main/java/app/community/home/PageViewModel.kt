/*
 * Loads a section page, by name or by id, into a Compose state holder and keeps it refreshed.
 * refresh hands startRefresh to a throttling refresher. startRefresh sets the loading flags and
 * launches load in the given scope. Both lookup paths go through loadAndCollect, and results come
 * back as callbacks that change state only through updateState.
 */
package app.community.home

import adapters.invokeIfNotNetworkError
import adapters.logError
import androidx.compose.runtime.mutableStateOf
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionPage
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ThrottledRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PageViewModel (
    private val scope: CoroutineScope,
    private val sectionRepository: ContentRepository,
    private val refreshableDataManager: ThrottledRefresher,
    initialState: PageState
) {
    /**
     * Written only through updateState, so each change transforms the latest value.
     */
    val state = mutableStateOf(initialState)

    private suspend fun loadPage(namedPage: NamedPage,
                                 onSuccess: (SectionPage) -> Unit,
                                 onError: (Throwable) -> Unit) {

        loadAndCollect(
            cached = { sectionRepository.getCachedPageForNamed(namedPage) },
            network = { sectionRepository.getPageForNamedSuspend(namedPage) },
            onSuccess = onSuccess,
            onError = onError)
    }

    private suspend fun loadPageById(pageId: Long,
                                     onSuccess: (SectionPage) -> Unit,
                                     onError: (Throwable) -> Unit) {
        loadAndCollect(
            cached = { sectionRepository.getCachedPage(pageId) },
            network = { sectionRepository.getPage(pageId) },
            onSuccess = onSuccess,
            onError = onError)
    }

    /**
     * Nothing is returned: the page or the failure goes to the callbacks, and onSuccess may run
     * twice, first with the cached page and then with the network page.
     */
    suspend fun load(pageId: Long?,
                     namedPage: NamedPage?,
                     onSuccess: (SectionPage) -> Unit,
                     onError: (Throwable) -> Unit) {
        // When both are set, namedPage wins: pageId 5 together with a named page still loads by
        // name.
        if (namedPage != null) {
            loadPage(namedPage, onSuccess, onError)
        } else if (pageId != null) {
            loadPageById(pageId, onSuccess, onError)
        } else {
            // With neither set, the error is reported rather than thrown, so callers handle it
            // like a failed fetch.
            onError(IllegalStateException("pageId or namedPage must be set."))
        }
    }

    // Shows the cached page while the network request runs; the cache lookup is cancelled once the network answers.
    private suspend fun loadAndCollect(cached: suspend () -> ApiResult<SectionPage>,
                               network: suspend () -> ApiResult<SectionPage>,
                               onSuccess: (SectionPage) -> Unit,
                               onError: (Throwable) -> Unit) {
        coroutineScope {
            var hasError = false
            // The cache read runs as a child coroutine, at the same time as the network call
            // below.
            val prefetch = launch {
                val cachedResult = cached()
                if (cachedResult is ApiResult.ApiSuccess && !hasError) {
                    onSuccess(cachedResult.value)
                }
            }
            val networkResult = network()
            // Joining the child means a late cached result cannot arrive after the network result
            // delivered next.
            prefetch.cancelAndJoin()
            when (networkResult) {
                is ApiResult.ApiSuccess -> onSuccess(networkResult.value)
                is ApiResult.ApiFailure -> {
                    hasError = true
                    onError(networkResult.exception)
                }
            }
        }
    }

    fun refresh(forceRefresh: Boolean = false, isSwipeRefresh: Boolean = false) {
        // startRefresh runs only if the refresher invokes this block.
        refreshableDataManager.refreshIfStale(forceRefresh) { startRefresh(isSwipeRefresh) }
    }

    private fun startRefresh(isSwipeRefresh: Boolean) {

        // normally set loading state while refreshing; however, if section data already exists, keep displaying that
        // during the refresh
        val loadingState = when {
            // During a swipe refresh, progress is signalled through isRefreshing instead, so
            // loadingState is kept.
            isSwipeRefresh -> state.value.loadingState
            state.value.sectionPage == null -> PageState.LoadingState.Loading
            else -> state.value.loadingState
        }
        updateState {
            it.copy(loadingState = loadingState, isRefreshing = isSwipeRefresh)
        }
        scope.launch {
            // The ids are read from the current state, so after a success the stored pageId is
            // reused, though namedPage still takes priority.
            load(state.value.pageId, state.value.namedPage, onSuccess = { page ->
                updateState {it.copy(pageId = page.pageId, loadingState = PageState.LoadingState.Loaded, sectionPage = page) }
            },
                onError = {
                    it.invokeIfNotNetworkError { e -> logError(e, "Error Loading Page", it) }
                    updateState { it.copy(loadingState = PageState.LoadingState.Error) }
                })
            // This runs once load returns, after either a success or a reported error.
            updateState { it.copy(isRefreshing = false) }
        }
    }

    private fun updateState(transform: (PageState) -> PageState) {
        // The lock makes each read-transform-write atomic only against other updateState calls.
        synchronized(this) { state.value = transform.invoke(state.value)}
    }
}
