/*
 * Turns a list plus a transform into a function from index to transformed item.
 */
package directmessages.inbox

class ListItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * An out-of-range index throws from items[index].
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
