/*
 * Holds one chat turn with optional recommendations and citations; uuid gets a fresh random value
 * unless passed, so equal content still compares unequal.
 */
package app.hallow.android.models.hallowai

import java.util.UUID

data class HallowAIChatMessage(
    val role: Role,
    val content: String,
    val recommendations: List<HallowAIStreamResponseRecommendations.Recommendation> = emptyList(),
    val citations: List<HallowAIStreamResponseCitation.Citation>? = null,
    val conversationId: String? = null,
    val uuid: String = UUID.randomUUID().toString(),
) {
    enum class Role {
        USER, ASSISTANT
    }
}
