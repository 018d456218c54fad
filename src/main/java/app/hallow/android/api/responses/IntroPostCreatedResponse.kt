/*
 * Carries one Int communityPostId in a data class with value equality.
 */
package app.hallow.android.api.responses

data class IntroPostCreatedResponse(
    val communityPostId: Int
)
