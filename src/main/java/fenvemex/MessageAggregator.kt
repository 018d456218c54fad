/*
 * Merges freshly fetched direct messages into the list already shown and recomputes display flags.
 * aggregate converts API messages to ChatMessage items and passes them to buildResult. buildResult
 * carries over reaction order, deduplicates by id, hides deleted messages that have no replies,
 * sorts newest first and marks grouping. When a focused id is given, that thread's messages and
 * the message with that id are filtered out and marked again as a separate list.
 */
package fenvemex

import app.hallow.android.models.directmessages.DirectMessage
import java.time.Clock
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class MessageAggregator(
    private val clock: Clock,
) {

    data class AggregatorResult(
        val allMessages: List<ChatMessage>,
        val focusedThreadMessages: List<ChatMessage>
    )

    fun aggregate(
        currentMessages: List<ChatMessage>,
        newApiMessages: List<DirectMessage>,
        focusedId: Int?,
    ): AggregatorResult {
        val newChatMessages = newApiMessages.toMessageItems()

        return buildResult(
            currentMessages = currentMessages,
            newMessages = newChatMessages,
            focusedId = focusedId,
        )
    }

    fun buildResult(
        currentMessages: List<ChatMessage>,
        newMessages: List<ChatMessage>,
        focusedId: Int?
    ): AggregatorResult {
        // New messages come before current ones, so distinctBy keeps the fresh copy when an id
        // repeats. Invisible entries are dropped after deduplication, so a fresh deleted copy also
        // drops the current one. The result is sorted newest first.
        val allDeduplicated = (newMessages.mergeReactions(currentMessages).asSequence() + currentMessages)
            .distinctBy { it.id }
            .filter { it.isVisible() }
            .sortedWith(PostedAtComparator())
            .toMutableList()
            .markGroupedMessages()

        // The filtered list has new neighbours, so its flags are recomputed; markGroupedMessages
        // rewrites the new ArrayList, not allDeduplicated.
        val focusedMessages = if (focusedId != null) {
            allDeduplicated.filterTo(ArrayList()) { it.thread?.id == focusedId || it.id == focusedId }
                .markGroupedMessages()
        } else {
            emptyList()
        }

        return AggregatorResult(
            allMessages = allDeduplicated,
            focusedThreadMessages = focusedMessages
        )
    }

    // region Helper Functions

    private fun List<DirectMessage>.toMessageItems(): List<ChatMessage> {
        return map {
            // Both display flags start false; markGroupedMessages sets them once the list is
            // sorted.
            ChatMessage(
                id = it.id,
                postedBy = it.postedBy,
                fallbackText = it.fallbackText,
                content = DirectMessageReply.create(it),
                createdAt = it.createdAt,
                thread = it.thread?.let { thread ->
                    ThreadPreview(
                        id = thread.id,
                        rootMessage = thread.rootMessage?.toDirectMessageItem(),
                        replyMessage = thread.replyMessage?.toDirectMessageItem(),
                        messageCount = thread.messageCount,
                    )
                },
                isDeleted = it.deletedAt != null,
                messageType = it.messageType,
                reactionSummary = it.content.reactions,
                isTimestampVisible = false,
                isPreviousMessageFromSameUser = false,
                clock = clock
            )
        }
    }

    private fun ChatMessage.isVisible(): Boolean {
        // A deleted message stays while its thread has replies, e.g. messageCount 2; a null thread
        // counts as 0 and hides it.
        return this.isDeleted.not() || (this.thread?.messageCount ?: 0) > 0
    }

    private fun List<ChatMessage>.mergeReactions(otherList: List<ChatMessage>): List<ChatMessage> {
        // If nothing is shown yet, there is no reaction order to keep.
        if (otherList.isEmpty()) return this

        return this.map { originalMsg ->
            val matchingMsg = otherList.firstOrNull { it.id == originalMsg.id }

            val myReactions = matchingMsg?.reactionSummary?.reactionCounts
            val theirReactions = originalMsg.reactionSummary?.reactionCounts

            if (myReactions.isNullOrEmpty() || theirReactions.isNullOrEmpty()) {
                return@map originalMsg
            }

            // New entries whose reaction also appears in the current copy come first, in the
            // current order, followed by the remaining new ones; distinct drops the repeats. E.g.
            // current [B, A] and new [A', B', C] give [B', A', C]; a reaction found only in the
            // current copy is dropped.
            val pickedReactions = myReactions.mapNotNull { lookingFor ->
                theirReactions.firstOrNull { candidate ->
                    candidate.reaction == lookingFor.reaction
                }
            } + theirReactions

            // reactionSummary is non-null here because theirReactions came from it and was
            // non-empty.
            originalMsg.copy(
                reactionSummary = originalMsg.reactionSummary!!.copy(
                    reactionCounts = pickedReactions.distinct()
                )
            )
        }
    }

    /**
     * In the newest-first list, index i + 1 holds the older neighbour. The reverse walk rewrites
     * only flags, so the neighbour's poster and time, read later, are unchanged.
     */
    private fun MutableList<ChatMessage>.markGroupedMessages(): MutableList<ChatMessage> {
        for (i in this.indices.reversed()) {
            val previous = this[i]

            // A missing poster falls back to -1; a next message without a user gives false.
            val previousPosterId = previous.postedBy?.user?.id ?: -1
            val previousTime = previous.createdAt

            val next = this.getOrNull(i + 1)

            this[i] = previous.copy(
                isTimestampVisible = shouldShowTimestamp(previousTime, next),
                isPreviousMessageFromSameUser = next?.postedBy?.user?.let { nextUser ->
                    previousPosterId == nextUser.id
                } ?: false
            )
        }

        return this
    }

    private fun shouldShowTimestamp(previousPosted: ZonedDateTime, next: ChatMessage?): Boolean {
        // The oldest entry shows its time; otherwise the gap must exceed 3600 seconds, e.g. 10:00
        // after 08:59 shows, but 10:00 after 09:00 does not.
        return next == null || ChronoUnit.SECONDS.between(next.createdAt, previousPosted) > 3600
    }

    // endregion
}
