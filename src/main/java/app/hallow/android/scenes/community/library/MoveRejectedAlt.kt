/*
 * Stateless callback that always throws IllegalStateException when invoked and emits no event.
 */
package app.hallow.android.scenes.community.library

internal object MoveRejectedAlt : () -> Unit {
    override operator fun invoke() {
        throw IllegalStateException("Cannot move unfeatured content")
    }
}
