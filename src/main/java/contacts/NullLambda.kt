package contacts

// Default contentType lambda of LazyListScope.items: every item has a null type
object NullLambda : (Any?) -> Nothing? {
    /**
     * Returning null for every item gives all rows one shared content type.
     */
    override fun invoke(ignored: Any?): Nothing? = null
}
