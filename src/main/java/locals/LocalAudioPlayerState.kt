package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.player.AudioPlayerState

/** The app's one player state, provided by the activities that host Compose content. */
val LocalAudioPlayerState = staticCompositionLocalOf<AudioPlayerState> {
    error("No AudioPlayerState provided")
}
