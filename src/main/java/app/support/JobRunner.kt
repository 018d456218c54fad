package app.support

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class JobRunner {
    companion object {
        // Runs the block; if it is still running after delayMillis, the callback fires once.
        suspend fun <T> runGuarded(delayMillis: Long, callback: () -> Unit, block: suspend () -> T): T {
            return coroutineScope {
                val job = launch {
                    delay(delayMillis)
                    callback()
                }

                try {
                    block()
                } finally {
                    // Without this cancel, coroutineScope would wait out the delay and fire the
                    // callback even after the block has returned or thrown.
                    job.cancel()
                }
            }
        }
    }
}
