/*
 * Shows a tappable card that suggests adding a routine. The card is a surface tinted with the
 * reference's color, shaped to a 0.75 aspect ratio, and filled with an image. A title and a
 * secondary button sit in the lower half. The surface and the button both call the same onClick
 * with the card, and onClick does nothing by default. The public function builds the surface, and
 * the private one lays out the image and the text over it.
 */
package pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp

import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItem

import norvitra.SecondaryFullButton as SecondaryButton

import components.HallowSurface as AppSurface
import components.TileImage
import components.TileImageParams

import theme.AppTheme

@Composable
fun SuggestedRoutineAddSectionItem(
    sectionItem: SectionDeeplinkCard,
    modifier: Modifier = Modifier,
    onClick: (SectionItem) -> Unit = { },
) {
    // An aspect ratio of 0.75 means width to height is 3:4, so a card at its 225dp minimum width
    // is 300dp tall. colorInt is read as a packed ARGB integer by Color(Int).
    AppSurface(
        modifier = modifier
            .aspectRatio(0.75f)
            .widthIn(min = 225.dp)
            .clickable { onClick.invoke(sectionItem) },
        shape = AppTheme.shapes.card,
        color = Color(sectionItem.reference.colorInt),
        elevation = 0.dp,
    ) {
        // onClick is passed down so the button inside reports the same card as a tap on the
        // surface.
        SuggestedRoutineAddSectionContent(sectionItem, onClick)
    }
}

@Composable
private fun SuggestedRoutineAddSectionContent(
    card: SectionDeeplinkCard,
    onClick: (SectionItem) -> Unit,
) {
    // Box draws its children in order, so the image is drawn first and the text column is laid
    // over it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        TileImage(
            params = TileImageParams(
                imageUrl = card.reference.imageUrl,
            ),
            modifier = Modifier.matchParentSize(),
        )
        // The spacer and the text column both have weight 1f, so they split the height evenly. On
        // a 300dp card, the text gets the lower 150dp.
        Column(
            modifier = Modifier.matchParentSize(),
        ) {
            // Pushes the text block into the lower half of the card
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
            // The padding stacks inside that lower half: 30dp on each side, 30dp at the bottom,
            // and the theme's top padding above the title.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 30.dp)
                    .padding(bottom = 30.dp)
                    .padding(top = AppTheme.dimens.contentTopPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = card.reference.title,
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.cardTitle,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
                // The button's label is the reference's description rather than fixed text. A tap
                // here is handled by the button itself, which also reports the card.
                SecondaryButton(
                    text = card.reference.description,
                    onClick = { onClick.invoke(card) },
                )
            }
        }
    }
}
