package components

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The drag of one row among [keys], the keyed rows of a lazy list that can be reordered: [targetIndex] is the
 * dragged row's place among them, [draggingItemOffset] how far it is drawn from its slot. Passing over a
 * neighbour's middle moves it there ([onMove]); letting go ends the drag ([onDragEnd]).
 */
class DragDropState(
    private val listState: LazyListState,
    private val onMove: (fromIndex: Int, toIndex: Int) -> Unit,
    private val onDragEnd: () -> Unit,
) {
    var keys: List<Any> = emptyList()
    var targetIndex by mutableStateOf<Int?>(null)
        private set
    var draggingItemOffset by mutableFloatStateOf(0f)
        private set

    private fun info(key: Any?): LazyListItemInfo? = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }

    fun onDragStart(key: Any) {
        targetIndex = keys.indexOf(key).takeIf { it >= 0 }
        draggingItemOffset = 0f
    }

    fun onDrag(delta: Float) {
        val from = targetIndex ?: return
        draggingItemOffset += delta
        val dragged = info(keys[from]) ?: return
        val middle = dragged.offset + draggingItemOffset + dragged.size / 2f
        val to = keys.indices.firstOrNull { it != from && info(keys[it])?.let { n -> middle > n.offset && middle < n.offset + n.size } == true } ?: return
        val target = info(keys[to])!!
        onMove(from, to)
        keys = keys.toMutableList().apply { add(to, removeAt(from)) }
        draggingItemOffset += dragged.offset - target.offset
        targetIndex = to
    }

    fun onDragStop() {
        if (targetIndex != null) onDragEnd()
        targetIndex = null
        draggingItemOffset = 0f
    }
}

@Composable
fun rememberDragDropState(listState: LazyListState, onMove: (Int, Int) -> Unit, onDragEnd: () -> Unit): DragDropState =
    remember(listState) { DragDropState(listState, onMove, onDragEnd) }
