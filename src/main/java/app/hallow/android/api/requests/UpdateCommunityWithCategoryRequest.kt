/*
 * Holds a name, description and group category string together as one value.
 */
package app.hallow.android.api.requests

data class UpdateCommunityWithCategoryRequest(
    val name: String,
    val description: String,
    val groupCategory: String,
)
