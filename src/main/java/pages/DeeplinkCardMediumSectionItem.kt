/*
 * Renders a square-topped card for a SectionDeeplinkCard, whose reference supplies the background
 * color, the image URL, the title and the description. A clickable HallowCard wraps a Box holding
 * two Columns: the first lays out the image and a spacer, and the second is drawn on top of it,
 * anchored to the bottom edge. Because the text column overlaps the faded bottom of the image, the
 * title and description sit over the card color rather than beside the picture.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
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
fun DeeplinkCardMediumSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onItemAction: (SectionItem) -> Unit = {},
    onItemCallback: (SectionItem) -> Unit = {},
) {
    // One tap calls onItemAction first and then onItemCallback, both with the same sectionItem;
    // either defaults to a no-op, so callers may pass only the one they need.
    HallowCard(
        modifier = modifier
            .clickable { onItemAction.invoke(sectionItem); onItemCallback.invoke(sectionItem); },
        shape = HallowTheme.shapes.card,
        backgroundColor = Color(sectionItem.reference.colorInt),
        elevation = 0.dp,
        content = {
            Box(
                modifier = Modifier
                    .widthIn(min = 250.dp)
                    .aspectRatio(1f),
            ) {
                // Both Columns live in a Box whose height equals its width (aspectRatio 1f), with
                // a width of at least 250dp, so a 250dp card is 250dp tall.
                Column {
                    // The image takes the full card width and gets a 110dp fading edge at its
                    // bottom, which is the area the overlaid text covers.
                    NetworkImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fadingEdgeBottom(
                                fadeSize = 110.dp,
                                startFade = true,
                            ),
                        url = sectionItem.reference.imageUrl,
                    )
                    // Adds 40dp of empty space below the image inside the first column.
                    Box(modifier = Modifier.height(40.dp))
                }

                // Title and description are drawn over the bottom of the card
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(HallowTheme.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title is held to one centered line and ends in an ellipsis when it is
                    // too long.
                    Text(
                        text = sectionItem.reference.title,
                        color = HallowTheme.colors.textOnColorPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.title,
                    )
                    // The description may wrap to a second line before it is cut off with an
                    // ellipsis.
                    Text(
                        text = sectionItem.reference.description,
                        color = HallowTheme.colors.textOnColorSecondary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = HallowTheme.typography.caption,
                    )
                }
            }
        },
    )
}
