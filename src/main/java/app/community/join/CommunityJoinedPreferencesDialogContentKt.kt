/*
 * Builds a full-size panel with a Lottie animation played once, a title, a description and a
 * prayer-completion sharing switch in a scrolling column, with caller-supplied actions pinned at
 * the bottom. The public function only wraps the body in a HallowSurface. The body stacks the
 * scrolling column and the actions column in one Box, so the actions stay over the bottom edge
 * while the rest scrolls beneath them. The switch row keeps no state of its own: both tapping the
 * row and tapping the switch report the wanted value through onPrayerCompletionsToggled, and the
 * shown state changes only when the caller passes a new isSharing.
 */
package app.community.join

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import components.HallowSurface
import components.HallowSwitch
import theme.HallowTheme

/**
 * groupName drives both texts: it picks the description line together with isGeneral, and on its
 * own it picks the switch description. The passed modifier is extended with fillMaxSize and
 * applied to the surface.
 */
@Composable
public fun CommunityJoinedPreferencesContent(
    groupName: String?,
    title: String,
    isSharing: Boolean,
    isGeneral: Boolean,
    onPrayerCompletionsToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable ColumnScope.() -> Unit,
) {
    HallowSurface(
        modifier = modifier.fillMaxSize(),
    ) {
        joinedCommunityBody(title, isGeneral, groupName, isSharing, onPrayerCompletionsToggled, actions)
    }
}

@Composable
private fun joinedCommunityBody(
    title: String,
    isGeneral: Boolean,
    groupName: String?,
    isSharing: Boolean,
    onPrayerCompletionsToggled: (Boolean) -> Unit,
    actions: @Composable ColumnScope.() -> Unit,
) {
    // Box draws later children on top, so the actions column below is drawn over the scrolling
    // content.
    Box {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.hallow_animation_party))
            // heightIn only caps the height at 204 dp, so the animation may be drawn smaller but
            // never taller.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .heightIn(max = 204.dp)
                    .padding(horizontal = HallowTheme.spacings.horizontalPadding),
                iterations = 1,
            )
            Spacer(
                modifier = Modifier.height(HallowTheme.spacings.sectionSpacing),
            )

            Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.spacings.horizontalPadding),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.h2,
            )

            Spacer(
                modifier = Modifier.height(HallowTheme.spacings.itemSpacing),
            )

            // A group that is not general invites the first post; otherwise the general text is shown.
            Text(
                if (!isGeneral && groupName != null) {
                    // For example, isGeneral false with groupName "Choir" formats "Choir" into
                    // this string. isGeneral true, or a null name, falls to the general
                    // description.
                    stringResource(R.string.create_first_post_dialog_text, groupName)
                } else {
                    stringResource(R.string.community_joined_general_description)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.spacings.horizontalPadding),
                color = HallowTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.bodyMd,
            )

            Spacer(
                modifier = Modifier.height(HallowTheme.spacings.sectionSpacing),
            )

            // The description depends only on groupName, not on isGeneral, so a general community
            // that still has a name shows the group description.
            SettingSwitch(
                isSharing,
                stringResource(R.string.share_prayer_completions_toggle_text),
                if (groupName == null) {
                    stringResource(R.string.share_prayer_completions_toggle_friends_description)
                } else {
                    stringResource(R.string.share_prayer_completions_toggle_group_description)
                },
                onPrayerCompletionsToggled,
            )

            // Leaves room for the action buttons drawn over the bottom of the content.
            Spacer(
                modifier = Modifier.height(80.dp),
            )
        }

        // This column sits outside the scrolling one, so it stays fixed at the bottom centre while
        // the content moves.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = HallowTheme.spacings.horizontalPadding)
                .padding(bottom = HallowTheme.spacings.itemSpacing),
        ) {
            // Called in ColumnScope, so the caller may use column-only modifiers such as weight
            // and align.
            actions()
        }
    }
}

@Composable
private fun SettingSwitch(
    isEnabled: Boolean,
    label: String,
    description: String,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source lives across recompositions; it is shared with clickable below
    // so presses on the row can be observed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Modifier order matters: the first padding is an outer margin outside the clipped background,
    // while the padding after clickable lies inside the tappable, coloured area.
    Row(
        modifier = modifier
            .padding(horizontal = HallowTheme.spacings.cardMargin)
            .clip(HallowTheme.shapes.medium)
            .background(
                if (isPressed) {
                    // With indication set to null, this background swap is the only visible
                    // feedback while the row is pressed.
                    HallowTheme.colors.highlight.copy(alpha = 0.7f)
                } else {
                    HallowTheme.colors.cardBackground
                },
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { toggleSwitch(onToggle, isEnabled) }
            .padding(
                horizontal = HallowTheme.spacings.cardPaddingHorizontal,
                vertical = HallowTheme.spacings.cardPaddingVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all width left after the spacer and switch, pushing the
        // switch to the end of the row.
        Column(modifier = Modifier.weight(1.0f)) {
            Text(
                label,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.labelBold,
            )
            Spacer(
                modifier = Modifier.height(HallowTheme.spacings.textSpacing),
            )
            Text(
                description,
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.h8MediumBold,
            )
        }
        Spacer(
            modifier = Modifier.width(HallowTheme.spacings.itemSpacing),
        )
        // The switch hands onToggle its new checked value directly, so its taps and row taps give
        // the caller the same kind of value.
        HallowSwitch(
            isEnabled,
            onCheckedChange = onToggle,
        )
    }
}

/**
 * Reports the opposite of the shown state, for example isEnabled true calls onToggle(false); the
 * switch only changes once the caller passes the new value back in.
 */
private fun toggleSwitch(onToggle: (Boolean) -> Unit, isEnabled: Boolean) {
    onToggle(!isEnabled)
}
