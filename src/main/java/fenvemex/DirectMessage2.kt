/*
 * Holds one direct message ready for display: its sender, reply content, creation time, layout
 * flags, reactions and thread preview. Both composable methods format createdAt using the current
 * composition's Context and the stored clock, so they must be called inside composition.
 */
package fenvemex

import adapters.formatRelativeDay
import adapters.formatSideTimestamp
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.directmessages.ChannelPoster
import app.hallow.android.models.directmessages.MessageType
import java.time.Clock
import java.time.ZonedDateTime

data class DirectMessage2(
    val id: Int,
    val postedBy: ChannelPoster?,
    val fallbackText: String?,
    val content: DirectMessageReply,
    val createdAt: ZonedDateTime,
    val isTimestampVisible: Boolean,
    val isPreviousMessageFromSameUser: Boolean,
    val messageType: MessageType,
    val reactionSummary: ReactionSummary?,
    val thread: ThreadPreview?,
    val isDeleted: Boolean,
    val clock: Clock
) {

    /**
     * Returns the side timestamp text, produced by the side-timestamp formatter.
     */
    @Composable
    fun getDirectMessageTimestamp(): String  {
        return createdAt.formatSideTimestamp(LocalContext.current, clock)
    }

    /**
     * Returns header text from the same createdAt and clock, produced by the relative-day
     * formatter.
     */
    @Composable
    fun getTimestampHeaderText() : String {
        return createdAt.formatRelativeDay(LocalContext.current, clock)
    }

    /**
     * Replaces the data-class default and prints all twelve properties in declaration order.
     */
    override fun toString(): String {
        return "DirectMessage(id=$id, postedBy=$postedBy, fallbackText=$fallbackText, content=$content, " +
            "createdAt=$createdAt, isTimestampVisible=$isTimestampVisible, " +
            "isPreviousMessageFromSameUser=$isPreviousMessageFromSameUser, messageType=$messageType, " +
            "reactionSummary=$reactionSummary, thread=$thread, isDeleted=$isDeleted, clock=$clock)"
    }
}
