/*
 * Starts background music for the prayer item; a null item does nothing.
 */
package app.hallow.android.scenes.player.service

import app.hallow.android.models.QueueItem

suspend fun AudioService.playPrayerIfPresentContinuation(pqi: QueueItem.PrayerQueueItem?)
{
    if(pqi != null)
    {
        startBackgroundMusic(pqi)
    }
}
