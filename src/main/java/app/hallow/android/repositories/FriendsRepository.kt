/*
 * Wraps the main API's friend calls and publishes two shared streams. Paged loaders return only
 * their results list. Deleting a relationship or adding a friend fires a refresh signal, and
 * loading pending requests updates a replayed count. Other calls pass through unchanged.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.models.community.SuggestedRelationshipsRequest
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class FriendsRepository(
    private val api: MainApi,
    private val settingsApiRepository: SettingsStore
) {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and each new collector gets only the
     * latest count.
     */
    private val friendRequestCountFlow = MutableSharedFlow<Int>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val friendRequestCount: Flow<Int> = friendRequestCountFlow

    /**
     * There is no replay, so late collectors miss earlier signals. One extra buffer slot with
     * DROP_OLDEST lets tryEmit succeed past a slow collector, keeping only the newest pending
     * signal.
     */
    private val refreshSignal = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshSignals: Flow<Unit> = refreshSignal

    // Non-suspending; the signal is dropped when no collector can take it
    private fun emitRefreshSignal() = refreshSignal.tryEmit(Unit)

    suspend fun getFriends(page: Int) = api.getFriends(page)
    suspend fun blockUser(id: Int) = api.blockUser(id)
    suspend fun unblockUser(id: Int) = api.unblockUser(id)
    suspend fun muteUser(id: Int) = api.muteUser(id)
    suspend fun unmuteUser(id: Int) = api.unmuteUser(id)
    /**
     * The signal fires once the call returns, on failure as well as success, because also does not
     * check the result.
     */
    suspend fun deleteRelationship(id: Int) = api.deleteRelationship(id).also { emitRefreshSignal() }
    suspend fun addFriend(id: Int) = api.addFriend(id).also { emitRefreshSignal() }
    suspend fun getBlockedUsers(page: Int, size: Int) = api.getBlockedUsers(page, size)
    /**
     * A success keeps only its results list, and a failure is rebuilt around the same exception.
     */
    suspend fun loadActiveRelationships() = api.getActiveRelationships()
        .let {
            when (it) {
                is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(it.value.results)
                is ApiResult.ApiFailure -> ApiResult.ApiFailure(it.exception)
            }
        }
    /**
     * Passes friendRequestsViewedAt from global settings. If the call returns 3 results, 3 is
     * emitted to friendRequestCount and those 3 are returned. A failure leaves the count
     * unchanged.
     */
    suspend fun loadPendingRequestsCount() = api.getPendingRelationships(settingsApiRepository.getGlobalSettings().friendRequestsViewedAt)
        .let {
            when (it) {
                is ApiResult.ApiSuccess -> {
                    friendRequestCountFlow.emit(it.value.results.size)
                    ApiResult.ApiSuccess(it.value.results)
                }
                is ApiResult.ApiFailure -> ApiResult.ApiFailure(it.exception)
            }
        }
    /**
     * Passes null instead of the viewed-at value.
     */
    suspend fun loadPendingRequests() = api.getPendingRelationships(null)
        .let {
            when (it) {
                is ApiResult.ApiSuccess -> {
                    // Loading all pending requests resets the unseen count
                    friendRequestCountFlow.emit(0)
                    ApiResult.ApiSuccess(it.value.results)
                }
                is ApiResult.ApiFailure -> ApiResult.ApiFailure(it.exception)
            }
        }
    suspend fun getSuggestedRelationships(userIds: List<String>) = api.getSuggestedRelationShips(SuggestedRelationshipsRequest(userIds))
        .let {
            when (it) {
                is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(it.value.results)
                is ApiResult.ApiFailure -> ApiResult.ApiFailure(it.exception)
            }
        }
    suspend fun declineFriendRequest(id: Int) = api.declineFriendRequest(id)
}
