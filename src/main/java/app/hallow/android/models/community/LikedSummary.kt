/*
 * Pairs whether the user has liked something with its total like count.
 */
package app.hallow.android.models.community

data class LikedSummary(
    val hasLiked: Boolean,
    val totalLikes: Int
)
