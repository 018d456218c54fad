/*
 * Draws one library row whose controls depend on the editing flag, the header action and whether a
 * drag state is given, and builds the callbacks such rows receive. Each control only invokes a
 * callback passed in. The drag handle feeds long-press drags into the shared DragDropState,
 * through coroutines launched on the row's own scope.
 */
package app.hallow.android.scenes.community.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.DragDropState
import components.dragHandle
import content.LibraryItem
import kotlinx.coroutines.launch

/**
 * One row of the community library. A tap opens the item ([addCallback]), its poster opens the poster
 * ([removeCallback]); while editing, [action] offers adding it to the featured content ([rejectCallback]) or
 * removing it ([reorderCallback]), and a featured row ([dragDropState] given) moves up or down or is dragged.
 * Outside editing, More ([moveCallback]) opens the item's options.
 */
@Composable
fun libraryItem(
    item: LibraryItem,
    action: LibraryHeaderAction,
    isEditing: Boolean,
    index: Int,
    addCallback: () -> Unit,
    removeCallback: () -> Unit,
    reorderCallback: () -> Unit,
    rejectCallback: () -> Unit,
    orderDecreaseCallback: () -> Unit,
    orderIncreaseCallback: () -> Unit,
    moveCallback: () -> Unit,
    toggleCallback: () -> Unit,
    orderCallback: () -> Unit,
    modifier: Modifier = Modifier,
    dragDropState: DragDropState? = null,
) {
    // This scope is tied to the row's composition, so the drag start and end coroutines are
    // cancelled when the row leaves the list.
    val scope = rememberCoroutineScope()
    // Opening the item is disabled while editing, so taps then reach only the edit controls.
    // Padding follows clickable, so the padded area is tappable too.
    Row(modifier.fillMaxWidth().clickable(enabled = !isEditing, onClick = addCallback).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.title)
            // The poster's own clickable takes the tap before the row's does, so a tap on it fires
            // removeCallback rather than addCallback, even while editing.
            Text(item.poster, Modifier.clickable(onClick = removeCallback))
        }
        // Outside editing the row shows at most the More button, and only when the item allows it.
        // The return ends the Row content, so no edit control below is drawn.
        if (!isEditing) {
            if (item.isMoreMenuVisible) TextButton(onClick = moveCallback) { Text(stringResource(R.string.library_item_more)) }
            return@Row
        }
        when (action) {
            LibraryHeaderAction.AddButton -> TextButton(onClick = rejectCallback) { Text(stringResource(R.string.library_add_featured)) }
            LibraryHeaderAction.RemoveButton -> TextButton(onClick = reorderCallback) { Text(stringResource(R.string.library_remove_featured)) }
            LibraryHeaderAction.Spacer -> Unit
        }
        // Rows without a drag state get no move controls.
        if (dragDropState == null) return@Row
        // Up is hidden on the first row and down on the drag state's last key. With three keys
        // (lastIndex 2), row 0 shows only down and row 2 only up. With no keys, lastIndex is -1
        // and no down button shows.
        if (index > 0) TextButton(onClick = orderDecreaseCallback) { Text(stringResource(R.string.library_move_up)) }
        if (index < dragDropState.keys.lastIndex) TextButton(onClick = orderIncreaseCallback) { Text(stringResource(R.string.library_move_down)) }
        // The detector restarts when the drag state or the item id changes, and the long press
        // leaves ordinary drags to the list's scrolling. Each drag is consumed so the list does
        // not also scroll, and only its vertical amount reaches the drag state.
        dragHandle(Modifier.padding(8.dp).pointerInput(dragDropState, item.id) {
            detectDragGesturesAfterLongPress(
                onDragStart = { offset -> scope.launch { selectionCoroutine(dragDropState, item, offset.packedValue) } },
                onDragEnd = { scope.launch { scrollEndCoroutine(dragDropState, 0f) } },
                onDragCancel = { scope.launch { scrollEndCoroutine(dragDropState, 0f) } },
                onDrag = { change, amount -> change.consume(); dragDropState.onDrag(amount.y) },
            )
        })
    }
}

/** The featured rows' callbacks (LibraryItemContent), each sending its event for the row's item or place. */
internal fun calculateAddCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureAddCallback(onAction, item)
/**
 * Each factory closes over the event sink and the item, so every row gets its own callback object.
 */
internal fun calculateRemoveCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureRemoveCallback(onAction, item)
internal fun calculateReorderCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureReorderCallback(onAction, item)
/**
 * A single shared value that takes no event sink, unlike the factories around it.
 */
internal val calculateRejectCallback: () -> Unit = FeatureAddRejected
/**
 * The two order callbacks take the row's index, not its item.
 */
internal fun calculateOrderDecreaseCallback(onAction: (LibraryEvent) -> Unit, index: Int): () -> Unit = MoveIndexDownCallback(onAction, index)
internal fun calculateOrderIncreaseCallback(onAction: (LibraryEvent) -> Unit, index: Int): () -> Unit = MoveIndexUpCallback(onAction, index)
internal fun calculateMoveCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureMoveCallback(onAction, item)
internal fun calculateToggleCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureToggleCallback(onAction, item)
internal fun calculateOrderCallback(onAction: (LibraryEvent) -> Unit, item: LibraryItem): () -> Unit = FeatureOrderCallback(onAction, item)
