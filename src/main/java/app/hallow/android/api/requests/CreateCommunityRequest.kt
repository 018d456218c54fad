/*
 * Request body that carries only the name of a community to create.
 */
package app.hallow.android.api.requests

data class CreateCommunityRequest(
    val name: String,
)
