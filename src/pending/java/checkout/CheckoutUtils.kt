package checkout

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Returns true for an empty item list.
 */
internal fun allItemsDisabled(checkout: k4.c_2): Boolean {
    for (item in checkout.P0().c()) {
        if (item.i()) return false
    }
    return true
}

internal suspend fun runUntilSettled(
    checkout: k4.c_2,
    mode: k4.q_2 = k4.q_2.Final,
) {
    if (allItemsDisabled(checkout)) return

    var updatedCheckout = checkout.G0(mode)
    while (true) {
        val items = updatedCheckout.c()
        val containsDisabled = items.any { it.i() }
        if (!containsDisabled) break
        // There is no bound here: the loop ends only once no item's i() is true.
        updatedCheckout = checkout.G0(mode)
    }
}

/**
 * Runs [action] over and over while the calling coroutine is active, waiting for all items
 * to settle after each run or after a cancelled run.
 */
internal suspend fun retryWhenActive(
    intentions: k4.j0_2,
    action: suspend k4.c_2.() -> Unit,
) {
    val context = coroutineContext
    intentions.d1 {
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
                return@d1
            }
        }
    }
}
