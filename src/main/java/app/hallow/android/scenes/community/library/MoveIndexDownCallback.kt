/*
 * Reports a featured-content reorder from index to index - 1 with the flag true; index 3 gives 3
 * to 2.
 */
package app.hallow.android.scenes.community.library

internal class MoveIndexDownCallback(
    private val onEvent: (LibraryEvent) -> Unit,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(
            LibraryEvent.OnFeaturedContentReordered(
                index,
                index - 1,
                true
            )
        )
    }
}
