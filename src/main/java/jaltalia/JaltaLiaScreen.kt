/*
 * Renders a community settings screen as a scrollable list: the community name, an optional tag,
 * and five navigation rows, each wired to a callback the caller supplies. JaltaLiaScreen logs a
 * screen event once, then passes the view model's state and the callbacks to JaltaLiaScaffold.
 * JaltaLiaScaffold places a back-button toolbar above JaltaLiaContent. The screen holds no
 * navigation logic of its own; every row only invokes the lambda it was given, and SettingsOption
 * and SettingsDivider are the repeated building blocks of the list.
 */
package jaltalia

import md.LocalAnalyticsTracker as LocalEventLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import components.HallowIcons
import components.HallowScaffold
import components.CenteredToolbarWithBackButton as HallowScaffoldTitle
import components.TagNeutral
import theme.HallowTheme

/**
 * Entry point: it reads viewModel.state during composition and forwards onBack and the five
 * navigation lambdas unchanged.
 */
@Composable
internal fun JaltaLiaScreen(
    viewModel: JaltaLiaViewModel,
    onBack: () -> Unit,
    goToEditGroupInfo: () -> Unit,
    goToMembersList: () -> Unit,
    goToPermissions: () -> Unit,
    goToSmallGroups: () -> Unit,
    goToMemberWelcome: () -> Unit,
) {
    // The composition local is read here, outside the effect, because composition locals can only
    // be read during composition and not inside the LaunchedEffect coroutine.
    val trackerProvider = LocalEventLogger.current

    // Keyed on Unit, so the event is logged once when this composable enters composition and not
    // on each recomposition; leaving and re-entering composition logs it again.
    LaunchedEffect(Unit) {
        trackerProvider.get().logScreenEvent("community_settings")
    }

    JaltaLiaScaffold(
        state = viewModel.state,
        onBack = onBack,
        goToEditGroupInfo = goToEditGroupInfo,
        goToMembersList = goToMembersList,
        goToPermissions = goToPermissions,
        goToSmallGroups = goToSmallGroups,
        goToMemberWelcome = goToMemberWelcome,
    )
}

/**
 * Pure layout wrapper. The optional modifier is applied only to the scaffold, and all callbacks
 * pass straight through to the top bar and content.
 */
@Composable
private fun JaltaLiaScaffold(
    state: JaltaLiaScreenState,
    onBack: () -> Unit,
    goToEditGroupInfo: () -> Unit,
    goToMembersList: () -> Unit,
    goToPermissions: () -> Unit,
    goToSmallGroups: () -> Unit,
    goToMemberWelcome: () -> Unit,
    modifier: Modifier = Modifier
) {
    HallowScaffold(
        modifier = modifier,
        topBar = {
            JaltaLiaTopBar(
                onBack = onBack
            )
        },
        content = {
            JaltaLiaContent(
                state = state,
                goToEditGroupInfo = goToEditGroupInfo,
                goToMembersList = goToMembersList,
                goToPermissions = goToPermissions,
                goToSmallGroups = goToSmallGroups,
                goToMemberWelcome = goToMemberWelcome
            )
        }
    )
}

@Composable
private fun JaltaLiaTopBar(
    onBack: () -> Unit
) {
    // The toolbar title comes from a fixed string resource; the community's own name is shown in
    // the content instead.
    HallowScaffoldTitle(
        onBack = onBack,
        title = stringResource(R.string.settings_title)
    )
}

/**
 * Of the state, only community.name and community.tagText are read here.
 */
