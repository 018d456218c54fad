/*
 * Reports whether a player exists and its F0() returns true.
 */
package app.player

import kotlinx.coroutines.CoroutineScope

internal class AvailabilityCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // A missing player makes the comparison false.
        return playerState.mediaBrowserHolder.getPlayer()?.F0() == true
    }
}
