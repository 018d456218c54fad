/*
 * A shared function that ignores its message and always returns null.
 */
package fenvemex

object NullInvoker : (ChatMessage) -> Nothing? {
    override fun invoke(param: ChatMessage): Nothing? = null
}
