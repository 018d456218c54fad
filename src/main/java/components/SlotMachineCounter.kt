/*
 * Shows an integer as a row of vertically rolling digit strips. SlotMachineCounter formats the
 * number and turns each digit character into a DigitSlot and any other character into static text.
 * Each DigitSlot keeps an Animatable row position across recompositions; a LaunchedEffect rolls it
 * forward to a new digit, and the draw phase paints 30 rows of 0..9 shifted by that position,
 * clipped to one digit's box.
 */
package components

import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.TextStyle

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalDensity

import androidx.compose.runtime.LaunchedEffect

import adapters.formatInt

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.style.TextAlign

import theme.AppTheme

import androidx.compose.material.Text

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.graphics.ClipOp

import kotlin.math.round

/**
 * Row i shows i % 10 at y = (i − position) × digitHeight, so position v puts row v in the box and
 * shows v % 10.
 */
@Composable
private fun DigitSlot(
    digit: Int,
    durationMillis: Int,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()

    // Starting at digit + 10 uses the middle cycle of rows; remember has no key, so only the
    // effect moves the position.
    val offset = remember { Animatable((digit + 10).toFloat()) }
    // The box size comes from measuring "0", redone only when the style changes.
    val digitLayout = remember(style) {
        measurer.measure("0", style)
    }
    val digitHeight = digitLayout.size.height.toFloat()

    // A new digit cancels a roll still running, which can leave the position between rows. On
    // first composition forwardSteps is 0, so nothing moves.
    LaunchedEffect(digit) {
        // Settle an interrupted roll on a whole row within the drawn cycles before rolling again
        val settled = round(offset.value)
        offset.snapTo(if (settled >= 20f) settled - 10f else settled)
        val currentDigit = offset.value.toInt() % 10
        // Rolls only forward, wrapping past 9: from 7 to 2 the position goes 17 to 22 (5 rows),
        // and the snap below turns it into 12.
        val forwardSteps =
            if (digit >= currentDigit) digit - currentDigit else 10 - currentDigit + digit
        // Every roll lasts durationMillis however many rows it crosses. The target is at most 19 +
        // 9 = 28, within the 30 drawn rows.
        offset.animateTo(
            targetValue = offset.value + forwardSteps,
            animationSpec = tween(durationMillis)
        )
        // Keep the strip within the three drawn cycles of 0..9
        if (offset.value >= 20f) offset.snapTo(offset.value - 10f)
    }
    Spacer(
        modifier = modifier
            .width(with(density) { digitLayout.size.width.toDp() })
            .height(with(density) { digitHeight.toDp() })
        .drawWithContent {
            // Reading offset.value inside the draw lambda redraws on each animation frame without
            // recomposing.
            val yOffset = offset.value * digitHeight
            val width = size.width
            val height = size.height

            // Clip to the slot bounds, restoring the canvas and size afterwards
            val drawContext = drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
                // The clip hides neighbouring rows that stick out during a roll; the restore in
                // finally stops it affecting later drawing.
                drawContext.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                for (i in 0 until 30) {
                    val digitValue = i % 10
                    val text = digitValue.toString()
                    val baseY = i * digitHeight - yOffset
                    // Skips rows wholly outside the box: at position 12.5 only rows 12 and 13 are
                    // drawn.
                    if (baseY < -digitHeight || baseY > height) continue

                    val measure = measurer.measure(
                        text,
                        style.copy(
                            color = color,
                            fontFeatureSettings = "tnum",
                            textAlign = TextAlign.End
                        )
                    )
                    val digitIntrinsicWidth = measure.size.width

                    // Right-aligns each tabular-figure digit by putting its left edge at the box
                    // width minus its own width.
                    drawText(
                        measure,
                        topLeft = Offset(width - digitIntrinsicWidth, baseY)
                    )
                }
            } finally {
                drawContext.canvas.restore()
                drawContext.size = previousSize
            }
        }
    )
}

/**
 * Slots carry no key, so each DigitSlot is matched to a character by loop order; when the text
 * changes length, a remembered position may continue at another character.
 */
@Composable
fun SlotMachineCounter(
    number: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.counterStyle,
    color: Color = AppTheme.colors.counterColor,
    durationMillis: Int = 1000
) {
    val text = number.formatInt()

    Row(
        modifier = modifier,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        for (i in text.indices) {
            val char = text[i]

            if (char.isDigit()) {
                DigitSlot(
                    style = style,
                    digit = char.digitToInt(),
                    durationMillis = durationMillis,
                    color = color
                )
            } else {
                Text(
                    text = char.toString(),
                    style = style,
                    color = color,
                )
            }
        }
    }
}
