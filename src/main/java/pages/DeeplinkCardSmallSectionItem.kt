/*
 * Renders a small tappable card for a deeplink section item, with the referenced image across the
 * full card width and the reference title laid over its lower part. A tap hands the same item
 * first to onAction and then to onHandler, and both default to doing nothing.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import components.HallowCard
import components.NetworkImage
import components.fadingEdgeBottom
import theme.HallowTheme
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp

@Composable
fun DeeplinkCardSmallSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onAction: (SectionItem) -> Unit = {},
    onHandler: (SectionItem) -> Unit = {},
) {
    // The whole card is the click target, and the card background comes from the reference's
    // colour integer.
    HallowCard(
        modifier = modifier.clickable { onAction(sectionItem); onHandler(sectionItem) },
        shape = HallowTheme.shapes.medium,
        color = Color(sectionItem.reference.colorInt),
        elevation = 0.dp,
    ) {
        // Title is drawn over the bottom of the image
        Box {
            Column {
                // The image is at least 150dp wide, and its height follows the 4:3 ratio, so a
                // 150dp width gives a 112.5dp height.
                NetworkImage(
                    url = sectionItem.reference.imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(min = 150.dp)
                        .aspectRatio(4 / 3f)
                        .fadingEdgeBottom(50.dp),
                )
            }

            // Because the title comes after the image in the Box, it is drawn on top, at the
            // lower-left with medium padding. Titles longer than two lines end with an ellipsis.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(HallowTheme.spacing.medium),
                text = sectionItem.reference.title,
                color = HallowTheme.colors.textOnImage,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = HallowTheme.typography.body,
            )
        }
    }
}
