/*
 * Singleton PostActivity for activities of no known type; every property getter throws
 * IllegalStateException, so callers must check for this object before reading any field.
 */
package app.hallow.android.models.community

import java.time.ZonedDateTime

object UnknownActivity: PostActivity {
    override val createdAt: ZonedDateTime
        get() = throw IllegalStateException("Not supported on unknown activity")

    override val referenceType: PostActivity.Type
        get() = throw IllegalStateException("Not supported on unknown activity")

    override val source: String
        get() = throw IllegalStateException("Not supported on unknown activity")

    override val user: UserProfile
        get() = throw IllegalStateException("Not supported on unknown activity")
}
