/*
 * Calls the refresh callback once a minute for as long as the calling coroutine stays active.
 */
package directmessages.inbox

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

private class PeriodicRefreshLoop(
    private val onRefresh: () -> Unit
) {
    
    suspend fun refreshPeriodically() {
        while (true) {
            // The delay comes first, so no refresh fires immediately; cancellation ends the loop
            // here.
            delay(1.minutes)
            onRefresh()
        }
    }
}
