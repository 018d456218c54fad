/*
 * A single shared callback that ignores its argument and always returns null.
 */
package app.hallow.android.scenes.community.intentions.selector

object NullResultCallback : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
