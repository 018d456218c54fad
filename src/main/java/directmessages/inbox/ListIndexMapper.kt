/*
 * Turns a list plus a transform into an index function that returns the transformed item.
 */
package directmessages.inbox

class ListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
