/*
 * Shows an empty-state prompt inviting the current user to write an intro post, made of a small
 * header row above a tall rounded card. The card stacks the user's profile image, a title, a
 * subtitle, a message and a "introduce yourself" button. The user's image URL comes from
 * ExternalSectionsData and is used twice: in the header at 32dp and in the card at 64dp. The same
 * onClick lambda is wired to the whole outer Column and to the button, so a tap anywhere leads to
 * the same action.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.PrimaryMediumButton
import components.ProfileImage
import theme.HallowTheme

@Composable
fun IntroPostEmptyStateSectionItem(
    onClick: () -> Unit,
    externalSectionsData: ExternalSectionsData,
    modifier: Modifier = Modifier,
) {
    // Makes the header, the gap and the card one tap target that calls onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
    ) {
        Header(
            currentUserProfileImageUrl = externalSectionsData.currentUserProfileImageUrl,
        )
        Spacer(
            modifier = Modifier
                .height(HallowTheme.spacing.large),
        )
        // The aspect ratio is width over height, so the card is taller than it is wide; a
        // 327dp-wide card is about 417dp tall. The background is applied before the padding, so
        // the padding falls inside the colored, rounded area.
        Column(
            modifier = Modifier
                .aspectRatio(0.78417265f)
                .background(HallowTheme.colors.backgroundSecondary, HallowTheme.shapes.card)
                .padding(HallowTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(
                modifier = Modifier
                    .height(HallowTheme.spacing.extraLarge),
            )
            // The URL can be null because Header declares it as String?, and it is passed to
            // ProfileImage unchanged.
            ProfileImage(
                url = externalSectionsData.currentUserProfileImageUrl,
                modifier = Modifier
                    .size(64.dp),
            )
            Spacer(
                modifier = Modifier
                    .height(HallowTheme.spacing.large),
            )
            Text(
                text = stringResource(id = R.string.intro_post_empty_state_title),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.title,
            )
            Spacer(
                modifier = Modifier
                    .height(HallowTheme.spacing.medium),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.intro_post_empty_state_subtitle),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.body,
            )
            Spacer(
                modifier = Modifier
                    .height(HallowTheme.spacing.large),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.intro_post_empty_state_message),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body,
            )
            // Together with the weighted Spacer that follows, this fixed gap keeps at least
            // extraLarge spacing between the message and the button when the text fills the card.
            Spacer(
                modifier = Modifier
                    .height(HallowTheme.spacing.extraLarge),
            )
            // Pushes the button to the bottom of the card
            Spacer(
                modifier = Modifier
                    .weight(1f),
            )
            // Aligned to the end edge of the card, not centered like the content above it. The
            // button calls the same onClick as the outer Column.
            PrimaryMediumButton(
                modifier = Modifier
                    .align(Alignment.End),
                text = stringResource(id = R.string.introduce_yourself_action),
                onClick = onClick,
            )
        }
    }
}

/**
 * Builds the row above the card: a 32dp profile image, an extraSmall gap and an "add" label. The
 * image and the label are centered vertically against each other. The whole row is inset
 * horizontally by small spacing.
 */
@Composable
private fun Header(
    currentUserProfileImageUrl: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(horizontal = HallowTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProfileImage(
            url = currentUserProfileImageUrl,
            modifier = Modifier
                .size(32.dp),
        )

        Spacer(
            modifier = Modifier
                .width(HallowTheme.spacing.extraSmall),
        )

        Text(
            text = stringResource(id = R.string.general_word_add_action),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.label,
        )
    }
}
