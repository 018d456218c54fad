/*
 * Reads the player's speed and maps it to an AudioSpeedSetting.
 */
package app.player

import app.hallow.android.models.AudioSpeedSetting
import kotlinx.coroutines.CoroutineScope

internal class AudioSpeedCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): AudioSpeedSetting {
        // Falls back to NORMAL when there is no player, or when g() or its a is null.
        return playerState.mediaBrowserHolder.getPlayer()
            ?.g()
            ?.a
            ?.let { AudioSpeedSetting.fromSpeed(it) }
            ?: AudioSpeedSetting.NORMAL
    }
}
