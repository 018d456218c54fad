/*
 * Shows a text-first section item as a surface-coloured card. The card has a 48dp thumbnail beside
 * a one-line title and description, with a snippet of up to two lines underneath. The public
 * composable clips the card to the sectionCard shape and makes it clickable with a ripple. The
 * private composable builds the layout from the item's reference, and all padding, gaps, colours
 * and text styles come from HallowTheme.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionTextFirstContent
import components.HallowCard
import components.NetworkImage
import theme.HallowTheme

@Composable
fun ReadingsSectionItem(
    sectionItem: SectionTextFirstContent,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {},
) {
    // clip comes before clickable, so the ripple is bounded by the sectionCard shape instead of
    // the rectangular bounds. The same shape is passed to HallowCard so the two match. remember
    // keeps one MutableInteractionSource across recompositions, so the ripple's interaction state
    // is not recreated on each recomposition.
    HallowCard(
        modifier = modifier
            .clip(HallowTheme.shapes.sectionCard)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
            ) {
                onClick(sectionItem)
                onLongClick(sectionItem)
            },
        shape = HallowTheme.shapes.sectionCard,
        color = HallowTheme.colors.surface,
        elevation = 0.dp,
    ) {
        ReadingsSectionItemContent(sectionItem)
    }
}

@Composable
private fun ReadingsSectionItemContent(
    content: SectionTextFirstContent,
) {
    // cardPadding surrounds the whole content, both the thumbnail row and the snippet below it.
    Column(
        modifier = Modifier.padding(HallowTheme.spacing.cardPadding)
    ) {
        Row {
            NetworkImage(
                url = content.reference.imageUrl,
                modifier = Modifier
                    .size(48.dp)
                    .clip(HallowTheme.shapes.thumbnail)
            )

            // Inside a Row, a square Spacer of sectionSpacing acts as a horizontal gap between the
            // thumbnail and the text. The same call inside the outer Column acts as a vertical
            // gap.
            Spacer(Modifier.size(HallowTheme.spacing.sectionSpacing))

            // Row measures its children in order, so fillMaxWidth here takes only the width left
            // after the 48dp thumbnail and the spacer. CenterVertically centres the text block
            // against the thumbnail's height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = content.reference.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.title,
                )

                // itemSpacing separates the title from the description. Both are limited to one
                // ellipsized line, so the block keeps a fixed two-line height.
                Spacer(Modifier.size(HallowTheme.spacing.itemSpacing))

                Text(
                    text = content.reference.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = HallowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.body,
                )
            }
        }

        Spacer(Modifier.size(HallowTheme.spacing.sectionSpacing))

        // A null snippet is shown as empty text, so this Text and the spacer above it still take
        // up their space.
        Text(
            text = content.reference.snippet ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textTertiary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = HallowTheme.typography.caption,
        )
    }
}
