package app.player

import kotlinx.coroutines.CoroutineScope
import app.model.g1_2

internal class RequestBuilderCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): g1_2 {
        val requestSpec = playerState.mediaBrowserHolder.getPlayer()?.U()
        // A missing player or a null U() both fall back to g1_2.c_2().G().
        if (requestSpec == null) {
            return g1_2.c_2().G()
        } else {
            return requestSpec
        }
    }
}
