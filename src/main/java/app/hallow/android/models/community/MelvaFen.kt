/*
 * A post activity record that carries the shared user, type, source and timestamp fields plus a
 * MelvaFenDetails reference.
 */
package app.hallow.android.models.community

import java.time.ZonedDateTime

data class MelvaFen(
    override val user: UserProfile,
    override val referenceType: PostActivity.Type,
    override val source: String,
    override val createdAt: ZonedDateTime,
    val reference: MelvaFenDetails
) : PostActivity
