// Stand-in for kovenant-android (not served by the registry): startKovenant() makes Kovenant's
// callbacks run on the Android main thread, as kovenant-android does, on a fresh worker pool;
// stopKovenant() stops Kovenant.
package nl.komponents.kovenant.android

import android.os.Handler
import android.os.Looper
import nl.komponents.kovenant.Dispatcher
import nl.komponents.kovenant.Kovenant
import nl.komponents.kovenant.buildJvmDispatcher

private object MainThreadDispatcher : Dispatcher {
    private val handler = Handler(Looper.getMainLooper())
    override val terminated: Boolean get() = false
    override val stopped: Boolean get() = false
    override fun offer(task: () -> Unit): Boolean = handler.post(task)
    override fun stop(force: Boolean, timeOutMs: Long, block: Boolean): List<() -> Unit> = emptyList()
    override fun tryCancel(task: () -> Unit): Boolean { handler.removeCallbacks(task); return true }
}

fun startKovenant() {
    Kovenant.context {
        callbackContext.dispatcher = MainThreadDispatcher
        // A fresh worker pool each start: stopKovenant() (Application.onTerminate) stops the one before.
        workerContext.dispatcher = buildJvmDispatcher { name = "kovenant-worker" }
    }
}

fun stopKovenant(force: Boolean = false) {
    Kovenant.stop(force)
}
