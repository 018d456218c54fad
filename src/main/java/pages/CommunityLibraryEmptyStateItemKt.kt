/*
 * Shows an empty-state card for a community library section. The item function takes the text,
 * button title and deeplink from the section's reference and passes them to the content function,
 * which draws centered text and an optional button on a surface-colored card. The click handler is
 * passed on only when the reference has a deeplink, so a null deeplink leaves the card and the
 * button inert.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.models.section.SectionEmpty
import norvitra.SecondaryFullButton
import theme.AppTheme

@Composable
internal fun CommunityLibraryEmptyStateItem(
    emptySection: SectionEmpty,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The `!!` throws if the reference has no text, so only sections whose text is set may be
    // passed here.
    val text = emptySection.reference.text!!
    CommunityLibraryEmptyStateContent(
        text = text,
        buttonTitle = emptySection.reference.buttonTitle,
        onClick = if (emptySection.reference.deeplink != null) onClick else null,
        modifier = modifier
    )
}

@Composable
internal fun CommunityLibraryEmptyStateContent(
    text: String,
    buttonTitle: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surface, shape = AppTheme.shapes.card)
            .then(
                if (onClick != null) {
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            )
            .padding(AppTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Text
        Text(
            text = text,
            modifier = Modifier.padding(vertical = AppTheme.dimens.textPadding),
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )

        // Button (Optional)
        if (buttonTitle != null && onClick != null) {
            SecondaryFullButton(
                text = buttonTitle,
                onClick = { onClick() }
            )
        }
    }
}
