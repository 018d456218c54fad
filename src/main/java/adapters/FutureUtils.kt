package adapters

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import fa0.u0_2

object FutureUtils {
    fun <T> u0_2<T>.toListenableFuture(): ListenableFuture<T> {
        // Any Throwable from k(), including errors, completes the future exceptionally instead of
        // leaving it pending.
        return CallbackToFutureAdapter.getFuture { completer ->
            Z {
                try {
                    completer.set(k())
                } catch (throwable: Throwable) {
                    completer.setException(throwable)
                }
            }
        }
    }
}
