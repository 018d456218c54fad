/*
 * One composable that wraps Text in the theme's large title style and primary text colour.
 */
package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.HallowTheme

/**
 * A screen's large centred title.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    // No maxLines is set, so a long title wraps onto more lines, each one centred.
    Text(
        text = text,
        modifier = modifier,
        style = HallowTheme.typography.titleL,
        color = HallowTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
    )
}
