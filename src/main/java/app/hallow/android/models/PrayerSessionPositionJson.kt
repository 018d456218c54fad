/*
 * Plain data record of an audio item's playback position and duration.
 */
package app.hallow.android.models

data class PrayerSessionPositionJson(
    val audioId: Long,
    val contentId: Long,
    val contentType: QueueItem.Type,
    val currentPosition: Long,
    val duration: Long
)
