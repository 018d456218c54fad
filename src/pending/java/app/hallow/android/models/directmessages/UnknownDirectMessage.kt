/*
 * Represents a direct message whose content type is not recognised, keeping the common header
 * fields while exposing no reactions or text.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.ReactionSummary
import java.time.ZonedDateTime

data class UnknownDirectMessage(
    override val id: Int,
    override val postedBy: ChannelPoster?,
    override val parentId: Int,
    override val messageType: MessageType,
    override val createdAt: ZonedDateTime,
    override val fallbackText: String?,
    override val message: UnknownContent,
): DirectMessage {
    // Messages of an unknown type carry no reactions or text
    override var reactions: ReactionSummary? = null
        /**
         * The private setter stops code outside this class from assigning reactions.
         */
        private set
    /**
     * Typed as Nothing?, so null is the only value this property can ever hold.
     */
    override val text : Nothing? = null
}
