/*
 * Pairs an email and community id with two account-flow flags.
 */
package app.hallow.android.api.requests

data class CommunityMagicLinkRequest (
    val email: String,
    val accountCreationStepsOnly: Boolean,
    val communityId: Int,
    val hasHadTrial: Boolean
)
