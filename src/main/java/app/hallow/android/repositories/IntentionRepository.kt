package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.IntentionRequest

class IntentionRepository(private val api: MainApi) {

    fun createIntention(text: String) = api.createIntention(IntentionRequest(text)).process()

    suspend fun deleteIntention(intentionId: Long) = api.deleteIntention(intentionId)

    suspend fun getIntention(intentionId: Long) = api.getIntention(intentionId)

    /**
     * A null id and the default limit of 20 are passed straight to getLegacyIntentions.
     */
    suspend fun getIntentions(id: Long? = null, limit: Int = 20) =
        api.getLegacyIntentions(id, limit)
}
