/*
 * Models a direct message carrying PrayerDirectMessageContent; the constructor fields fill the
 * DirectMessage contract, while reactions and text are read from that content.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class PrayerDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: PrayerDirectMessageContent,
) : DirectMessage {
    /**
     * Because these are in the class body, they stay out of the generated toString and componentN
     * functions.
     */
    override val reactions: ReactionSummary? get() = message.reactions
    override val text: String? get() = message.text
}
