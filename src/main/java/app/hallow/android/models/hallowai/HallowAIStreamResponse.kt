/*
 * Common shape of streamed AI responses: each carries a conversation id and a type whose
 * SerializedName values map the wire strings for Gson.
 */
package app.hallow.android.models.hallowai

import com.google.gson.annotations.SerializedName

interface HallowAIStreamResponse {
    enum class ResponseType {
        @SerializedName("chunk") CHUNK,
        @SerializedName("recommendations") RECOMMENDATIONS,
        @SerializedName("complete") COMPLETE,
        @SerializedName("data-references") DATA_REFERENCES
    }

    val type: ResponseType
    val conversationId: String
}
