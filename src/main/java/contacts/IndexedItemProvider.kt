package contacts

// Applies the selector to the item at the given index of LazyListScope.items
class IndexedItemProvider(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun access(i: Int): Any? = selector(items[i])
    /**
     * Index 2 yields selector(items[2]); an out-of-range index throws.
     */
    override fun invoke(p1: Any?): Any? = access((p1 as Number).toInt())
}
