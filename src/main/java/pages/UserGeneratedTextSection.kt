/*
 * Renders one section item as a clickable entry: either an empty-state placeholder with an icon
 * and label, or a text summary row with an optional subtitle and thumbnail. The public composable
 * checks the item's runtime type and hands the same modifier and both callbacks to one of two
 * private composables. Each of those calls the callbacks with the item it was given. None of them
 * holds state, and everything shown is read from the item's reference.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.NetworkImage
import app.hallow.android.models.section.SectionEmpty
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionTextSummary
import theme.HallowTheme

/**
 * Empty-state card: a full-width rounded surface with a centered icon and label, and the whole box
 * is clickable.
 */
@Composable
private fun EmptyContent(
    empty: SectionEmpty,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {}
) {
    // Background and padding are applied before clickable, so the background fills the full width
    // while the click and ripple area sits inside the padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(HallowTheme.colors.surface, HallowTheme.shapes.medium)
            .padding(
                horizontal = HallowTheme.dimens.medium,
                vertical = HallowTheme.dimens.small
            )
            // Both callbacks fire on a single click.
            .clickable(
                onClick = {
                    onClick(empty)
                    onLongClick(empty)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's content description comes from the reference's accessibility text, so
            // screen readers announce the icon itself.
            Icon(
                painter = painterResource(empty.reference.icon.iconRes),
                contentDescription = empty.reference.accessibilityText,
                tint = HallowTheme.colors.secondary
            )
            // A null text is shown as an empty string, which leaves only the icon visible.
            Text(
                text = empty.reference.text.orEmpty(),
                color = HallowTheme.colors.secondary,
                style = HallowTheme.typography.body
            )
        }
    }
}

/**
 * Summary row: a weighted text column on the left and, when images exist, a 32 dp thumbnail on the
 * right.
 */
@Composable
private fun UserGeneratedTextContent(
    summary: SectionTextSummary,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {}
) {
    // Bottom padding comes before clickable, so the gap below the row is outside the clickable
    // area.
    Row(
        modifier = modifier
            .padding(bottom = HallowTheme.dimens.spacing)
            // Both callbacks fire on a single click.
            .clickable(
                onClick = {
                    onClick(summary)
                    onLongClick(summary)
                }
            )
    ) {
        // Weight 1f gives the column whatever width is left after the spacer and thumbnail, so
        // long titles ellipsize instead of pushing the image out.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = summary.reference.summary,
                color = HallowTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.title
            )
            // Copying the subtitle into a local lets the null check smart-cast it to non-null for
            // Text.
            val subtitle = summary.reference.subtitle
            if (subtitle != null) {
                Spacer(modifier = Modifier.padding(vertical = HallowTheme.dimens.large))
                Text(
                    text = subtitle,
                    color = HallowTheme.colors.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption
                )
            }
        }
        // With null images, neither the spacer nor the thumbnail is emitted, and the text column
        // takes the whole row.
        summary.reference.images?.let { images ->
            Spacer(modifier = Modifier.width(HallowTheme.dimens.medium))
            // Only the medium-size image is loaded, and it is clipped to the small theme shape.
            NetworkImage(
                model = images.medium,
                modifier = Modifier
                    .size(32.dp)
                    .clip(HallowTheme.shapes.small)
            )
        }
    }
}

@Composable
fun UserGeneratedTextSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {}
) {
    // SectionEmpty gets the placeholder, and every other item is cast to SectionTextSummary.
    // Passing any other SectionItem subtype therefore throws ClassCastException during
    // composition.
    when (sectionItem) {
        is SectionEmpty -> EmptyContent(
            empty = sectionItem,
            modifier = modifier,
            onClick = onClick,
            onLongClick = onLongClick
        )
        else -> UserGeneratedTextContent(
            summary = sectionItem as SectionTextSummary,
            modifier = modifier,
            onClick = onClick,
            onLongClick = onLongClick
        )
    }
}
