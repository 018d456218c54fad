/*
 * Fetches all intentions and, on success, announces the unviewed ones newest first. On failure it
 * logs the exception. Either way the fetch result is returned to the caller unchanged.
 */
package app.hallow.android.scenes.player.service

import adapters.logDebugWithTag
import app.hallow.android.models.Page
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess

suspend fun AudioService.loadIntentionsContinuation(): ApiResult<Page<IntentionStory>> {
    val intentions = intentionRepository.getAllIntentions(null)
    if(intentions is ApiSuccess)
    {
        // Keeps only stories whose viewed flag is false.
        val viewedIntentions: List<IntentionStory> = intentions.value.results.filter { !it.viewed }
        notifyNewPrayerRequests(viewedIntentions.sortedByDescending { it.createdAt })
    }
    if(intentions is ApiFailure)
    {
        logDebugWithTag("AudioService", "Failed to load intentions", intentions.exception)
    }
    return intentions
}
