/*
 * Describes an outgoing direct message by its type, optional text, and an optional reference id
 * and reference type string, both null by default; the companion builds a reply tied to an
 * intention.
 */
package app.hallow.android.models.directmessages

data class SendMessageRequest(
    val messageType: MessageType,
    val text: String?,
    val referenceId: Int? = null,
    val referenceType: String? = null,
) {
    companion object {
        /** Builds a reply that references the given intention. */
        fun replyToIntention(text: String, intentionId: Int): SendMessageRequest = SendMessageRequest(
            messageType = MessageType.REPLY,
            text = text,
            referenceId = intentionId,
            referenceType = DirectMessageReferenceType.INTENTION.stringValue,
        )
    }
}
