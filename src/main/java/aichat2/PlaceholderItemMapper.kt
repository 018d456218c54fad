/*
 * Maps every index to null, but it still reads items[index], so an out-of-range index throws.
 */
package aichat2

class PlaceholderItemMapper(
    private val items: List<Any?>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
