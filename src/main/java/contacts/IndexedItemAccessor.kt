package contacts

// Applies the selector to the item at the given index of LazyListScope.items
class IndexedItemAccessor(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun access(i: Int): Any? = selector(items[i])
    /**
     * index must be a Number within items' bounds, or the cast or lookup throws.
     */
    override fun invoke(index: Any?): Any? = access((index as Number).toInt())
}
