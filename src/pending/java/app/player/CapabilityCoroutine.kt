/*
 * Returns true only when a player exists and P0(14) returns true.
 */
package app.player

import kotlinx.coroutines.CoroutineScope

internal class CapabilityCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // A missing player makes the comparison false.
        return playerState.mediaBrowserHolder.getPlayer()?.P0(14) == true
    }
}
