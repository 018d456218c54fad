/*
 * Renders a prompt that invites the user to add a prayer request. At the top is a header row with
 * the profile image and a one-line label, and below it is a tappable card with prompt text and a
 * button. The card and the button both invoke the same onAddRequest callback. isEnabled changes
 * the card's height rule and the button's width. isLoading is passed only to the button.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionCommunityIntentionPrompt
import components.ProfileImage
import norvitra.SecondaryFullButton
import theme.HallowTheme

@Composable
fun CommunityIntentionPromptSectionItem(
    sectionItem: SectionCommunityIntentionPrompt,
    isEnabled: Boolean,
    isLoading: Boolean,
    imageUrl: String?,
    onAddRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.contentSpacing)
    ) {
        // Header row: spacing goes between the avatar and the label area, and both are centred
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProfileImage(imageUrl, Modifier.size(32.dp))
            // weight(1f) gives the label area all the row width left after the 32dp image and the
            // spacing, so a long label is ellipsized instead of pushing the row wider.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Both this header text and the Add label are children of the same Box, so they
                // stack at the start edge rather than flowing one after the other.
                CommunityIntentionHeaderText("", null, false, false)
                Text(
                    text = stringResource(R.string.general_word_add_action),
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.label
                )
            }
        }
        Box(
            // Square card when enabled, otherwise a card of limited height
            modifier = (if (isEnabled) {
                // The height follows the card's width, with heightIn adding a 160dp lower bound to
                // the height.
                Modifier
                    .aspectRatio(1f)
                    .heightIn(min = 160.dp)
            } else {
                // The height is capped at 160dp, while fillMaxWidth below still stretches the card
                // across the full width.
                Modifier
                    .heightIn(max = 160.dp)
            })
                .fillMaxWidth()
                .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
                .clickable(onClick = onAddRequest)
                .padding(HallowTheme.dimens.contentPadding),
            contentAlignment = Alignment.BottomEnd
        ) {
            // This text fills the whole Box, so the BottomEnd alignment only affects the button,
            // which is drawn over the lower part of the text; long prompts are cut off after four
            // lines.
            Text(
                text = stringResource(R.string.how_can_we_pray_for_you_today),
                modifier = Modifier.fillMaxSize(),
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = HallowTheme.typography.body
            )

            // The button fires the same onAddRequest as the card. When enabled it spans the card
            // width; otherwise it wraps its content at the bottom-end corner.
            SecondaryFullButton(
                text = stringResource(R.string.add_request_button_title),
                modifier = if (isEnabled) {
                    Modifier
                        .fillMaxWidth()
                } else {
                    Modifier
                },
                loading = isLoading,
                onClick = onAddRequest,
            )
        }
    }
}
