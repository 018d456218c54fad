package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.hallow.android.utilities.findFirstUrl
import kotlin.math.ceil
import kotlin.math.roundToInt
import theme.HallowShapes
import theme.HallowTheme

// Width of the reply indicator shown beside the thread text.
private val defaultPadding = 10.dp

/**
 * A chat text bubble with one smaller corner, chosen by whether the message is the current
 * user's and whether it is the last in a group of messages.
 *
 * ## Dynamic size measurements
 * The maximum width of the [TextBubble] is determined by measuring the text being displayed
 * (in [text]) and, when present, the [threadText] shown above it. It never exceeds
 * [itemWidthAvailable].
 *
 * ### Large messages
 * For large messages such as paragraphs that are forced to wrap, the maximum width is the width
 * of the widest line of the text plus the bubble padding.
 *
 * @param text [AnnotatedString] of the chat message.
 * @param threadText Text of the thread this message replies to, if any.
 * @param isMine Whether or not the sender of this message was the current user or not.
 * @param isSelected Whether or not this message is selected.
 * @param isLast Whether or not this message is the last in a group of messages.
 * @param itemWidthAvailable Amount of horizontal width available to this bubble.
 * @param onLinkClick Higher order function invoked when a link is clicked.
 * @param onLongPress Invoked when the bubble is long pressed.
 * @param onViewThreadClick Invoked when the thread text is tapped.
 * @param modifier [Modifier] for this composable.
 * @param textColor Color of the message text when not selected.
 */
