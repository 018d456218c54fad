/*
 * Drives a community post detail screen by holding Compose-observed screen state plus a LiveData
 * stream of one-off navigation actions, and turning each incoming PostDetailsEvent into a state
 * change, a repository call or an emitted action. The post comes either from navigation arguments
 * or from a fetch by id, and most handlers read it from state, so a post must be loaded before the
 * like, remove and report paths do anything. Every state write goes through updateState, which
 * applies a copy lambda under a lock; network work runs in viewModelScope and writes its result
 * back the same way. Removal hides the confirmation dialog first, then either dismisses the screen
 * or opens reporting, and likes are applied at once and reverted on failure.
 */
package app.hallow.android.scenes.community.landing.postdetails

import adapters.postEvent
import dagger.Lazy
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.updateCount
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.getOrNull
import community.filter.PostRemover
import components.ErrorInfo
import intentions.RefreshScheduler
import kotlinx.coroutines.launch
import community.PostDetailsFragmentArgs

/**
 * The event logger arrives as a dagger Lazy, so it is only created on the first get() call.
 */
class PostDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val communityRepository: CommunityRepository,
    private val tracker: Lazy<EventLogger>,
    private val postLiker: RefreshScheduler,
    private val postRemover: PostRemover,
    private val userPolicyChecker: UserPolicyStateHolder
) : ViewModel() {
    companion object

    /**
     * Backing Compose state; each updateState replaces the whole immutable snapshot, so
     * composables reading state recompose on every change.
     */
    private val _state = mutableStateOf(PostDetailsScreenState())

    /**
     * One-off actions for the fragment to consume; a LiveData keeps only its latest value.
     */
    private val _events = MutableLiveData<PostDetailsAction>()
    val events: LiveData<PostDetailsAction> = _events

    /**
     * Arguments are resolved on first use from the saved state bundle, so they come back after
     * process recreation.
     */
    private val postDetailsArgs by NavArgsLazy(PostDetailsFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    val state: PostDetailsScreenState
        get() = _state.value

    /**
     * Collects the blocked-from-messages flow for as long as viewModelScope lives; each emitted
     * value overwrites isBlockedFromChat.
     */
    init {
        viewModelScope.launch {
            userPolicyChecker.blockedFromMessages.collect { isChatBlocked ->
                updateState { copy(isBlockedFromChat = isChatBlocked) }
            }
        }
    }

    fun onAction(action: PostDetailsEvent) {
        // Routing follows the handler, not the event name: for example OnReplyClick and OnEdit
        // both call loadPost, OnDismiss opens the remove confirmation, OnLoadMore removes the
        // post, and OnRetry removes it and then opens reporting.
        when (action) {
            PostDetailsEvent.OnBackPressed -> onBackPressed()
            PostDetailsEvent.OnComment -> onComment()
            PostDetailsEvent.OnDelete -> onDelete()
            PostDetailsEvent.OnDismiss -> onDismiss()
            PostDetailsEvent.OnEdit -> onEdit()
            PostDetailsEvent.OnFollow -> onFollow()
            PostDetailsEvent.OnLike -> onLike()
            PostDetailsEvent.OnLoadMore -> onLoadMore()
            PostDetailsEvent.OnMore -> onMore()
            PostDetailsEvent.OnRefresh -> onRefresh()
            PostDetailsEvent.OnReplyClick -> onReplyClick()
            PostDetailsEvent.OnRetry -> onRetry()
            PostDetailsEvent.OnShare -> onShare()
            is PostDetailsEvent.OnUserClick -> onUserClick(action.user)
            is PostDetailsEvent.UpdateLike -> onUpdateLike(action.isLiking)
            is PostDetailsEvent.OnPrayerClick -> onPrayerClick(action.prayerId)
        }
    }

    /**
     * Logs a report tap and opens reporting for the loaded post, and returns quietly when no post
     * is loaded.
     */
    private fun onFollow() {
        val post = state.post ?: return

        // Prayer-completion summaries and unknown posts throw IllegalStateException here, which
        // reaches the caller of onAction, whereas navigateToReport just returns for unknown posts.
        val analyticsCategory = when (post) {
            is Post.IcebreakerResponsePost -> FlaggableType.ICEBREAKER_RESPONSE
            is Post.IntentionPost -> FlaggableType.INTENTION
            is Post.PrayerCompletionSummaryPost -> throw IllegalStateException("Cannot report this post")
            is Post.PromptResponsePost -> FlaggableType.PROMPT_RESPONSE
            Post.UnknownPost -> throw IllegalStateException("Cannot report an unknown post")
        }

        // The object type is the enum name in lower case, so INTENTION is logged as "intention".
        tracker.get().logEvent(
            "Tapped Report Object",
            "object_type" to analyticsCategory.name.lowercase(),
            "screen_name" to "post_details",
        )

        navigateToReport()
    }

    /**
     * Only emits OpenAuthorProfile; no repository call is made here.
     */
    private fun onDelete() {
        postEvent(_events, PostDetailsAction.OpenAuthorProfile)
    }

    /**
     * Closes both the more menu and the activity sheet; navigateToReport reuses this to clear
     * overlays before emitting Report.
     */
    private fun onBackPressed() {
        updateState {
            copy(
                isMoreMenuVisible = false,
                activitySheetState = activitySheetState.copy(isShowing = false),
            )
        }
    }

    /**
     * Shows the sheet in its loading state at once, so the spinner appears before the fetch
     * returns.
     */
    private fun onLike() {
        updateState {
            copy(activitySheetState = state.activitySheetState.copy(isLoading = true, isShowing = true))
        }

        viewModelScope.launch {
            // state.post is read when the coroutine runs and throws if no post is loaded. If the
            // fetch fails or has no results, the sheet is hidden and a failure shows an error.
            val postResult = communityRepository.getPostActivity(postId = state.post!!.id)
            // A null from either getOrNull or results leads to the else branch.
            val posts = postResult.getOrNull()?.results

            if (posts != null) {
                updateState {
                    copy(
                        activitySheetState = activitySheetState.copy(
                            isLoading = false,
                            activities = posts,
                        )
                    )
                }
            } else {
                // Only an ApiFailure replaces errorInfo; any other null outcome keeps the previous
                // error.
                updateState {
                    copy(
                        activitySheetState = activitySheetState.copy(isLoading = false, isShowing = false),
                        errorInfo = if (postResult is ApiResult.ApiFailure) ErrorInfo(postResult.exception) else errorInfo,
                    )
                }
            }
        }
    }

    private fun onShare() {
        postEvent(_events, PostDetailsAction.OpenCommunity)
    }

    private fun onComment() {
        updateState {
            copy(isMoreMenuVisible = true)
        }
    }

    private fun onRefresh() {
        postEvent(_events, PostDetailsAction.SharePost)
    }

    private fun onDismiss() {
        requestRemovePost()
    }

    private fun onRetry() {
        removePost()
    }

    private fun onLoadMore() {
        deletePost()
    }

    private fun onReplyClick() {
        loadPost()
    }

    /**
     * Force-unwraps the post, so this throws when no post is loaded; otherwise it opens the post
     * author's profile.
     */
    private fun onMore() {
        val post = state.post!!
        postEvent(_events, PostDetailsAction.OpenUserProfile(post.user))
    }

    private fun onEdit() {
        loadPost()
    }

    private fun onUserClick(user: UserProfile) {
        postEvent(_events, PostDetailsAction.OpenUserProfile(user))
    }

    private fun onPrayerClick(prayerId: Int) {
        postEvent(_events, PostDetailsAction.OpenPrayerDetails(prayerId))
    }

    /**
     * Uses the post passed in navigation arguments when there is one, skipping the network;
     * otherwise it marks Loading and fetches by postId. Both paths log the same screen event with
     * the post's reference type.
     */
    private fun loadPost() {
        if (postDetailsArgs.post != null) {
            updateState {
                copy(
                    post = postDetailsArgs.post,
                    loadingState = PostDetailsScreenState.LoadingState.Loaded,
                )
            }
            tracker.get().logScreenEvent("post_detail", "type" to postDetailsArgs.post!!.referenceType.analyticsName)
            return
        }

        updateState { copy(loadingState = PostDetailsScreenState.LoadingState.Loading) }

        viewModelScope.launch {
            // A failure only sets the Error loading state and leaves any earlier post in place.
            when (val result = communityRepository.getPostDetails(postDetailsArgs.postId)) {
                is ApiResult.ApiFailure -> {
                    updateState {
                        copy(
                            loadingState = PostDetailsScreenState.LoadingState.Error
                        )
                    }
                }
                is ApiResult.ApiSuccess -> {
                    updateState {
                        copy(
                            post = result.value,
                            loadingState = PostDetailsScreenState.LoadingState.Loaded,
                        )
                    }
                    tracker.get().logScreenEvent("post_detail", "type" to result.value.referenceType.analyticsName)
                }
            }
        }
    }

    /**
     * Community id and admin flag come only from icebreaker responses, through their referenced
     * community; any other post, or none, logs null and false. Afterwards the more menu is swapped
     * for the remove confirmation dialog.
     */
    private fun requestRemovePost() {
        val communityId: Int?
        val isAdmin: Boolean

        val post = state.post
        if (post is Post.IcebreakerResponsePost) {
            communityId = post.reference.community.id
            isAdmin = post.reference.community.isAdmin
        } else {
            communityId = null
            isAdmin = false
        }

        tracker.get().logEvent("Tapped Remove Post", "type" to state.post?.referenceType?.analyticsName, "is_admin" to isAdmin, "community_id" to communityId, "screen_name" to "post_details")
        updateState { copy(isMoreMenuVisible = false, isRemovePostConfirmationDialogVisible = true) }
    }

    /**
     * Removes the post with the "remove" action: success emits Dismiss to close the screen, and
     * failure sets errorInfo.
     */
    private fun deletePost() {
        val post = state.post ?: return

        val isAdmin: Boolean
        val communityId: Int?

        if (post is Post.IcebreakerResponsePost) {
            communityId = post.reference.community.id
            isAdmin = post.reference.community.isAdmin
        } else {
            communityId = null
            isAdmin = false
        }

        // The dialog is hidden before the request starts, so a failure shows its error with the
        // dialog already closed.
        updateState { copy(isRemovePostConfirmationDialogVisible = false) }

        viewModelScope.launch {
            when (val result = postRemover.removePost(post, isAdmin, communityId, "remove", "post_details")) {
                is ApiResult.ApiFailure -> {
                    updateState { copy(errorInfo = ErrorInfo(result.exception)) }
                }

                is ApiResult.ApiSuccess -> {
                    postEvent(_events, PostDetailsAction.Dismiss)
                }
            }
        }
    }

    /**
     * Same removal as deletePost but with the "remove_and_report" action, and success leads to
     * navigateToReport instead of Dismiss.
     */
    private fun removePost() {
        val post = state.post ?: return

        val isAdmin: Boolean
        val communityId: Int?

        if (post is Post.IcebreakerResponsePost) {
            communityId = post.reference.community.id
            isAdmin = post.reference.community.isAdmin
        } else {
            communityId = null
            isAdmin = false
        }

        updateState { copy(isRemovePostConfirmationDialogVisible = false) }

        viewModelScope.launch {
            // The report screen opens only after the removal succeeds. A failure sets an error
            // in state.
            when (val result = postRemover.removePost(post, isAdmin, communityId, "remove_and_report", "post_details")) {
                is ApiResult.ApiFailure -> {
                    updateState { copy(errorInfo = ErrorInfo(result.exception)) }
                }

                is ApiResult.ApiSuccess -> {
                    navigateToReport()
                }
            }
        }
    }

    /**
     * Maps the post type to the flaggable type for the report screen; unknown posts return without
     * emitting, while prayer-completion summaries throw.
     */
    private fun navigateToReport() {
        val post = state.post ?: return

        val flaggableType = when (post) {
            is Post.IcebreakerResponsePost -> FlaggableType.ICEBREAKER_RESPONSE
            is Post.IntentionPost -> FlaggableType.INTENTION
            is Post.PrayerCompletionSummaryPost -> throw IllegalStateException("Cannot report prayer completion")
            is Post.PromptResponsePost -> FlaggableType.PROMPT_RESPONSE
            Post.UnknownPost -> return
        }

        // Clears the menu and the sheet first so neither stays open behind the report screen.
        onBackPressed()

        // The report is keyed by the post's referenceId widened to Long, not by its id.
        postEvent(_events, PostDetailsAction.Report(post.referenceId.toLong(), flaggableType))
    }

    /**
     * Puts the like change into state right away, then asks the scheduler to add or remove it in
     * the background.
     */
    private fun onUpdateLike(isLiking: Boolean) {
        val post = state.post ?: return

        updateState { copy(post = post.updateLiked(isLiking)) }

        viewModelScope.launch {
            val result = if (isLiking) {
                postLiker.scheduleFetch(post.id)
            } else {
                postLiker.scheduleRemoval(post.id)
            }

            // Success needs nothing more because state already holds the change; the rollback
            // applies the opposite flag to whatever post is current at failure time, so other
            // changes made in the meantime are kept.
            when (result) {
                is ApiResult.ApiFailure -> {
                    // Roll back the optimistic like change
                    updateState { copy(post = this.post?.updateLiked(!isLiking)) }
                }
                is ApiResult.ApiSuccess -> {}
            }
        }
    }

    // Only icebreaker responses and intentions carry reactions
    private fun Post.updateLiked(isLiked: Boolean): Post = when (this) {
        is Post.IcebreakerResponsePost -> copy(reactions = reactions?.updateCount(Reaction.LOVE, isLiked))
        is Post.IntentionPost -> copy(reactions = reactions?.updateCount(Reaction.LOVE, isLiked))
        else -> this
    }

    /**
     * Runs update with the current snapshot as receiver while holding a lock on the ViewModel, so
     * the read and the write happen as one step. For example, the chat-block collector and
     * onLike's callback each copy from the value read inside the lock and do not drop each other's
     * fields.
     */
    private fun updateState(update: PostDetailsScreenState.() -> PostDetailsScreenState) {
        synchronized(this) {
            _state.value = update(state)
        }
    }

    /**
     * Calls flushPending on the scheduler before clearing; viewModelScope is cancelled when the
     * ViewModel is cleared, so coroutines launched here stop.
     */
    override fun onCleared() {
        postLiker.flushPending()
        super.onCleared()
    }
}
