package app.player

import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.TrackSelectionParameters

internal class RequestBuilderCoroutine(
    private val playerState: AudioPlayerState
) {
    suspend operator fun invoke(scope: CoroutineScope): TrackSelectionParameters {
        val requestSpec = playerState.mediaBrowserHolder.getPlayer()?.trackSelectionParameters
        // A missing player or null parameters both fall back to the default parameters.
        if (requestSpec == null) {
            return TrackSelectionParameters.Builder().build()
        } else {
            return requestSpec
        }
    }
}
