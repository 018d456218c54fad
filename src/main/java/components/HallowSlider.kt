package components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import theme.HallowTheme

/**
 * A slider with a custom drawn track and no visible thumb.
 *
 * The track grows to twice [trackHeight] while the user presses or drags it.
 *
 * @param value The current value of the slider.
 * @param onValueChange Called with the new value when the slider's position changes.
 * @param modifier The modifier to be applied to this slider
 * @param valueRange The range of values the slider can take. Default 0f..1f.
 * @param activeTrackColor Color of the active portion of the track
 * @param inactiveTrackColor Color of the inactive portion of the track
 * @param disabledActiveTrackColor Color of the active portion of the track when disabled
 * @param disabledInactiveTrackColor Color of the inactive portion of the track when disabled
 * @param interactionSource The [MutableInteractionSource] representing the stream of interactions.
 * @param trackHeight The height of the track while not interacting.
 * @param enabled Whether the slider is enabled and can be interacted with. Default true.
 * @param secondaryValue Optional second value drawn on the track, clamped to [valueRange].
 * @param onValueChangeFinished Optional callback invoked when the user finishes interacting with the slider.
 * @param onInteractionChange Called with whether the slider is currently pressed or dragged.
 * @param markerValue [secondaryValue] under the name the previews pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HallowSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    activeTrackColor: Color = HallowTheme.colors.sliderActive,
    inactiveTrackColor: Color = HallowTheme.colors.sliderInactive,
    disabledActiveTrackColor: Color = HallowTheme.colors.sliderInactive,
    disabledInactiveTrackColor: Color = HallowTheme.colors.sliderInactive,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trackHeight: Dp = 8.dp,
    enabled: Boolean = true,
    secondaryValue: Float? = null,
    onValueChangeFinished: (() -> Unit)? = null,
    onInteractionChange: (Boolean) -> Unit = {},
    markerValue: Float? = secondaryValue,
) {
    HallowTheme {
        // Track interactions for visual feedback
        val interactions = remember { mutableStateListOf<Interaction>() }

        // Release, Cancel and Stop remove the Press or Start they refer to. The list is therefore
        // non-empty exactly while at least one press or drag is in progress.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }

        // Report whether the slider is being pressed or dragged
        LaunchedEffect(interactions.isEmpty()) {
            // Keyed on emptiness, so this runs on the first composition (reporting false) and
            // afterwards only when emptiness flips. A second overlapping press or drag does not
            // report again.
            onInteractionChange(interactions.isNotEmpty())
        }

        // The slider's layout height stays at trackHeight. wrapContentHeight(unbounded = true)
        // lets the doubled track draw past that height without resizing or shifting the
        // surrounding layout.
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .height(trackHeight)
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 10.dp),
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = SliderDefaults.colors(
                activeTrackColor = activeTrackColor,
                inactiveTrackColor = inactiveTrackColor,
                disabledActiveTrackColor = disabledActiveTrackColor,
                disabledInactiveTrackColor = disabledInactiveTrackColor,
            ),
            interactionSource = interactionSource,
            thumb = {},
            track = { sliderState ->
                val size by animateDpAsState(
                    if (interactions.isEmpty()) trackHeight else 2 * trackHeight,
                    label = "size",
                )
                Track(
                    sliderState = sliderState,
                    inactiveTrackColor = if (enabled) inactiveTrackColor else disabledInactiveTrackColor,
                    activeTrackColor = if (enabled) activeTrackColor else disabledActiveTrackColor,
                    trackHeight = trackHeight,
                    height = size,
                    secondaryValue = markerValue,
                )
            },
            valueRange = valueRange,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Track(
    sliderState: SliderState,
    inactiveTrackColor: Color,
    activeTrackColor: Color,
    trackHeight: Dp,
    height: Dp,
    secondaryValue: Float?,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints {
        // The track is widened by the slider's padding and narrowed as it grows taller
        Canvas(
            modifier = modifier
                .width(maxWidth + 10.dp + trackHeight - height)
                .height(height),
        ) {
            // The value is clamped into the range first, so an out-of-range value draws as an
            // empty or full track.
            val fraction = calculateFraction(
                minimum = sliderState.valueRange.start,
                maximum = sliderState.valueRange.endInclusive,
                position = sliderState.value.coerceIn(
                    sliderState.valueRange.start,
                    sliderState.valueRange.endInclusive,
                ),
            )
            // Null leaves the secondary segment undrawn. Other values are clamped into the range
            // the same way as the main value.
            val secondaryFraction = secondaryValue?.let {
                calculateFraction(
                    minimum = sliderState.valueRange.start,
                    maximum = sliderState.valueRange.endInclusive,
                    position = it.coerceIn(
                        sliderState.valueRange.start,
                        sliderState.valueRange.endInclusive,
                    ),
                )
            }
            drawTrack(
                startFraction = 0f,
                endFraction = fraction,
                inactiveTrackColor = inactiveTrackColor,
                activeTrackColor = activeTrackColor,
                trackHeight = height,
                secondaryFraction = secondaryFraction,
            )
        }
    }
}

/**
 * Calculate fraction from position and range.
 */
