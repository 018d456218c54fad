package contacts

// Applies the selector to the item at the given index of LazyListScope.items
class IndexedItemLookup(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun access(i: Int): Any? = selector(items[i])
    /**
     * A non-Number argument fails the cast before any lookup happens.
     */
    override fun invoke(index: Any?): Any? = access((index as Number).toInt())
}