@Composable
fun TextBubble(
    text: AnnotatedString,
    threadText: String?,
    isMine: Boolean,
    isSelected: Boolean,
    isLast: Boolean,
    itemWidthAvailable: Dp,
    onLinkClick: (String) -> Unit,
    onLongPress: () -> Unit,
    onViewThreadClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
) {
    // Exactly one corner uses the xxs radius: an end corner for the current user's messages and a
    // start corner for others.
    val bubbleShape =
        when {
            // The last message in a group gets the small top corner; the others get the small
            // bottom corner.
            isLast && isMine ->
                HallowTheme.shapes.bubble.copy(
                    topEnd = CornerSize(HallowShapes.xxsSize)
                )

            isLast && !isMine ->
                HallowTheme.shapes.bubble.copy(
                    topStart = CornerSize(HallowShapes.xxsSize)
                )

            isMine ->
                HallowTheme.shapes.bubble.copy(
                    bottomEnd = CornerSize(HallowShapes.xxsSize)
                )

            else ->
                HallowTheme.shapes.bubble.copy(
                    bottomStart = CornerSize(HallowShapes.xxsSize)
                )
        }

    val bubbleBackground: Color
    val messageTextColor: Color
    val threadTextColor: Color
    val threadIndicatorColor: Color
    // Selection takes priority over ownership, and textColor is ignored while selected.
    if (isSelected) {
        bubbleBackground = HallowTheme.colors.selectedBubble
        messageTextColor = HallowTheme.colors.onSelectedBubble
        threadTextColor = Color.White
        threadIndicatorColor = Color.White
    } else if (isMine) {
        bubbleBackground = HallowTheme.colors.ownBubble
        // A caller's textColor only replaces the default message color; the reply colors keep the
        // theme values.
        messageTextColor = textColor ?: HallowTheme.colors.onOwnBubble
        threadTextColor = HallowTheme.colors.ownReplyText
        threadIndicatorColor = HallowTheme.colors.ownReplyIndicator
    } else {
        bubbleBackground = HallowTheme.colors.otherBubble
        messageTextColor = textColor ?: HallowTheme.colors.onOtherBubble
        threadTextColor = HallowTheme.colors.otherReplyText
        threadIndicatorColor = HallowTheme.colors.otherReplyIndicator
    }

    // Maps a character offset in the text to a link click
    val onTextClick = remember(onLinkClick, text) {
        { offset: Int -> text.findFirstUrl(offset, onLinkClick) }
    }

    // Store layout for click detection
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val padding = HallowTheme.dimens.horizontalPadding
    val mediumStyle = HallowTheme.typography.body
    val labelStyle = HallowTheme.typography.label
    val padding1dp = HallowTheme.dimens.gap
    // The bubble width is the larger of the message and reply widths, and neither can exceed
    // itemWidthAvailable.
    val maxWidth = calculateMaxWidth(
        text,
        mediumStyle,
        threadText,
        labelStyle,
        itemWidthAvailable,
        padding,
        padding1dp
    )
    val textStyle = mediumStyle

    // Outer bubble
    Column(
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        modifier =
            modifier
                .widthIn(max = maxWidth)
                .background(
                    color = bubbleBackground,
                    shape = bubbleShape
                )
                .pointerInput(onTextClick, onLongPress) {
                    // Handles long press on the bubble's padding and background, outside the inner
                    // text and reply row.
                    detectTapGestures(
                        onLongPress = {
                            onLongPress()
                        }
                    )
                }
                .padding(horizontal = padding, vertical = HallowTheme.dimens.verticalPadding)
    ) {
        // Reply
        if (threadText != null) {
            // IntrinsicSize.Min sizes the row to its content, so the fillMaxHeight indicator
            // matches the thread text height instead of growing unbounded.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .pointerInput(onTextClick) {
                            // Tapping the reply row opens the thread. Long press is handled here
                            // too, because this detector consumes gestures inside the row.
                            detectTapGestures(
                                onLongPress = {
                                    onLongPress()
                                },
                                onTap = {
                                    onViewThreadClick()
                                }
                            )
                        }
            ) {
                ReplyShape(
                    false,
                    Modifier.width(defaultPadding).fillMaxHeight(),
                    threadIndicatorColor
                )

                Spacer(
                    modifier = Modifier.width(padding1dp)
                )

                Text(
                    text = threadText,
                    style = labelStyle,
                    color = threadTextColor,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // Main Text
        Text(
            text = text,
            style = textStyle,
            color = messageTextColor,
            modifier =
                Modifier
                    .pointerInput(onTextClick) {
                        // A tap is turned into a character offset to find a link. Before the first
                        // layout, the stored result is null and the tap is ignored.
                        detectTapGestures(
                            onTap = { position ->
                                textLayoutResultState
                                    .value
                                    ?.let { layoutResult ->
                                        onTextClick(layoutResult.getOffsetForPosition(position))
                                    }
                            },
                            onLongPress = {
                                onLongPress()
                            }
                        )
                    },
            onTextLayout = { textLayoutResultState.value = it }
        )
    }
}

@Composable
private fun calculateMaxWidth(
    text: AnnotatedString,
    mediumStyle: TextStyle,
    threadText: String?,
    labelStyle: TextStyle,
    itemWidthAvailable: Dp,
    padding: Dp,
    padding1dp: Dp
): Dp {
    // The measurer is remembered, so measurements are not rebuilt on every recomposition.
    val textMeasure = rememberTextMeasurer()
    val localDensityObject = LocalDensity.current

    // Widest line of the message text plus horizontal padding, capped at the available width
    val textWidth = remember(text, mediumStyle, padding, localDensityObject, itemWidthAvailable) {
        with(localDensityObject) {
            val itemWidthAvailablePx = itemWidthAvailable.roundToPx()
            // Padding is applied on both horizontal sides, so it is doubled.
            val paddingPx = (2 * padding).roundToPx()
            val layoutResult =
                textMeasure.measure(
                    text = text,
                    style = mediumStyle,
                    constraints = Constraints(maxWidth = itemWidthAvailablePx)
                )

            // Starts at 0, so the result is at least 0 px before capping.
            var largestWidth = 0
            for (lineIndex in 0 until layoutResult.lineCount) {
                largestWidth =
                    maxOf(
                        largestWidth,
                        ceil(layoutResult.multiParagraph.getLineWidth(lineIndex) + paddingPx).roundToInt()
                    )
            }
            // Capped so the padding added above can never push the bubble past the space it is
            // given.
            largestWidth.coerceAtMost(itemWidthAvailablePx).toDp()
        }
    }

    // Widest line of the thread text plus indicator, spacer and padding, capped at the available width
    val threadWidth = remember(threadText, labelStyle, padding, padding1dp, localDensityObject, itemWidthAvailable) {
        if (threadText != null) {
            with(localDensityObject) {
                val itemWidthAvailablePx = itemWidthAvailable.roundToPx()
                val spacingPx = padding1dp.roundToPx()
                val indicatorWidthPx = defaultPadding.roundToPx()
                val paddingPx = (padding * 2).roundToPx()
                val threadLayoutResult =
                    textMeasure.measure(
                        text = threadText,
                        style = labelStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        constraints =
                            Constraints(
                                maxWidth = itemWidthAvailablePx - spacingPx - indicatorWidthPx
                            )
                    )

                var largestWidth = 0
                for (lineIndex in 0 until threadLayoutResult.lineCount) {
                    largestWidth =
                        maxOf(
                            largestWidth,
                            ceil(
                                threadLayoutResult.multiParagraph.getLineWidth(lineIndex) +
                                    paddingPx + spacingPx + indicatorWidthPx
                            ).roundToInt()
                        )
                }
                // The indicator, spacer and padding are added back here, so the bubble fits the
                // whole reply row.
                largestWidth.coerceAtMost(itemWidthAvailablePx).toDp()
            }
        } else {
            // Unspecified means there is no thread text; the return expression checks for null
            // before comparing with it.
            Dp.Unspecified
        }
    }

    // When threadText is null, threadWidth is Dp.Unspecified, which is NaN-backed, so any
    // comparison with it is false. Without the null check this expression would return Unspecified
    // instead of textWidth.
    return if (threadText == null || threadWidth <= textWidth) textWidth else threadWidth
}
