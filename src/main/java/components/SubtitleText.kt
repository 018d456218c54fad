/*
 * One composable that wraps Text in the theme's medium label style and secondary text colour.
 */
package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import theme.HallowTheme

/**
 * A line of secondary text under a title (the player's listener count).
 */
@Composable
fun SubtitleText(text: AnnotatedString, modifier: Modifier = Modifier) {
    // The text is centred and held to one line. Longer text is cut with an ellipsis rather than
    // wrapping, so the line under a title keeps one line's height.
    Text(
        text = text,
        modifier = modifier,
        style = HallowTheme.typography.labelMedium,
        color = HallowTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
