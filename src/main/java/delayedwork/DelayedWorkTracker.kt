package delayedwork

import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit
import androidx.work.impl.WorkLauncher
import androidx.work.impl.StartStopToken

/**
 * Stops each token's work after delayMillis, 90 minutes by default, unless it is cancelled first.
 */
class DelayedWorkTracker(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val pendingRuns = linkedMapOf<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { launchToken(token) }
        // Recorded before scheduling, so a cancel that follows at once still finds this runnable.
        synchronized(lock) { pendingRuns[token] = runnable }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        // Unknown tokens return without effect.
        val runnable = synchronized(lock) { pendingRuns.remove(token) } ?: return
        runnableScheduler.cancel(runnable)
    }

    // Runs once the delay has elapsed without the token being cancelled.
    private fun launchToken(token: StartStopToken) {
        launcher.stopWork(token, 3)
    }
}
