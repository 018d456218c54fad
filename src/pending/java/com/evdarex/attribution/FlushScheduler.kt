/*
 * Starts event flushes on a background IO scope so the caller is never blocked.
 */
package com.evdarex.attribution

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class FlushScheduler(
    private val tracker: EventTracker,
    @Suppress("unused") private val remoteConfig: RemoteConfig,
) {
    // Supervisor job combined with the library's dispatcher
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    /**
     * Each call launches its own flushUpTo and returns at once, so overlapping calls may run
     * concurrently. SupervisorJob keeps one failed flush from cancelling the scope.
     */
    fun flushNow() {
        scope.launch { tracker.flushUpTo() }
    }
}
