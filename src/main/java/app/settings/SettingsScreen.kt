/*
 * Renders a settings screen that switches between a root list of sections and the items of one
 * chosen section. SettingsScreen reads the view model's state and hands it, along with the
 * caller's selection callbacks, to SettingsScreenContent. SettingsScreenContent animates between
 * the root and section views based on state.currentSetting. A section view shows either a plain
 * title or a current-plans block of subscription cards, followed by its items. The view model's
 * back and help calls are reached only from that plans block's toolbar. The three clickable row
 * composables share one pattern: a pressed state collected from their own interaction source swaps
 * the background color.
 */
package app.settings

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.models.User
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import norvitra.TransparentPrimaryFullButton
import components.CenteredToolbarWithBackButton
import components.HallowIcons
import components.ProfileImage
import theme.HallowShapes
import theme.HallowTheme

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onSettingSelected: (SettingsSection) -> Unit,
    onSubSettingSelected: (SettingsItem) -> Unit
) {
    // The whole state object is passed down; nothing from it is held or copied here.
    val state = viewModel.state

    SettingsScreenContent(
        state = state,
        onSettingSelected = onSettingSelected,
        onSubSettingSelected = onSubSettingSelected,
        onPrimaryAction = { viewModel.handleBack() },
        onSecondaryAction = { viewModel.showIntercom() }
    )
}

@Composable
private fun SettingsScreenContent(
    state: SettingsScreenState,
    onSettingSelected: (SettingsSection) -> Unit,
    onSubSettingSelected: (SettingsItem) -> Unit,
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // The status-bar inset is applied outside the scroll, so it stays fixed. The navigation-bar
    // inset is applied inside it, so it becomes trailing scrollable space below the last item.
    Column(
        modifier = modifier
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
    ) {
        // The displayed content is keyed on currentSetting, where null means the root list. Each
        // child receives its own key as displaySetting, but all other values are read from the
        // current state.
        AnimatedContent(
            targetState = state.currentSetting,
            transitionSpec = {
                // Every transition slides one way, except entering the root or the privacy section
                val direction = if (targetState != null && targetState != SettingsSection.PRIVACY) {
                    AnimatedContentTransitionScope.SlideDirection.Left
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Right
                }

                ContentTransform(
                    targetContentEnter = slideIntoContainer(direction),
                    initialContentExit = slideOutOfContainer(direction),
                    sizeTransform = null
                )
            },
            label = "sub_setting_selection"
        ) { displaySetting ->
            when (displaySetting) {
                null -> {
                    // The footerText value is passed in as title and shown as the centered caption
                    // below the list.
                    RootSettingsScreen(
                        list = state.settings,
                        user = state.user,
                        userHasSignedUp = state.userHasSignedUp,
                        title = state.footerText,
                        onSettingSelected = onSettingSelected
                    )
                }
                else -> {
                    // The section's title resource is resolved here. Subscription data and the
                    // journal-export flag come straight from state, whichever section is shown.
                    SubSettingsScreen(
                        title = stringResource(displaySetting.titleRes),
                        isExportingJournals = state.isFetchingJournals,
                        subSettings = state.subSettings,
                        showSubscriptions = state.showSubscriptions,
                        subscriptions = state.subscriptions,
                        onSubSettingSelected = onSubSettingSelected,
                        onPrimaryAction = onPrimaryAction,
                        onSecondaryAction = onSecondaryAction
                    )
                }
            }
        }
    }
}

@Composable
private fun RootSettingsScreen(
    list: List<SettingsSection>,
    user: User?,
    userHasSignedUp: Boolean,
    title: String,
    onSettingSelected: (SettingsSection) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The root view always uses the fixed settings title string, whatever sections are listed.
        SettingsTitle(stringResource(R.string.settings_title))

        // Sections render in list order. An empty list leaves only the title, the spacer and the
        // caption.
        list.forEach { setting ->

            if (setting == SettingsSection.ACCOUNT && userHasSignedUp) {
                // Once the user has signed up, the ACCOUNT entry becomes a profile row. The !!
                // requires state.user to be non-null whenever userHasSignedUp is true. Otherwise
                // ACCOUNT renders as a plain text row like any other section.
                AccountSettingsSection(user!!, onSettingSelected)
            } else {
                SettingItem(
                    section = setting,
                    onSettingClicked = onSettingSelected
                )
            }
        }

        Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))

        // The caption spans the full width and is centered, with section spacing padding on every
        // side.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(HallowTheme.dimens.sectionSpacing),
            style = HallowTheme.typography.caption,
            textAlign = TextAlign.Center,
            color = HallowTheme.colors.textSecondary,
        )
    }
}

