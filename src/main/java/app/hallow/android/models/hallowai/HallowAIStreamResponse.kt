package app.hallow.android.models.hallowai

import kr.c_2

interface HallowAIStreamResponse {
    enum class ResponseType {
        @c_2("chunk") CHUNK,
        @c_2("recommendations") RECOMMENDATIONS,
        @c_2("complete") COMPLETE,
        @c_2("data-references") DATA_REFERENCES
    }

    /**
     * Every stream event carries its type and owning conversation id.
     */
    val type: ResponseType
    val conversationId: String
}