@Composable
private fun JaltaLiaContent(
    state: JaltaLiaScreenState,
    goToEditGroupInfo: () -> Unit,
    goToMembersList: () -> Unit,
    goToPermissions: () -> Unit,
    goToSmallGroups: () -> Unit,
    goToMemberWelcome: () -> Unit

) {
    // The outer column scrolls vertically, so the list stays reachable when it is taller than the
    // screen. The inner column carries the section padding, while the closing line below sits
    // outside it.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = HallowTheme.dimens.sectionPadding,
                    vertical = HallowTheme.dimens.verticalPadding,
                )
        ) {
            // Title section
            Text(
                text = state.community.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.horizontalPadding),
                style = HallowTheme.typography.title,
                color = HallowTheme.colors.textPrimary
            )
            // The tag and the spacer above it are emitted only when tagText is non-null; when it
            // is null, the name is followed directly by the section spacing.
            state.community.tagText?.let {
                Spacer(modifier = Modifier.height(HallowTheme.dimens.verticalPadding))
                TagNeutral(
                    text = it,
                    modifier = Modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding)
                )
            }
            Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
            // Community Settings
            Text(
                text = stringResource(R.string.community_settings_group_settings),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = HallowTheme.dimens.horizontalPadding,
                        vertical = HallowTheme.dimens.verticalPadding
                    ),
                style = HallowTheme.typography.subtitle,
                color = HallowTheme.colors.textPrimary
            )
            // Each option is preceded by its own divider, so five options get five dividers, and
            // the last option is closed by the separate line after the inner column.
            SettingsDivider()
            SettingsOption(
                title = stringResource(R.string.community_settings_group_info),
                icon = HallowIcons.info,
                onClick = goToEditGroupInfo,
            )
            // This divider and option are wrapped in their own Column; because the parent is also
            // a column, they lay out the same as the sibling pairs.
            Column {
                SettingsDivider()
                SettingsOption(
                    title = stringResource(R.string.community_settings_manage_groups),
                    icon = HallowIcons.groups,
                    onClick = goToSmallGroups,
                )
            }
            SettingsDivider()
            SettingsOption(
                title = stringResource(R.string.community_settings_manage_members),
                icon = HallowIcons.members,
                onClick = goToMembersList,
            )
            SettingsDivider()
            SettingsOption(
                title = stringResource(R.string.community_settings_permissions),
                icon = HallowIcons.permissions,
                onClick = goToPermissions,
            )
            SettingsDivider()
            SettingsOption(
                title = stringResource(R.string.community_settings_member_welcome),
                icon = HallowIcons.welcome,
                onClick = goToMemberWelcome,
            )
        }
        // A closing line drawn outside the inner column, so it ignores the section padding and is
        // inset only at the end by dividerInset. It is 1dp tall.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(end = HallowTheme.dimens.dividerInset)
                .height(1.dp)
                .background(HallowTheme.colors.divider)
        )

    }
}

/**
 * Any modifier passed by the caller comes first in the chain, so its padding sits outside the
 * divider's own spacing.
 */
@Composable
private fun SettingsDivider(
    modifier: Modifier = Modifier
) {
    // Padding is applied before height, so the box takes 1dp plus dividerSpacing above and below,
    // while the background fills only the 1dp line.
    Box(
        modifier
            .fillMaxWidth()
            .padding(vertical = HallowTheme.dimens.dividerSpacing)
            .height(1.dp)
            .background(HallowTheme.colors.divider)
    )
}

@Composable
private fun SettingsOption(
    title: String,
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    // The interaction source is remembered so the same instance survives recomposition. It is
    // shared with clickable so that press state can drive the background colour.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a press is in progress and returns to false on release or cancel,
    // recomposing the row each time.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Order matters here. clip comes before background, so the pressed colour is rounded by the
    // medium shape, and padding comes after clickable, so the whole padded area responds to touch.
    // With indication set to null there is no ripple; the divider colour at 0.7 alpha marks the
    // press instead.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(HallowTheme.shapes.medium)
            .background(
                if (isPressed) HallowTheme.colors.divider.copy(alpha = 0.7f)
                else HallowTheme.colors.surface
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(
                horizontal = HallowTheme.dimens.horizontalPadding,
                vertical = HallowTheme.dimens.optionVerticalPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative: contentDescription is null, so accessibility services read the
        // title text instead.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = HallowTheme.colors.textPrimary
        )

        // weight(1f) gives this row all the width left after the icon and chevron, which pushes
        // the chevron to the end edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = HallowTheme.typography.body,
                color = HallowTheme.colors.textPrimary
            )

            // When subtitle is null, which is the default, only the title is shown.
            if (subtitle != null) {
                // Shown as a badge of at least 24dp next to the title
                Text(
                    text = subtitle,
                    style = HallowTheme.typography.caption,
                    color = HallowTheme.colors.textSecondary,
                    modifier = Modifier
                        .sizeIn(minWidth = 24.dp, minHeight = 24.dp)
                        .background(HallowTheme.colors.badgeBackground, HallowTheme.shapes.small)
                        .wrapContentSize()
                )
            }
        }

        // The chevron calls the same onClick as the row, so tapping either one triggers the same
        // navigation.
        HallowIconButton(
            HallowIcons.chevron,
            IconButtonStyle.Transparent,
            onClick = onClick
        )
    }
}
