/*
 * Direct message content carrying an optional intention story alongside the shared text and
 * reaction summary; every field may be null.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.ReactionSummary
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class IntentionDirectMessageContent(
    override val text: String?,
    val intention: IntentionStory?,
    override val reactions: ReactionSummary?
) : MessageContent
