/*
 * Fades the edges of a composable by drawing gradient rectangles over its already drawn content
 * with destination blend modes inside an offscreen layer. One path spans the gradient across the
 * whole width or height and keeps content with DstIn. The other, driven by a FadingEdgeSource,
 * paints only a strip along each side and clears content with DstOut. Every public modifier sets
 * up the offscreen layer before drawing, so the blending touches only this layer's pixels. The
 * marquee variant also stores a measured width that its draw step reads.
 */
package components

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp

// Gradient start and end points spanning the whole area, starting at the given side.
fun edgeSegment(size: Size, side: Side): Pair<Offset, Offset> = when (side) {
    Side.LEFT -> Offset.Zero to Offset(size.width, 0f)
    // Reversed so that gradient position 0 always lies on the named side. For example, width 200
    // gives RIGHT from (200,0) to (0,0).
    Side.RIGHT -> Offset(size.width, 0f) to Offset.Zero
    Side.TOP -> Offset.Zero to Offset(0f, size.height)
    Side.BOTTOM -> Offset(0f, size.height) to Offset.Zero
}

// Gradient start and end points covering only a strip of the given width along the side.
fun insetEdgeSegment(size: Size, side: Side, inset: Float): Pair<Offset, Offset> = when (side) {
    // LEFT and TOP run from the inset toward the edge, while RIGHT and BOTTOM run from the inset
    // to the far edge. For example, width 300 and inset 40 give RIGHT from (260,0) to (300,0).
    Side.LEFT -> Offset(inset, 0f) to Offset(0f, 0f)
    Side.RIGHT -> Offset(size.width - inset, 0f) to Offset(size.width, 0f)
    Side.TOP -> Offset(0f, inset) to Offset(0f, 0f)
    Side.BOTTOM -> Offset(0f, size.height - inset) to Offset(0f, size.height)
}

private fun DrawScope.drawFadeGradients(
    vararg sides: Side,
    fadeWidth: Dp,
    startFade: Boolean = true,
    endFade: Boolean = false,
) {
    sides.forEach { side ->
        val (start, end) = edgeSegment(size, side)
        val absoluteFade = if (startFade) fadeWidth.toPx() else 0f
        val lengthPx = when (side) {
            Side.LEFT, Side.RIGHT -> size.width
            Side.TOP, Side.BOTTOM -> size.height
        }
        // Fraction of the gradient length at which the content becomes fully visible
        val maxStop = absoluteFade / lengthPx
        // With fadeWidth 24px over a width of 240, maxStop is 0.1. With endFade, content stays
        // fully transparent up to 0.05 and then ramps to opaque at 0.1.
        val stops = mutableListOf(0f to Color.Transparent)
        if (endFade) stops.add((maxStop / 2) to Color.Transparent)
        stops.add(maxStop to Color.Black)
        // DstIn multiplies the content's alpha by the brush alpha, so transparent stops hide the
        // content. Past the last stop, the gradient stays black, which leaves the rest of the
        // content untouched.
        drawRect(
            brush = Brush.linearGradient(*stops.toTypedArray(), start = start, end = end),
            size = size,
            blendMode = BlendMode.DstIn,
        )
    }
}

private fun DrawScope.drawFadeByType(
    vararg sides: Side,
    fadeSize: Dp,
    fadeType: FadingEdgeSource,
) {
    sides.forEach { side ->
        val fadeSizePx = fadeSize.toPx()
        // The resolved size sets the strip position, the strip size and the gradient length.
        val fadeSizePx2 = fadeType.resolveFadeSize(fadeSizePx, side)
        val topLeft = when (side) {
            Side.LEFT -> Offset(0f, 0f)
            Side.RIGHT -> Offset(size.width - fadeSizePx2, 0f)
            Side.TOP -> Offset(0f, 0f)
            Side.BOTTOM -> Offset(0f, size.height - fadeSizePx2)
        }
        val rectSize = when (side) {
            Side.LEFT -> Size(fadeSizePx2, size.height)
            // For RIGHT this works out to the strip width by the full height. For example, width
            // 300 and strip 40 give topLeft.x 260 and a size of 40 by the height.
            Side.RIGHT -> Size(size.width - topLeft.x, size.height - topLeft.y)
            Side.BOTTOM -> Size(size.width - topLeft.x, size.height - topLeft.y)
            Side.TOP -> Size(size.width, fadeSizePx2)
        }
        val insetSize = insetEdgeSegment(size, side, fadeSizePx2)
        // With DstOut, content is cleared where the brush is opaque and kept where it is
        // transparent.
        drawRect(
            brush = Brush.edgeFadeGradient(Color.Transparent, Color.Black, insetSize.first, insetSize.second),
            topLeft = topLeft,
            size = rectSize,
            blendMode = BlendMode.DstOut,
        )
    }
}

@Composable
fun Modifier.fadedEdgeMarquee(fadeSize: Dp): Modifier {
    // The value -1 holds until the first measurement, so no fade is drawn before the size is
    // known.
    var marqueeWidth by remember { mutableIntStateOf(-1) }
    return this
        .graphicsLayer {
            // The layer is offscreen so the blend modes act on this layer alone and not on
            // whatever lies behind it.
            compositingStrategy = CompositingStrategy.Offscreen
        }
        .drawWithContent {
            drawContent()
            // Only fade the end while the text is wider than the visible area
            if (marqueeWidth > size.width) {
                drawFadeGradients(
                    Side.RIGHT,
                    fadeWidth = fadeSize,
                )
            }
        }
        .basicMarquee(
            iterations = Int.MAX_VALUE,
            spacing = MarqueeSpacing(fadeSize),
        )
        .onSizeChanged { marqueeWidth = it.width }
}

fun Modifier.fadingEdge(
    vararg sides: Side,
    fadeSize: Dp,
    startFade: Boolean,
    endFade: Boolean,
): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawFadeGradients(
            *sides,
            fadeWidth = fadeSize,
            startFade = startFade,
            endFade = endFade,
        )
    }

/**
 * Unlike the overload above, this draws only strips sized by type, using DstOut.
 */
fun Modifier.fadingEdge(
    vararg sides: Side,
    fadeSize: Dp,
    type: FadingEdgeSource = FadingEdgeSource.Default,
): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawFadeByType(
            *sides,
            fadeSize = fadeSize,
            fadeType = type,
        )
    }

fun Modifier.fadingEdgeBottom(fadeSize: Dp, type: FadingEdgeSource = FadingEdgeSource.Default) = fadingEdge(
    Side.BOTTOM,
    fadeSize = fadeSize,
    type = type,
)

fun Modifier.fadingEdgeBottom(
    fadeSize: Dp,
    startFade: Boolean = true,
    endFade: Boolean = false,
) = fadingEdge(
    Side.BOTTOM,
    fadeSize = fadeSize,
    startFade = startFade,
    endFade = endFade,
)

/**
 * This always fades Side.RIGHT, whatever the layout direction.
 */
fun Modifier.fadingEdgeEnd(fadeSize: Dp, type: FadingEdgeSource) = fadingEdge(
    Side.RIGHT,
    fadeSize = fadeSize,
    type = type,
)

fun Modifier.fadingEdgeTop(fadeSize: Dp, type: FadingEdgeSource = FadingEdgeSource.Default) = fadingEdge(
    Side.TOP,
    fadeSize = fadeSize,
    type = type,
)
