package community.viewmodel

/** Returns null for every item. */
object NoOpCallback : (Any?) -> Nothing? {
    /**
     * The Nothing? return type admits only null, so item is never read.
     */
    override fun invoke(item: Any?): Nothing? = null
}
