/*
 * Holds one message's content and role, tagged with its conversation's UUID.
 */
package app.hallow.android.api.requests

data class AIConversationRequest (
    val conversationUuid:String,
    val content:String,
    val role:String
)
