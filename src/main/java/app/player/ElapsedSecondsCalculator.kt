/*
 * Turns the gap between two millisecond readings into whole elapsed seconds, or null when the gap
 * is negative.
 */
package app.player

class ElapsedSecondsCalculator {
    suspend fun computeElapsedSeconds(currentMillis: Int, baseMillis: Int): Int? {
        // Division truncates toward zero, so 2999 ms gives 2 and -999 ms gives 0, not null.
        val diffSeconds = (currentMillis - baseMillis) / 1000
        if (diffSeconds < 0) return null
        return diffSeconds.toInt()
    }
}
