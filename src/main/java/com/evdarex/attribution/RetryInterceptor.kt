package com.evdarex.attribution

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

/**
 * OkHttp interceptor that implements exponential backoff with jitter for retrying failed requests.
 *
 * This interceptor automatically retries requests that fail due to network issues or transient
 * server errors. It implements exponential backoff with randomized jitter to prevent
 * thundering herd problems in high-volume scenarios.
 *
 * Features:
 * - **Exponential Backoff**: Delay increases exponentially with each retry attempt
 * - **Jitter**: Randomizes delays to prevent synchronized retries (thundering herd)
 * - **Configurable**: Maximum retries, initial delay, max delay, and jitter factor
 * - **Smart Classification**: Only retries on appropriate error conditions
 * - **Rate Limit Aware**: Respects Retry-After headers on retryable responses
 *
 * Retry Conditions:
 * - **Network Errors**: SocketTimeoutException, UnknownHostException, ConnectException
 * - **Server Errors**: HTTP 5xx responses (500, 502, 503, 504)
 * - **Rate Limits**: HTTP 429 responses (with Retry-After header support)
 *
 * Algorithm:
 * 1. Execute the request
 * 2. If successful (2xx), return immediately
 * 3. If failed and retryable, calculate delay with exponential backoff + jitter
 * 4. Wait for calculated delay, then retry
 * 5. Repeat until max retries reached or request succeeds
 *
 * Delay Calculation:
 * ```
 * baseDelay = initialDelayMs * (2^attemptNumber)
 * cappedDelay = min(baseDelay, maxDelayMs)
 * jitter = cappedDelay * jitterFactor * random(-1.0, 1.0)
 * finalDelay = clamp(cappedDelay + jitter, 0, maxDelayMs)
 * ```
 *
 * Usage Example:
 * ```kotlin
 * val retryInterceptor = RetryInterceptor(
 *     maxRetries = 5,
 *     initialDelayMs = 1000,
 *     maxDelayMs = 30000,
 *     jitterFactor = 0.25
 * )
 *
 * val client = OkHttpClient.Builder()
 *     .addInterceptor(retryInterceptor)
 *     .build()
 * ```
 *
 * Thread Safety:
 * This interceptor is thread-safe and can be used concurrently across multiple requests.
 *
 * @property maxRetries Maximum number of retry attempts (default: 5)
 * @property initialDelayMs Initial delay in milliseconds before first retry (default: 1000ms = 1s)
 * @property maxDelayMs Maximum delay cap in milliseconds (default: 30000ms = 30s)
 * @property jitterFactor Jitter factor as a fraction of delay (0.0-1.0, default: 0.25 = ±25%)
 */
