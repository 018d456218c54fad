/*
 * Carries a streamed response whose payload wraps a list of recommended items, each with text,
 * link, images, paid and video flags, and nullable collection and prayer ids.
 */
package app.hallow.android.models.hallowai

import app.hallow.android.models.hallowai.HallowAIStreamResponse.ResponseType
import app.hallow.android.models.Images

data class HallowAIStreamResponseRecommendations(
    val payload: RecommendationPayload,

    override val type: ResponseType,
    override val conversationId: String,
) : HallowAIStreamResponse {

    data class RecommendationPayload(
        val data: List<Recommendation>
    )

    /**
     * An item's type is a plain string, separate from the enclosing response's ResponseType.
     */
    data class Recommendation(
        val title: String,
        val description: String,
        val type: String,
        val link: String,
        val images: Images,
        val isPaid: Boolean,
        val hasVideo: Boolean,
        val collectionId: Int?,
        val prayerId: Int?
    )
}
