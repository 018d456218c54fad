package profile

/**
 * Maps position p0 to mapper(items[p0]); an out-of-range index throws.
 */
class IndexedListItemMapperAlt(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p0: Int): Any? {
        return mapper.invoke(items[p0])
    }
}
