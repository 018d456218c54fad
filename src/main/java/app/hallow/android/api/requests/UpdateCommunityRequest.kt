/*
 * Holds a community name and description together as one immutable value.
 */
package app.hallow.android.api.requests

data class UpdateCommunityRequest(
    val name: String,
    val description: String,
)
