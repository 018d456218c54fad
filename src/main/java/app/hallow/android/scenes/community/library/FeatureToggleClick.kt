/*
 * Sends OnLeaveChallenge for its item when called; IndexedItemContent builds one per row for
 * libraryItem.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

internal class FeatureToggleClick(
    private val onEvent: (LibraryEvent) -> Unit,
    private val item: LibraryItem
) : () -> Unit {
    override operator fun invoke() {
        onEvent.invoke(LibraryEvent.OnLeaveChallenge(item))
    }
}
