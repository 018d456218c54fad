/*
 * Maps an index to the result of calling block with both that index and the element stored at it.
 */
package aichat2

class IndexedItemMapper(
    private val block: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = block(index, items[index])
}
