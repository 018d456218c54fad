package aichat2

object NoOpCallback : (Any?) -> Nothing? {
    /**
     * Ignores its argument and always returns null, so one shared instance suffices.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
