/*
 * Runs a refresh callback at most once per staleness window unless forced, and records the time of
 * each run it allows.
 */
package app.hallow.android.utilities

import adapters.DateUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class ThrottledRefresher {

    private var lastSyncTime = DateUtils2.minDate

    fun refreshIfStale(
        force: Boolean = false,
        maxDuration: Long = 5,
        timeUnit: TimeUnit = TimeUnit.SECONDS,
        lastSyncTime: Date = this.lastSyncTime,
        refresh: () -> Unit,
    ) {
        // A lastSyncTime passed by the caller replaces the stored one for this check only; the
        // stored time is updated before refresh runs, so a refresh that throws still counts.
        if (!force && !DateUtils2.isOlderThan(lastSyncTime, maxDuration, timeUnit)) return

        this.lastSyncTime = Date()
        refresh()
    }
}
