package app.hallow.android.models.community

import app.hallow.android.models.Challenge
import app.hallow.android.models.Prayer
import kotlinx.parcelize.Parcelize

/** A challenge collection a community hosts, with the session of the day when there is one. */
@Parcelize
data class CollectionAndSessionContent(
    override val id: String,
    val community: Community,
    val prayer: Prayer?,
    val collection: Challenge,
) : CommunityContent
