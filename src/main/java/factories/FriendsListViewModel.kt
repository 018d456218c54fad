/*
 * Holds the friends list screen state and changes it in response to user actions, reading and
 * writing one FriendsListScreenState through updateState. Relationship changes are applied to the
 * list optimistically before the repository call and rolled back if it returns ApiFailure. Loading
 * runs through loadIfNeeded on retry or resume, and through loadFriends directly when the
 * repository emits a refresh signal. Navigation-style requests, such as asking for the community
 * entry point, go out as one-shot ConsumableEvent values on events.
 */
package factories

import app.hallow.android.utilities.ConsumableEvent
import adapters.postEvent
import dagger.Lazy
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import zalnolio.CommunityEntryPoint
import components.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.navigation.NavArgsLazy
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@HiltViewModel
class FriendsListViewModel @Inject constructor(
    private val friendsRepository: FriendsRepository,
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Navigation arguments are read lazily from the SavedStateHandle, so they survive process
     * recreation.
     */
    private val args: FriendsListActivityArgs by NavArgsLazy(
        FriendsListActivityArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * A userId of -1 means the signed-in user's own list; the !! throws if no user is signed in at
     * that point.
     */
    private val currentUserId: Int =
        if (args.userId != -1) args.userId else userRepository.user?.id!!

    val uiState: FriendsListScreenState get() = mutableState.value
    /**
     * isCurrentUsersFriendList is fixed at construction and never changed by later updates.
     */
    private val mutableState =
        mutableStateOf(FriendsListScreenState(isCurrentUsersFriendList = userRepository.user?.id == currentUserId))
    private val mutableEvents = MutableLiveData<ConsumableEvent<CommunityEntryPoint>>()
    val events: LiveData<ConsumableEvent<CommunityEntryPoint>> = mutableEvents

    /**
     * Refresh signals that arrive within 1000 ms of each other collapse into one load, which runs
     * after the burst has settled.
     */
    init {
        viewModelScope.launch {
            friendsRepository.refreshSignals
                .debounce(1_000)
                .collect {
                    // Calls loadFriends, not loadIfNeeded, so a signal reloads even when the state
                    // is already Loaded.
                    loadFriends()
                }
        }
    }

    fun toggleFriendRequest(userId: Int) {
        // Users who have not completed hasCompletedZalnoLio get an entry-point event instead, and
        // nothing is changed.
        if (!userRepository.hasCompletedZalnoLio()) {
            mutableEvents.postEvent(CommunityEntryPoint.ADD_FRIEND_ENTRY_POINT)
            return
        }

        // first throws NoSuchElementException if userId is not in the current list.
        val friend = uiState.friends.first { it.id == userId }
        val friendRelationship = friend.relationshipState
        // An incoming PENDING request becomes FRIENDS (accepting); any other state becomes
        // REQUESTED. Both paths use the same addFriend call.
        val newRelationship = if (friendRelationship == RelationshipState.PENDING) {
            RelationshipState.FRIENDS
        } else {
            RelationshipState.REQUESTED
        }
        updateRelationship(userId, newRelationship)

        viewModelScope.launch {
            when (friendsRepository.addFriend(userId)) {
                is ApiResult.ApiSuccess -> {
                    if (friendRelationship == RelationshipState.PENDING) {
                        tracker.get().trackEvent(
                            "Responded Friend Request",
                            "screen_name" to "friends_list",
                            "response" to "Accept"
                        )
                    } else {
                        tracker.get().trackEvent(
                            "Sent Friend Request",
                            "screen_name" to "friends_list"
                        )
                    }
                }
                is ApiResult.ApiFailure -> {
                    // Rolls back to the relationship captured before the optimistic change.
                    updateRelationship(userId, friendRelationship)
                }
            }
        }
    }

    fun removeFriend(userId: Int) {
        // Optimistically clears the relationship before the server call.
        updateRelationship(userId, RelationshipState.NONE)
        viewModelScope.launch {
            when (friendsRepository.declineFriendRequest(userId)) {
                is ApiResult.ApiSuccess -> {
                    tracker.get().trackEvent(
                        "Cancelled Friend Request",
                        "screen_name" to "friends_list"
                    )
                }
                is ApiResult.ApiFailure -> {
                    // On failure the state is set to REQUESTED, whatever it was before the call.
                    updateRelationship(userId, RelationshipState.REQUESTED)
                }
            }
        }
    }

    fun onDismissOptionsMenu() {
        updateState { it.copy(userIdForOptionsMenu = null) }
    }

    fun showOptionsMenu(userId: Int) {
        updateState { it.copy(userIdForOptionsMenu = userId) }
    }

    fun retryLoad() {
        loadIfNeeded()
    }

    // In den options menu
    fun addFriendFromOptionsMenu() {
        // Does nothing when no options menu is open.
        val userId = uiState.userIdForOptionsMenu ?: return
        val user = uiState.friends.first { it.id == userId }

        // On the user's own list the entry is removed outright; on someone else's list it stays
        // and only its relationship is cleared.
        if (uiState.isCurrentUsersFriendList) {
            updateState { it.copy(friends = uiState.friends - user) }
        } else {
            updateRelationship(userId, RelationshipState.NONE)
        }
        updateState { it.copy(userIdForOptionsMenu = null) }

        viewModelScope.launch {
            when (friendsRepository.deleteRelationship(userId)) {
                is ApiResult.ApiSuccess -> {
                }
                is ApiResult.ApiFailure -> {
                    if (uiState.isCurrentUsersFriendList) {
                        // The user is re-appended at the end of the list, not at its former
                        // position.
                        updateState { it.copy(friends = uiState.friends + user) }
                    } else {
                        updateRelationship(userId, RelationshipState.FRIENDS)
                    }
                }
            }
        }
    }

    fun dismissReportDialog() {
        updateState { it.copy(userIdToReport = null) }
    }

    fun reportSelectedUser() {
        // Both fields are set in one update, so the report target is read from the same state in
        // which the menu is being closed.
        updateState { it.copy(userIdForOptionsMenu = null, userIdToReport = it.userIdForOptionsMenu) }
    }

    fun refreshOnResume() {
        loadIfNeeded()
    }

    private fun updateRelationship(userId: Int, newState: RelationshipState) {
        val friends = uiState.friends
        val updated = friends.map {
            if (it.id == userId) it.copy(relationshipState = newState) else it
        }
        updateState { it.copy(friends = updated) }
    }

    private fun loadIfNeeded() {
        // Only Unloaded and FailedToLoad start a load. For example, a retry after FailedToLoad
        // sets Loading and fetches, while a resume while Loading returns at once.
        if (uiState.loadingState == LoadState.Loaded || uiState.loadingState == LoadState.Loading) {
            return
        }
        updateState { it.copy(loadingState = LoadState.Loading) }
        return loadFriends()
    }

    /**
     * Fetches for currentUserId. Success replaces the whole list and marks it Loaded; ApiFailure
     * marks it FailedToLoad and keeps the previous list.
     */
    private fun loadFriends() {
        viewModelScope.launch {
            val result = friendsRepository.getFriends(currentUserId)

            if (result is ApiResult.ApiSuccess) {
                updateState {
                    it.copy(
                        loadingState = LoadState.Loaded,
                        friends = result.value.results
                    )
                }
            }

            if (result is ApiResult.ApiFailure) {
                updateState { it.copy(loadingState = LoadState.FailedToLoad) }
            }
        }
    }

    private fun setState(state: FriendsListScreenState) {
        mutableState.value = state
    }

    /**
     * The lock on this view model makes each read-modify-write atomic against other updateState
     * calls, so concurrent coroutine updates do not overwrite each other's changes.
     */
    private fun updateState(update: (FriendsListScreenState) -> FriendsListScreenState) {
        synchronized(this) {
            val newState = update(uiState)
            setState(newState)
        }
    }
}
