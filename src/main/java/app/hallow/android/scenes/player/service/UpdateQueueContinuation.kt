/*
 * Resolves each requested item into queue items, in request order, off the main thread. It then
 * switches to the main dispatcher to replace the player queue at the requested index. If nothing
 * resolved, it toasts and tracks a load failure.
 */
package app.hallow.android.scenes.player.service

import adapters.getLocalizedString
import adapters.showToast
import app.hallow.android.R
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.ui.Language
import kotlinx.coroutines.withContext

suspend fun AudioService.updateQueueContinuation(
    request: UpdateQueueRequest,
    play: Boolean,
) {

    val list = ArrayList<QueueItem>()

    for (content in request.content)
    {
        // Each request item may resolve to several queue items
        val resolved = prayerRepository.resolveQueueItem(content)
        // Results are appended in request order; e.g. two items resolving to 2 and 0 entries give
        // a 2-item list.
        list.addAll(resolved)
    }
    withContext(appCoroutineDispatchers.main){
        updatePlayerQueue(PlayerQueue(request.currentItemIndex, list), play)
        // The queue is still replaced when empty, before the failure toast.
        if(list.isEmpty())
        {
            showToast(R.string.fail_load)
            tracker.trackEvent("Displayed Toast Message", "value" to getLocalizedString(R.string.fail_load, Language.ENGLISH.toLocale()))
        }
    }
}
