package contacts

// Applies the selector to the item at the given index of LazyListScope.items
class IndexedItemResolver(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun access(i: Int): Any? = selector(items[i])
    /**
     * Fractional numbers are truncated by toInt before indexing items.
     */
    override fun invoke(index: Any?): Any? = access((index as Number).toInt())
}
