/*
 * Returns the player's O() value as a nullable title.
 */
package app.player

import kotlinx.coroutines.CoroutineScope

internal class TitleFetchCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        // Yields null when there is no player.
        return playerState.mediaBrowserHolder.getPlayer()?.O()
    }
}
