package checkout

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Returns true for an empty item list.
 */
internal fun allItemsDisabled(checkout: AwaitPointerEventScope): Boolean {
    for (item in checkout.currentEvent.changes) {
        if (item.pressed) return false
    }
    return true
}

internal suspend fun runUntilSettled(
    checkout: AwaitPointerEventScope,
    mode: PointerEventPass = PointerEventPass.Final,
) {
    if (allItemsDisabled(checkout)) return

    var updatedCheckout = checkout.awaitPointerEvent(mode)
    while (true) {
        val items = updatedCheckout.changes
        val containsDisabled = items.any { it.pressed }
        if (!containsDisabled) break
        // There is no bound here: the loop ends only once no item is pressed.
        updatedCheckout = checkout.awaitPointerEvent(mode)
    }
}

/**
 * Runs [action] over and over while the calling coroutine is active, waiting for all items
 * to settle after each run or after a cancelled run.
 */
internal suspend fun retryWhenActive(
    intentions: PointerInputScope,
    action: suspend AwaitPointerEventScope.() -> Unit,
) {
    val context = coroutineContext
    intentions.awaitPointerEventScope {
        val checkout = this
        while (true) {
            if (context.isActive) {
                try {
                    checkout.action()
                    runUntilSettled(checkout)
                } catch (e: CancellationException) {
                    // A cancellation while the caller is still active only cancels this run, so
                    // items are settled and the loop retries. Otherwise it is rethrown.
                    if (context.isActive) {
                        runUntilSettled(checkout)
                    } else {
                        throw e
                    }
                }
            } else {
                return@awaitPointerEventScope
            }
        }
    }
}
