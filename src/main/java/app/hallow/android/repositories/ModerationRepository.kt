/*
 * Keeps an in-memory map from community id to the ids of posts removed by moderation, exposed
 * read-only as a StateFlow, and forwards flag and admin-removal requests to the API. Removal runs
 * in the app-wide scope, so the mark and any rollback still complete if the awaiting caller is
 * cancelled.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.FlagRecordRequest
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ModerationRepository(
    private val api: MainApi,
    private val appScope: CoroutineScope,
) {
    /**
     * Every update publishes a new map rather than changing the current one in place.
     */
    private val moderationState = MutableStateFlow<Map<Int, Set<Int>>>(emptyMap())

    val state: StateFlow<Map<Int, Set<Int>>> = moderationState

    suspend fun flagRecord(request: FlagRecordRequest): ApiResult<Unit> = api.flagRecord(request)

    // Marks the post as removed before the request and takes the mark back if the request fails.
    suspend fun removePostOptimistically(communityId: Int, postId: Int): Result<Unit> =
        appScope.async {
            suspend fun updatePostIds(transform: (MutableSet<Int>) -> Unit) {
                val current = moderationState.value.toMutableMap()
                // A community with no entry starts from an empty set, so marking post 5 on empty
                // state yields {communityId: {5}}.
                val postIds = current[communityId]?.toMutableSet() ?: mutableSetOf()
                transform(postIds)
                current[communityId] = postIds
                moderationState.emit(current)
            }

            updatePostIds { it.add(postId) }
            when (val result = api.removePostAsAdmin(communityId, postId)) {
                is ApiResult.Failure -> {
                    // Only a Failure undoes the mark; any other result keeps the post marked and
                    // is returned as is.
                    updatePostIds { postIds -> postIds.remove(postId) }
                    result
                }
                else -> result
            }
        }.await()
}
