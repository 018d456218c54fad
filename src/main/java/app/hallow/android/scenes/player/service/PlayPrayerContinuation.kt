/*
 * Starts background music for the given prayer queue item.
 */
package app.hallow.android.scenes.player.service

import app.hallow.android.models.QueueItem

suspend fun AudioService.playPrayerContinuation(
    pqi: QueueItem.PrayerQueueItem
)
{
    startBackgroundMusic(pqi)
}