@Composable
private fun SettingItem(
    section: SettingsSection,
    onSettingClicked: (SettingsSection) -> Unit,
    modifier: Modifier = Modifier
) {
    // This source is shared with the clickable below, so the press state observed here comes from
    // that row's own touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // With indication set to null, this color change is the only press feedback, using the
    // highlight color at 70% alpha.
    val backgroundColor = if (isPressed) {
        HallowTheme.colors.highlight.copy(alpha = 0.7f)
    } else {
        HallowTheme.colors.surface
    }

    // Modifier order matters here. The outer padding insets the row from the screen edges, clip
    // then rounds both the background and the touch area, and the last padding spaces the text
    // inside the colored area.
    Text(
        text = stringResource(section.titleRes),
        style = HallowTheme.typography.bodyLarge,
        color = HallowTheme.colors.textPrimary,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.dimens.medium)
            .clip(HallowTheme.shapes.medium)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onSettingClicked(section) }
            .padding(
                horizontal = HallowTheme.dimens.itemHorizontal,
                vertical = HallowTheme.dimens.itemVertical
            )
    )
}

@Composable
private fun AccountSettingsSection(
    user: User,
    onAccountClicked: (SettingsSection) -> Unit,
    modifier: Modifier = Modifier
) {
    // This uses the same press-highlight pattern as SettingItem, but with the large shape and
    // taller vertical padding.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = if (isPressed) {
        HallowTheme.colors.highlight.copy(alpha = 0.7f)
    } else {
        HallowTheme.colors.surface
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.dimens.medium)
            .clip(HallowTheme.shapes.large)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onAccountClicked(SettingsSection.ACCOUNT) }
            .padding(
                horizontal = HallowTheme.dimens.itemHorizontal,
                vertical = HallowTheme.dimens.sectionSpacing
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is fixed at 44dp, with a small spacer before the name column.
        ProfileImage(user.imageUrl, Modifier.size(44.dp))
        Spacer(modifier = Modifier.size(HallowTheme.dimens.small))

        Column {
            Text(
                user.name,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.subtitle
            )

            // Despite its name, email falls back to the phone number. If both are null, the second
            // line is omitted and only the name shows.
            val email = user.email ?: user.phone

            email?.let {
                Text(
                    email,
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.footnote
                )
            }
        }
    }
}

@Composable
private fun SubSettingsScreen(
    title: String,
    isExportingJournals: Boolean,
    subSettings: List<SettingsItem>,
    showSubscriptions: Boolean,
    subscriptions: List<BackendSubscriptionModel>?,
    onSubSettingSelected: (SettingsItem) -> Unit,
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {}
) {
    Column(modifier = modifier) {
        // When showSubscriptions is true, the plans block replaces the plain title and supplies
        // its own toolbar and headline. Either way, the item rows follow below.
        if (showSubscriptions) {
            CurrentPlansSection(
                title = title,
                subscriptions = subscriptions ?: emptyList(),
                onBack = onPrimaryAction,
                onHelpTap = onSecondaryAction
            )
        } else {
            SettingsTitle(title)
        }

        // Only the EXPORT_JOURNALS row can show the busy spinner, and only while
        // isExportingJournals is true. Every other row always shows its chevron.
        subSettings.forEach { subSetting ->
            SubSettingItem(
                item = subSetting,
                selected = subSetting == SettingsItem.EXPORT_JOURNALS && isExportingJournals,
                onClicked = onSubSettingSelected
            )
        }
    }
}

