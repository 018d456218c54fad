package coroutines

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns the current value if present, otherwise suspends until the first non-null value is emitted.
 */
val <T : Any> StateFlow<T?>.asSuspendValue: SuspendGetter<T>
    get() = object : SuspendGetter<T> {

        override suspend fun get(): T {
            val value = this@asSuspendValue.value
            // Returning the held value directly avoids suspending when one is already there.
            if (value == null) {
                // Suspends until a non-null value arrives; without a caller timeout it may wait
                // forever.
                return this@asSuspendValue.filterNotNull().first()
            }
            return value
        }
    }

/**
 * Waits at most [timeoutMs] for a value; on timeout or a null value, fails with the message from [errorMessage].
 */
suspend fun <T> SuspendGetter<T>.getValueWithin(timeoutMs: Long, errorMessage: () -> String): Result<T> {
    val value: T? = withTimeoutOrNull(timeoutMs) {
        this@getValueWithin.get()
    }

    // withTimeoutOrNull gives null on timeout, so a timeout and a null value fail alike.
    return if (value != null) Result.success(value) else Result.failure<T>(IllegalStateException(errorMessage()))
}
