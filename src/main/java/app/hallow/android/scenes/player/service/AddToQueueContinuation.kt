/*
 * Adds items to the AudioService queue and toasts success, or for an empty list toasts failure and
 * tracks that toast as an analytics event.
 */
package app.hallow.android.scenes.player.service

import adapters.getLocalizedString
import adapters.showToast
import app.hallow.android.R
import app.hallow.android.models.QueueItem
import app.hallow.android.ui.Language

suspend fun AudioService.addToQueueContinuation(content: List<QueueItem>, play: Boolean) {

    if (content.isEmpty())
    {
        showToast(R.string.fail_add_to_queue)
        // The tracked value is the English text, whatever the UI language.
        tracker.trackEvent("Displayed Toast Message", "value" to getLocalizedString(R.string.fail_add_to_queue, Language.ENGLISH.toLocale()))
    }
    else
    {
        showToast(R.string.success_add_to_queue)
        setQueueItems(play, content)
    }
}
