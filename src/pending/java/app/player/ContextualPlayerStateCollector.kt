/*
 * Ignores the content of each upstream value and emits the current loop setting instead, which it
 * reads from the media controller's repeat mode on the player state's dispatcher context.
 */
package app.player

import app.hallow.android.models.LoopSetting
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ContextualPlayerStateCollector(
    val downstream: FlowCollector<Any?>, val audioPlayerState: AudioPlayerState) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The controller is read inside withContext, and emission happens only after that block
        // returns.
        val loopMode = withContext(audioPlayerState.dispatchers.context()) {
            val mediaControllerCompat = audioPlayerState.mediaBrowserHolder.handle()
            // Repeat mode: 2 = all, 1 = one, 0 = none
            when (mediaControllerCompat?.repeatMode) {
                2 -> LoopSetting.ALL
                1 -> LoopSetting.ONE
                0 -> LoopSetting.NONE
                else -> LoopSetting.NONE
            }
        }
        downstream.emit(loopMode)
    }
}
