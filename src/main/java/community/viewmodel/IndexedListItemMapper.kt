/*
 * Invoking with an index returns mapper(items[index]), the same as getItem; an out-of-range index
 * throws.
 */
package community.viewmodel

class IndexedListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    public fun getItem(index: Int): Any? {
        val source = items[index]
        return mapper(source)
    }

    override fun invoke(index: Int): Any? {
        return getItem(index)
    }
}
