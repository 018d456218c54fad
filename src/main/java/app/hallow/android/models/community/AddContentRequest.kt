package app.hallow.android.models.community

/** Adds a piece of content to a community, optionally pinned. */
data class AddContentRequest(
    val contentId: Int,
    val contentType: String,
    val isPinned: Boolean,
)
