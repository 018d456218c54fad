/*
 * Starts a drag on DragDropState keyed by the item's id; a null state makes the call do nothing.
 */
package app.hallow.android.scenes.community.library

import components.DragDropState
import content.LibraryItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.selectionCoroutine(
    dragDropState: DragDropState?,
    item: LibraryItem,
    pressOffset: Long
) {
    dragDropState?.onDragStart(item.id)
}
