package app.hallow.android.scenes.trivia.leaderboard

// Maps a list index to the value computed for the item at that index.
class ItemIndexMapper(
    private val key: (Any?) -> Any?,
    private val data: List<*>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException for an index outside data; key receives the raw element.
     */
    override fun invoke(index: Int): Any? {
        return key(data[index])
    }
}
