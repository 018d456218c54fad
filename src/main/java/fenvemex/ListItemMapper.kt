/*
 * Turns an index into the given function's result for that list element.
 */
package fenvemex

class ListItemMapper(
    private val action: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = action(items[index])
}
