/*
 * Hosts a Compose playback slider inside the View system. Each setter writes into a Compose state
 * holder, so Content recomposes with the new value. Dragging updates progress locally and reports
 * the final value through onSeekComplete when the drag ends. Scrubbing animates the bottom padding
 * and highlights the slider, and formatTimes turns progress and max into elapsed and remaining
 * labels.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import theme.HallowTheme
import theme.ProvideTheme

/**
 * Compose-based seekbar for the media player.
 */
class MediaPlayerSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * formatTimes reads progress and max as milliseconds.
     */
    private val sliderProgressState = mutableIntStateOf(0)
    private var sliderProgress by sliderProgressState

    private val secondaryProgressState = mutableIntStateOf(0)
    private var sliderSecondaryProgress by secondaryProgressState

    private val sliderMaxState = mutableIntStateOf(0)
    private var sliderMax by sliderMaxState

    private val seekbarEnabledState = mutableStateOf(true)
    private var seekbarEnabled by seekbarEnabledState

    private val dolbyAtmosState = mutableStateOf(false)
    private var dolbyAtmos by dolbyAtmosState

    private val userScrubbingState = mutableStateOf(false)
    private var userScrubbing by userScrubbingState

    /**
     * Defaults to a no-op, so a drag finished before a listener is set reports nothing.
     */
    private var onSeekComplete: (progress: Int) -> Unit = {}

    init {
        // The composition is disposed when the view leaves the window or is released from a
        // pooling container.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /**
     * Only the Compose state is updated; super is not called, so the View's own enabled flag stays
     * unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        seekbarEnabled = enabled
    }

    fun setIsDolbyAtmos(isDolbyAtmos: Boolean) {
        dolbyAtmos = isDolbyAtmos
    }

    fun setMax(max: Int) {
        sliderMax = max
    }

    fun setOnSeekComplete(listener: (Int) -> Unit) {
        onSeekComplete = listener
    }

    fun setProgress(progress: Int) {
        sliderProgress = progress
    }

    fun setSecondaryProgress(progress: Int) {
        sliderSecondaryProgress = progress
    }

    /**
     * Reflects the last value reported by the slider's onDraggingChange.
     */
    fun isScrubbing(): Boolean = userScrubbing

    @Composable
    override fun Content() {
        ProvideTheme {
            val times = formatTimes(sliderProgress, sliderMax)
            val configuration = LocalConfiguration.current
            val dimens = HallowTheme.dimens
            // Screens 360 dp or wider get sSpacing and msSpacing; narrower ones get 0 dp and
            // xxsSpacing. The pair is kept until the configuration or dimens change.
            val (s24Spacing, msSpacing) = remember(configuration, dimens) {
                if (configuration.screenWidthDp >= 360) dimens.sSpacing to dimens.msSpacing else 0.dp to dimens.xxsSpacing
            }

            val bottomPadding by animateDpAsState(
                targetValue = if (userScrubbing) s24Spacing else msSpacing,
                label = "bottom_padding"
            )

            // onValueChange truncates the float to Int, and onSeekComplete receives the progress
            // as it stands when dragging finishes.
            MediaPlayerSlider(
                modifier =
                    Modifier.padding(
                        top = HallowTheme.dimens.mSpacing,
                        bottom = bottomPadding
                    ),
                progress = sliderProgress.toFloat(),
                secondaryProgress = sliderSecondaryProgress.toFloat(),
                valueRange = 0f..sliderMax.toFloat(),
                onValueChange = { sliderProgress = it.toInt() },
                onValueChangeFinished = { onSeekComplete(sliderProgress) },
                elapsedText = times.first,
                remainingText = times.second,
                onDraggingChange = { userScrubbing = it },
                isEnabled = seekbarEnabled,
                showMiddleContent = dolbyAtmos,
                isHighlighted = userScrubbing
            )
        }
    }

    /**
     * A zero duration gives "--:--" for both labels, and negatives clamp to zero. Example:
     * progress 75500 and duration 3725000 give elapsed 75 s → "01:15"; remaining 3649500 ms → 3649
     * s → 60 min 49 s. Hours are folded back into minutes, giving "-60:49".
     */
    private fun formatTimes(progressMs: Int, durationMs: Int): Pair<String, String> {
        if (durationMs == 0) return "--:--" to "--:--"
        var elapsedSec = progressMs / 1000
        if (elapsedSec < 0) elapsedSec = 0
        val elapsedMin = elapsedSec / 60
        val elapsedHr = elapsedMin / 60
        val elapsedMins = elapsedMin % 60
        val elapsedR = elapsedSec % 60

        var leftMs = durationMs - progressMs
        if (leftMs < 0) leftMs = 0
        val leftSec = leftMs / 1000
        val leftMin = leftSec / 60
        val leftHr = leftMin / 60
        val leftMins = leftMin % 60
        val leftR = leftSec % 60

        // Pads to at least two digits, so 5 becomes "05" and 60 stays "60".
        fun two(n: Int) = "%02d".format(n)

        val elapsedStr = "${two(elapsedMins + elapsedHr * 60)}:${two(elapsedR)}"
        val leftStr = "-${two(leftMins + leftHr * 60)}:${two(leftR)}"
        return elapsedStr to leftStr
    }
}
