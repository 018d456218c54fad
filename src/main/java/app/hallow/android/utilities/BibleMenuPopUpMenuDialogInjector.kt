package app.hallow.android.utilities

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred

const val DEBOUNCE_THROTTLE_DELAY_MS: Long = 300

/**
 * Debounce a function by a given amount: it runs once the delay has passed
 */
fun debounceAction(
    scope: CoroutineScope,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: () -> Unit
): () -> Unit {
    var job: Job? = null

    fun launchDebouncedAction() {
        // Launches only when no job is pending; calls during the delay are dropped, so callback
        // runs throttleDelay after the first call of a burst.
        if ((job?.isCompleted == false).not()) {
            job = scope.launch {
                delay(throttleDelay)
                callback.invoke()
            }
        }
    }

    return ::launchDebouncedAction
}

/**
 * Debounce a function taking a value by a given amount; the latest value is passed on
 */
fun <T> debounceValue(
    scope: CoroutineScope,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null

    var value: T? = null

    fun launchDebouncedValue(it: T) {
        // Stored before the check so the pending job reads the latest value: calls with 1, 2, 3
        // within 300 ms give one callback(3).
        value = it
        if (job?.isCompleted != false) {
            job = scope.launch {
                delay(throttleDelay)
                @Suppress("UNCHECKED_CAST")
                callback.invoke(value as T)
            }
        }
    }

    return ::launchDebouncedValue
}

/**
 * Suspends until [promise] succeeds or fails.
 */
suspend fun <T> awaitPromise(promise: Promise<T, Exception>): T {
    return suspendCancellableCoroutine { continuation ->
        promise.success { continuation.resume(it) }
        promise.fail { continuation.resumeWithException(it) }
    }
}

/**
 * Runs [block], then waits out whatever is left of [durationMs].
 */
suspend fun <T> runWithMinimumDuration(
    durationMs: Long,
    block: suspend () -> T
): T {
    val startTime = System.currentTimeMillis()

    val result = block.invoke()

    val endTime = System.currentTimeMillis()
    val elapsed = endTime - startTime

    val remaining = durationMs - elapsed
    // delay returns at once for zero or negative values: with durationMs 500, a 200 ms block waits
    // 300 ms; a 700 ms block waits none.
    delay(remaining)

    return result
}

/**
 * Launches [block] in this scope and exposes its [ApiResult] as a [Promise]
 */
fun <T> CoroutineScope.launchPromise(block: suspend CoroutineScope.() -> ApiResult<T>): Promise<T, Exception> {
    val promise = deferred<T, Exception>()
    launch {
        try {
            when (val result = this.block()) {
                is ApiResult.ApiSuccess -> promise.resolve(result.value)
                is ApiResult.ApiFailure -> {
                    val throwable = result.exception
                    // The promise's error type is Exception, so other throwables are wrapped,
                    // keeping only their message.
                    if (throwable is Exception) {
                        promise.reject(throwable)
                    } else {
                        promise.reject(Exception(throwable.localizedMessage))
                    }
                }
            }
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    return promise.promise
}

/**
 * Throttle a function by a given amount: it runs at once, further calls are ignored until the delay has passed
 */
fun throttleAction(
    scope: CoroutineScope,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: () -> Unit
): () -> Unit {
    var job: Job? = null

    fun launchThrottledAction() {
        if (job?.isCompleted != false) {
            job = scope.launch {
                // Callback runs first; the delay keeps the job active so calls inside the window
                // are dropped, not queued.
                callback.invoke()
                delay(throttleDelay)
            }
        }
    }

    return ::launchThrottledAction
}

/**
 * Throttle a function taking a value by a given amount
 */
fun <T> throttleValue(
    scope: CoroutineScope,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: (T) -> Unit,
): (T) -> Unit {
    var job: Job? = null

    fun launchThrottledValue(it: T) {
        if (job?.isCompleted != false) {
            job = scope.launch {
                callback.invoke(it)
                delay(throttleDelay)
            }
        }
    }

    return ::launchThrottledValue
}

/**
 * Invokes [callback] every [interval] ms until it returns `true`; gives up after [timeout] ms.
 *
 * Returns whether [callback] returned `true` in time.
 */
suspend fun pollUntil(
    callback: () -> Boolean,
    interval: Long = 250L,
    timeout: Long = 2000L
): Boolean {
    // A timeout yields null, which is mapped to false.
    return withTimeoutOrNull(timeout) {
        // Checked once before the first delay, so an already true condition returns without
        // waiting.
        while (callback.invoke() != true) {
            delay(interval)
        }
        true
    } ?: false
}
