/*
 * Draws a horizontally scrolling row of related links. Each link appears as a small round image
 * beside an optional header and the link's name, and tapping anywhere on that group passes the
 * link to onClick.
 */
package prayer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.hallow.android.models.RelatedLink
import components.NetworkImage
import theme.HallowTheme

/**
 * The partners, guides and communities linked from a detail screen ([pageName]): one row of
 * image, header and name each; a tap hands that link to [onClick].
 */
@Composable
fun RelatedContent(
    relatedLinks: List<RelatedLink>,
    onClick: (RelatedLink) -> Unit,
    pageName: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Spacing between links comes from the theme. Caller padding applies to the scrolling content.
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.medium)
    ) {
        // Items are keyed by type and id, so links of different types may share an id. A duplicate
        // type and id pair would break the lazy row's unique-key rule.
        items(relatedLinks, key = { "${it.type}_${it.id}" }) { link ->
            Row(
                modifier = Modifier.clickable { onClick(link) },
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is clipped to a 40 dp circle. The link's colour is passed along with
                // the small image URL.
                NetworkImage(link.images.small, Modifier.size(40.dp).clip(CircleShape), color = link.images.color)
                Column {
                    // The header line is drawn only when the link has one.
                    link.header?.let { Text(it, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption) }
                    Text(link.name, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.body)
                }
            }
        }
    }
}
