package contacts

// Default contentType lambda of LazyListScope.items: every item has a null type
object NullVoidFunction : (Any?) -> Nothing? {
    /**
     * Same as NullLambda: one null content type shared by all items.
     */
    override fun invoke(ignored: Any?): Nothing? = null
}
