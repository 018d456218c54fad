/*
 * Models a welcome direct message that pairs the common header fields with welcome-specific
 * content.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class WelcomeDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: WelcomeDirectMessageContent,
) : DirectMessage {
    /**
     * Both values are read from message on each access, so they follow whatever content object
     * this instance was built with.
     */
    override val reactions: ReactionSummary get() = message.reactions
    override val text: String get() = message.text
}
