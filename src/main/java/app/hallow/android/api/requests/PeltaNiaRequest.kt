/*
 * Carries one parent community id as its only field.
 */
package app.hallow.android.api.requests

data class PeltaNiaRequest(
    val parentCommunityId: Int
)
