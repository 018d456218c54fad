/*
 * Renders a section card that invites the user to create a campaign. It shows a square, cropped
 * illustration, a centered headline and a subtitle from string resources, and a single button. The
 * composable keeps no state. It only hands the given item back to both callbacks when the button
 * is pressed.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionItem
import norvitra.PrimaryMediumButton
import theme.HallowTheme

@Composable
fun CreateCampaignSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    onDismiss: (SectionItem) -> Unit = {},
    onTap: (SectionItem) -> Unit = {},
) {
    // Aspect ratio is width over height, so a 350 dp wide column is about 503 dp tall (350 /
    // 0.6956522). Padding comes after the sizing, so it insets the content inside that box rather
    // than enlarging it.
    val columnModifier = modifier
        .fillMaxWidth()
        .aspectRatio(0.6956522f)
        .widthIn(min = 350.dp)
        .padding(start = 30.dp, end = 30.dp, bottom = 30.dp)

    Column(
        modifier = columnModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image fills the width and is forced square. Crop scales the drawable to cover that
        // square and trims whatever overflows, so a source of any shape fits without distortion.
        Image(
            painter = painterResource(R.drawable.create_campaign_prompt_rosary_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stringResource(R.string.campaign_create_campaign),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.headline,
        )
        Spacer(Modifier.height(HallowTheme.spacing.titleSpacing))
        Text(
            text = stringResource(R.string.campaign_create_section_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )
        Spacer(Modifier.height(HallowTheme.spacing.sectionSpacing))
        // Both callbacks receive the same item, onDismiss first and then onTap; with the default
        // empty lambdas a press has no effect.
        PrimaryMediumButton(
            text = stringResource(R.string.campaign_create_cta),
            onClick = {
                onDismiss(sectionItem)
                onTap(sectionItem)
            },
        )
    }
}
