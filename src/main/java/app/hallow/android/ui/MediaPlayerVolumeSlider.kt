/*
 * Wraps the Compose volume slider in a View so XML layouts can host it, passing volume changes on
 * to onVolumeChanged.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import theme.ProvideTheme

/**
 * Compose-based volume slider for the media player.
 */
class MediaPlayerVolumeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Not Compose state, so reassigning it does not trigger recomposition; the slider keeps the
     * lambda read during the last composition.
     */
    var onVolumeChanged: (Float) -> Unit = {}

    @Composable
    override fun Content() {
        ProvideTheme {
            HallowMediaPlayerVolumeSlider(
                onVolumeChanged = onVolumeChanged
            )
        }
    }
}
