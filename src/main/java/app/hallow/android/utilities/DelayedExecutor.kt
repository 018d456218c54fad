/*
 * Runs a callback on the UI thread after a delay by sleeping on a Kovenant background task. The
 * catching variant swallows anything the callback throws.
 */
package app.hallow.android.utilities

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.any
import nl.komponents.kovenant.task
import nl.komponents.kovenant.ui.alwaysUi

/**
 * @param delay The delay in millisecond
 */
fun runDelayed(delay: Long, body: () -> Unit): Promise<Void?, List<Exception>> {
    val task = task<Void?> {
        Thread.sleep(delay)
        null
    }
    // alwaysUi fires on success or failure of the sleep, so the body runs even if the sleep is
    // interrupted.
    task.alwaysUi {
        invokeBody(body)
    }
    return any(task)
}

private fun invokeBody(body: () -> Unit) {
    body()
}

fun runDelayedCatching(delay: Long, body: () -> Unit) : Promise<Void?, List<Exception>> {
    val task = task<Void?> {
        Thread.sleep(delay)
        null
    }
    task.alwaysUi {
        invokeBodyCatching(body)
    }
    return any(task)
}

private fun invokeBodyCatching(body: () -> Unit?) {
    // The Result is discarded, so exceptions from body never reach the caller.
    runCatching {
        body()
    }
}
