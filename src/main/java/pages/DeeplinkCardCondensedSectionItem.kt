/*
 * Draws a full-width card, clipped to the theme card shape, that reacts to taps. It stacks three
 * layers from back to front: the network image, a half-transparent overlay in the item's parsed
 * colour, and the title.
 */
package pages

import adapters.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem
import components.NetworkImage
import theme.HallowTheme

@Composable
fun DeeplinkCardCondensedSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {}
) {
    // Box children are drawn in order, so later children cover earlier ones.
    Box(
        modifier = modifier
            .clip(HallowTheme.shapes.cardShape)
            .fillMaxWidth()
            .clickable { onClick(sectionItem); onLongClick(sectionItem) },
    ) {
        // matchParentSize makes the image take the Box's size instead of setting it.
        NetworkImage(
            url = sectionItem.reference.imageUrl,
            modifier = Modifier.matchParentSize(),
        )

        // Half-transparent tint in the card's own colour over the image
        Box(
            Modifier
                .matchParentSize()
                .background(parseColor(sectionItem.reference.colorHex).copy(alpha = 0.5f))
        )

        // The title is the only child that does not use matchParentSize, so its text and padding
        // decide the card's height.
        Text(
            text = sectionItem.reference.title,
            modifier = Modifier.padding(HallowTheme.dimens.cardPadding),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.cardTitle,
        )
    }
}
