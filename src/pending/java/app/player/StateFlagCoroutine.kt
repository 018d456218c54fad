/*
 * Returns true only when a player exists and x0() returns true.
 */
package app.player

import kotlinx.coroutines.CoroutineScope

internal class StateFlagCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // A missing player makes the comparison false.
        return playerState.mediaBrowserHolder.getPlayer()?.x0() == true
    }
}
