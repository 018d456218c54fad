/*
 * Single shared callback that ignores its argument and always returns null.
 */
package aichat2

object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
