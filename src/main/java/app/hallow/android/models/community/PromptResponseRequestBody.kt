/*
 * Pairs a prayer id with response text, with shared community ids defaulting to empty.
 */
package app.hallow.android.models.community

data class PromptResponseRequestBody(
    val prayerId: Int,
    val text: String,
    val sharedWithCommunities: List<Int> = emptyList()
)
