/*
 * Draws a small round dot whose fill alpha pulses smoothly over a fixed period, recomputed from
 * the system clock on every frame. Because the phase depends only on the current time, dots with
 * the same period and alpha range pulse in step.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.isActive
import kotlin.math.PI
import kotlin.math.cos
import theme.AppTheme

@Composable
fun LiveIndicatorDot(
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    color: Color = AppTheme.colors.success,
    minAlpha: Float = 0.2f,
    maxAlpha: Float = 1.0f,
    durationMillis: Int = 4000,
) {
    // Oscillates the alpha between minAlpha and maxAlpha once every durationMillis, updated each frame.
    val alphaState = produceState(
        initialValue = maxAlpha,
        key1 = durationMillis,
        key2 = minAlpha,
        key3 = maxAlpha
    ) {
        while (isActive) {
            val time = System.currentTimeMillis()
            // Example with 4000 ms: a clock remainder of 1000 gives phase 0.25, cos(π/2) is 0, so
            // the cosine term is 0.5 and the default alpha is 0.2 + 0.8 × 0.5 = 0.6.
            val phase = (time % durationMillis).toDouble() / durationMillis.toDouble()
            val cosine = ((cos(2.0 * PI * phase) + 1.0) / 2.0).toFloat()
            value = minAlpha + (maxAlpha - minAlpha) * cosine
            // Suspends until the next frame, so the loop runs once per frame.
            withFrameMillis { }
        }
    }

    Box(
        modifier = modifier
            .requiredSize(dotSize)
            .clip(CircleShape)
            .background(color.copy(alpha = alphaState.value))
    )
}
