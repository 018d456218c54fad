/*
 * Feedback on an audio item: liked flag, chosen reason ids and optional comments.
 */
package app.hallow.android.api.requests

data class FeedbackRequest(
    val audioId: Long,
    val liked: Boolean,
    val reasons: List<Long>,
    val comments: String?,
)
