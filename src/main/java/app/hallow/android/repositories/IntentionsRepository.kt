/*
 * Forwards intention calls to the main API and keeps an in-memory set of viewed intention ids,
 * exposed as a StateFlow. Marking intentions as viewed launches on the app-wide scope, so callers
 * don't suspend. A successful post resets the session store's refresh dates.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.models.community.IntentionStoryRequest
import app.hallow.android.models.community.ViewedIntentionsRequest
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IntentionsRepository(
    private val appScope: CoroutineScope,
    private val api: MainApi,
    private val settingsRepository: SessionStore
) {
    suspend fun getAllIntentions(page: Int?) = api.getAllIntentions(page)
    suspend fun getUserIntentions(id: Int) =
        when (val response = api.getUserIntentions(id)) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(response.value.intentions)
            is ApiResult.ApiFailure -> ApiResult.ApiFailure(response.exception)
        }

    suspend fun getIntentionStory(id: Int) = api.getIntentionStory(id)

    suspend fun postIntention(request: IntentionStoryRequest) = api.postIntention(request).also { result ->
        if (result is ApiResult.ApiSuccess) {
            // Only a successful post resets the dates. A failure leaves them alone.
            settingsRepository.resetRefreshDates()
        }
    }

    suspend fun deleteIntention(id: Int) = api.deleteCommunityIntention(id)

    /**
     * Starts empty for each repository instance. Updates replace the set with a copy. If the new
     * set is equal to the old one, because every id was already in it, the StateFlow emits
     * nothing.
     */
    private val viewedIntentions = MutableStateFlow<Set<Int>>(mutableSetOf())

    fun getViewedIntentionsFlow(): StateFlow<Set<Int>> = viewedIntentions

    /**
     * The page size is fixed at 20.
     */
    suspend fun getIntentionsPage(cursor: Long?) = api.getAllMyIntentions(cursor, 20)

    fun markIntentionViewed(id: Int) = markIntentionsViewed(listOf(id))

    /**
     * The local set grows after the API call returns, whatever its result. For example, {1} plus
     * [2, 3] becomes {1, 2, 3}. The launched Job is returned.
     */
    fun markIntentionsViewed(intentionIds: List<Int>) = appScope.launch {
        api.viewedIntention(ViewedIntentionsRequest(intentionIds))
        viewedIntentions.emit(viewedIntentions.value.toMutableSet().also {
            it.addAll(intentionIds)
        })
    }

    suspend fun getMyIntentionsById(ids: IntArray) = api.getMyIntentionsById(ids)
}
