/*
 * Room entity recording a single prayer playback session, keyed by its syncUuid.
 */
package models

import androidx.room.Entity
import app.hallow.android.models.QueueItem
import java.util.Date

/**
 * The Date fields can only be stored if a Room type converter for Date is registered.
 */
@Entity(primaryKeys = ["syncUuid"])
data class PrayerSession(
    val syncUuid: String,
    val exitedAt: Date,
    val createdAt: Date,
    val contentId: Long,
    val contentType: QueueItem.Type?,
    val audioId: Long,
    val currentPositionMs: Long,
    val durationMs: Long?,
    val isAutoSession: Boolean?
)
