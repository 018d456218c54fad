/*
 * Turns a DirectMessage into one reply variant of a sealed hierarchy. Each variant fixes a type
 * string and whether it can be shared or replied to. The companion create picks a variant only
 * when the message type and the content class form a matching pair, and any other pair becomes
 * Unknown. Callers can read type, text, isShareable and isReplyable from the base class without
 * checking which variant they hold.
 */
package fenvemex

import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.CommunityBaseModel
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.directmessages.Broadcast
import app.hallow.android.models.directmessages.CollectionDirectMessageContent
import app.hallow.android.models.directmessages.CommunityChallengeDirectMessageContent
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.IntentionDirectMessageContent
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.PrayerDirectMessageContent
import app.hallow.android.models.directmessages.PromptResponseDirectMessageContent
import app.hallow.android.models.directmessages.RelatedPromptResponse
import app.hallow.android.models.directmessages.StandardDirectMessageContent
import app.hallow.android.models.directmessages.WelcomeDirectMessageContent

/**
 * Each implementation of [DirectMessageReply] encapsulates the valid
 * override implementations for that type of reply.
 */
sealed class DirectMessageReply {
    /**
     * Null only for Unknown. The three shared variants all use "share", so a caller must check the
     * subclass to tell them apart.
     */
    abstract val type: String?

    open val isShareable: Boolean = false
    /**
     * Message, PromptResponseReply and IntentionReply take non-null text. The shared variants,
     * WelcomeMessage and Unknown allow null.
     */
    abstract val text: String?
    open val isReplyable: Boolean = false

    /**
     * A plain text message. The broadcast is kept only when the content carries one and defaults
     * to null.
     */
    data class Message(
            override val text: String,
            val broadcast: Broadcast? = null
    ) : DirectMessageReply() {
        override val type: String = "message"
    }

    data class WelcomeMessage(
            val community: CommunityBaseModel?,
            override val text: String?
    ) : DirectMessageReply() {
        override val type: String = "welcome"
    }

    /**
     * Fallback from create when the message type does not match the content class. Type and text
     * are both null, and both flags stay false.
     */
    data object Unknown : DirectMessageReply() {
        override val type: String? = null
        override val text: String? = null
    }

    data class PromptResponseReply(
            val promptResponse: RelatedPromptResponse?,
            override val text: String
    ) : DirectMessageReply() {
        override val type: String? = "prompt_response_reply"
        /**
         * Only this variant and IntentionReply override isReplyable to true. Every other variant
         * keeps the false default.
         */
        override val isReplyable: Boolean = true
    }

    data class IntentionReply(
            val intention: IntentionStory?,
            override val text: String
    ) : DirectMessageReply() {
        override val type: String? = "intention_reply"
        override val isReplyable: Boolean = true
    }

    data class SharedCollection(
            val collection: Collection?,
            override val text: String?
    ) : DirectMessageReply() {
        /**
         * Same type string as SharedPrayer and SharedCommunityChallenge. Only these three override
         * isShareable to true.
         */
        override val type: String? = "share"
        override val isShareable: Boolean = true
    }

    data class SharedPrayer(
            val prayer: Prayer?,
            override val text: String?
    ) : DirectMessageReply() {
        override val type: String? = "share"
        override val isShareable: Boolean = true
    }

    data class SharedCommunityChallenge(
            val communityChallenge: CommunityChallenge?,
            override val text: String?
    ) : DirectMessageReply() {
        override val type: String? = "share"
        override val isShareable: Boolean = true
    }

    companion object {
        /**
         * Branches are tried in order, and each needs both the type and the content class to
         * match. For example, SHARE with PrayerDirectMessageContent gives SharedPrayer, but REPLY
         * with PrayerDirectMessageContent falls through to Unknown.
         */
        fun create(message: DirectMessage): DirectMessageReply {
            val messageType = message.messageType
            val messageContent = message.content

            return when {
                // Null text becomes "" here and in the reply and welcome branches, so their text
                // is never null. The share branches pass null through unchanged.
                messageType == MessageType.MESSAGE && messageContent is StandardDirectMessageContent ->
                    Message(messageContent.text ?: "", messageContent.broadcast)

                messageType == MessageType.REPLY && messageContent is PromptResponseDirectMessageContent ->
                    PromptResponseReply(messageContent.promptResponse, messageContent.text ?: "")

                messageType == MessageType.REPLY && messageContent is IntentionDirectMessageContent ->
                    IntentionReply(messageContent.intention, messageContent.text ?: "")

                messageType == MessageType.SHARE && messageContent is CollectionDirectMessageContent ->
                    SharedCollection(messageContent.collection, messageContent.text)

                messageType == MessageType.SHARE && messageContent is PrayerDirectMessageContent ->
                    SharedPrayer(messageContent.prayer, messageContent.text)

                messageType == MessageType.SHARE && messageContent is CommunityChallengeDirectMessageContent ->
                    SharedCommunityChallenge(messageContent.communityChallenge, messageContent.text)

                // WelcomeMessage allows null text, but this branch always passes a string.
                messageType == MessageType.WELCOME && messageContent is WelcomeDirectMessageContent ->
                    WelcomeMessage(messageContent.community, messageContent.text ?: "")

                else -> Unknown
            }
        }
    }
}
