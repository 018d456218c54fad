/*
 * Lays out an optional leading icon and a caption in one row. The two are centred vertically and
 * separated by the theme's xxs spacing, and both are coloured with the secondary text colour so
 * they read as a single muted label.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/** A small caption chip: an optional leading icon and its text. */
@Composable
fun IconLabel(text: String, modifier: Modifier = Modifier, icon: Int? = null) {
    // spacedBy only places space between children, so with no icon the text has no gap before it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.xxsSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon leaves the row holding only the text.
        if (icon != null) {
            // Fixed at 16dp; the null contentDescription leaves screen readers with only the
            // caption text.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp), tint = HallowTheme.colors.textSecondary)
        }
        // Uses the same textSecondary colour as the icon tint so the icon and text match.
        Text(text = text, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption)
    }
}
