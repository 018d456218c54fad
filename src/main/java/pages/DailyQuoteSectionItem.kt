/*
 * Renders a daily quote section as a centered column with three parts: the quote's attribution in
 * uppercase, the quote text capped at ten lines, and an icon button beneath them. Tapping the
 * button passes the quote reference and the current action coordinator to the section action
 * listener. The listener and coordinator both come from composition locals. The composable keeps
 * no state of its own.
 */
package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.hallow.android.models.section.SectionDailyQuote

import java.util.Locale

import norvitra.IconButtonSize
import norvitra.iconButton as TransparentNeutralIconButton

import components.HallowIcons as IconResources

import theme.AppTheme

@Composable
fun DailyQuoteSectionItem(
    sectionItem: SectionDailyQuote,
    modifier: Modifier = Modifier,
) {
    // Both values are read from composition locals when the function composes, so an ancestor must
    // provide them. The click lambda below captures these exact instances.
    val sectionActionListener = LocalSectionActionListener.current
    val sectionCoordinator = LocalActionCoordinator.current
    Column(
        modifier = modifier
            .padding(horizontal = AppTheme.dimens.paddingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device locale, so "i" becomes "I"
        // even where the device language would map it to a dotted capital.
        Text(
            text = sectionItem.reference.attributedTo.uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = AppTheme.colors.quoteAttribution,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.quoteAttribution,
        )
        // Quotes longer than ten lines are cut off with an ellipsis instead of making the column
        // taller.
        Text(
            text = sectionItem.reference.text,
            modifier = Modifier.padding(top = 10.dp),
            color = AppTheme.colors.quoteText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 10,
            style = AppTheme.typography.quote,
        )
        // The click passes sectionItem.reference, not the section item itself, together with the
        // coordinator.
        TransparentNeutralIconButton(
            icon = IconResources.quoteAction,
            size = IconButtonSize.Medium,
            modifier = Modifier.padding(AppTheme.dimens.iconButtonPadding),
            onClick = {
                sectionActionListener.onDailyQuoteSelected(
                    sectionItem.reference,
                    sectionCoordinator,
                )
            },
        )
    }
}
