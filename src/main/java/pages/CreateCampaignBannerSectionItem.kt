/*
 * Shows a banner card that invites the user to create a campaign. A stretched background image is
 * drawn behind a centred title, a subtitle and a full-width primary button. The card is
 * transparent, has no border or elevation, and its height is capped at 230dp. The only interactive
 * element is the button, and tapping it hands the given section item back to the caller through
 * the two callbacks.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionItem
import components.HallowCard as AppCard
import norvitra.PrimaryFullButton
import theme.AppTheme

@Composable
fun CreateCampaignBannerSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    onBannerClick: (SectionItem) -> Unit = {},
    onBannerLongClick: (SectionItem) -> Unit = {}
) {
    // The modifier chain runs in order: it fills the width, wraps the content's height, then
    // applies the 230dp cap. Tall content such as long localized text or large font scaling is
    // limited to 230dp instead of growing the card.
    AppCard(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = 230.dp),
        shape = AppTheme.shapes.medium,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        border = null,
        elevation = 0.dp
    ) {
        // The image is decorative, so a null content description hides it from accessibility
        // services. FillBounds stretches it to the card's exact size without keeping its aspect
        // ratio. It is placed before the Column in the card's content block.
        Image(
            painter = painterResource(id = R.drawable.create_campaign_banner_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = AppTheme.dimens.spacingSmall,
                    vertical = AppTheme.dimens.spacingMedium
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this inner column all the height the button leaves over, and its
            // centred arrangement places the title and subtitle in the middle of that space. When
            // the 230dp cap is reached, this text area shrinks and the button keeps its size.
            Column(
                modifier = Modifier
                    .padding(AppTheme.dimens.spacingMedium)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.campaign_create_section_item_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors.bannerText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))
                Text(
                    text = stringResource(id = R.string.campaign_create_section_item_subtitle),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors.bannerText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }

            // On a tap, the same section item is passed to onBannerClick and then to
            // onBannerLongClick. Both callbacks default to no-ops, so a caller can supply either
            // one or neither.
            PrimaryFullButton(
                text = stringResource(id = R.string.create_a_campaign),
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimens.spacingMedium,
                        vertical = AppTheme.dimens.spacingSmall
                    ),
                onClick = {
                    onBannerClick(sectionItem)
                    onBannerLongClick(sectionItem)
                }
            )
        }
    }
}
