/*
 * Shows a section item as a square, image-backed card with its title and description laid over the
 * bottom-left corner. The public composable wraps the content in a HallowCard that has no
 * elevation and is tinted from the reference's color int, and it forwards taps to the supplied
 * callbacks. The private content composable stacks the image and a text column in a Box, so the
 * text is drawn over the picture.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem
import components.HallowCard
import components.NetworkImage
import components.imageScrim
import theme.HallowTheme

/**
 * The card colour is built with Color(Int), which reads colorInt as packed ARGB, so an alpha of
 * zero in that int gives a transparent card behind the image.
 */
@Composable
fun DeeplinkCardPlayableSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = {},
    onLongClick: (SectionItem) -> Unit = {},
) {
    HallowCard(
        modifier = modifier.clickable {
            onClick(sectionItem)
            onLongClick(sectionItem)
        },
        shape = HallowTheme.shapes.card,
        color = Color(sectionItem.reference.colorInt),
        elevation = 0.dp,
    ) {
        DeeplinkCardPlayableSectionItemContent(sectionItem)
    }
}

@Composable
private fun DeeplinkCardPlayableSectionItemContent(
    card: SectionDeeplinkCard,
) {
    // Box draws its children in declaration order, so the Column declared after NetworkImage
    // paints on top of it.
    Box {
        // The image fills the card width but never goes below 200dp, and aspectRatio(1f) makes its
        // height equal its width. A 300dp-wide card therefore gets a 300x300dp image.
        NetworkImage(
            url = card.reference.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(min = 200.dp)
                .aspectRatio(1f)
                .imageScrim(120.dp, inverted = true)
        )

        // Title and description sit on top of the image
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(HallowTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing)
        ) {
            // The title is capped at one line and the description at two, both ellipsized, so the
            // overlay's height stays bounded whatever text the reference carries.
            Text(
                card.reference.title,
                color = HallowTheme.colors.textOnColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.headline
            )
            Text(
                card.reference.description,
                color = HallowTheme.colors.textOnColorSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.body
            )
        }
    }
}
