/*
 * Callback that accepts any argument, does nothing and always returns null.
 */
package profile

object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