@Composable
private fun CurrentPlansSection(
    title: String,
    subscriptions: List<BackendSubscriptionModel>,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onHelpTap: () -> Unit = {}
) {
    // The analytics holder is read from the composition local once per composition. The event is
    // only sent when the button is tapped.
    val analytics = LocalAnalyticsProvider.current

    Column(modifier = modifier) {
        CenteredToolbarWithBackButton(onBack = onBack) {
            // The help button sits in the toolbar's trailing slot and uses the
            // password_input_toolbar_action string as its label.
            TransparentPrimaryFullButton(
                text = stringResource(R.string.password_input_toolbar_action),
                onClick = {
                    analytics.get().logEvent(
                        "Tapped Subscription Help",
                        "screen_name" to "subscription_settings"
                    )

                    onHelpTap()
                }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HallowTheme.dimens.screenHorizontal,
                    end = HallowTheme.dimens.screenHorizontal,
                    bottom = HallowTheme.dimens.sectionSpacing
                )
        ) {
            // Horizontal padding matches the screen margins, and the bottom padding separates this
            // block from the item rows below.
            Spacer(modifier = Modifier.size(HallowTheme.dimens.elementSpacing))

            Text(
                text = title,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.headline
            )

            Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))

            // A 1dp border in the medium shape frames both the current-plan label and the card
            // list.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, HallowTheme.colors.border, HallowTheme.shapes.medium)
            ) {
                // The label's background rounds only its top corners, using the theme's mSize
                // radius, so it fills the top strip of the bordered box and leaves the bottom
                // square.
                Text(
                    text = stringResource(R.string.sub_settings_current_plan),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            HallowTheme.colors.border,
                            RoundedCornerShape(
                                topStart = HallowShapes.mSize,
                                topEnd = HallowShapes.mSize
                            )
                        )
                        .padding(
                            horizontal = HallowTheme.dimens.cardHorizontal,
                            vertical = HallowTheme.dimens.elementSpacing
                        ),
                    color = HallowTheme.colors.textInverse,
                    style = HallowTheme.typography.label
                )

                // animateContentSize animates the box's height when the number or content of cards
                // changes.
                Column(
                    modifier = Modifier
                        .padding(
                            top = HallowTheme.dimens.elementSpacing,
                            bottom = HallowTheme.dimens.itemVertical
                        )
                        .padding(horizontal = HallowTheme.dimens.cardHorizontal)
                        .animateContentSize()
                ) {
                    // A divider follows every card except the last. For example, with three
                    // subscriptions, indexes 0 and 1 get dividers and index 2 does not. An empty
                    // list has lastIndex -1 and draws nothing.
                    subscriptions.forEachIndexed { index, subscription ->
                        SubscriptionCard(
                            subscription = subscription,
                            showDivider = index != subscriptions.lastIndex
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SubSettingItem(
    item: SettingsItem,
    selected: Boolean,
    onClicked: (SettingsItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // This follows the same press-highlight pattern as the other rows: the 70% highlight while
    // pressed, the surface color otherwise.
    val backgroundColor = if (isPressed) {
        HallowTheme.colors.highlight.copy(alpha = 0.7f)
    } else {
        HallowTheme.colors.surface
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.dimens.medium)
            .clip(HallowTheme.shapes.medium)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClicked(item) }
            .padding(
                horizontal = HallowTheme.dimens.itemHorizontal,
                vertical = HallowTheme.dimens.itemVertical
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight with fill set to true makes the text take all remaining width, pushing the
        // spinner or chevron to the row's end.
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier.weight(1f, true),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body,
        )

        Spacer(modifier = Modifier.size(HallowTheme.dimens.small))

        // A busy item shows a spinner instead of its chevron
        if (selected) {
            // The spinner is 26dp with a 2dp stroke in the primary color.
            CircularProgressIndicator(
                modifier = Modifier.size(26.dp),
                color = HallowTheme.colors.primary,
                strokeWidth = 2.dp
            )
        } else {
            // The chevron has no content description, so only the text is announced for the row.
            Icon(
                painter = painterResource(HallowIcons.chevronRight),
                contentDescription = null,
                tint = HallowTheme.colors.textSecondary
            )
        }
    }
}

@Composable
private fun SubscriptionCard(
    subscription: BackendSubscriptionModel,
    showDivider: Boolean,
    modifier: Modifier = Modifier
) {
    // spacedBy puts listSpacing between each visible child, so omitted texts leave no extra gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.listSpacing)
    ) {
        // A null title still renders an empty Text, which keeps the title's slot and spacing.
        Text(
            text = subscription.displayMetadata.title ?: "",
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body,
        )

        // Description and details render only when non-null, in that order.
        subscription.displayMetadata.description?.let { description ->
            Text(
                text = description,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.bodySmall,
            )
        }

        subscription.displayMetadata.details?.let { details ->
            Text(
                text = details,
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.caption,
            )
        }

        if (showDivider) {
            // The divider gets vertical padding and is indented at the start by the item
            // horizontal padding.
            Divider(
                modifier = Modifier
                    .padding(vertical = HallowTheme.dimens.elementSpacing),
                color = HallowTheme.colors.divider,
                startIndent = HallowTheme.dimens.itemHorizontal
            )
        }
    }
}

@Composable
private fun SettingsTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    // Padding is applied after any caller modifier, so the screen-margin and section spacing
    // always apply inside it.
    Text(
        text = text,
        color = HallowTheme.colors.textPrimary,
        style = HallowTheme.typography.title,
        modifier = modifier.padding(
            horizontal = HallowTheme.dimens.screenHorizontal,
            vertical = HallowTheme.dimens.sectionSpacing
        )
    )
}
