/*
 * Maps a list index to transform applied to the element at that index; an invalid index throws
 * from List.get.
 */
package aichat2

class IndexedActionMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = transform(items[index])
}
