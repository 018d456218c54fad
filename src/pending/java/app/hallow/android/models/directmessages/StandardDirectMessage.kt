/*
 * Models an ordinary direct message, pairing the common DirectMessage header fields with its
 * standard content object.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class StandardDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: StandardDirectMessageContent,
): DirectMessage {
    /**
     * Not a constructor property, so data-class equals, hashCode and copy cover reactions only
     * through message.
     */
    override val reactions: ReactionSummary
        get() = message.reactions

    /**
     * Text is likewise delegated to message on every access.
     */
    override val text: String
        get() = message.text
}
