/*
 * Draws a tappable card for a deeplink section item, taking its background color, image, title and
 * description from the item's reference. The image gives the card its size and fades toward its
 * bottom edge. The text column is anchored to the bottom of the same Box, so it overlaps that
 * faded area. A tap anywhere on the card passes the item to onTap and then to onDismiss; nothing
 * is remembered between compositions.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem
import components.HallowCard
import components.NetworkImage
import components.fadingEdgeBottom
import theme.HallowTheme

@Composable
fun DeeplinkCardSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onTap: (SectionItem) -> Unit = {},
    onDismiss: (SectionItem) -> Unit = {},
) {
    // clickable is chained onto the caller's modifier, so the entire card, text included, is one
    // tap target.
    HallowCard(
        modifier = modifier.clickable {
            onTap(sectionItem)
            onDismiss(sectionItem)
        },
        shape = HallowTheme.shapes.card,
        color = Color(sectionItem.reference.colorInt),
        elevation = 0.dp,
    ) {
        Box {
            // At a 0.75 ratio, a 300 dp wide image is 400 dp tall, and fadingEdgeBottom fades its
            // lowest 180 dp.
            NetworkImage(
                imageUrl = sectionItem.reference.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .widthIn(min = 250.dp)
                    .fadingEdgeBottom(
                        fadeSize = 180.dp,
                    ),
            )
            // Title and description are laid over the faded part of the image
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(HallowTheme.spacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is cut to one line and the description to two, each ending in an
                // ellipsis, so long reference text cannot grow the column further up over the
                // image.
                Text(
                    text = sectionItem.reference.title,
                    color = HallowTheme.colors.textHighlight,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.title,
                )
                Text(
                    text = sectionItem.reference.description,
                    color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = HallowTheme.typography.subtitle,
                )
            }
        }
    }
}
