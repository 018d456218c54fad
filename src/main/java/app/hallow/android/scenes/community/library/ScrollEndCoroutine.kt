/*
 * Ends any drag on the given DragDropState; with a null state the call does nothing.
 */
package app.hallow.android.scenes.community.library

import components.DragDropState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scrollEndCoroutine(
    dragDropState: DragDropState?,
    change: Float
) {
    dragDropState?.onDragStop()
}
