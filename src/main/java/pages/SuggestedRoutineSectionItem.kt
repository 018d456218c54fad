/*
 * Draws a suggested-routine card: a fixed-proportion colored card with an image at the top, an
 * optional top tag, and a block of title, description and subtext anchored to the bottom. Tapping
 * anywhere on the card only calls onItemTapped, which defaults to doing nothing, so any navigation
 * is left to the caller. A lock icon before the title appears when the user lacks access to the
 * routine.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.ColorTokens
import components.HallowCard
import components.TileImage
import components.TileImageParams
import components.fadingEdgeBottom
import components.tagWithCount
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionSuggestedRoutine
import theme.HallowTheme

@Composable
fun SuggestedRoutineSectionItem(
    sectionItem: SectionSuggestedRoutine,
    modifier: Modifier = Modifier,
    onItemTapped: (SectionItem) -> Unit = {},
) {
    // The card keeps a 0.75 width-to-height ratio with a minimum width of 225 dp. At that minimum
    // it is 300 dp tall. The background is built from the routine's colorInt as a packed ARGB
    // integer.
    HallowCard(
        modifier = modifier.aspectRatio(0.75f).widthIn(min = 225.dp),
        backgroundColor = Color(sectionItem.reference.colorInt),
        shape = HallowTheme.shapes.card,
        elevation = 0.dp,
    ) {
        // The clickable Box fills the whole card, so taps on the image, tag or text all reach
        // onItemTapped.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clickable { onItemTapped(sectionItem) },
            contentAlignment = Alignment.TopStart,
        ) {
            // The image is pinned to the top and spans the full width. Its bottom padding of 50 dp
            // keeps it clear of the card's lower edge, and the fadingEdgeBottom modifier is
            // applied with an 80 dp length.
            TileImage(
                params = TileImageParams(imageUrl = sectionItem.reference.imageUrl),
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth()
                        .padding(bottom = 50.dp)
                        .fadingEdgeBottom(
                            80.dp,
                            startFade = true,
                        ),
            )
            // The top tag is drawn only when topText is non-null. It sits at the Box's top-start
            // corner, offset by the topText padding on both axes.
            sectionItem.reference.topText?.let {
                tagWithCount(
                    text = it,
                    color = HallowTheme.colors.titleText,
                    background = HallowTheme.colors.topTextBackground,
                    modifier =
                        Modifier.padding(
                            start = HallowTheme.dimens.topTextPadding,
                            top = HallowTheme.dimens.topTextPadding,
                        ),
                )
            }
            // The text column is aligned to the bottom of the Box. Because it is declared after
            // the image, it is drawn over any part of the image it overlaps.
            Column(
                modifier =
                    Modifier
                        .padding(HallowTheme.dimens.horizontal)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.rowSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon and its trailing spacer are added together only when hasAccess is
                    // false, so the title starts flush left when access is granted. A null content
                    // description keeps the icon out of accessibility output.
                    if (!sectionItem.reference.hasAccess) {
                        // Lock icon when no access
                        Icon(
                            painter = painterResource(ColorTokens.lockIcon),
                            contentDescription = null,
                            modifier = Modifier,
                            tint = HallowTheme.colors.titleText,
                        )
                        Spacer(modifier = Modifier.width(HallowTheme.dimens.tagSpacing))
                    }

                    // Titles wrap to at most two lines before ellipsizing.
                    Text(
                        text = sectionItem.reference.title,
                        style = HallowTheme.typography.routineTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = HallowTheme.colors.titleText,
                    )
                }

                // The description gets at most two lines in the muted description color.
                Text(
                    text = sectionItem.reference.description,
                    style = HallowTheme.typography.routineDescription,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = HallowTheme.colors.descriptionText,
                )

                // The subtext shares the description's style but allows three lines and uses the
                // brighter title color.
                Text(
                    text = sectionItem.reference.subtext,
                    style = HallowTheme.typography.routineDescription,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    color = HallowTheme.colors.titleText,
                )
            }
        }
    }
}
