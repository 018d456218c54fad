/*
 * Renders one community intention as a section item: a tappable header row with the author's
 * avatar, name and subtitle, above a square gradient card holding the intention text.
 * CommunityIntentionSectionItem builds the layout and passes CommunityIntentionHeaderText values
 * taken from the intention's reference and from externalSectionsData. A tap on the header goes
 * through onUserProfileClick, which logs an analytics event and then hands the user id to the
 * caller's onProfileClick. A tap on the card goes straight to onIntentionClick.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.ProfileType
import app.hallow.android.models.section.SectionCommunityIntention
import app.hallow.android.utilities.EventLogger
import components.ProfileImage
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.HallowTheme

/**
 * Lays out a one-line name over an optional one-line caption, with the indicator dot at the end of
 * the row. When isPrivate is true the caption always shows the private label and subtitle is
 * ignored; otherwise the caption shows subtitle.
 */
@Composable
fun CommunityIntentionHeaderText(
    name: String,
    subtitle: String?,
    showDivider: Boolean,
    isPrivate: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = HallowTheme.dimens.horizontalPadding, end = HallowTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the dot leaves free, so a long name is
        // cut with an ellipsis instead of pushing the dot off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                name,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.title
            )

            val subtitleText = when {
                isPrivate -> stringResource(id = R.string.general_word_private)
                else -> subtitle
            }
            // A null, empty or whitespace-only subtitle produces no caption Text at all, so only
            // the name is shown.
            if (subtitleText != null && subtitleText.isNotBlank()) {
                Text(
                    subtitleText,
                    color = HallowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption
                )
            }
        }
        if (showDivider) {
            // Small dot marking an intention that hasn't been viewed yet
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = HallowTheme.colors.accent,
                        shape = HallowTheme.shapes.indicator
                    )
            )
        }
    }
}

/**
 * Stacks the header row and the intention card with itemSpacing between them. The dot shows only
 * when the reference has no viewDate and its id is not in externalSectionsData.viewedIntentionIds.
 * For example, a null viewDate with the id absent shows the dot, but the same reference with its
 * id present hides it.
 */
@Composable
fun CommunityIntentionSectionItem(
    intention: SectionCommunityIntention,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    onProfileClick: ((profileType: ProfileType, profileId: String?) -> Unit),
    onIntentionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The composition local has to be read here during composition, because the click lambda
        // cannot read it. Calling get() on it is deferred until a tap actually happens.
        val analyticsTracker = LocalAnalytics.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onUserProfileClick(analyticsTracker.get(), screenName, onProfileClick, intention)
                },
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.iconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProfileImage(intention.reference.user.imageUrl, modifier = Modifier.size(32.dp))
            // When the author is the current user (isSelf), the localized current-user string
            // replaces fullName.
            CommunityIntentionHeaderText(
                name = if (intention.reference.user.isSelf) stringResource(R.string.trivia_leaderboard_current_user) else intention.reference.user.fullName,
                subtitle = intention.reference.source,
                showDivider = intention.reference.viewDate == null && !externalSectionsData.viewedIntentionIds.contains(intention.reference.id),
                isPrivate = intention.reference.isPrivate,
            )
        }
        // heightIn(min = 160.dp) together with aspectRatio(1f) keeps the card square and at least
        // 160dp tall. The gradient drawable is cropped to fill it. clip comes before paint and
        // clickable, so both the gradient and the ripple follow the card shape.
        Box(
            modifier = Modifier
                .heightIn(min = 160.dp)
                .aspectRatio(1f)
                .clip(HallowTheme.shapes.card)
                .paint(
                    painterResource(intention.reference.gradient.resId),
                    sizeToIntrinsics = false,
                    contentScale = ContentScale.Crop
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onIntentionClick
                )
        ) {
            // The text fills the card inside contentPadding and is cut to six lines with an
            // ellipsis, so a long intention never grows past the square.
            Text(
                intention.reference.text,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(HallowTheme.dimens.contentPadding),
                color = HallowTheme.colors.textOnImage,
                overflow = TextOverflow.Ellipsis,
                maxLines = 6,
                style = HallowTheme.typography.body
            )
        }
    }
}

/**
 * Logs the tap with the screen name before calling onProfileClick, so the event is sent before
 * anything the callback starts. The profile type is always ProfileType.User, and the user id is
 * passed as a string.
 */
private fun onUserProfileClick(
    analyticsTracker: EventLogger,
    screenName: String,
    onProfileClick: (ProfileType, String?) -> Unit,
    intention: SectionCommunityIntention
) {
    analyticsTracker.logEvent("Tapped User Profile", "screen_name" to screenName)

    onProfileClick.invoke(
        ProfileType.User,
        intention.reference.user.id.toString()
    )
}
