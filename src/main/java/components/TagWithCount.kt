package components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import theme.AppTheme

/**
 * The tag the section cards and bubbles lay over their artwork: [Tag] in the theme's tag colours
 * unless the caller gives its own, with an optional leading [icon] (a drawable id).
 */
@Composable
fun tagWithCount(
    text: String,
    color: Color = AppTheme.colors.tagContent,
    background: Color = AppTheme.colors.tagBackground,
    modifier: Modifier = Modifier,
    icon: Int? = null,
) = Tag(text, color, background, modifier, count = icon)

/** The same tag for styled text, drawing the [inlineContent] its placeholders name. */
@Composable
fun tagWithCount(
    text: AnnotatedString,
    color: Color = AppTheme.colors.tagContent,
    background: Color = AppTheme.colors.tagBackground,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) = Tag(text, color, background, modifier, inlineContents = inlineContent)
