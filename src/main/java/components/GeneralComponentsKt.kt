/*
 * Two composables that cap text at a line count and react to overflow reported by the text layout
 * callback. ExpandableText shows the full text first, records where the last allowed line ends
 * once a collapsed layout overflows, and rebuilds a cut string ending in a clickable toggle that
 * switches between the cut text and the full text plus a collapse link. SeeMoreText keeps its text
 * ellipsized, overlays a gradient label on overflow and sends clicks to a caller callback. Both
 * keep the latest TextLayoutResult in state so a tap position can be turned into a character
 * offset for findFirstUrl when a link handler is given.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.utilities.findFirstUrl
import app.hallow.android.utilities.linkify
import theme.HallowTheme

/**
 * Text that is cut off after [maxLines] lines and shows a clickable [moreText] at its end.
 * Clicking [moreText] expands the text and shows a clickable [lessText] that collapses it again.
 *
 * @param lessColor the color applied to [moreText] and [lessText].
 * @param lessStyle the style applied to [moreText] and [lessText].
 * @param onLinkClick when set, links in the text are highlighted and taps on them are handled.
 */
@Composable
fun ExpandableText(
    style: TextStyle,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    moreText: String = "... ${stringResource(id = R.string.expandable_text_more).uppercase()}",
    lessText: String = " ${stringResource(id = R.string.expandable_text_less_short).uppercase()}",
    lessColor: Color = HallowTheme.colors.textPrimary,
    lessStyle: TextStyle = style,
    textAlign: TextAlign? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onMoreClick: () -> Unit = {},
    onLessClick: () -> Unit = {},
) {
    // isExpanded changes only through the more/less links; isExpandable becomes true the first
    // time a collapsed layout overflows, and nothing here sets it back to false.
    var isExpanded by remember { mutableStateOf(false) }
    var isExpandable by remember { mutableStateOf(false) }
    // Character offset in the displayed string where the last permitted line ends, copied from the
    // layout.
    var cutOffset by remember { mutableIntStateOf(0) }
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Style for the more/less text: lessStyle with its color replaced by lessColor.
    val moreLessStyle = lessStyle.toSpanStyle().copy(color = lessColor)
    val linkStyle = SpanStyle(
        color = HallowTheme.colors.link,
        textDecoration = TextDecoration.Underline,
    )
    // Rebuilt when the text, the collapse state, the cut offset or the link handler changes. The
    // new string drives the next layout.
    val shortenedText = remember(text, isExpandable, isExpanded, onLinkClick, cutOffset) {
        buildAnnotatedString {
            if (isExpandable) {
                if (!isExpanded) {
                    // Make room for the "more" text and drop trailing whitespace and dots before it
                    val visibleText = text.substring(0, cutOffset.coerceAtMost(text.length))
                        .dropLast(moreText.length)
                        .trimEnd { it.isWhitespace() || it == '.' }
                    // Example: with maxLines 2, a second line ending at offset 80 and a moreText
                    // of "... MORE" (8 characters), the first 80 characters lose 8 and then any
                    // trailing spaces or dots, so the dots in moreText are not doubled; if fewer
                    // than 8 characters remain, dropLast leaves an empty string.
                    append(onLinkClick?.let { visibleText.linkify(linkStyle) } ?: visibleText)
                    // Flipping isExpanded recomposes with unlimited maxLines and the full text.
                    withLink(LinkAnnotation.Clickable("more") {
                        isExpanded = !isExpanded
                        onMoreClick()
                    }) {
                        withStyle(moreLessStyle) { append(moreText) }
                    }
                } else {
                    // Expanded: the full text followed by lessText as a link that collapses it
                    // again.
                    append(onLinkClick?.let { text.linkify(linkStyle) } ?: text)
                    withLink(LinkAnnotation.Clickable("less") {
                        isExpanded = !isExpanded
                        onLessClick()
                    }) {
                        withStyle(moreLessStyle) { append(lessText) }
                    }
                }
            } else {
                // Until overflow has been seen, the full text is shown unchanged, which lets the
                // first layout measure whether it fits.
                append(onLinkClick?.let { text.linkify(linkStyle) } ?: text)
            }
        }
    }

    Text(
        text = shortenedText,
        modifier = modifier.pointerInput(textLayoutResult) {
            detectTapGestures(onTap = { offset ->
                val layout = textLayoutResult
                if (layout != null && onLinkClick != null) {
                    // Converts the tap position to a character offset in the displayed string;
                    // taps do nothing without a layout or a link handler.
                    shortenedText.findFirstUrl(layout.getOffsetForPosition(offset), onLinkClick)
                }
            })
        },
        color = color,
        textAlign = textAlign,
        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
        onTextLayout = { result ->
            if (!isExpanded && result.hasVisualOverflow) {
                isExpandable = true
                // Line indices start at 0, so maxLines - 1 is the last visible line. If the cut
                // string plus moreText still overflows, this runs again on that shorter layout,
                // cutOffset shrinks and the string is cut again.
                cutOffset = result.getLineEnd(maxLines - 1)
            }
            textLayoutResult = result
        },
        style = style,
    )
}

