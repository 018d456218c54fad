/*
 * Room entity for an intention tied to a prayer, keyed by id and type together, so one id may
 * recur across types.
 */
package models

import androidx.room.Entity
import java.time.ZonedDateTime

@Entity(primaryKeys = ["id", "type"])
data class CurrentPrayerSessionIntention(
    val id: Int,
    val type: IntentionType,
    val name: String?,
    val text: String,
    val userId: Int?,
    val imageUrl: String?,
    val source: String?,
    val createdAt: ZonedDateTime?,
    val prayerId: Int
) {
    enum class IntentionType(val code: Int) {
        Personal(0), CommunityIntention(1), Campaign(2), ForOtherUser(3);

        companion object {
            /**
             * Throws NoSuchElementException for an unmatched code such as 4.
             */
            fun fromCode(code: Int) = entries.first { it.code == code }
        }
    }
}