private fun calculateFraction(
    minimum: Float,
    maximum: Float,
    position: Float,
): Float {
    val range = maximum - minimum
    // A zero-width range would divide by zero and give NaN, so the fraction is pinned to 0
    // instead.
    val fraction = if (range == 0.0f) {
        0.0f
    } else {
        (position - minimum) / range
    }
    // Clamping keeps the fraction within 0..1 even if the range is reversed or the position falls
    // outside it.
    return fraction.coerceIn(0.0f, 1.0f)
}

/**
 * Draw the full inactive track, the optional secondary range and the active range,
 * honouring right-to-left layouts.
 */
private fun DrawScope.drawTrack(
    startFraction: Float,
    endFraction: Float,
    inactiveTrackColor: Color,
    activeTrackColor: Color,
    trackHeight: Dp,
    secondaryFraction: Float?,
) {
    val isRtl = layoutDirection == LayoutDirection.Rtl
    val trackLeft = Offset(0f, center.y)
    val trackRight = Offset(size.width, center.y)
    // In right-to-left layouts the track starts at the right edge. The interpolations below use
    // (trackEnd.x - trackStart.x), which is then negative, so fractions grow leftwards without
    // separate handling.
    val trackStart = if (isRtl) trackRight else trackLeft
    val trackEnd = if (isRtl) trackLeft else trackRight
    // This is the animated height passed in from Track, not the resting trackHeight, so the stroke
    // thickens together with the canvas.
    val strokeWidth = trackHeight.toPx()

    // Drawing order matters: the full track goes first, then the secondary segment, then the
    // active segment on top, so the active range covers any overlap.
    drawLine(inactiveTrackColor, trackStart, trackEnd, strokeWidth, StrokeCap.Round)

    if (secondaryFraction != null) {
        val secondaryEnd = Offset(
            trackStart.x + (trackEnd.x - trackStart.x) * secondaryFraction,
            center.y,
        )
        drawLine(activeTrackColor.copy(alpha = 0.5f), trackStart, secondaryEnd, strokeWidth, StrokeCap.Round)
    }

    val activeEnd = Offset(trackStart.x + (trackEnd.x - trackStart.x) * endFraction, center.y)
    // Track always passes 0 for startFraction, so the active segment always begins at trackStart.
    val activeStart = Offset(trackStart.x + (trackEnd.x - trackStart.x) * startFraction, center.y)
    drawLine(activeTrackColor, activeStart, activeEnd, strokeWidth, StrokeCap.Round)
}

/** A [HallowSlider] whose active track takes [color], in the call form some screens use. */
@Composable
fun AppSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    color: Color = HallowTheme.colors.sliderActive,
    isEnabled: Boolean = true,
) = HallowSlider(value, onValueChange, modifier, valueRange, activeTrackColor = color, enabled = isEnabled)
