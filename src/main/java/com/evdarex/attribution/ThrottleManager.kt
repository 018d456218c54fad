/*
 * Limits events to maxEventsPerHour in a sliding one-hour window, using a deque of timestamps with
 * the oldest first. tryAcquire drops expired stamps, then admits and records an event only if
 * there is room.
 */
package com.evdarex.attribution

import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ThrottleManager(
    private val maxEventsPerHour: Int,
    private val now: () -> Long = { System.currentTimeMillis() }
) {

    private val deque: ArrayDeque<Long> = ArrayDeque()
    private val windowMillis = TimeUnit.HOURS.toMillis(1)
    private val lock = ReentrantLock()

    fun tryAcquire(): Boolean {
        lock.withLock {
            val current = now()

            // A stamp exactly windowMillis old still counts: with a limit of 2 and stamps at 0 and
            // 10, a call at 3,600,000 is refused, but one at 3,600,001 drops stamp 0 and is
            // admitted.
            while (deque.isNotEmpty() && current - deque.first() > windowMillis) {
                deque.removeFirst()
            }

            return if (deque.size < maxEventsPerHour) {
                deque.addLast(current)
                true
            } else {
                // Refused calls are not recorded, so they do not take up a slot.
                false
            }
        }
    }


}
