/*
 * A reaction-specific PostActivity that carries the shared activity fields plus a reference
 * holding which reaction was made.
 */
package app.hallow.android.models.community

import java.time.ZonedDateTime

data class ReactionActivity(
    override val user: UserProfile,
    override val referenceType: PostActivity.Type,
    override val source: String,
    override val createdAt: ZonedDateTime,
    val reference: ReactionActivityDetails
) : PostActivity {
}
