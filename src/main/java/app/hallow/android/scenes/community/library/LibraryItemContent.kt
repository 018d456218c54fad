/*
 * Draws one row of the library lazy list and serves as the item-content lambda, taking the lazy
 * item scope and the row index. The row whose index matches the drag target is raised and moved by
 * the drag offset, and every other row animates into its new position. The row's item, the edit
 * flag from the screen state and a set of callbacks go to libraryItem. The callbacks are
 * remembered and all post LibraryEvents through onAction. dragState drives the lifting here, and
 * dragDropState is only passed through to libraryItem.
 */
package app.hallow.android.scenes.community.library

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import components.DragDropState
import content.LibraryItem

class LibraryItemContent(
    private val items: List<LibraryItem>,
    private val dragState: DragDropState,
    private val state: LibraryScreenState,
    private val onAction: (LibraryEvent) -> Unit,
    private val dragDropState: DragDropState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    private fun LazyItemScope.drawItem(index: Int) {
        // Throws if the index is outside items, so the list must match the item count given to the
        // lazy list.
        val item = items[index]

        // The item being dragged is drawn above its neighbours and follows the drag offset
        val modifier = if (dragState.targetIndex == index) {
            Modifier
                .zIndex(1.0f)
                .graphicsLayer {
                    translationY = dragState.draggingItemOffset
                }
        } else {
            // Non-dragged rows animate their placement, so neighbours slide when a reorder changes
            // their positions.
            Modifier
                .animateItem()
        }

        Box(
            modifier = modifier,
        ) {
            libraryItem(
                item = item,
                action = LibraryHeaderAction.RemoveButton,
                isEditing = state.isEditing,
                index = index,
                addCallback = remember(onAction, item) { calculateAddCallback(onAction, item) },
                removeCallback = remember(onAction, item) { calculateRemoveCallback(onAction, item) },
                reorderCallback = remember(onAction, item) { calculateReorderCallback(onAction, item) },
                rejectCallback = calculateRejectCallback,
                orderDecreaseCallback = remember(onAction, index) { calculateOrderDecreaseCallback(onAction, index) },
                orderIncreaseCallback = remember(onAction, index) { calculateOrderIncreaseCallback(onAction, index) },
                moveCallback = remember(onAction, item) { calculateMoveCallback(onAction, item) },
                toggleCallback = remember(onAction, item) { calculateToggleCallback(onAction, item) },
                orderCallback = remember(onAction, item) { calculateOrderCallback(onAction, item) },
                dragDropState = dragDropState,
            )
        }
    }

    /**
     * Forwards the scope as receiver so drawItem can call animateItem, which needs LazyItemScope.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = scope.drawItem(index)
}
