package profile

/**
 * Maps position index to mapper(items[index]); an out-of-range index throws.
 */
class IndexedListItemMapperAlt(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
