/*
 * Provides Modifier extensions for fading, debounced clicks, drawing a separator on one edge,
 * dimming when disabled, and chaining a modifier only when an AnimatedVisibilityScope exists. The
 * fade and the debounce keep their state in composition, so they can only be called from
 * composable code. The other extensions build their modifier directly from their arguments.
 */
package components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibilityScope

@Composable
fun Modifier.animatedAlpha(visible: Boolean): Modifier {
    // The value animates toward 1 or 0 each time visible flips, so content fades rather than
    // jumps, and it still takes layout space while transparent.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        label = "alpha_visibility"
    )
    return this.alpha(alpha)
}

@Composable
fun Modifier.debounceClickable(
    debounceMillis: Long = 300L,
    onClick: () -> Unit
): Modifier {
    // remember keeps the last handled time across recompositions; starting at 0 lets the first
    // click through.
    var lastClickTime by remember { mutableLongStateOf(0L) }

    // Clicks arriving within debounceMillis of the last handled one are ignored.
    return clickable {
        val currentTime = System.currentTimeMillis()
        // With a 300 ms debounce, clicks at 1000 and 1200 run only the first (200 < 300), and a
        // click at 1300 runs because 300 >= 300.
        if (currentTime - lastClickTime >= debounceMillis) {
            lastClickTime = currentTime
            onClick()
        }
    }
}

fun Modifier.drawSeparator(
    color: Color,
    thickness: Dp,
    alignment: Edge,
    offset: Dp = 0.dp
): Modifier = drawBehind {
    // Dp values are turned into pixels with the draw scope's density.
    val thicknessPx = thickness.toPx()
    val offsetPx = offset.toPx()

    // The line is inset by offset at both ends and centred on the edge's inner half-thickness.
    val (startOffset, endOffset) = when (alignment) {
        // The stroke is centred on the line, so a 4 px line at x = 2 covers 0 to 4 and stays
        // inside the bounds.
        Edge.START -> Offset(thicknessPx / 2, offsetPx) to
            Offset(thicknessPx / 2, size.height - offsetPx)
        Edge.END -> Offset(size.width - thicknessPx / 2, offsetPx) to
            Offset(size.width - thicknessPx / 2, size.height - offsetPx)
        Edge.BOTTOM -> Offset(offsetPx, size.height - thicknessPx / 2) to
            Offset(size.width - offsetPx, size.height - thicknessPx / 2)
        Edge.TOP -> Offset(offsetPx, thicknessPx / 2) to
            Offset(size.width - offsetPx, thicknessPx / 2)
    }

    drawLine(
        color = color,
        start = startOffset,
        end = endOffset,
        strokeWidth = thicknessPx
    )
}

fun Modifier.withEnabledAlpha(enabled: Boolean): Modifier {
    // Only the look changes; a disabled element still gets its clicks.
    return this.alpha(if (enabled) 1f else 0.5f)
}

fun Modifier.thenIfNotNull(
    animatedVisibilityScope: AnimatedVisibilityScope?,
    modifier: (AnimatedVisibilityScope) -> Modifier?
): Modifier {
    // The factory runs only with a non-null scope, and a null result leaves the receiver as it is.
    val mod = if (animatedVisibilityScope != null) modifier(animatedVisibilityScope) else null
    return if (mod != null) then(mod) else this
}
