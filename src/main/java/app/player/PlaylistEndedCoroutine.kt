/*
 * Handles a playlist ending by logging a debug line, then emitting Unit on the player state's
 * intentionEvents.
 */
package app.player

import adapters.logDebugWithTag
import kotlinx.coroutines.CoroutineScope

internal class PlaylistEndedCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        logDebugWithTag("AudioPlayerState", "onPlaylistEnded")
        playerState.intentionEvents.emit(Unit)
    }
}
