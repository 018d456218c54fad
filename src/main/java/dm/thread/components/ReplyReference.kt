/*
 * Draws a reply quote: the quoted text and caller-supplied content stacked in a column, beside a
 * thin curved line. The line sits on the left for incoming messages and on the right for outgoing
 * ones. ReplyReference sizes its row to the minimum intrinsic height so the fixed-width ReplyShape
 * can fill exactly that height. ReplyShape insets a Canvas and hands off to drawReplyShape, which
 * builds a single path mirrored by direction and strokes it.
 */
package dm.thread.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import theme.HallowTheme

@Composable
fun ReplyReference(
    isOutgoing: Boolean,
    referenceText: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // IntrinsicSize.Min measures the row's height from its children. This gives fillMaxHeight on
    // the 10.dp line a bounded height that matches the text column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isOutgoing) {
            ReplyShape(isOutgoing = false, modifier = Modifier.width(10.dp).fillMaxHeight())
            Spacer(Modifier.width(HallowTheme.dimens.itemSpacing))
        }

        // weight(1f) hands the column all width left over after the line and spacer. Horizontal
        // alignment follows direction, so outgoing quotes sit against the right-hand line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            horizontalAlignment = if (isOutgoing) Alignment.End else Alignment.Start,
        ) {
            Text(
                text = referenceText,
                color = HallowTheme.colors.replyText,
                style = HallowTheme.typography.replyReference
            )
            content()
        }

        if (isOutgoing) {
            Spacer(Modifier.width(HallowTheme.dimens.itemSpacing))
            ReplyShape(isOutgoing = true, modifier = Modifier.width(10.dp).fillMaxHeight())
        }
    }
}

@Composable
fun ReplyShape(
    isOutgoing: Boolean,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.replyLine
) {
    // The padding insets the drawing area by 6.dp at the top, 2.dp at the bottom and 1.dp on each
    // side. With the 10.dp width from ReplyReference, that leaves 8.dp of width for the path.
    Canvas(
        modifier = modifier.padding(
            start = 1.dp,
            top = 6.dp,
            end = 1.dp,
            bottom = 2.dp
        )
    ) {
        drawReplyShape(color = color, isOutgoing = isOutgoing)
    }
}

// Draws a line along the top edge that curves down into the side towards the message
private fun DrawScope.drawReplyShape(
    color: Color,
    isOutgoing: Boolean
) {
    val outgoingPath = Path()
    val incomingPath = Path()

    // strokeSize is 1.dp in pixels. Example at density 2 with an 8.dp (16px) area: the outgoing
    // path runs from (0,0) to (2,0), curves through control point (16,0) to (16,14), then goes
    // straight down to the bottom.
    val strokeSize = 1.dp.toPx()
    if (isOutgoing) {
        outgoingPath.moveTo(0f, 0f)
        outgoingPath.lineTo(strokeSize, 0f)
        outgoingPath.quadraticBezierTo(
            size.width,
            0f,
            size.width,
            size.width - strokeSize
        )
        outgoingPath.lineTo(size.width, size.height)
    } else {
        // This is the mirror of the outgoing path: it starts at the right edge and curves down
        // into the left edge.
        incomingPath.moveTo(size.width, 0f)
        incomingPath.lineTo(size.width - strokeSize, 0f)
        incomingPath.quadraticBezierTo(
            0f,
            0f,
            0f,
            size.width - strokeSize
        )
        incomingPath.lineTo(0f, size.height)
    }

    // The 2.dp stroke is centered on the path, so at the side edge it extends 1.dp past the
    // drawing area into the 1.dp side padding.
    if (isOutgoing) {
        drawPath(
            path = outgoingPath,
            color = color,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
        )
    } else {
        drawPath(
            path = incomingPath,
            color = color,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}
