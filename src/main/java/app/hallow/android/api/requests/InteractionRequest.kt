/*
 * Request body carrying a single integer reaction id.
 */
package app.hallow.android.api.requests

data class InteractionRequest(
    val reactionId: Int
)
