/*
 * Turns a no-argument call into an OnContentItemClick event for the captured library item.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

internal class FeatureAddCallback(
    private val onEvent: (LibraryEvent) -> Unit,
    private val item: LibraryItem
) : () -> Unit {
    override operator fun invoke() {
        onEvent(LibraryEvent.OnContentItemClick(item))
    }
}
