/*
 * Forwards collection, poll, feedback, challenge, onboarding and session-count requests to
 * MainApi, in two styles: promise methods run the call through process(), and suspend methods
 * return the API result as is. Nullable filter and type arguments are turned into their value, or
 * null, before the call, and some methods pick a different API overload when no filter is given.
 * Two success paths write into the shared SessionStore: fetching the session count stores it, and
 * restarting a collection resets the refresh dates in both its promise and suspend forms.
 * Single-choice poll methods wrap the id in a one-element list and delegate to the multi-choice
 * methods.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.FeedbackOptions
import app.hallow.android.api.requests.FeedbackRequest
import app.hallow.android.api.requests.PollRequest
import app.hallow.android.deeplink.LegacyCollectionType
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import app.hallow.android.models.SessionCountResponse
import app.hallow.android.models.poll.PollQuestion
import app.hallow.android.models.poll.SingleSelectPollQuestion
import app.hallow.android.utilities.ApiResult
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.successUi

class CollectionRepository(
    private val api: MainApi,
    private val settingsRepository: SessionStore
) {
    suspend fun getCachedCollectionDetails(
        id: Int,
        filter: CollectionFilter? = null,
        page: Int? = null,
    ) = api.getCachedCollectionDetails(id, filter?.value, page)

    /**
     * With a filter, the three-argument overload gets filter.value; without one, the two-argument
     * overload is used, and type?.value goes through as null when no type is given.
     */
    fun getCollection(
        id: Int,
        filter: CollectionFilter? = null,
        type: LegacyCollectionType? = null
    ) =
        if (filter != null) api.getCollection(
            id,
            filter.value,
            type?.value
        ).process() else api.getCollection(id, type?.value).process()

    suspend fun getCollectionDetails(
        id: Int,
        filter: CollectionFilter?,
        type: LegacyCollectionType?,
        page: Int?
    ) = api.getCollectionDetails(id, filter?.value, type?.value, page)

    /**
     * The filter overload takes the filter value between page and pageSize, so the argument order
     * differs from the method's own parameters.
     */
    suspend fun getCollectionPrayers(id: Int, filter: CollectionFilter?, page: Int, pageSize: Int) =
        if (filter != null)
            api.getCollectionPrayers(id, page, filter.value, pageSize)
        else
            api.getCollectionPrayers(id, page, pageSize)

    /**
     * Chooses the overload by the filter exactly as getCollection does, but returns the suspend
     * API result without process().
     */
    suspend fun getCollectionSuspending(
        id: Int,
        filter: CollectionFilter? = null,
        type: LegacyCollectionType? = null
    ) =
        if (filter != null) api.getCollectionSuspending(
            id,
            filter.value,
            type?.value
        ) else api.getCollectionSuspending(
            id,
            type?.value
        )

    fun getFeedbackOptions(id: Long) = api.getFeedbackOptions(id).process()

    fun getMostRecentChallenge() = api.getMostRecentChallenge().process()

    suspend fun getOnboardingSteps(stepId: Int? = null) = api.getOnboardingSteps(stepId)

    fun getPrayerGoal(id: Long) = api.getPrayerGoal(id).process()

    /**
     * The count is copied into settingsRepository.sessionCount only on success, and the caller
     * gets the chained promise back.
     */
    fun getSessionCount() = api.getSessionCount().process()
        .success { updateSessionCount(it) }

    /**
     * Narrows the generic PollQuestion to SingleSelectPollQuestion inside the then step; a
     * question of any other subtype makes the cast in asSingleSelectPoll throw there.
     */
    fun getWinbackPoll(): Promise<SingleSelectPollQuestion, Exception> {
        val promise = api.getWinbackPoll().process()
        return promise.then { asSingleSelectPoll(it) }
    }

    suspend fun getWinbackRecommendations() = api.getWinbackRecommendations()

    /**
     * Only the ids of the selected options are sent, so two options such as ids 3 and 7 become the
     * list [3, 7]; comment may be null.
     */
    fun rateContent(
        id: Long,
        helpful: Boolean,
        selectedFeedback: List<FeedbackOptions.FeedbackOption>,
        comment: String?
    ) = api.rateContent(FeedbackRequest(id, helpful, selectedFeedback.map { it.id }, comment)).process()

    /**
     * successUi runs onCollectionRestarted on the UI thread once the restart succeeds, so the
     * refresh dates are reset only after a successful response.
     */
    fun restartCollection(collection: Collection) =
        api.restartCollection(collection.id).process().successUi { onCollectionRestarted(it) }

    suspend fun restartCollectionSuspend(collection: Collection) =
        api.restartCollectionSuspend(collection.id).also {
            // Only an ApiSuccess resets the refresh dates; also returns the original result
            // unchanged, failures included.
            if (it is ApiResult.ApiSuccess) settingsRepository.resetRefreshDates()
        }

    fun setPollChoice(pollId: Long, choiceId: Long): Promise<Unit, Exception> {
        return setPollChoices(pollId, listOf(choiceId))
    }

    suspend fun setPollChoiceSuspend(pollId: Long, choiceId: Long) =
        setPollSuspend(pollId, listOf(choiceId))

    /**
     * An empty choice list returns a task that completes with Unit and makes no network call;
     * setPollSuspend has no such check and sends the list whatever its size.
     */
    fun setPollChoices(pollId: Long, choices: List<Long>): Promise<Unit, Exception> {
        if (choices.isEmpty()) return task { }
        // processEmptyRequest produces the Promise<Unit, Exception> declared here.
        return api.setPollPromise(pollId, PollRequest(choices)).processEmptyRequest()
    }

    suspend fun setPollSuspend(pollId: Long, choices: List<Long>) =
        api.setPoll(pollId, PollRequest(choices))

    fun toggleFavorite(collection: Collection) = api.toggleCollectionFavorite(collection.id).process()

    suspend fun toggleFollow(collectionId: Int) = api.toggleCollectionFollow(collectionId)

    /**
     * An unchecked downcast with no type test before it.
     */
    private fun asSingleSelectPoll(question: PollQuestion): SingleSelectPollQuestion {
        return question as SingleSelectPollQuestion
    }

    private fun onCollectionRestarted(collection: Collection) {
        settingsRepository.resetRefreshDates()
    }

    private fun updateSessionCount(response: SessionCountResponse) {
        settingsRepository.sessionCount = response.count
    }
}
