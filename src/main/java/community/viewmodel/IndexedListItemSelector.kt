/*
 * Invoking with an index returns selector(items[index]), the same as getItem; an index outside
 * items throws IndexOutOfBoundsException.
 */
package community.viewmodel

class IndexedListItemSelector(
    private val selector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    public fun getItem(index: Int): Any? {
        val source = items[index]
        return selector(source)
    }

    override fun invoke(index: Int): Any? {
        return getItem(index)
    }
}
