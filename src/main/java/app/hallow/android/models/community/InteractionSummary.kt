/*
 * Pairs a combined interaction count with the images shown beside it.
 */
package app.hallow.android.models.community

data class InteractionSummary (
    val interactionsCount: Int,
    val summaryImages: List<String>
)