/**
 * Text limited to [maxLines] lines that shows [showMoreText] over a gradient of [color]
 * when it overflows. Clicking the overflowing text calls [showMoreCallback].
 */
@Composable
fun SeeMoreText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    showMoreText: String = stringResource(R.string.expandable_text_more).uppercase(),
    style: TextStyle = HallowTheme.typography.body,
    textColor: Color = HallowTheme.colors.textPrimary,
    showMoreStyle: TextStyle = HallowTheme.typography.label,
    showMoreColor: Color = HallowTheme.colors.textAccent,
    onLinkClick: ((String) -> Unit)? = null,
    showMoreCallback: () -> Unit,
) {
    // Set from the most recent layout; it enables the Box click and decides whether the label is
    // drawn.
    var hasOverflow by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = hasOverflow) { showMoreCallback() }
    ) {
        val linkStyle = SpanStyle(
            color = HallowTheme.colors.link,
            textDecoration = TextDecoration.Underline,
        )
        var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
        // Rebuilt only when the text or the link handler changes; without a handler the plain text
        // is appended.
        val annotatedText = remember(text, onLinkClick) {
            buildAnnotatedString {
                append(onLinkClick?.let { text.linkify(linkStyle) } ?: text)
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.pointerInput(textLayoutResult) {
                detectTapGestures(onTap = { offset ->
                    val layout = textLayoutResult
                    if (layout != null) {
                        // With a handler, the tap is first passed to findFirstUrl, and only a null
                        // result falls through to showMoreCallback.
                        if (onLinkClick != null) {
                            // Taps outside of links behave like a click on the text
                            if (annotatedText.findFirstUrl(layout.getOffsetForPosition(offset), onLinkClick) == null && hasOverflow) {
                                showMoreCallback()
                            }
                        } else if (hasOverflow) {
                            // Without a handler, any tap calls the callback, but only while the
                            // text overflows.
                            showMoreCallback()
                        }
                    }
                })
            },
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { result ->
                hasOverflow = result.hasVisualOverflow
                textLayoutResult = result
            },
            style = style,
        )
        // The label is drawn only when the last layout overflowed, and it is aligned to the
        // bottom-end corner, over the end of the ellipsized last line.
        if (hasOverflow) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .height(IntrinsicSize.Min)
            ) {
                // The gradient goes from transparent to color across the 48dp start padding, so
                // the text under the label fades out; the fade blends in when color matches the
                // surface behind the text.
                Text(
                    text = showMoreText,
                    modifier = Modifier
                        .background(Brush.horizontalGradient(listOf(Color.Transparent, color, color)))
                        .padding(start = 48.dp),
                    color = showMoreColor,
                    textAlign = TextAlign.End,
                    style = showMoreStyle,
                )
            }
        }
    }
}
