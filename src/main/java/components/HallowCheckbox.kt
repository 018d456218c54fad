/*
 * Draws a custom checkbox in Compose: the public entry points turn a checked flag or a tri-state
 * value into a toggleable modifier, and drawCheckboxContent animates two fractions from that state
 * and paints a rounded box plus a check or dash on a canvas. One fraction sets how much of the
 * mark's path is stroked, and the other pulls the mark's points toward the vertical middle to form
 * the indeterminate dash. Colours come from AppCheckboxColors as State values chosen by state and
 * enabled flag, and a remembered CheckDrawingCache holds the paths that are rebuilt on every draw.
 */
package components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.floor
import kotlin.math.max
import theme.HallowTheme

private val CheckboxGap     = 3.dp
private val CheckboxSize    = 18.dp
/**
 * Floored to whole pixels at draw time, so the box border and the checkmark share an integer
 * stroke width.
 */
private val BorderWidth     = 2.dp
private val BoxCornerRadius = 5.dp

@Composable
private fun drawCheckboxContent(
    enabled: Boolean,
    state: ToggleableState,
    colors: AppCheckboxColors,
    modifier: Modifier = Modifier,
) {
    // Both animated fractions read this one transition, so they switch targets together whenever
    // the state changes.
    val transition = updateTransition(targetState = state, label = null)

    val checkDrawFraction = transition.animateFloat(
        transitionSpec = {
            when {
                // Leaving Off, the mark is drawn out along its path over 100 ms. Entering Off, it
                // stays fully drawn for 100 ms and then disappears at once. Between On and
                // Indeterminate a spring runs from 1 to 1, so the drawn length does not change.
                initialState == ToggleableState.Off -> tween(durationMillis = 100)
                targetState == ToggleableState.Off -> snap(delayMillis = 100)
                else -> spring()
            }
        },
        label = "FloatAnimation",
    ) { targetState ->
        when (targetState) {
            ToggleableState.On -> 1f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }

    // At 0 the mark keeps the check shape and at 1 it is flattened into the dash; only
    // Indeterminate targets 1.
    val checkCenterFraction = transition.animateFloat(
        transitionSpec = {
            when {
                // From Off the shape jumps straight to its target, so Off to Indeterminate draws
                // the dash out from the left rather than morphing a check. Between On and
                // Indeterminate the check and the dash morph into each other over 100 ms.
                initialState == ToggleableState.Off -> snap()
                targetState == ToggleableState.Off -> snap(delayMillis = 100)
                else -> tween(durationMillis = 100)
            }
        },
        label = "FloatAnimation",
    ) { targetState ->
        when (targetState) {
            ToggleableState.On -> 0f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }

    // Remembered once per checkbox, so the canvas reuses the same Path objects every frame instead
    // of allocating new ones.
    val drawingCache = remember { CheckDrawingCache() }

    // The colours are not animated: they switch in the frame the state changes while the fractions
    // may still be moving. A check leaving On is therefore shown in the unchecked mark colour
    // during its 100 ms delay.
    val checkColor  = colors.checkmarkColor(state)
    val boxColor    = colors.boxColor(enabled, state)
    val borderColor = colors.borderColor(enabled, state)

    Canvas(
        modifier
            .wrapContentSize(Alignment.Center)
            .requiredSize(CheckboxSize),
    ) {
        // Example: at density 2.625 the 2 dp border is 5.25 px and is floored to 5 px; the same
        // width is reused for the checkmark stroke.
        val strokeWidthPx = floor(BorderWidth.toPx())
        drawBox(
            boxColor = boxColor.value,
            borderColor = borderColor.value,
            radius = BoxCornerRadius.toPx(),
            strokeWidth = strokeWidthPx,
        )
        drawCheckmark(
            checkColor = checkColor.value,
            checkFraction = checkDrawFraction.value,
            crossCenterGravitation = checkCenterFraction.value,
            strokeWidthPx = strokeWidthPx,
            cache = drawingCache,
        )
    }
}

@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: AppCheckboxColors = AppCheckboxDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) {
    // ToggleableState(Boolean) yields only On or Off, so this two-state variant never shows the
    // dash.
    val state = ToggleableState(checked)
    AppTriStateCheckbox(
        state = state,
        onClick = { onCheckedChange(!checked) },
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource,
    )
}

@Composable
fun AppTriStateCheckbox(
    state: ToggleableState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: AppCheckboxColors = AppCheckboxDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) {
    // With no indication, presses show no ripple or highlight, and semantics report the Checkbox
    // role with the tri-state value.
    val toggleableModifier =
        Modifier.triStateToggleable(
            state = state,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Checkbox,
            onClick = onClick,
        )

    // The toggleable modifier comes before the padding, so the 3 dp gap around the 18 dp canvas
    // counts as part of the clickable area.
    drawCheckboxContent(
        enabled = enabled,
        state = state,
        colors = colors,
        modifier = modifier
            .then(toggleableModifier)
            .padding(CheckboxGap),
    )
}

/**
 * For On and Indeterminate the box and border colours are always equal, so only the single filled
 * square is drawn. For Off the fill is transparent and the border is stroked around it.
 */
private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float,
) {
    val halfStrokeWidth = strokeWidth / 2f
    val stroke = Stroke(width = strokeWidth)
    val checkboxSize = size.width

    // Same box and border color: a single filled square is drawn.
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill,
        )
        return
    }

    // The fill is inset by the full stroke width so it sits inside the border. Example: at density
    // 2 the box is 36 px with a 4 px stroke, so the fill covers 28 px from offset 4 with radius
    // max(0, 10 − 4) = 6.
    drawRoundRect(
        color = boxColor,
        topLeft = Offset(strokeWidth, strokeWidth),
        size = Size(checkboxSize - 2 * strokeWidth, checkboxSize - 2 * strokeWidth),
        cornerRadius = CornerRadius(max(0f, radius - strokeWidth)),
        style = Fill,
    )

    // A stroke is centred on its outline, so offsetting by half its width keeps it inside the
    // canvas. In the same example the outline is 32 px from offset 2 with radius 8, covering
    // pixels 0 to 36.
    drawRoundRect(
        color = borderColor,
        topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
        size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
        cornerRadius = CornerRadius(radius - halfStrokeWidth),
        style = stroke,
    )
}

