package app.hallow.android.models.community

/**
 * Which add-to-community flow runs: adding content to a community, or adding a small group.
 * Travels in navigation arguments as an enum.
 */
enum class AddContentToCommunityFlow {
    ADD_CONTENT,
    ADD_GROUP,
}
