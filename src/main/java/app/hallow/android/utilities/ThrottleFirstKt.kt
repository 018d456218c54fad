package app.hallow.android.utilities

import android.os.SystemClock

/**
 * Runs [callback] on the first call and drops the calls that follow within [windowMs], so a burst
 * of taps acts once.
 */
fun throttleFirst(windowMs: Long = DEBOUNCE_THROTTLE_DELAY_MS, callback: () -> Unit): () -> Unit {
    var lastRun = 0L
    var hasRun = false
    return {
        val now = SystemClock.elapsedRealtime()
        if (!hasRun || now - lastRun >= windowMs) {
            hasRun = true
            lastRun = now
            callback()
        }
    }
}
