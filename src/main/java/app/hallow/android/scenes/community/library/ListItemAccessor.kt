package app.hallow.android.scenes.community.library

class ListItemAccessor(
    private val items: List<Any>
) : (Int) -> Any? {
    // Reads the item at [index]; no content type is given for it.
    fun getItem(index: Int): Any? {
        // Throws IndexOutOfBoundsException for any index outside 0 until items.size.
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? = getItem(index)
}
