/*
 * Keeps the friend-requests screen state in a Compose snapshot state and changes it only through
 * copy-based reducers, so readers of `state` see each new value. `loadFriends` fetches pending
 * requests and moves the load state to Loading, then to Loaded or FailedToLoad. Accept and reject
 * change the list at once, before the repository call. They undo that change if the call fails and
 * track an event only on success. Every write goes through `updateState`, which holds the view
 * model's lock.
 */
package friendrequests

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.EventTracker
import components.LoadState
import kotlinx.coroutines.launch
import dagger.Lazy

class FriendRequestsViewModel(
    private val friendsRepository: FriendsRepository,
    private val tracker: Lazy<EventTracker>
) : ViewModel() {
    /**
     * Backing snapshot state; `state` exposes only its current value, so callers cannot replace
     * it.
     */
    private val stateObservable = mutableStateOf(FriendRequestsScreenState())

    val state: FriendRequestsScreenState
        get() = stateObservable.value

    fun loadFriends() {
        // Returns early while Loaded or Loading, so repeated calls make no second request; after
        // FailedToLoad, a new call retries.
        if (state.loadingState == LoadState.Loaded) return
        if (state.loadingState == LoadState.Loading) return

        // Set before launching, so a second call made during the request hits the Loading guard
        // above.
        updateState { copy(loadingState = LoadState.Loading) }

        viewModelScope.launch {
            when (val result = friendsRepository.loadPendingRequests()) {
                is ApiFailure -> {
                    updateState { copy(loadingState = LoadState.FailedToLoad) }
                }
                is ApiSuccess -> {
                    updateState { copy(loadingState = LoadState.Loaded, requests = result.value) }
                }
            }
        }
    }

    fun rejectFriendRequest(userProfile: UserProfile) {
        // Removal happens at once; on failure `restoreRequest` appends the profile at the end, so
        // [A, B, C] with B rejected and failing becomes [A, C, B].
        updateState { removeRequest(userProfile) }
        viewModelScope.launch {
            when (val result = friendsRepository.declineFriendRequest(id = userProfile.id)) {
                is ApiFailure -> {
                    val error = result.exception
                    updateState { restoreRequest(userProfile) } // Reject cancel
                }
                is ApiSuccess -> {
                    val response = result.value
                    tracker.get().trackEventWithValues(
                        "Responded Friend Request",
                        "screen_name" to "friends_list",
                        "response" to "Reject"
                    )
                }
            }
        }
    }


    fun acceptFriendRequest(userProfile: UserProfile) {
        val userId = userProfile.id
        // Accepting keeps the profile in the list and only flips its relationship to FRIENDS; on
        // failure it is set to PENDING, whatever it held before.
        updateRelationship(userId, RelationshipState.FRIENDS)
        viewModelScope.launch {
            when (val result = friendsRepository.addFriend(id = userProfile.id)) {
                is ApiFailure -> {
                    val error = result.exception
                    updateRelationship(
                        userId,
                        RelationshipState.PENDING
                    ) // Restore previous friends state
                }
                is ApiSuccess -> {
                    val response = result.value
                    tracker.get().trackEventWithValues(
                        "Responded Friend Request",
                        "screen_name" to "friends_list",
                        "response" to "Accept"
                    )
                }
            }
        }
    }

    // region State helpers

    private fun updateState(reduce: FriendRequestsScreenState.() -> FriendRequestsScreenState) =
        synchronized(this) {
            // The reducer runs on the current value inside the lock, so updates from different
            // coroutines are applied one after another rather than interleaved.
            val newState = reduce(state)
            stateObservable.value = newState
        }

    // Replaces the relationship state of the request with the given user id
    private fun updateRelationship(userId: Int, newState: RelationshipState) {
        // Builds the new list from the current state before `updateState` is entered; profiles
        // with other ids are kept as they are, and an unmatched id leaves the contents unchanged.
        val friends = state.requests.map { profile ->
            if (profile.id == userId) profile.copy(relationshipState = newState) else profile
        }
        updateState { copy(requests = friends) }
    }

    private fun FriendRequestsScreenState.removeRequest(userProfile: UserProfile): FriendRequestsScreenState {
        // `minus` drops the first element equal to the profile, so removal depends on
        // `UserProfile` equality; `state` here is the view model's current value, the same one
        // `updateState` passes as receiver.
        return copy(requests = state.requests.minus(userProfile).toList())
    }

    private fun FriendRequestsScreenState.restoreRequest(userProfile: UserProfile): FriendRequestsScreenState {
        return copy(requests = state.requests.plus(userProfile).toList())
    }

    // endregion

}
