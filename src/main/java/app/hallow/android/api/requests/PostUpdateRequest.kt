/*
 * Request body carrying only a post's new text.
 */
package app.hallow.android.api.requests

data class PostUpdateRequest(
    val text: String
)
