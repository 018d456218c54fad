/*
 * Invoke returns transform(index, items[index]); an out-of-range index throws.
 */
package pages

class SectionItemMapper(
    private val transform: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = transform(index, items[index])
}
