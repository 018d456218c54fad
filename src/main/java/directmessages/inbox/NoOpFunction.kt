/*
 * A single shared function that ignores its argument and always returns null.
 */
package directmessages.inbox

internal object NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
