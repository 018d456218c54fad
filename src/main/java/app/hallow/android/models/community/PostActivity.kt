/*
 * Sealed contract for post activity items, where Type pairs each kind, prayer or reaction, with
 * its string value.
 */
package app.hallow.android.models.community

import java.time.ZonedDateTime

sealed interface PostActivity {
    val user: UserProfile
    val referenceType: Type
    val source: String
    val createdAt: ZonedDateTime

    enum class Type(val value: String) {
        PRAYER("prayer"),
        REACTION("reaction")
    }
}
