/*
 * Renders a centered card inviting the user to find a church. Tapping the card or its button first
 * reports the item through onItemTapped, then asks the section action listener to open the
 * find-church flow with the current navigator. The listener and navigator both come from
 * composition locals and are read when the composable is composed.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.section.SectionFindChurch
import norvitra.SecondaryMediumButton
import theme.AppTheme

@Composable
fun FindChurchSectionItem(
    sectionItem: SectionFindChurch,
    onItemTapped: (SectionFindChurch) -> Unit,
    modifier: Modifier = Modifier
) {
    // These are read once per composition, and both click lambdas below capture the values.
    val sectionActionListener = LocalSectionActionListener.current
    val navigator = LocalNavigator.current

    // The background comes before padding, so the fill and card shape cover the padded area. The
    // clickable also sits before padding, so the whole card, padding included, is the tap target.
    Column(
        modifier = modifier
            .background(
                color = AppTheme.colors.surfaceSubtle,
                shape = AppTheme.shapes.cardShape
            )
            .clickable { onItemTapped.invoke(sectionItem); sectionActionListener.openFindChurch(navigator) }
            .padding(all = AppTheme.dimens.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(R.string.find_church_section_item_title),
            style = AppTheme.typography.titleStyle,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.textSpacing)
        )
        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(R.string.find_church_section_item_subtitle),
            style = AppTheme.typography.bodyStyle,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.itemSpacing)
        )
        // The button handles its own taps, so it repeats the card's two calls in the same order:
        // the callback first, then navigation.
        SecondaryMediumButton(
            text = stringResource(id = R.string.community_content_find_a_church)
        ) { onItemTapped.invoke(sectionItem); sectionActionListener.openFindChurch(navigator) }
    }
}
