/*
 * Direct message content that carries an optional prayer beside the text and reaction summary; any
 * of the three may be null.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.Prayer
import app.hallow.android.models.community.ReactionSummary
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PrayerDirectMessageContent(
    override val text: String?,
    val prayer: Prayer?,
    override val reactions: ReactionSummary?
) : MessageContent
