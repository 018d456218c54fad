/*
 * Calling it emits OnDeleteContentConfirmed for the captured item; IndexedItemContent supplies one
 * as libraryItem's last positional callback.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

internal class FeatureReorderClick(
    private val onEvent: (LibraryEvent) -> Unit,
    private val item: LibraryItem
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(LibraryEvent.OnDeleteContentConfirmed(item))
    }
}
