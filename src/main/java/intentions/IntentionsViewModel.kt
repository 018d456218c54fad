/*
 * Drives an intentions story carousel. All screen data sits in one IntentionsScreenState inside
 * Compose mutable state, and updateState replaces it with a changed copy under a lock. The first
 * state is built from SavedStateHandle arguments: a partial list, a selected intention id, the
 * community id and an admin flag. Building it also starts a background load, which later swaps in
 * the fetched stories and keeps the same story on screen. After that, UI calls move the page, mark
 * stories viewed, toggle dialogs, like, delete, remove-and-report and reply. Most of them change
 * the state first and then call repositories in coroutines, and one-shot results go out as
 * ConsumableEvent LiveData.
 */
package intentions

import app.hallow.android.utilities.ConsumableEvent
import adapters.postEvent
import dagger.Lazy
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.CommunityIntention
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.generatePrayForAllUrls
import app.hallow.android.models.community.toIntentionStory
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.getOrNull
import community.filter.PostRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The delete request runs in appScope instead of viewModelScope, so clearing this view model does
 * not cancel it through viewModelScope. Everything else launched here uses viewModelScope.
 */
class IntentionsViewModel(
    private val intentionRepository: IntentionsRepository,
    private val dmsRepository: DirectMessageRepository,
    private val communityRepository: CommunityRepository,
    private val userRepository: UserRepository,
    private val tracker: Lazy<SegmentAnalyticsTracker>,
    private val settingsRepository: SessionStore,
    private val postLiker: RefreshScheduler,
    private val savedStateHandle: SavedStateHandle,
    private val postRemover: PostRemover,
    private val appScope: CoroutineScope,
    private val userPolicyChecker: UserPolicyStateHolder
) : ViewModel() {
    /**
     * This must stay declared above mutableState, because createInitialState() reads it while the
     * properties are being initialized. Declared below, it would still be null at that point.
     */
    private val selectedCommunityId: Int? =
        savedStateHandle["currently_selected_community_id"]

    /**
     * createInitialState runs once, here, and has side effects: it starts a load, sends a tracking
     * event and may mark a story viewed in the repository.
     */
    private val mutableState = mutableStateOf(createInitialState())
    val state: IntentionsScreenState
        get() = mutableState.value

    private fun setState(state: IntentionsScreenState) {
        mutableState.value = state
    }

    private val removedEvent = MutableLiveData<ConsumableEvent<Int>>()

    /** Fires after a successful remove-and-report that removes the intention from the list, with that intention's id. */
    val removedEvents: LiveData<ConsumableEvent<Int>> = removedEvent

    /**
     * Posted with Unit when a successful full load returns no stories. The state is still replaced
     * with the empty list afterwards.
     */
    private val emptyEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val emptyEvents: LiveData<ConsumableEvent<Unit>> = emptyEvent

    /**
     * Holds the id of a story whose removal was put off because it was the only one left.
     * applyPendingRemoval consumes it.
     */
    private var pendingRemovalId: Int? = null

    /**
     * Every change goes through here. transform gets the current value, and its result replaces it
     * inside synchronized(this), so concurrent callers of updateState cannot interleave their read
     * and write.
     */
    private fun updateState(transform: IntentionsScreenState.() -> IntentionsScreenState) {
        synchronized(this) {
            setState(transform(state))
        }
    }

    /** Transforms a single intention story by id, leaving others untouched. */
    private fun updateIntention(intentionId: Int, transform: (IntentionStory) -> IntentionStory) {
        // Stories are matched by id, not by index, so a list replaced in between still updates the
        // right story. If the id is gone, nothing changes.
        updateState {
            copy(intentions = intentions.map { story ->
                if (story.id == intentionId) transform(story) else story
            })
        }
    }

    /**
     * The cases are checked in order. A non-empty partial list is shown at once while the full
     * list loads. Without one, a selected id loads just that intention, and otherwise everything
     * loads. Only the first case has stories now, so in the other two the page is 0 and there is
     * no current story.
     */
    private fun createInitialState(): IntentionsScreenState {
        val partialIntentions = savedStateHandle.get<List<CommunityIntention>>("partial_intentions") ?: emptyList()
        val selectedIntentionId = savedStateHandle.get<Int>("selected_intention_id")

        val intentions: List<IntentionStory>
        val prayForAllUrls: List<String>

        if (partialIntentions.isNotEmpty()) {
            intentions = partialIntentions.map { it.toIntentionStory() }
            prayForAllUrls = intentions.generatePrayForAllUrls()
            loadIntentions()
        } else if (selectedIntentionId != null) {
            intentions = emptyList()
            prayForAllUrls = emptyList()
            loadIntentionsByIds(intArrayOf(selectedIntentionId))
        } else {
            intentions = emptyList()
            prayForAllUrls = emptyList()
            loadIntentions()
        }

        // If the selected id is not in the partial list, the first page is shown.
        val currentPage = if (intentions.isNotEmpty() && selectedIntentionId != null) {
            // For example, partial ids [4, 7, 9] with selected id 7 give page 1. Selected id 5
            // gives -1, which becomes page 0.
            intentions.indexOfFirst { it.id == selectedIntentionId }.takeIf { it != -1 } ?: 0
        } else {
            0
        }

        val currentIntention = intentions.getOrNull(currentPage)

        // With no current story, null == false is false, so isNew is false.
        val isNew = currentIntention?.viewed == false

        // This event is sent even when no story is current, with a null intention_id and is_new
        // false.
        tracker.get().trackEventWithValues(
            "Viewed Intention",
            "intention_id" to currentIntention?.id,
            "is_new" to isNew
        )

        // The !! is only reached when isNew is true, and isNew can only be true if
        // currentIntention is non-null.
        if (isNew) {
            intentionRepository.markIntentionViewed(currentIntention!!.id)
        }

        val currentlySelectedCommunityId = selectedCommunityId
        val isTutorialShowing = settingsRepository.hasSeenIntentionsTutorial.not()
        val isAdminForCurrentCommunity =
            savedStateHandle.get<Boolean>("is_admin_for_current_community") ?: false

        val currentUserImageUrl = userRepository.getUser()?.imageUrl

        val loadingState = IntentionsScreenState.LoadingState.Loading

        // Only the flow's current value is read here. The init block keeps the flag in step
        // afterwards.
        val isChatButtonVisible = !userPolicyChecker.blockedFromMessages.value

        return IntentionsScreenState(
             intentions = intentions,
             currentPage = currentPage,
             prayForAllUrls = prayForAllUrls,
             currentlySelectedCommunityId = currentlySelectedCommunityId,
             isTutorialShowing = isTutorialShowing,
             loadingState = loadingState,
             isAdminForCommunity = isAdminForCurrentCommunity,
             currentUserProfileImageUrl = currentUserImageUrl,
             isChatButtonVisible = isChatButtonVisible,
        )
    }

    // Update local state to reflect like state immediately, then schedule the server call.
    // On failure, rollback. This make it appear that liking is instant.
    fun onLikeClicked(isLiking: Boolean) {
        // The story is captured before the launch, so the rollback targets this story by id even
        // if the user pages away in the meantime.
        val story = state.intentions[state.currentPage]
        updateIntention(story.id) {
            it.copy(likeSummary = it.likeSummary.copy(userHasLiked = isLiking))
        }
        viewModelScope.launch {
            val result = if (isLiking) {
                postLiker.scheduleFetch(story.postId)
            } else {
                postLiker.scheduleRemoval(story.postId)
            }
            // Only a Failure undoes the change. It sets userHasLiked to the opposite of isLiking,
            // not back to the value read before the click.
            if (result is Result.Failure) {
                updateIntention(story.id) {
                    it.copy(likeSummary = it.likeSummary.copy(userHasLiked = !isLiking))
                }
            }
        }

    }

    /**
     * The story leaves the local list at once, without waiting for the delete request, and a
     * failed request is not rolled back here. A successful one resets the refresh dates in the
     * session store.
     */
    private fun removeCurrentIntention() {
        val currentIntention = state.intentions[state.currentPage]

        appScope.launch {
            val result = intentionRepository.deleteIntention(currentIntention.id)
            if (result is Result.Success) {
                settingsRepository.resetRefreshDates()
            }
        }

        removeIntentionStory(currentIntention.id)
    }

    // The first call opens the delete dialog; a call while it is open deletes the current intention.
    fun onDismissDialog() {
        // Closes the options, delete and remove dialogs together and resets postInformationState
        // to a fresh PostInformationState.
        updateState {
            copy(
                isOptionsDialogVisible = false,
                isDeleteDialogVisible = false,
                isRemoveDialogVisible = false,
                postInformationState = PostInformationState(),
            )
        }
    }

    /**
     * removeCurrentIntention does not hide the delete dialog itself. removeIntentionStory clears
     * isDeleteDialogVisible as part of its update, and it skips that update when the id is not
     * found.
     */
    fun onDeleteClicked() {
        if (state.isDeleteDialogVisible) {
            removeCurrentIntention()
            return
        }
        updateState { copy(isOptionsDialogVisible = false, isDeleteDialogVisible = true) }
    }

    /**
     * pageIndex is stored as given, with no bounds check and no markCurrentViewed call, unlike
     * onNextClicked and onPreviousClicked.
     */
    fun selectPage(pageIndex: Int) {
        updateState { copy(currentPage =  pageIndex) }
    }

    private fun loadIntentions() {
        viewModelScope.launch {
            // selectedCommunityId may be null and is passed to the repository as is.
            when (val result = intentionRepository.getAllIntentions(selectedCommunityId)) {
                is Result.Failure -> {
                    updateState { copy(loadingState =  IntentionsScreenState.LoadingState.Failed) }
                }
                is Result.Success -> {
                    // A story counts as viewed if the server says so or if its id is in the
                    // repository's local viewed set. That set is read from the flow's current
                    // value for each story.
                    val fetched = result.value.results.map { story ->
                        story.copy(viewed = story.viewed || intentionRepository.getViewedIntentionsFlow().value.contains(story.id))
                    }
                    // This keeps the user on the same story. If page 2 showed id 9 and the fetched
                    // list has 9 at index 5, the page becomes 5. If 9 is missing, or there was no
                    // current story, the page becomes 0.
                    val previousId = state.intentions.getOrNull(state.currentPage)?.id
                    val restoredPage = fetched.indexOfFirst { it.id == previousId }.takeIf { it != -1 } ?: 0

                    // Notify the UI that there are no intentions to show.
                    if (fetched.isEmpty()) {
                        emptyEvent.postEvent(Unit)
                    }

                    updateState {
                        copy(
                            intentions = fetched,
                            currentPage = restoredPage,
                            prayForAllUrls = fetched.generatePrayForAllUrls(),
                            loadingState = IntentionsScreenState.LoadingState.None,
                        )
                    }
                }
            }
        }
    }

    private fun loadIntentionsByIds(ids: IntArray) {
        viewModelScope.launch {
            // Unlike loadIntentions, this leaves currentPage unchanged and sends no empty event.
            // prayForAllUrls is built from the raw results, not from the list with viewed flags
            // merged.
            val response = intentionRepository.getMyIntentionsById(ids).getOrNull()
            // On failure or a null result, the loading state is set to Failed.
            val results = response?.results ?: run {
                updateState { copy(loadingState = IntentionsScreenState.LoadingState.Failed) }
                return@launch
            }
            val intentions = results.map { story ->
                story.copy(viewed = story.viewed || intentionRepository.getViewedIntentionsFlow().value.contains(story.id))
            }
            updateState {
                copy(
                    intentions = intentions,
                    prayForAllUrls = results.generatePrayForAllUrls(),
                    loadingState = IntentionsScreenState.LoadingState.None,
                )
            }
        }
    }

    /**
     * The remove dialog closes before the request. The current story is read inside the coroutine,
     * and isAdmin is passed as true. Any result other than Success ends the call with no state
     * change.
     */
    fun removeAndReport(removeFromList: Boolean) {
        updateState { copy(isRemoveDialogVisible = false) }
        viewModelScope.launch {
            val currentStory = state.intentions[state.currentPage]
            val result = postRemover.removePost(
                post = currentStory.asIntentionPost,
                isAdmin = true,
                communityId = selectedCommunityId,
                button = "remove_and_report",
                screenName = "intentions",
            )
            if (result !is Result.Success) return@launch
            val removedId = currentStory.id
            settingsRepository.resetRefreshDates()
            if (removeFromList) {
                removedEvent.postEvent(removedId)
                // removedEvents fires in both branches here. With a single story left, the list
                // keeps it until applyPendingRemoval is called.
                if (state.intentions.size == 1) {
                    // Last item: removal is applied later through applyPendingRemoval().
                    pendingRemovalId = removedId
                } else {
                    removeIntentionStory(removedId)
                }
            } else {
                removeIntentionStory(removedId)
            }
        }
    }

    /**
     * Swaps the options dialog for the remove dialog. removeAndReport closes the remove dialog
     * when it runs.
     */
    fun onLoadingStarted() {
        updateState { copy(isOptionsDialogVisible = false, isRemoveDialogVisible = true) }
    }

    /**
     * Does nothing when no removal is pending. Calls after the first one do nothing until
     * removeAndReport sets another id.
     */
    fun applyPendingRemoval() {
        pendingRemovalId?.let { id ->
            removeIntentionStory(id)
            pendingRemovalId = null
        }
    }

    /**
     * Unknown ids are ignored. Take three stories ids [3, 5, 8] on page 1. Removing 5 (index 1)
     * leaves [3, 8] and keeps page 1, which now shows 8. Removing 8 (the last index) moves the
     * page to 1.
     */
    private fun removeIntentionStory(intentionId: Int) {
        val index = state.intentions.indexOfFirst { it.id == intentionId }
        if (index == -1) return

        val updated = state.intentions.toMutableList()
        updated.removeAt(index)

        // Removing the last entry sets currentPage to index - 1, the new last page, whatever page
        // was current before.
        if (index == state.intentions.lastIndex) {
            if (state.intentions.size == 1) {
                // The only story is not dropped from the list. hasNoIntentions tells the
                // screen that nothing is left instead.
                updateState { copy(isDeleteDialogVisible = false, hasNoIntentions = true, hasDeletedAtLeastOneIntention = true) }
            } else {
                updateState { copy(intentions = updated, currentPage = index - 1, isDeleteDialogVisible = false, hasDeletedAtLeastOneIntention = true) }
            }
        } else {
            updateState { copy(intentions = updated, isDeleteDialogVisible = false, hasDeletedAtLeastOneIntention = true) }
        }

        // After the list shifts, the story now on the current page is marked viewed if it was not
        // already.
        markCurrentViewed()
    }

    /**
     * Marks the story in the repository, sends the event without is_new and sets the local flag.
     * While that flag stays true, later calls for the same story do nothing.
     */
    private fun markCurrentViewed() {
        val story = state.intentions.getOrNull(state.currentPage) ?: return
        if (!story.viewed) {
            intentionRepository.markIntentionViewed(story.id)
            tracker.get().trackEventWithValues(
                "Viewed Intention",
                "intention_id" to story.id
            )
            updateIntention(story.id) { it.copy(viewed = true) }
        }
    }

    /**
     * isSending is set before the story is read. The reply text is taken from the text field state
     * only after the channel lookup succeeds.
     */
    fun onReplyClicked() {
        updateState {
            copy(
                replyIntentionState = replyIntentionState.copy(isSending = true)
            )
        }
        val story = state.intentions[state.currentPage]
        val userId = story.user.id
        val intentionId = story.id

        tracker.get().trackEventWithValues(
            "Tapped Community Intention Reply",
            "screen_name" to "intentions",
            "source" to "story_carousel",
            "community_id" to selectedCommunityId
        )

        viewModelScope.launch {
            when (val channelResult = dmsRepository.getChannelForUserId(userId)) {
                is Result.Success -> {
                    when (val replyResult = dmsRepository.sendIntentionReply(channelResult.value.id, intentionId, state.replyIntentionState.textFieldState.text.toString())) {
                        is Result.Success -> {
                            // On success the whole reply state is reset, which clears the text. On
                            // either failure below, only isSending is cleared and the typed text
                            // stays.
                            flashEmptyBanner()
                            updateState {
                                copy(
                                    replyIntentionState = ReplyToIntentionState()
                                )
                            }
                        }
                        is Result.Failure -> {
                            replyResult.exception
                            flashRefreshBanner()
                            updateState {
                                copy(
                                    replyIntentionState = replyIntentionState.copy(isSending = false)
                                )
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    channelResult.exception
                    updateState {
                        copy(
                            replyIntentionState = replyIntentionState.copy(isSending = false)
                        )
                    }
                    flashRefreshBanner()
                }
            }
        }
    }

    /**
     * Sets the reply-failure toast flag for 2500 ms. Overlapping calls each clear it after their
     * own delay, so an earlier call can end a later toast early.
     */
    private fun flashRefreshBanner() {
        viewModelScope.launch {
            updateState { copy(showReplyFailureToast = true) }
            delay(2500)
            updateState { copy(showReplyFailureToast = false) }
        }
    }

    /**
     * Works the same way, for the reply-success toast flag.
     */
    private fun flashEmptyBanner() {
        viewModelScope.launch {
            updateState { copy(showReplySuccessToast = true) }
            delay(2500)
            updateState { copy(showReplySuccessToast = false) }
        }
    }

    /**
     * Only opens the options dialog. loadingState is not touched.
     */
    fun markLoadingComplete() {
        updateState { copy(isOptionsDialogVisible = true) }
    }

    /**
     * The activity sheet opens in a loading state at once. On success the activities are replaced.
     * On failure the previous activities stay and only isLoading is cleared.
     */
    fun onIntentionOpened(intention: IntentionStory) {
        updateState {
            copy(
                intentionActivityState = intentionActivityState.copy(
                    isLoading = true,
                    isShowing = true
                )
            )
        }
        tracker.get().trackEventWithValues(
            "Viewed Intention Activity",
            "screen_name" to "intentions"
        )

        viewModelScope.launch {
            val response = communityRepository.getPostActivity(intention.postId).getOrNull()
            // On failure, isLoading is cleared.
            val results = response?.results ?: run {
                updateState {
                    copy(intentionActivityState = intentionActivityState.copy(isLoading = false))
                }
                return@launch
            }
            updateState {
                copy(
                    intentionActivityState = intentionActivityState.copy(
                        activities = results,
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * The selected id is read again from saved state. Unlike createInitialState, the partial list
     * is ignored here, so a retry with no selected id loads everything.
     */
    fun onRetryClick() {
        val selectedIntentionId: Int? = savedStateHandle["selected_intention_id"]

        if (selectedIntentionId != null) {
            loadIntentionsByIds(intArrayOf(selectedIntentionId))
        } else {
            loadIntentions()
        }
        updateState { copy(loadingState = IntentionsScreenState.LoadingState.Loading) }
    }

    /**
     * Only hides the activity sheet. The loaded activities and isLoading stay in the state.
     */
    fun onShareClicked() {
        updateState {
            copy(
                intentionActivityState = intentionActivityState.copy(isShowing = false)
            )
        }
    }

    /**
     * Shows the reply input by setting isShowing. onMenuDismissed resets the whole reply state,
     * typed text and isSending included.
     */
    fun onAdminMenuOpened() {
        updateState {
            copy(
                replyIntentionState = replyIntentionState.copy(isShowing = true)
            )
        }
    }

    fun onMenuDismissed() {
        updateState {
            copy(
                replyIntentionState = ReplyToIntentionState(),
            )
        }
    }

    fun onNextClicked() {
        // The forward limit is displayCount - 1, a value of the state, not intentions.lastIndex.
        if (state.currentPage == state.displayCount - 1) {
            return
        }

        updateState {
            copy(currentPage = currentPage + 1)
        }
        markCurrentViewed()
    }

    fun onPreviousClicked() {
        if (state.currentPage == 0) {
            return
        }
        updateState {
            copy(currentPage = currentPage - 1)
        }
        markCurrentViewed()
    }

    /**
     * Replaces the list while keeping the same story on screen. If the current id 12 sits at index
     * 3 in the new list, the page becomes 3, and a missing id gives page 0. loadingState is not
     * changed.
     */
    fun onIntentionsUpdated(intentions: List<IntentionStory>) {
        val currentStoryId = state.intentions.getOrNull(state.currentPage)?.id
        val newPageIndex = intentions
            .indexOfFirst { it.id == currentStoryId }
            .takeIf { it != -1 } ?: 0

        updateState {
            copy(
                intentions = intentions,
                currentPage = newPageIndex,
                prayForAllUrls = intentions.generatePrayForAllUrls()
            )
        }
    }

    override fun onCleared() {
        // onLikeClicked only schedules work on postLiker. flushPending runs when the view model is
        // cleared, before super.onCleared.
        postLiker.flushPending()
        super.onCleared()
    }


    fun markTutorialSeen() {
        // The flag is stored in the session store, so createInitialState starts later screens with
        // the tutorial hidden.
        settingsRepository.hasSeenIntentionsTutorial = true
        updateState { copy(isTutorialShowing = false) }
    }

    init {
        // Collects for the lifetime of viewModelScope. Each emission of blockedFromMessages hides
        // or shows the chat button. The init block is declared last, so it runs after every
        // property, mutableState included, is initialized.
        userPolicyChecker.blockedFromMessages.onEach {
            updateState { copy(isChatButtonVisible = !it) }
        }.launchIn(viewModelScope)
    }


}
