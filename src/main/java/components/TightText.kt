/*
 * Lays the text out off screen at the available width, finds the widest of the lines it breaks
 * into, and renders an ordinary Text capped at that width. BoxWithConstraints supplies the
 * available width. The measured width is remembered until the text, merged style, density or
 * available width changes. The overrides are merged into the measuring style exactly as they are
 * passed to the rendered Text, so both break lines alike.
 */
package components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text

/**
 * Text that is only as wide as its widest line, instead of taking the full available width
 * once it wraps.
 */
@Composable
fun TightText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip, softWrap:
    Boolean = true, maxLines:
    Int = Int.MAX_VALUE,
    minLines:
    Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    BoxWithConstraints(modifier = modifier) {
        val maxWidthPixels = constraints.maxWidth

        // The style with the explicit overrides applied, as the rendered text uses them.
        val measureStyle = style.merge(
            TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = textAlign,
                lineHeight = lineHeight,
                fontFamily = fontFamily,
                textDecoration = textDecoration,
                fontStyle = fontStyle,
                letterSpacing = letterSpacing
            )
        )

        // Width of the widest measured line, capped at the available width.
        val widestLineWidth = remember(text, measureStyle, density, maxWidthPixels) {
            // The text is laid out at the available width to find where its lines break, using
            // the text and the style with its overrides.
            val measured = textMeasurer.measure(
                text = text,
                style = measureStyle,
                constraints = Constraints(maxWidth = maxWidthPixels)
            )

            // Line widths are floats, so each is rounded up to whole pixels and the largest kept;
            // lines of 120.2 and 98.7 px give 121. Rounding up keeps the limit at or above every
            // line's true width, so the rendered Text does not wrap a line that fit when measured.
            // The fold starts at 0, so a result with no lines gives width 0.
            val widestLine = (0 until measured.lineCount).fold(0) { widest, line ->
                max(widest, ceil(measured.multiParagraph.getLineWidth(line)).roundToInt())
            }

            // The cap keeps the result inside the box even after rounding up. The pixels are
            // converted to dp because widthIn takes dp.
            with(density) { widestLine.coerceAtMost(maxWidthPixels).toDp() }
        }

        // widthIn only sets an upper bound, so wrapped text no longer fills the box's full width.
        // The unmerged style is passed here because the overrides arrive as separate parameters,
        // matching the merge used for measuring.
        Text(
            text = text,
            modifier = Modifier.widthIn(max = widestLineWidth),
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            style = style
        )
    }
}
