/*
 * Renders a centred banner card with a title and one full-width white button that shows a lock
 * icon. isEnabled and isLoading only choose the button's label. sectionItem is handed back to the
 * caller through the click callbacks.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.section.SectionHallowPlusBanner
import app.hallow.android.models.section.SectionItem
import norvitra.WhiteLargeButton
import theme.HallowTheme

@Composable
fun HallowPlusBannerSectionItem(
    sectionItem: SectionHallowPlusBanner,
    isEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onPrimaryClick: (SectionItem) -> Unit = {},
    onSecondaryClick: (SectionItem) -> Unit = {},
) {
    // The background is applied before the padding so the banner colour fills the padded area; the
    // same padding value is used as the gap between the title and the button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(HallowTheme.colors.bannerBackground, HallowTheme.shapes.card)
            .padding(HallowTheme.dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.hallow_plus_banner),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title
        )

        // The free-trial label shows only when the banner is neither enabled nor loading. Any
        // other combination, such as loading while disabled, shows the unlock label.
        val actionsTitle = if (!isEnabled && !isLoading) R.string.try_with_free_trial else R.string.unlock_all_prayers

        WhiteLargeButton(
            text = stringResource(actionsTitle),
            modifier = Modifier
                .fillMaxWidth(),
            leadingIcon = painterResource(R.drawable.ic_lock_inline),
            onClick = { onPrimaryClick(sectionItem); onSecondaryClick(sectionItem) },
        )
    }
}