class RetryInterceptor(
    private val maxRetries: Int = 5,
    private val initialDelayMs: Long = 1000,
    private val maxDelayMs: Long = 30000,
    private val jitterFactor: Double = 0.25
) : Interceptor {

    companion object {
        private const val TAG = "RetryInterceptor"
    }

    /**
     * Makes up to maxRetries + 1 calls, where attempt 0 is the first request. Delays sleep on the
     * calling thread, so each retry blocks that thread for the full wait.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var lastException: IOException? = null
        var response: Response? = null

        for (attempt in 0..maxRetries) {
            // Close previous response if it exists (happens on retries)
            response?.close()

            try {
                // Execute the request
                response = chain.proceed(request)

                // Success - return the response
                if (response.isSuccessful) {
                    return response
                }

                // Non-retryable failures such as 404 or 501 go back to the caller still open,
                // without any retry.
                if (!shouldRetryStatusCode(response.code)) {
                    return response
                }

                val retryAfterDelay = parseRetryAfterHeader(response)

                // On the last attempt a retryable status comes back as a normal response rather
                // than an exception, so callers see the final 503 or 429.
                if (attempt >= maxRetries) {
                    return response
                }

                // A server Retry-After value takes priority over backoff and gets no jitter.
                val delayMs = retryAfterDelay ?: calculateBackoffDelay(attempt)

                // The counter shows the retry number, 1 to maxRetries, not the total number of
                // calls.
                Logger.d(TAG, "Retrying request (attempt ${attempt + 1}/$maxRetries) " +
                        "after ${delayMs}ms - HTTP ${response.code}")

                Thread.sleep(delayMs)
            } catch (e: IOException) {
                // When proceed throws, response still holds the previous attempt's response, which
                // was already closed. Clearing it avoids closing it again on the next iteration.
                response = null
                lastException = e

                // A non-retryable exception is thrown at once, even if attempts remain.
                if (attempt >= maxRetries || !isRetryableException(e)) {
                    throw e
                }

                // No response exists here, so Retry-After cannot apply and plain backoff is used.
                val delayMs = calculateBackoffDelay(attempt)
                Logger.d(TAG, "Retrying request (attempt ${attempt + 1}/$maxRetries) " +
                        "after ${delayMs}ms - ${e.javaClass.simpleName}: ${e.message}")

                try {
                    Thread.sleep(delayMs)
                } catch (interruptedException: InterruptedException) {
                    // Restores the interrupt flag before converting to IOException, and keeps the
                    // network failure as the cause.
                    Thread.currentThread().interrupt()
                    throw IOException("Retry interrupted", lastException)
                }
            }
        }

        // Reached only when maxRetries is negative, because 0..maxRetries is then empty and no
        // request is made.
        throw IllegalStateException("Unreachable: loop always returns or throws")
    }

    /**
     * Determines if an HTTP status code should trigger a retry.
     *
     * Retryable status codes:
     * - 429 (Too Many Requests): Rate limiting
     * - 500 (Internal Server Error): Temporary server issue
     * - 502 (Bad Gateway): Proxy/gateway error
     * - 503 (Service Unavailable): Temporary overload
     * - 504 (Gateway Timeout): Proxy timeout
     *
     * Non-retryable status codes:
     * - 2xx (Success)
     * - 4xx (except 429): Client errors - won't fix themselves
     * - 501 (Not Implemented): Feature not supported
     * - 505 (HTTP Version Not Supported): Protocol issue
     *
     * @param statusCode HTTP status code from response
     * @return true if request should be retried, false otherwise
     */
    private fun shouldRetryStatusCode(statusCode: Int): Boolean {
        return when (statusCode) {
            429 -> true  // Too Many Requests (rate limit)
            500 -> true  // Internal Server Error
            502 -> true  // Bad Gateway
            503 -> true  // Service Unavailable
            504 -> true  // Gateway Timeout
            else -> false
        }
    }

    /**
     * Determines if an exception is retryable based on its type.
     *
     * Retryable exceptions:
     * - SocketTimeoutException: Connection or read timeout
     * - UnknownHostException: DNS resolution failure (temporary)
     * - ConnectException: Connection refused/failed (temporary)
     * - NoRouteToHostException: Network routing issue
     * - Other IOExceptions whose message mentions "timeout" or "connection"
     *
     * Note: We do NOT retry:
     * - SSLHandshakeException: Certificate validation failures won't fix themselves
     *
     * @param exception The IOException that occurred
     * @return true if retry should be attempted, false if exception should be thrown immediately
     */
    private fun isRetryableException(exception: IOException): Boolean {
        // SSLHandshakeException is matched before the message check, so a handshake error whose
        // message mentions "connection" is still not retried. A null message counts as not
        // retryable.
        return when (exception) {
            is SocketTimeoutException -> true
            is UnknownHostException -> true
            is ConnectException -> true
            is java.net.NoRouteToHostException -> true
            is javax.net.ssl.SSLHandshakeException -> false  // SSL errors won't fix themselves
            else -> {
                // Check exception message for common retryable patterns
                exception.message?.let { message ->
                    message.contains("timeout", ignoreCase = true) ||
                            message.contains("connection", ignoreCase = true)
                } ?: false
            }
        }
    }

    /**
     * Parses the Retry-After header from an HTTP response.
     *
     * The Retry-After header can be either:
     * 1. Delay in seconds: "120" (wait 120 seconds)
     * 2. HTTP-date: "Wed, 21 Oct 2015 07:28:00 GMT"
     *
     * Only the seconds form is supported.
     *
     * @param response The HTTP response containing Retry-After header
     * @return Delay in milliseconds, or null if header is missing/invalid
     */
    private fun parseRetryAfterHeader(response: Response): Long? {
        // Only whole seconds parse. With defaults, "120" becomes 120000 ms, capped to 30000. Any
        // other form returns null, and backoff is used instead.
        val retryAfter = response.header("Retry-After") ?: return null

        // Try parsing as seconds (most common)
        retryAfter.toLongOrNull()?.let { seconds ->
            return min(seconds * 1000, maxDelayMs)  // Convert to ms and cap at maxDelayMs
        }

        // HTTP-date values are not parsed; the caller falls back to the default backoff
        return null
    }

    /**
     * Calculates the delay before the next retry attempt using exponential backoff with jitter.
     *
     * Algorithm:
     * 1. Calculate exponential delay: initialDelayMs * (2^attempt)
     * 2. Cap at maxDelayMs to prevent excessive delays
     * 3. Calculate jitter: random value between -jitterFactor and +jitterFactor
     * 4. Apply jitter: finalDelay = cappedDelay + (cappedDelay * jitter)
     * 5. Clamp the result to the range 0..maxDelayMs
     *
     * Example with defaults (initialDelayMs=1000, maxDelayMs=30000, jitterFactor=0.25):
     * - Attempt 0: 1000ms ± 25% = 750-1250ms
     * - Attempt 1: 2000ms ± 25% = 1500-2500ms
     * - Attempt 2: 4000ms ± 25% = 3000-5000ms
     * - Attempt 3: 8000ms ± 25% = 6000-10000ms
     * - Attempt 4: 16000ms ± 25% = 12000-20000ms
     * - Attempt 5: 30000ms (capped) ± 25%, clamped = 22500-30000ms
     *
     * Why Jitter?
     * Without jitter, all clients retry at exactly the same time, causing a thundering herd.
     * Jitter spreads out retry attempts, reducing peak load on the server.
     *
     * @param attempt Current attempt number (0-indexed)
     * @return Delay in milliseconds (with jitter applied)
     */
    private fun calculateBackoffDelay(attempt: Int): Long {
        // Calculate exponential backoff: initialDelay * (2^attempt)
        val exponentialDelay = initialDelayMs * 2.0.pow(attempt)

        // Cap at maximum delay
        val cappedDelay = min(exponentialDelay, maxDelayMs.toDouble())

        // Calculate jitter: random value in range [-jitterFactor, +jitterFactor]
        val jitterRange = cappedDelay * jitterFactor
        // nextDouble() is in [0, 1), so the factor is in [-1, 1). With a factor of 0.25 and 4000
        // ms, this gives 3000 to just under 5000 ms.
        val jitter = (Random.nextDouble() * 2 - 1) * jitterRange  // Range: -jitterRange to +jitterRange

        // Apply jitter and ensure non-negative
        val finalDelay = (cappedDelay + jitter).toLong()

        // Once the cap is reached, upward jitter is clipped, so delays bunch at maxDelayMs. toLong
        // also drops the fraction.
        return finalDelay.coerceIn(0, maxDelayMs)  // Ensure result is non-negative and within bounds
    }
}
