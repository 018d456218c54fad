/*
 * Keeps the media stream's volume and a composable slider in step. State starts from the stream's
 * current index. Both a slider drag and the mute button write the new index to AudioManager and
 * report it through onVolumeChanged. currentVolume drives the slider position and the icon, while
 * savedVolume holds the level an unmute returns to. The stream's min and max indexes set the
 * slider range, and the slider is disabled when the device reports a fixed volume.
 */
package app.hallow.android.ui

import android.media.AudioManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media.AudioManagerCompat
import components.AppIcons
import components.AppSlider
import theme.AppTheme
import kotlin.math.roundToInt

/**
 * Volume slider for the media stream, with a button that toggles mute.
 */
@Composable
fun HallowMediaPlayerVolumeSlider(
    onVolumeChanged: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val audioManager = remember(context) { context.getSystemService(AudioManager::class.java) as AudioManager }

    // The stream is read once per AudioManager, so after that this state only changes through
    // toggleMute and setVolume, not through outside volume changes.
    var currentVolume by remember(audioManager) { mutableFloatStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()) }
    // Volume to restore when unmuting
    var savedVolume by remember { mutableFloatStateOf(currentVolume) }
    val minVolume = remember(audioManager) { AudioManagerCompat.getStreamMinVolume(audioManager, AudioManager.STREAM_MUSIC).toFloat() }
    val maxVolume = remember(audioManager) { AudioManagerCompat.getStreamMaxVolume(audioManager, AudioManager.STREAM_MUSIC).toFloat() }

    fun toggleMute() {
        if (currentVolume == 0.0f) {
            // With no non-zero level saved, unmuting goes to the lowest audible index.
            val restoreVolume = savedVolume.coerceAtLeast(1.0f)
            currentVolume = restoreVolume
            // Flags of 0 set the index without FLAG_SHOW_UI, so no system volume panel appears.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume.roundToInt(), 0)
            onVolumeChanged.invoke(restoreVolume)
        } else {
            savedVolume = currentVolume
            currentVolume = 0.0f
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
            onVolumeChanged.invoke(0.0f)
        }
    }

    fun setVolume(volume: Float) {
        // Slider values are snapped to whole indexes, since the stream takes integers: 6.4 becomes
        // 6.0 and 6.6 becomes 7.0. The callback below still receives the unrounded value.
        currentVolume = volume.roundToInt().toFloat()
        // A drag to a non-zero level also becomes the level to restore on unmute.
        if (currentVolume > 0.0f) savedVolume = currentVolume
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.roundToInt(), 0)
        onVolumeChanged.invoke(volume)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconRes = when {
            // Guards the division below against a zero range.
            maxVolume == minVolume -> AppIcons.volumeHigh
            // With min 0 and max 15, a volume of 8 gives 0.53 and the high icon, while 7 gives
            // 0.47 and falls through.
            currentVolume / (maxVolume - minVolume) >= 0.5f -> AppIcons.volumeHigh
            currentVolume == 0.0f -> AppIcons.volumeMuted
            else -> AppIcons.volumeLow
        }

        IconButton(onClick = { toggleMute() }) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.iconTint
            )
        }

        AppSlider(
            value = currentVolume,
            onValueChange = { setVolume(it) },
            valueRange = minVolume..maxVolume,
            color = AppTheme.colors.sliderColor,
            isEnabled = !(audioManager.isVolumeFixed)
        )
    }
}
