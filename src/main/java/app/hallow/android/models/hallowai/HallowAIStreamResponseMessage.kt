/*
 * Holds one streamed chat text chunk along with the shared response type and conversation id;
 * content may be null, and finishReason defaults to null.
 */
package app.hallow.android.models.hallowai

import app.hallow.android.models.hallowai.HallowAIStreamResponse.ResponseType

data class HallowAIStreamResponseMessage (
    val payload: MessagePayload,

    override val type: ResponseType,
    override val conversationId: String,
) : HallowAIStreamResponse {
    data class MessagePayload(
        val content: String?,
        val finishReason: String? = null,
    )
}
