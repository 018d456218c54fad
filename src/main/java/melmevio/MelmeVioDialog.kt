/*
 * Builds the body of the dialog: the joined community's thumbnail stacked over its parent's, a
 * title, a subtitle naming both, and two buttons. The primary button's label and action both
 * follow `showContinueInsteadOfCommunityName`, and the secondary button always opens the parent
 * community. The analytics logger is read once during composition and handed to the plain click
 * handlers. Each handler logs an event under the `small_group_joined_modal` screen name and then
 * calls the caller's callback.
 */
package melmevio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimaryMediumButton as transparentPrimaryMediumButton
import md.AnalyticsProvider
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme
import dagger.Lazy

@Composable
fun MelmeVioDialogContent(
    state: MelmeVioDialogState,
    onGoToCommunity: (Int) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: the outer padding sits outside the background, leaving a transparent
    // margin, and the inner padding insets content inside the rounded background.
    Column(
        modifier = modifier.navigationBarsPadding()
            .padding(HallowTheme.dimens.containerPadding)
            .background(HallowTheme.colors.background, HallowTheme.shapes.large)
            .padding(HallowTheme.dimens.sectionSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Parent community thumbnail with the joined group's thumbnail overlaid on its corner
        Box(
            modifier = Modifier.size(132.dp),
            contentAlignment = Alignment.Center
        ) {
            CommunityThumbnail(
                state.parentCommunityDetails.imageUrl,
                state.parentCommunityDetails.color,
                ThumbnailSize.L,
                Modifier.align(Alignment.Center),
            )
            // Drawn after the parent thumbnail and before the child one, this background-colored
            // box covers the parent's bottom-end corner so the child thumbnail sits on a plain
            // patch.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(92.dp)
                    .background(
                        HallowTheme.colors.background,
                        HallowTheme.shapes.medium
                    )
            )
            CommunityThumbnail(
                state.communityImageUrl,
                state.communityColor,
                ThumbnailSize.L,
                Modifier.align(Alignment.BottomEnd),
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
        Text(
            stringResource(R.string.join_community_modal_title),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.titleSpacing))
        // The format arguments are positional, with the joined community's name first and the
        // parent's name second.
        Text(
            stringResource(
                R.string.join_community_modal_subtitle,
                state.communityName,
                state.parentCommunityDetails.name
            ),
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
        // A composition local can only be read in composable scope, so it is captured here for the
        // onClick lambdas. As a `Lazy`, the logger itself is only resolved when a button is
        // tapped.
        val analytics = AnalyticsProvider.trackerProvider.current
        // The same flag is checked again in handleContinueClick, so the label and the action
        // always agree.
        val buttonText = if (state.showContinueInsteadOfCommunityName) {
            stringResource(R.string.general_word_continue)
        } else {
            stringResource(R.string.go_to_group_name, state.communityName)
        }
        PrimaryFullButton(
            text = buttonText,
            onClick = {
                handleContinueClick(
                    state,
                    analytics,
                    onContinue,
                    onGoToCommunity
                )
            }
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.buttonSpacing))
        // The secondary button always targets the parent community, whatever the flag says.
        transparentPrimaryMediumButton(
            text = stringResource(R.string.go_to_group_name, state.parentCommunityDetails.name),
            onClick = {
                handleViewParentGroupClick(analytics, onGoToCommunity, state)
            }
        )
    }
}

/**
 * Both branches log before invoking the callback, so the event is recorded even if the callback
 * navigates away.
 */
private fun handleContinueClick(
    state: MelmeVioDialogState,
    analytics: Lazy<EventLogger>,
    onContinue: () -> Unit,
    onGoToCommunity: (Int) -> Unit
) {
    // For example, true logs "Tapped Continue" and calls onContinue, while false logs "Tapped View
    // Small Group" and calls onGoToCommunity(communityId).
    if (state.showContinueInsteadOfCommunityName) {
        analytics.get().logEvent(
            "Tapped Continue",
            "screen_name" to "small_group_joined_modal"
        )
        onContinue.invoke()
    } else {
        analytics.get().logEvent(
            "Tapped View Small Group",
            "screen_name" to "small_group_joined_modal"
        )
        onGoToCommunity.invoke(state.communityId)
    }
}

/**
 * It shares onGoToCommunity with the primary button, so the caller can only tell the two
 * destinations apart by the id passed.
 */
private fun handleViewParentGroupClick(
    analytics: Lazy<EventLogger>,
    onGoToCommunity: (Int) -> Unit,
    state: MelmeVioDialogState
) {
    analytics.get().logEvent(
        "Tapped View Parent Group",
        "screen_name" to "small_group_joined_modal",
    )
    onGoToCommunity.invoke(state.parentCommunityDetails.id)
}
