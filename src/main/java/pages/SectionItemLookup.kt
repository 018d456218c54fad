package pages

class SectionItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    // Reads the item at the index but supplies no value for it
    override operator fun invoke(index: Int): Any? {
        // Still throws IndexOutOfBoundsException when the index is out of range.
        items[index]
        return null
    }
}