/**
 * Builds the three-point mark in fractions of the canvas width, then strokes only the leading
 * checkFraction of its length with round caps and joins.
 */
private fun DrawScope.drawCheckmark(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    cache: CheckDrawingCache,
) {
    val stroke = Stroke(
        width = strokeWidthPx,
        cap = StrokeCap.Round,
        join = StrokeJoin.Round,
    )
    val width = size.width

    // As the fraction goes to 1 the check's points move to the vertical middle, turning it into a dash.
    val checkCrossX  = lerp(0.47916666f, 0.5f, crossCenterGravitation)
    val checkCrossY  = lerp(0.625f, 0.5f, crossCenterGravitation)
    val leftBranchY  = lerp(0.45833334f, 0.5f, crossCenterGravitation)
    val rightBranchY = lerp(0.375f, 0.5f, crossCenterGravitation)

    // The path is reused, so it must be reset; without this, each frame's lines would be appended
    // to the previous frame's.
    cache.path.reset()
    cache.path.moveTo(
        width * 0.33333334f,
        width * leftBranchY,
    )
    cache.path.lineTo(
        width * checkCrossX,
        width * checkCrossY,
    )
    cache.path.lineTo(
        width * 0.7083333f,
        width * rightBranchY,
    )

    // With forceClosed false, the measured length covers only the two open segments and not a
    // closing line.
    cache.pathMeasure.setPath(cache.path, false)
    // Cleared first because getSegment appends to the destination path.
    cache.pathToDraw.reset()

    // Copies the part from the start up to length × fraction, beginning with a move to its start
    // point. At fraction 0 the stop distance is 0, so nothing is copied and nothing is drawn.
    cache.pathMeasure.getSegment(
        0f,
        cache.pathMeasure.length * checkFraction,
        cache.pathToDraw,
        true,
    )

    drawPath(
        cache.pathToDraw,
        checkColor,
        style = stroke,
    )
}

/** The paths one checkbox reuses from frame to frame. */
private class CheckDrawingCache(
    val path: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
)

/** A checkbox's colours: the box is filled only when checked, the unchecked box is its border alone. */
class AppCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
) {
    @Composable
    internal fun checkmarkColor(state: ToggleableState): State<Color> =
        rememberUpdatedState(if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor)

    @Composable
    internal fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            // The fill is transparent when Off. Otherwise it matches borderColor's checked choice,
            // which sends drawBox into its single-fill branch.
            state == ToggleableState.Off -> Color.Transparent
            enabled -> checkedBoxColor
            else -> disabledCheckedBoxColor
        }
    )

    @Composable
    internal fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> = rememberUpdatedState(
        when {
            state != ToggleableState.Off -> if (enabled) checkedBoxColor else disabledCheckedBoxColor
            enabled -> uncheckedBoxColor
            else -> disabledUncheckedBoxColor
        }
    )
}

/** The theme's checkbox colours (CheckboxDefaults.java is this object in decompiled form). */
object AppCheckboxDefaults {
    /**
     * Each default reads the current HallowTheme colours, so this must be called during
     * composition. With these defaults, the unchecked mark, the unchecked border and both disabled
     * colours all share checkboxMuted.
     */
    @Composable
    fun colors(
        checkedCheckmarkColor: Color = HallowTheme.colors.checkmark,
        uncheckedCheckmarkColor: Color = HallowTheme.colors.checkboxMuted,
        checkedBoxColor: Color = HallowTheme.colors.checkboxFill,
        uncheckedBoxColor: Color = HallowTheme.colors.checkboxMuted,
        disabledCheckedBoxColor: Color = HallowTheme.colors.checkboxMuted,
        disabledUncheckedBoxColor: Color = HallowTheme.colors.checkboxMuted,
    ) = AppCheckboxColors(
        checkedCheckmarkColor, uncheckedCheckmarkColor, checkedBoxColor,
        uncheckedBoxColor, disabledCheckedBoxColor, disabledUncheckedBoxColor,
    )
}
