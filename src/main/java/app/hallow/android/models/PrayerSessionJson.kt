/*
 * Plain data holder for one prayer session record; content type, duration and intention ids may be
 * null.
 */
package app.hallow.android.models

import java.util.Date

data class PrayerSessionJson(
    val audioId: Long,
    val contentId: Long,
    val contentType: QueueItem.Type?,
    val currentPosition: Long,
    val duration: Long?,
    val exitedAt: Date,
    val createdAt: Date,
    val intentionIds: List<Int>?
)
