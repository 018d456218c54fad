/*
 * Wraps a list of UserReaction entries under a results field.
 */
package app.hallow.android.models.community

data class PostReactionsResponse(
    val results: List<UserReaction>
)
