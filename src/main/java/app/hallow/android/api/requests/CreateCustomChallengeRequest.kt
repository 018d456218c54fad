/*
 * Carries a collection id, a start time as text and a community flag together.
 */
package app.hallow.android.api.requests

data class CreateCustomChallengeRequest(
    val collectionId: Int,
    val startsAt: String,
    val activateCommunity: Boolean
)
