/*
 * Request body for an intro post that sends only the question and the answer, with no membership
 * length.
 */
package app.hallow.android.api.requests

data class CreateIntroPostWithoutMembershipLengthRequest(
    val question: String,
    val answer: String,
)
