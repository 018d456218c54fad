/*
 * Sends OnContentPosterClick for the captured item when called; IndexedItemContent passes one to
 * libraryItem for each row.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

internal class FeatureRemoveClick(
    private val onEvent: (LibraryEvent) -> Unit,
    private val item: LibraryItem
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(LibraryEvent.OnContentPosterClick(item))
    }
}
