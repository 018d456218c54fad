/*
 * Models a direct message carrying IntentionDirectMessageContent; the constructor fields fill the
 * DirectMessage contract, while reactions and text are read from that content.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class IntentionDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: IntentionDirectMessageContent,
) : DirectMessage {
    /**
     * A null value in the content passes straight through to callers unchanged.
     */
    override val reactions: ReactionSummary? get() = message.reactions
    override val text: String? get() = message.text
}
