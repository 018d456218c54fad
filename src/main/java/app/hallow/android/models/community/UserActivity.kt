/*
 * Plain data pairing a UserProfile with a Prayer, a source string and a creation time.
 */
package app.hallow.android.models.community

import app.hallow.android.models.Prayer
import java.time.ZonedDateTime

data class UserActivity(
    val user: UserProfile,
    val prayer: Prayer,
    val source: String,
    val createdAt: ZonedDateTime,
)
