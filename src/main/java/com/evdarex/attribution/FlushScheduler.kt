package com.evdarex.attribution

import fa0.d1_2
import fa0.i_2
import fa0.n0_2
import fa0.o0_2
import fa0.w2_2

class FlushScheduler(
    private val tracker: EventTracker,
    @Suppress("unused") private val remoteConfig: RemoteConfig,
) {
    // Supervisor job combined with the library's dispatcher
    private val scope: n0_2 = o0_2.a(w2_2.b(null, 1, null).plus(d1_2.b()))

    /**
     * The flush runs inside the lambda handed to i_2.d on this shared scope, not directly on the
     * calling line.
     */
    fun flushNow() {
        i_2.d(scope, null, null, { tracker.flushUpTo() }, 3, null)
    }
}
