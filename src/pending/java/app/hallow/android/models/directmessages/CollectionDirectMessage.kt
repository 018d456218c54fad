/*
 * Models a direct message carrying CollectionDirectMessageContent; the constructor fields fill the
 * DirectMessage contract, while reactions and text are read from that content.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class CollectionDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: CollectionDirectMessageContent,
) : DirectMessage {
    /**
     * These getters sit outside the constructor, so the generated equals and copy ignore them.
     */
    override val reactions: ReactionSummary? get() = message.reactions
    override val text: String? get() = message.text
}
