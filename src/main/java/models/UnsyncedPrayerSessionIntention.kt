/*
 * Room entity whose composite key of id and sessionSyncUuid keeps each pair unique.
 */
package models

import androidx.room.Entity

@Entity(primaryKeys = ["id", "sessionSyncUuid"])
data class UnsyncedPrayerSessionIntention(
    val id: Int,
    val sessionSyncUuid: String
)
