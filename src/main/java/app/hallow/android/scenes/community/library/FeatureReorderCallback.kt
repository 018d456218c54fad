/*
 * Calling it emits RemoveFeaturedContent for the captured item to onEvent; nothing is stored or
 * returned.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

internal class FeatureReorderCallback(
    private val onEvent: (LibraryEvent) -> Unit,
    private val item: LibraryItem
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(LibraryEvent.RemoveFeaturedContent(item))
    }
}
