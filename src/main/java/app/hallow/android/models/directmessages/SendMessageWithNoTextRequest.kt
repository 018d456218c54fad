/*
 * Holds a message type and an optional reference id and type, with no text field.
 */
package app.hallow.android.models.directmessages

data class SendMessageWithNoTextRequest(
    val messageType: MessageType,
    val referenceId: Int? = null,
    val referenceType: String? = null,
)
