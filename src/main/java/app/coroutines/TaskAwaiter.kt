package app.coroutines

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isPrimaryPressed

/**
 * Suspends until an event arrives whose primary button is pressed and in which every change is a
 * new down.
 */
suspend fun AwaitPointerEventScope.await(): PointerInputChange {
    return awaitCore()
}

/** Waits for an event with the primary button pressed in which every change went down; returns its first change. */
private suspend fun AwaitPointerEventScope.awaitCore(): PointerInputChange {
    while (true) {
        val response = awaitPointerEvent()
        if (response.buttons.isPrimaryPressed) {
            val data = response.changes
            // An event where any pointer is not newly down, such as a second finger joining a held
            // one, is skipped and waiting continues.
            if (data.all { it.changedToDown() }) {
                return data[0]
            }
        }
    }
}

/** For each gesture, consumes the down, reports its position to [action] and consumes the following up. */
suspend fun PointerInputScope.runBlock(action: (Offset) -> Unit) {
    awaitEachGesture {
        val item = await()
        // Consumed before the action runs, so other pointer handlers see the down as already
        // handled.
        item.consume()
        action(item.position)
        // Null means the gesture was cancelled, so there is no up to consume.
        waitForUpOrCancellation()?.consume()
    }
}
