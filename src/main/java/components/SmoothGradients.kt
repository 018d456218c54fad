/*
 * Builds gradient brushes whose color moves quickly toward the second color near the start and
 * slowly near the end, instead of changing at an even rate. All three builders share the stop
 * table from gradientStops and differ only in direction and extent. Each uses Clamp, so the end
 * colors extend past the gradient's bounds.
 */
package components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.lerp

/**
 * Each pair maps a position along the gradient to a color mixed that fraction of the way toward
 * color2, and the fractions rise faster than the positions: at 0.25 the color is already 30%
 * toward color2. Between stops the brush blends linearly, so at 0.50 the mix is about 68.5%.
 */
fun gradientStops(color1: Color, color2: Color) = arrayOf(
    0.00f to color1,
    0.09f to lerp(color1, color2, 0.10f),
    0.18f to lerp(color1, color2, 0.20f),
    0.25f to lerp(color1, color2, 0.30f),
    0.31f to lerp(color1, color2, 0.39f),
    0.37f to lerp(color1, color2, 0.48f),
    0.42f to lerp(color1, color2, 0.57f),
    0.47f to lerp(color1, color2, 0.65f),
    0.53f to lerp(color1, color2, 0.72f),
    0.58f to lerp(color1, color2, 0.79f),
    0.63f to lerp(color1, color2, 0.85f),
    0.69f to lerp(color1, color2, 0.90f),
    0.75f to lerp(color1, color2, 0.94f),
    0.82f to lerp(color1, color2, 0.97f),
    0.91f to lerp(color1, color2, 0.99f),
    1.00f to lerp(color1, color2, 1.00f),
)

/**
 * Smooth diagonal gradient.
 * Uses 16 eased stops for smooth color transitions.
 */
fun Brush.Companion.smoothDiagonalGradient(color1: Color, color2: Color): Brush {
    // Compose resolves an infinite end offset to the size of the drawing area, so the gradient
    // runs from the top-left corner to the bottom-right corner of whatever it paints.
    return linearGradient(
        colorStops = gradientStops(color1, color2),
        start = Offset.Zero,
        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        tileMode = TileMode.Clamp,
    )
}

/**
 * Smooth linear gradient between two points with 16 eased color stops.
 */
fun Brush.Companion.smoothLinearGradient(
    color1: Color,
    color2: Color,
    start: Offset,
    end: Offset,
): Brush {
    return linearGradient(
        colorStops = gradientStops(color1, color2),
        start = start,
        end = end,
        tileMode = TileMode.Clamp,
    )
}

/**
 * Smooth vertical gradient with 16 eased color stops.
 */
fun Brush.Companion.smoothVerticalGradient(
    color1: Color,
    color2: Color = Color.Transparent,
    startY: Float = 0f,
    endY: Float = Float.POSITIVE_INFINITY,
): Brush {
    // With the defaults the gradient spans the full height and fades color1 to transparent.
    return verticalGradient(
        colorStops = gradientStops(color1, color2),
        startY = startY,
        endY = endY,
        tileMode = TileMode.Clamp,
    )
}
