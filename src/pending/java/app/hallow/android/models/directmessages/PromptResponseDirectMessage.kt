/*
 * Models a direct message holding prompt-response content, taking the shared DirectMessage header
 * fields as constructor properties.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class PromptResponseDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: PromptResponseDirectMessageContent,
) : DirectMessage {
    /**
     * Reactions and text are getters over message, so each read returns message's current values
     * rather than a stored copy.
     */
    override val reactions: ReactionSummary get() = message.reactions
    override val text: String get() = message.text
}
