/*
 * A streamed response whose payload lists citations; HallowAIChatMessage keeps these Citation
 * values, where only index and title are non-null.
 */
package app.hallow.android.models.hallowai

data class HallowAIStreamResponseCitation(
    val payload: CitationPayload,
    override val type: HallowAIStreamResponse.ResponseType,
    override val conversationId: String
) : HallowAIStreamResponse {
    data class CitationPayload(val data: List<Citation>)

    data class Citation(
        val index: Int,
        val title: String,
        val link: String?,
        val ref: String?,
        val author: String?,
        val content: String?,
        val documentTitle: String?,
        val documentType: String?
    )
}
