/*
 * Holds multiple-choice feedback options, each an id paired with its display text.
 */
package app.hallow.android.api.requests

data class FeedbackOptions(
    val multipleChoice: List<FeedbackOption>,
) {
    data class FeedbackOption(
        val id: Long,
        val text: String,
    )
}
