/*
 * Bridges a coroutine Deferred to a Guava ListenableFuture that completes when the Deferred does.
 */
package adapters

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

object FutureUtils {
    fun <T> Deferred<T>.toListenableFuture(): ListenableFuture<T> {
        return CallbackToFutureAdapter.getFuture { completer ->
            invokeOnCompletion {
                try {
                    // getCompleted rethrows a failure or cancellation, and that fails the future.
                    completer.set(getCompleted())
                } catch (throwable: Throwable) {
                    completer.setException(throwable)
                }
            }
        }
    }
}
