/*
 * Drives a user profile screen by resolving which user to show from navigation arguments and
 * publishing one immutable UserProfileScreenState through a Compose state holder, with one-shot
 * navigation events sent through LiveData. Every state change goes through updateState, which
 * swaps in a copy built from the current state. Loading runs in viewModelScope: loadUserProfile
 * fetches the profile, then loads intention stories for an unblocked friend or mutual friends
 * otherwise, and each branch writes the final load state. Friend, block, mute and like actions
 * call a repository and, on success, reload the profile through the same path, so the screen
 * reflects what the repositories return.
 */
package app.hallow.android.scenes.community.profiles.user

import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.UserPolicyStateHolder
import zalnolio.CommunityEntryPoint
import intentions.RefreshScheduler
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import profile.ProfileLoadState
import profile.UserProfileFragmentArgs
import profile.UserProfileScreenState
import dagger.Lazy

/**
 * The tracker is injected as a Lazy, so the EventTracker is obtained only when an event is
 * actually tracked; postLiker receives like and unlike requests and is flushed in onCleared.
 */
class ProfileViewModel(
    private val communityRepository: CommunityRepository,
    private val intentionRepository: IntentionsRepository,
    private val friendsRepository: FriendsRepository,
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
    savedStateHandle: SavedStateHandle,
    private val postLiker: RefreshScheduler,
    private val userPolicyChecker: UserPolicyStateHolder,
) : ViewModel() {

    /**
     * Navigation arguments are rebuilt from the SavedStateHandle and resolved on first access,
     * which happens in the userId initializer before init runs.
     */
    private val navArgs: UserProfileFragmentArgs by NavArgsLazy(
        UserProfileFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * The whole state object is replaced on every change, never mutated in place, so Compose
     * readers of uiState see each update as a new value.
     */
    private val uiStateHolder = mutableStateOf(UserProfileScreenState())
    /**
     * A getter rather than a stored copy, so each read returns the latest state.
     */
    val uiState get() = uiStateHolder.value

    private val _navigationEvents = MutableLiveData<ConsumableEvent<ProfileDestination>>()
    /**
     * Each destination is posted through postEvent wrapped in a ConsumableEvent.
     */
    val navigationEvents: MutableLiveData<ConsumableEvent<ProfileDestination>> = _navigationEvents

    /**
     * The id of a passed profile wins over the plain userId argument; when neither is given this
     * holds -1, which loadInitialState treats as no user.
     */
    val userId = navArgs.userProfile?.id ?: navArgs.userId

    /**
     * Property initializers above run before this block, so navArgs and the state holder already
     * exist here; the collector lives as long as viewModelScope and touches only
     * isBlockedFromChat.
     */
    init {
        loadInitialState()
        viewModelScope.launch {
            userPolicyChecker.blockedFromMessages
                .collect { blockedFromMessages ->
                updateState { oldState ->
                    oldState.copy(isBlockedFromChat = blockedFromMessages)
                }
            }
        }
    }

    // Synchronized so that each UI state update is applied atomically
    @Synchronized
    private fun updateState(update: (UserProfileScreenState) -> UserProfileScreenState) {
        // The lambda sees the state as of this call; @Synchronized serializes concurrent callers
        // on this instance, so two updates cannot both start from the same old state and lose one
        // change.
        var previousState = uiState
        uiStateHolder.value = update(previousState)
    }

    /**
     * Three cases: a passed profile with id 42 is shown at once with LOADING_USER_ACTIVITY and
     * user 42 is then fetched; no profile but userId 7 shows LOADING_COMPLETE_PROFILE and fetches
     * 7; neither (userId -1) changes nothing and sends no request.
     */
    private fun loadInitialState() {
        val userProfileToDisplay: UserProfile?
        val navigationArgUserId: Int?

        if (navArgs.userProfile != null) {
            // The null check just above guarantees the delegated argument is non-null here.
            userProfileToDisplay = navArgs.userProfile!!
            navigationArgUserId = userProfileToDisplay.id

            // Update the state with the valid UserProfile that was loaded in
            updateState { oldState ->
                oldState.copy(
                    loadingState = ProfileLoadState.LOADING_USER_ACTIVITY,
                    userProfile = userProfileToDisplay,
                    isBlocked = userProfileToDisplay.isBlockedByMe
                )
            }

        } else {
            // -1 is the value that marks "no user id supplied".
            if (navArgs.userId != -1) {
                navigationArgUserId = navArgs.userId
                updateState { oldState ->
                    oldState.copy(
                        loadingState = ProfileLoadState.LOADING_COMPLETE_PROFILE
                    )
                }
            } else {
                navigationArgUserId = null
            }
        }

        // Load the profile only when a user id is known
        if (navigationArgUserId != null) {
            loadUserProfile(navigationArgUserId)
        }
    }

    /**
     * Looks up a story by id, applies the update to it, and writes back a copied list with only
     * that slot replaced; for stories with ids [3, 5, 9], updating id 5 replaces index 1 and keeps
     * the other two entries.
     */
    private fun _updateIntentionStory(
        intentionStoryId: Int,
        update: (IntentionStory) -> IntentionStory
    ) {
        val updateIndex = uiState.intentions.indexOfFirst { intentionStory ->
            intentionStory.id == intentionStoryId
        }
        if (updateIndex == -1) return // intention story not found in the cached list, return early
        val updatedStory = update(uiState.intentions[updateIndex])
        val mutatedStories = uiState.intentions.toMutableList().apply {
            this[updateIndex] = updatedStory
        }
        updateState {
            it.copy(intentions = mutatedStories)
        }
    }

    /**
     * Any result other than Success counts as a failure. A friend the current user has not blocked
     * gets intention stories; everyone else, including a blocked friend, gets the mutual friends
     * view.
     */
    private fun loadUserProfile(userId: Int) {

        viewModelScope.launch {
            val loadedUser = when (val result = communityRepository.getUserProfile(userId)) {
                is Result.Success -> result.value
                else -> null
            }

            if (loadedUser != null) {
                if (loadedUser.isFriend && !loadedUser.isBlockedByMe) {
                    fetchIntentionStories(loadedUser)
                } else {
                    fetchUserPosts(loadedUser)
                }
            }
            if (loadedUser == null) {

                // If a UserProfile was passed in, only the user activity failed, else the complete profile failed

                val loadingState = if (navArgs.userProfile != null) {
                    ProfileLoadState.FAILED_USER_ACTIVITY
                } else {
                    ProfileLoadState.FAILED_COMPLETE_PROFILE
                }

                updateState {
                    it.copy(
                        loadingState = loadingState
                    )
                }
            }
        }
    }
    /**
     * On success the profile, relationship, block flag and stories are written together with
     * LOADED; on failure the profile stays visible with FAILED_USER_ACTIVITY and the previous
     * intentions are left as they were.
     */
    private suspend fun fetchIntentionStories(userProfile: UserProfile) {
        when (val result = intentionRepository.getUserIntentions(userProfile.id)) {
            is Result.Success -> {
                val intentionStories = result.value
                updateState {
                    it.copy(
                        loadingState = ProfileLoadState.LOADED,
                        userProfile = userProfile,
                        relationshipState = userProfile.relationshipState,
                        isBlocked = userProfile.isBlockedByMe,
                        intentions = intentionStories
                    )
                }
            }
            is Result.Failure -> {
                updateState {
                    it.copy(
                        loadingState = ProfileLoadState.FAILED_USER_ACTIVITY,
                        userProfile = userProfile
                    )
                }
            }
        }
    }

    /**
     * Requests the user's mutual friends; the count is the full list size, but only the first two
     * are named. With [A, B, C] the count is 3 and the names are A and B; with one friend the
     * second name is "" and the second URL is null; with none, the count is 0 and both names are
     * "".
     */
    private suspend fun fetchUserPosts(userProfile: UserProfile) {
        when(val result = communityRepository.getMutualFriends(userProfile.id)) {
            is Result.Success -> {
                val mutualFriends = result.value.results
                val firstMutualFriend = mutualFriends.firstOrNull()
                val secondMutualFriend = mutualFriends.getOrNull(1)
                updateState {
                    it.copy(
                        loadingState = ProfileLoadState.LOADED,
                        userProfile = userProfile,
                        relationshipState = userProfile.relationshipState,
                        isBlocked = userProfile.isBlockedByMe,
                        mutualFriendsCount = mutualFriends.size,
                        firstMutualFriendName = firstMutualFriend?.name ?: "",
                        firstMutualFriendProfileUrl = firstMutualFriend?.imageUrl ?: "",
                        secondMutualFriendName = secondMutualFriend?.name ?: "",
                        secondMutualFriendProfileUrl = secondMutualFriend?.imageUrl
                    )
                }
            }
            is Result.Failure -> {
                updateState {
                    it.copy(
                        loadingState = ProfileLoadState.FAILED_USER_ACTIVITY,
                        userProfile = userProfile
                    )
                }
            }
        }
    }

    /**
     * Starts over from the navigation arguments, so a passed profile is shown again as its
     * original snapshot before the reload finishes.
     */
    fun refresh() = loadInitialState()

    /**
     * Closes all four dialogs in one update and leaves every other field untouched.
     */
    fun clearErrors() = updateState {
        it.copy(
            isMoreOptionsDialogShown = false,
            isIntentionOptionDialogShowing = false,
            isBlockConfirmationDialogShown = false,
            isUnblockConfirmationDialogShown = false
        )
    }

    /**
     * Remembers which story the option dialog acts on while opening it.
     */
    fun selectIntentionStory(intentionStory: IntentionStory) = updateState {
        it.copy(isIntentionOptionDialogShowing = true, reportingIntentionStory = intentionStory)
    }

    /**
     * Optimistic update: the like flag flips locally before the scheduler call, and a Failure
     * writes back !isLiked; for example, liking with a failed call returns userHasLiked to false.
     * The list is keyed by story id, while the scheduler is keyed by postId.
     */
    fun setStoryLiked(intentionStory: IntentionStory, isLiked: Boolean) {
        viewModelScope.launch {
            _updateIntentionStory(intentionStory.id) {
                it.copy(likeSummary = it.likeSummary.copy(userHasLiked = isLiked))
            }

            val result = if (isLiked) {
                postLiker.scheduleFetch(intentionStory.postId)
            } else {
                postLiker.scheduleRemoval(intentionStory.postId)
            }

            if (result is Result.Failure) {
                _updateIntentionStory(intentionStory.id) {
                    it.copy(likeSummary = it.likeSummary.copy(userHasLiked = !isLiked))
                }
            }
        }
    }

    /**
     * Users who have not completed hasCompletedZalnoLio go to account creation with the messages
     * entry point instead of direct messages.
     */
    fun onMessageClicked() {
        if (!userRepository.hasCompletedZalnoLio()) {
            _navigationEvents.postEvent(
                ProfileDestination.CommunityAccountCreation(CommunityEntryPoint.MESSAGES_ENTRY_POINT)
            )
        } else {
            _navigationEvents.postEvent(ProfileDestination.DirectMessages)
        }
    }

    /**
     * The loading state is set synchronously before the launch, so the UI shows progress before
     * the request starts. On success the tracked event is chosen from relationshipState at
     * completion: PENDING is logged as an accepted response, anything else as a sent request.
     */
    fun onFriendButtonClicked() {

        // Check if user needs to complete onboarding first before adding friend
        if (!userRepository.hasCompletedZalnoLio()) {
            _navigationEvents.postEvent(
                ProfileDestination.CommunityAccountCreation(CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT)
            )
        } else {
            // Show the adding state while the friend request is sent
            updateState { it.copy(loadingState = ProfileLoadState.ADDING_OR_DECLINING_FRIEND) }

            viewModelScope.launch {
                when (val result = friendsRepository.addFriend(userId)) {
                    is Result.Success -> {
                        if (uiState.relationshipState == RelationshipState.PENDING) {
                            tracker.get().trackEventWithValues(
                                name = "Responded Friend Request",
                                "screen_name" to "user_profile",
                                "response" to "Accept"
                            )
                        } else {
                            tracker.get().trackEventWithValues(
                                name = "Sent Friend Request",
                                "screen_name" to "user_profile"
                            )
                        }

                        // Reloads using the user id carried in the result rather than this.userId.
                        loadUserProfile(result.value.userId)
                    }
                    is Result.Failure -> {
                        updateState {
                            it.copy(
                                loadingState = ProfileLoadState.FAILED_COMPLETE_PROFILE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This gate uses the add-friend entry point, not the messages one.
     */
    fun onFriendMessageClicked() {

        // Check if user needs to complete onboarding first
        if (!userRepository.hasCompletedZalnoLio()) {
            _navigationEvents.postEvent(
                ProfileDestination.CommunityAccountCreation(CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT)
            )
        } else {
            _navigationEvents.postEvent(ProfileDestination.PrayFor)
        }
    }

    /**
     * Only opens the more-options dialog; no request is made.
     */
    fun markStoryActivity() {
        updateState {
            it.copy(isMoreOptionsDialogShown = true)
        }
    }

    /**
     * Closes the options dialog and opens the block confirmation in a single update, so both flags
     * change together.
     */
    fun dismissError() {
        updateState {
            it.copy(isMoreOptionsDialogShown = false, isBlockConfirmationDialogShown = true)
        }
    }
    /**
     * Same swap as dismissError, but it opens the unblock confirmation.
     */
    fun dismissBlockedNotice() {
        updateState {
            it.copy(isMoreOptionsDialogShown = false, isUnblockConfirmationDialogShown = true)
        }
    }

    /**
     * The confirmation closes before the request; on Failure nothing else changes and no error
     * state is set.
     */
    fun blockUser() {
        updateState { it.copy(isBlockConfirmationDialogShown = false) }

        viewModelScope.launch {
            when (val result = friendsRepository.blockUser(userId)) {
                is Result.Success -> {
                    tracker.get().trackEventWithValues(
                        name = "Tapped Block User",
                        "screen_name" to "user_profile",
                        "blocked_user_id" to userId
                    )

                    loadUserProfile(userId)
                }
                is Result.Failure -> {}
            }
        }
    }

    /**
     * Mirrors blockUser: success tracks the event and reloads, and failure leaves the state as it
     * is.
     */
    fun unblockUser() {
        updateState { it.copy(isUnblockConfirmationDialogShown = false) }

        viewModelScope.launch {
            when (val result = friendsRepository.unblockUser(userId)) {
                is Result.Success -> {
                    tracker.get().trackEventWithValues(
                        name = "Tapped Unblock User",
                        "screen_name" to "user_profile",
                        "blocked_user_id" to userId
                    )

                    loadUserProfile(userId)
                }
                is Result.Failure -> {}
            }
        }
    }

    /**
     * Shows LOADING_USER_ACTIVITY and closes the options dialog, then calls deleteRelationship;
     * success reloads with the id from the result, and failure sets FAILED_COMPLETE_PROFILE.
     */
    fun acceptFriendRequest() {
        updateState { it.copy(loadingState = ProfileLoadState.LOADING_USER_ACTIVITY, isMoreOptionsDialogShown = false) }

        viewModelScope.launch {
            when (val result = friendsRepository.deleteRelationship(userId)) {
                is Result.Success -> {
                    loadUserProfile(result.value.userId)
                }
                is Result.Failure -> {
                    updateState { it.copy(loadingState = ProfileLoadState.FAILED_COMPLETE_PROFILE) }
                }
            }
        }
    }

    /**
     * After success, REQUESTED is logged as a cancelled request and any other state as a rejected
     * response; in both cases the profile is reloaded from the returned id.
     */
    fun rejectFriendRequest() {
        updateState { it.copy(loadingState = ProfileLoadState.ADDING_OR_DECLINING_FRIEND) }

        viewModelScope.launch {
            when (val result = friendsRepository.declineFriendRequest(userId)) {
                is Result.Success -> {
                    if (uiState.relationshipState == RelationshipState.REQUESTED) {
                        tracker.get().trackEventWithValues(
                            name = "Cancelled Friend Request",
                            "screen_name" to "user_profile"
                        )
                    } else {
                        tracker.get().trackEventWithValues(
                            name = "Responded Friend Request",
                            "screen_name" to "user_profile",
                            "response" to "Reject"
                        )
                    }

                    loadUserProfile(result.value.userId)
                }
                is Result.Failure -> {
                    updateState { it.copy(loadingState = ProfileLoadState.FAILED_COMPLETE_PROFILE) }
                }
            }
        }
    }

    /**
     * Only Success triggers a reload. On Failure the visible state stays as it was apart from
     * clearing isMoreOptionsDialogShown.
     */
    fun setMuted(mute: Boolean) {
        updateState { it.copy(isMoreOptionsDialogShown = false) }
        viewModelScope.launch {
            // Both calls share the single success check below, so mute and unmute differ only in
            // which repository method runs.
            val result = if (mute) {
                friendsRepository.muteUser(userId)
            } else {
                friendsRepository.unmuteUser(userId)
            }
            if (result is Result.Success) {
                loadUserProfile(userId)
            }
        }
    }

    override fun onCleared() {
        // Gives postLiker the chance to flush pending like or unlike work when the ViewModel is
        // cleared.
        postLiker.flushPending()
        super.onCleared()
    }
}
