package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs [block] on [context], wrapping its outcome in a [Result] and reporting any failure to [onFailure].
 */
suspend fun <T> runSuspendCatching(
    context: CoroutineContext,
    onFailure: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> T,
): Result<T> =
    withContext(context) {
        // runCatching also catches CancellationException, so cancellation is rethrown below rather
        // than returned and reported as a failure.
        runCatching {
            // coroutineScope waits for children launched by block, and a failing child fails this
            // result.
            coroutineScope {
                block()
            }
        }.also { result ->
            result.onFailure { e: Throwable ->
                if (e is CancellationException) throw e
                if (onFailure != null) {
                    onFailure(e)
                }
            }
        }
    }
