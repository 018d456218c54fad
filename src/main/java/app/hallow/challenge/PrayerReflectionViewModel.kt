/*
 * Drives a screen that shows one prayer's reflection question and a paged list of community
 * responses to it. Construction reads navigation arguments from saved state, fetches the prayer,
 * and on success loads the first page of 20 responses. UI events enter through handleAction, and
 * each handler replaces the immutable screen state with an edited copy. Network work runs in
 * viewModelScope coroutines, apart from fetchPrayer, which reports through success and fail
 * callbacks. A successful post puts the new response first in the list and then creates a journal
 * entry.
 */
package app.hallow.challenge

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.PrayerReflectionResponsePost
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.JournalRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import androidx.compose.runtime.mutableStateOf
import components.LoadMoreState
import components.loadMoreStateFor
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.launch

class PrayerReflectionViewModel(
    private val prayerRepository: PrayerRepository,
    private val journalRepository: JournalRepository,
    private val communityRepository: CommunityRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var queryText: String

    /**
     * Stays null until fetchPrayer succeeds, so getCollectionId returns null and createJournal
     * receives null before then.
     */
    private var currentPrayer: Prayer? = null

    /**
     * Held in Compose mutable state, so composables that read getState recompose when a new copy
     * is set. It starts in LOADING_CONTENT because init starts a load at once.
     */
    private val uiStateBacking = mutableStateOf(
        PrayerReflectionQuestionScreenState(
            loadingState = LoadingState.LOADING_CONTENT
        )
    )
    private var uiState: PrayerReflectionQuestionScreenState
        get() = uiStateBacking.value
        set(value) { uiStateBacking.value = value }

    private val argsLazy = NavArgsLazy(
        PrayerReflectionQuestionFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )
    /**
     * The delegate builds the args from the saved-state bundle on first access, and the property
     * initializers below trigger that access during construction.
     */
    private val args by argsLazy



    /**
     * Initializers run in declaration order, so args are read here before init runs. This value is
     * sent as the second argument of every response fetch and submit.
     */
    private val prayerOrder = args.communityId

    /**
     * A value of -1 hides the day picker in onPrayerLoaded.
     */
    private val journalId = args.communityChallengeId

    /**
     * Mutable because setPrayerId replaces it, and loadMore, refresh, retry, post and delete all
     * read the current value.
     */
    private var prayerId = args.prayerId




    init{
        loadPrayer(prayerId)
    }


    fun getCollectionId() = currentPrayer?.collectionId


    fun getJournalId() = journalId

    fun getPrayerOrder() = prayerOrder

    fun getPrayerId() = prayerId

    // Switching to another prayer reloads it
    fun setPrayerId(value: Int) {
        prayerId = value
        loadPrayer(value)
    }

    fun getState() = uiState
    private fun setState(state: PrayerReflectionQuestionScreenState) {
        uiState = state
    }

    /**
     * Locking on the view model makes each read-copy-write a single step, so two coroutines
     * finishing at once cannot lose each other's edits. The lambda gets the current state as its
     * receiver and returns the replacement.
     */
    private fun updateState(update: PrayerReflectionQuestionScreenState.() -> PrayerReflectionQuestionScreenState) {
        synchronized(this) {
            setState(update(getState()))
        }
    }

    fun handleAction(action: PrayerReflectionAction) {
        when (action) {
            is PrayerReflectionAction.PostReflection -> {
                postReflection(action.text)
            }

            is PrayerReflectionAction.Refresh -> {
                refresh()
            }

            is PrayerReflectionAction.LoadMore -> {
                loadMore()
            }

            is PrayerReflectionAction.Retry -> {
                retry()
            }

            is PrayerReflectionAction.UpdateReflection -> {
                updateReflection(action.response)
            }

            is PrayerReflectionAction.SelectReflection -> {
                selectReflection(action.post)
            }

            is PrayerReflectionAction.ClearError -> {
                clearError()
            }

            is PrayerReflectionAction.ClearNewReflection -> {
                clearNewReflection()
            }

            is PrayerReflectionAction.DeleteReflection -> {
                deleteReflection()
            }
        }
    }

    private fun deleteReflection() {
        // The selected post is read before clearError sets selectedPost to null, which would
        // otherwise lose it.
        val post = getState().selectedPost
        clearError()
        post ?: return

        viewModelScope.launch {
            when (val result = communityRepository.deletePromptResponse(post.id)) {
                is ApiResult.ApiSuccess -> {
                    // On success the first page is reloaded, which replaces the list. Any other
                    // result leaves the state unchanged.
                    loadPage(prayerId)
                }

                else -> {}

            }
        }
    }

    private fun clearError() {
        updateState {
            copy(
                showPostDialog = false,
                showDeletePostConfirmationDialog = false,
                selectedPost = null
            )
        }
    }


    private fun retry() {
        loadPrayer(prayerId)
    }

    private fun loadMoreReflections(prayerId: Int, responseId: Int) {
        viewModelScope.launch {
            // The id of the last loaded response goes as the third argument, with a page size of
            // 20.
            when (val result =
                prayerRepository.fetchPrayerResponses(prayerId, prayerOrder, responseId, 20)) {
                is ApiResult.ApiFailure -> {
                    updateState {
                        copy(
                            infiniteScrollState = LoadMoreState.FailedToLoadMore
                        )
                    }
                }

                is ApiResult.ApiSuccess -> {
                    updateState {
                        copy(
                            loadingState = LoadingState.NONE,
                            responses = responses + result.value.results.map {
                                createReflectionUi(
                                    it,
                                    false
                                )
                            },
                            infiniteScrollState = result.value.results.loadMoreStateFor(20)
                        )
                    }
                }
            }
        }
    }

    private fun updateReflection(response: PrayerReflectionResponseUI) {
        updateState {
            // Mark the matching response as no longer new
            val updatedResponses = responses.map { prior ->
                if (prior.response.id == response.response.id)
                    prior.copy(isNew = false)
                else
                    prior
            }
            copy(
                responses = updatedResponses
            )
        }
    }

    /**
     * The list loads for the id that was fetched, which is passed in as i, not for the current
     * prayerId field.
     */
    private fun onPrayerLoaded(i: Int, prayer: Prayer) {
        currentPrayer = prayer
        updateState {
            copy(
                order = prayer.order,
                showDayPicker = journalId != -1L,
                imageUrl = prayer.images.medium,
                title = prayer.title,
                reflectionQuestion = prayer.prompt ?: ""
            )
        }
        loadPage(i)
    }

    private fun onPrayerLoadFailed(exception: Exception) {
        updateState {
            copy(
                loadingState = LoadingState.FAILED_TO_LOAD
            )
        }
    }

    private fun loadMore() {
        // Because this flag is set before the request starts, repeated scroll events cannot start
        // a second page fetch while one is running.
        if (getState().infiniteScrollState == LoadMoreState.IsLoadingMore) {
            return
        }

        updateState {
            copy(
                infiniteScrollState = LoadMoreState.IsLoadingMore
            )
        }

        loadMoreReflections(prayerId, getState().responses.last().response.id)
    }

    private fun refresh() {
        // The current responses stay on screen during a refresh until loadPage replaces them.
        updateState {
            copy(
                loadingState = LoadingState.REFRESHING
            )
        }

        loadPage(prayerId)
    }

    private fun clearNewReflection() {
        // The post dialog closes and the delete confirmation opens. selectedPost is kept, so a
        // later DeleteReflection still knows which post to remove.
        updateState {
            copy(
                showPostDialog = false,
                showDeletePostConfirmationDialog = true
            )
        }

    }

    private fun selectReflection(response: PrayerReflectionResponsePost) {
        updateState {
            copy(
                showPostDialog = true,
                selectedPost = response
            )
        }
    }

    private fun createReflectionUi(
        response: PrayerReflectionResponsePost,
        isNew: Boolean
    ) = PrayerReflectionResponseUI(
        response = response,
        isNew = isNew
    )

    /**
     * Always requests from offset 0, so on success the whole list is replaced, not extended.
     */
    private fun loadPage(prayerId: Int) {
        viewModelScope.launch {
            when (val result =
                prayerRepository.fetchPrayerResponses(prayerId, prayerOrder, 0, 20)) {
                is ApiResult.ApiFailure -> {
                    updateState {
                        // A failure marks both the main load and further paging as failed.
                        copy(
                            loadingState = LoadingState.FAILED_TO_LOAD,
                            infiniteScrollState = LoadMoreState.FailedToLoadMore
                        )
                    }
                }

                is ApiResult.ApiSuccess -> {
                    updateState {
                        val resultPosts = result.value.results

                        copy(
                            loadingState = LoadingState.NONE,
                            responses = resultPosts.map { createReflectionUi(it, false) },
                            infiniteScrollState = resultPosts.loadMoreStateFor(20)
                        )
                    }
                }
            }
        }
    }

    private fun loadPrayer(prayerId: Int) {
        updateState {
            copy(
                loadingState = LoadingState.LOADING_CONTENT
            )
        }
        // Uses callbacks instead of a coroutine, and each callback passes the id that was
        // requested.
        prayerRepository
            .fetchPrayer(prayerId)
            .success { prayer -> onPrayerLoaded(prayerId, prayer) }
            .fail { e -> onPrayerLoadFailed(e) }
    }

    private fun postReflection(
        reflection: String
    ) {
        // Show loading
        updateState {
            copy(
                loadingState = LoadingState.POSTING
            )
        }

        viewModelScope.launch {
            when (
                val result = prayerRepository
                    .submitPromptResponse(prayerId, prayerOrder, reflection)
            ) {
                is ApiResult.ApiFailure -> {
                    // A failed post sets ERROR and keeps the existing responses.
                    updateState {
                        copy(
                            loadingState = LoadingState.ERROR
                        )
                    }
                }

                is ApiResult.ApiSuccess -> {
                    updateState {
                        // The new post goes first with isNew set to true, which UpdateReflection
                        // later clears. Paging is reset to CanLoadMore.
                        copy(
                            loadingState = LoadingState.NONE,
                            responses = listOf(
                                createReflectionUi(
                                    result.value,
                                    true
                                )
                            ) + responses,
                            infiniteScrollState = LoadMoreState.CanLoadMore
                        )
                    }

                    // Runs only after a successful post. It reads the question from the current
                    // state, so it uses whatever title and prompt the last prayer load set.
                    journalRepository.createJournal(
                        getState().reflectionQuestion,
                        reflection,
                        currentPrayer
                    )
                }
            }
        }
    }
}
