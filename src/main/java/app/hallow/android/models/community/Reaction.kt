package app.hallow.android.models.community

/**
 * Pairs each reaction with its emoji text and integer API code. The codes are 1 to 4, then 6.
 */
enum class Reaction(
    val stringValue: String,
    val apiValue: Int,
) {
    LOVE("\u2764\ufe0f", 1),
    PRAY("🙏", 2),
    HAHA("😂", 3),
    SAD("😢", 4),
    THUMBS_UP("👍", 6)
}
