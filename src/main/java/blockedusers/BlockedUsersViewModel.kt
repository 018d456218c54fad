/*
 * Keeps the blocked-users screen as one immutable snapshot in Compose state and changes it only
 * through copy-based updates made under a lock. The paging calls fetch blocked users from the
 * friends repository in pages of PAGE_SIZE. Each successful page advances nextPage and sets the
 * infinite-scroll state from that page's results. Unblocking needs a profile chosen first with
 * selectProfile. It removes that user from the list before the network call, then either shows a
 * toast for 2.5 seconds or puts the user back if the call fails.
 */
package blockedusers

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventLogger
import components.LoadMoreState
import components.LoadState
import components.loadMoreStateFor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.Lazy

// region Models
data class BlockedUsersScreenState(
    val userToUnblock: UserProfile? = null,
    val blockedUsers: List<UserProfile> = listOf(),
    val isToastVisible: Boolean = false,
    val nextPage: Int = 1,
    val loadingState: LoadState = LoadState.Loading,
    val infiniteScrollState: LoadMoreState = LoadMoreState.CanLoadMore
)
// endregion

class BlockedUsersViewModel(
    private val friendsRepository: FriendsRepository,
    private val tracker: Lazy<EventLogger>,
) : ViewModel() {

    // region State Machine
    private val state = mutableStateOf(BlockedUsersScreenState())
    /**
     * Compose readers see the state through this getter, and only requestUpdate writes it, so
     * every change replaces the whole snapshot at once.
     */
    var prevState: BlockedUsersScreenState
        get() = state.value
        private set(newState) { state.value = newState }
    private fun requestUpdate(body: BlockedUsersScreenState.() -> BlockedUsersScreenState) {
        // Read, update and write the state as one step
        synchronized(this) { prevState = prevState.body() }
    }
    // endregion

    // region Requests
    fun selectProfile(userProfile: UserProfile) = requestUpdate { copy(userToUnblock = userProfile) }
    fun dismissSelectedProfile() = requestUpdate { copy(userToUnblock = null) }
    /**
     * Drops every profile with that id; if none matches, the list is unchanged.
     */
    fun removeUser(userId: Int) = requestUpdate { copy(blockedUsers = blockedUsers.filter { it.id != userId }) }

    fun unblockSelectedUser() {
        // Does nothing when no profile is selected, so this must come after selectProfile.
        val userProfile = prevState.userToUnblock ?: return

        // Removed right away; put back if the request fails
        requestUpdate {
            copy(
                blockedUsers = blockedUsers - userProfile,
                userToUnblock = null
            )
        }

        viewModelScope.launch {
            when (val response = friendsRepository.unblockUser(userProfile.id)) {
                is ApiResult.ApiSuccess -> {
                    tracker.get().logEvent(
                        "Tapped Unblock User",
                        "screen_name" to "blocked_users_list",
                        "blocked_user_id" to userProfile.id
                    )
                    requestUpdate { copy(isToastVisible = true) }
                    // The toast stays visible for 2500 ms before the flag is cleared by the same
                    // coroutine.
                    delay(2500)
                    requestUpdate { copy(isToastVisible = false) }
                }

                is ApiResult.ApiFailure -> {
                    // The user is appended to the end of the list rather than restored to their
                    // old position.
                    requestUpdate { copy(blockedUsers = blockedUsers + userProfile) }
                }
            }
        }
    }

    fun loadUsers() {
        // Once a first page has loaded, later calls return at once; after a failure the state is
        // FailedToLoad, so the load can be retried.
        if (prevState.loadingState == LoadState.Loaded) return

        requestUpdate { copy(loadingState = LoadState.Loading) }
        viewModelScope.launch {
            when (val response = friendsRepository.getBlockedUsers(prevState.nextPage, PAGE_SIZE)) {
                is ApiResult.ApiFailure -> {
                    requestUpdate { copy(loadingState = LoadState.FailedToLoad) }
                }
                is ApiResult.ApiSuccess -> {
                    val paginatedUsers = response.value
                    requestUpdate {
                        // Replaces the list rather than appending, because this is the first page;
                        // nextPage goes from 1 to 2.
                        copy(
                            blockedUsers = paginatedUsers.results,
                            loadingState = LoadState.Loaded,
                            nextPage = nextPage + 1,
                            infiniteScrollState = paginatedUsers.results.loadMoreStateFor(PAGE_SIZE)
                        )
                    }
                }
            }
        }
    }

    fun loadMoreUsers() {
        // Only a load-more already in flight blocks this call; any other state lets it proceed, so
        // a failed page can be retried.
        if (prevState.infiniteScrollState == LoadMoreState.IsLoadingMore) return

        requestUpdate { copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }
        viewModelScope.launch {
            when (val response = friendsRepository.getBlockedUsers(prevState.nextPage, PAGE_SIZE)) {
                is ApiResult.ApiFailure -> {
                    requestUpdate { copy(infiniteScrollState = LoadMoreState.FailedToLoadMore) }
                }
                is ApiResult.ApiSuccess -> {
                    val paginatedUsers = response.value
                    requestUpdate {
                        // Appends the new page after the users already shown; for example, with 20
                        // users and nextPage 2, a page of 5 gives 25 users and nextPage 3.
                        copy(
                            blockedUsers = prevState.blockedUsers + paginatedUsers.results,
                            nextPage = nextPage + 1,
                            infiniteScrollState = paginatedUsers.results.loadMoreStateFor(PAGE_SIZE)
                        )
                    }
                }
            }
        }
    }
    // endregion

    companion object {
        /**
         * Used both as the request size and to judge from a page's results whether more pages
         * remain.
         */
        const val PAGE_SIZE = 20
    }
}
