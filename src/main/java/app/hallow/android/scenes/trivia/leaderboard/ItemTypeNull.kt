package app.hallow.android.scenes.trivia.leaderboard

// Default content type for leaderboard list items: always null.
object ItemTypeNull : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item yields the same null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
