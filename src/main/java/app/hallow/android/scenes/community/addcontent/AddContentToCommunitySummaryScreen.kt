/*
 * Renders the review step for adding content to a community. It shows a scrollable summary of the
 * community, the chosen content and its date range, an approval switch in the add-group flow, and
 * a button pinned to the bottom. Every value is read from AddContentToCommunityScreenState. User
 * input goes back only through onAction, as TogglePrivate from the switch or Continue from the
 * button. CommunityDetails picks one of two layouts by preExistingCommunity, and DateDetail draws
 * a single labelled date row. A screen event is logged once when the screen first appears, and a
 * tap event is logged just before Continue is sent.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDisplayOptions
import norvitra.PrimaryFullButton
import components.HallowIcons
import components.OverlappingImageAndIcon
import components.fadingEdge
import adapters.formatDate
import adapters.addDays
import java.util.Date
import md.LocalAnalyticsTracker as LocalEventLogger
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState
import app.community.addcontent.SubscriptionWarningBanner
import pages.SmallSectionItem
import settings.HallowSettingsSwitch
import theme.HallowTheme
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize

/**
 * Holds no state of its own, so the caller must send a new screenState after each action for the
 * switch, lock icon or button spinner to change.
 */
@Composable
fun AddContentToCommunitySummaryScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The logger is read once per composition and captured by both the launched effect and the
    // button's click lambda.
    val eventLogger = LocalEventLogger.current.get()

    // Keyed on Unit, this effect runs only when the screen enters composition, so later
    // recompositions (for example after toggling privacy) do not log the screen again.
    LaunchedEffect(Unit) {
        eventLogger.logScreenEvent("community_review")
    }

    // A Box lets the primary button sit on top of the scrolling column rather than below it.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Modifiers apply in order, so the fading edge and horizontal padding wrap the scroll
        // container and stay fixed while the content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fadingEdge(150.dp)
                .padding(horizontal = HallowTheme.spacing.screenHorizontalPadding)
                .verticalScroll(rememberScrollState())
        ) {
            // This inner column adds content padding on top of the screen padding; the approval
            // switch further down sits outside it and gets only the screen padding.
            Column(
                modifier = Modifier.padding(horizontal = HallowTheme.spacing.contentHorizontalPadding)
            ) {
                Spacer(modifier = Modifier.size(HallowTheme.spacing.small))

                Text(
                    text = stringResource(R.string.create_community_summary_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.headline
                )

                Spacer(modifier = Modifier.size(HallowTheme.spacing.small))

                CommunityDetails(
                    screenState = screenState
                )

                Spacer(modifier = Modifier.size(HallowTheme.spacing.small))

                // A 1dp-high full-width spacer with a background colour serves as a divider line.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(HallowTheme.colors.divider)
                )

                // When no content is selected, the heading, item, banner, dates and closing
                // divider are all skipped, leaving only the community details.
                if (screenState.selectedContent != null) {
                    Spacer(modifier = Modifier.size(HallowTheme.spacing.large))

                    Text(
                        text = stringResource(R.string.create_community_summary_group_activity),
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.sectionTitle
                    )

                    Spacer(modifier = Modifier.size(HallowTheme.spacing.medium))

                    // The single selected item is wrapped in a SectionCollection, keyed by its own
                    // id with the type "collection", so SmallSectionItem can draw it like a
                    // section entry.
                    SmallSectionItem(
                        SectionCollection(screenState.selectedContent.id, "collection", screenState.selectedContent),
                        options = SectionDisplayOptions()
                    )

                    Spacer(modifier = Modifier.size(HallowTheme.spacing.small))

                    // Paid content adds a subscription warning banner below the item.
                    if (screenState.selectedContent.paid) {
                        SubscriptionWarningBanner(
                            modifier = Modifier.padding(vertical = HallowTheme.spacing.large)
                        )
                    }

                    // Daily content has no fixed end, so the date range is only shown otherwise
                    if (!screenState.selectedContent.isDaily) {
                        DateDetail(
                            date = screenState.startDate,
                            label = stringResource(R.string.create_community_summary_start_date)
                        )

                        Spacer(modifier = Modifier.size(HallowTheme.spacing.small))

                        // The end date is the start date moved forward by the content's prayer
                        // count in days, e.g. a start on the 3rd with 7 prayers gives the 10th.
                        DateDetail(
                            date = screenState.startDate.addDays(screenState.selectedContent.prayersCount),
                            label = stringResource(R.string.create_community_summary_end_date)
                        )

                        Spacer(modifier = Modifier.size(HallowTheme.spacing.small))
                    }

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HallowTheme.colors.divider)
                    )
                }
            }

            // The approval switch appears only in the ADD_GROUP flow. Its callback ignores the
            // value the switch reports and sends the negation of the current isPrivate instead.
            if (screenState.flow == AddContentToCommunityFlow.ADD_GROUP) {
                Spacer(modifier = Modifier.height(HallowTheme.spacing.medium))

                HallowSettingsSwitch(
                    title = stringResource(R.string.community_permissions_require_approval),
                    checked = screenState.isPrivate,
                    onCheckChanged = { onAction(AddContentAction.TogglePrivate(!screenState.isPrivate)) },
                    subtitle = stringResource(R.string.community_permissions_require_approval_desc),
                    titleStyle = HallowTheme.typography.body
                )
            }

            // The 100dp tail lets the last rows scroll clear of the overlaid button.
            Spacer(modifier = Modifier.height(100.dp))
        }

        // Existing communities get an "add to group" label, new ones a "create" label; the action
        // sent is Continue either way.
        val buttonTitle = if (screenState.preExistingCommunity) {
            // Add to community
            stringResource(R.string.community_add_content_add_to_group)
        } else {
            stringResource(R.string.add_group_create)
        }

        // The spinner shows only while loadingState equals LoadingState.Loading; any other state
        // shows the normal button.
        PrimaryFullButton(
            text = buttonTitle,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = HallowTheme.spacing.buttonHorizontalPadding)
                .padding(bottom = HallowTheme.spacing.medium),
            loading = screenState.loadingState == LoadingState.Loading,
            onClick = {
                eventLogger.logEvent("Tapped Complete Community Creation", "screen_name" to "community_review")
                onAction(AddContentAction.Continue)
            }
        )
    }
}

/**
 * Shows either the chosen existing community as a thumbnail with text, or a preview of the group
 * being created from the name, category and description the user entered.
 */
@Composable
private fun CommunityDetails(
    screenState: AddContentToCommunityScreenState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = HallowTheme.spacing.small)
    ) {
        // For an existing community, everything is read from screenState.community, with fallbacks
        // when it is null.
        if (screenState.preExistingCommunity) {
            Spacer(modifier = Modifier.height(HallowTheme.spacing.small))

            Text(
                text = stringResource(R.string.community_add_content_group_title),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.sectionTitle
            )

            Spacer(modifier = Modifier.height(HallowTheme.spacing.medium))

            Row(
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail colour falls back from the community's colour to the selected
                // avatar's colour and can still end up null.
                CommunityThumbnail(
                    imageUrl = screenState.community?.imageUrl,
                    color = screenState.community?.color ?: screenState.selectedAvatar?.color,
                    thumbnailSize = ThumbnailSize.M
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.extraSmall)
                ) {
                    // A missing community shows an empty name rather than failing.
                    Text(
                        text = screenState.community?.name.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.bodyEmphasized
                    )

                    // The address line is drawn only when the label is neither null nor empty, so
                    // no blank caption row takes up space.
                    if (!screenState.community?.simpleAddressLabel.isNullOrEmpty()) {
                        Text(
                            text = screenState.community.simpleAddressLabel,
                            modifier = Modifier.fillMaxWidth(),
                            color = HallowTheme.colors.textSecondary,
                            style = HallowTheme.typography.caption
                        )
                    }

                    // The member count defaults to 0 when the community or its summary is missing.
                    // The same number both picks the plural form and fills the placeholder.
                    Text(
                        text = pluralStringResource(
                            R.plurals.plural_members,
                            screenState.community?.memberSummary?.memberCount ?: 0,
                            screenState.community?.memberSummary?.memberCount ?: 0
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.textTertiary,
                        style = HallowTheme.typography.caption
                    )
                }
            }
        } else {
            // Falls back to the avatar's color, then to the theme's text color
            val backgroundColor = screenState.community?.color
                ?: screenState.selectedAvatar?.color
                ?: HallowTheme.colors.textPrimary

            // The box is centred, filled with the fallback colour in the large shape, and padded
            // inside, so the colour forms a frame around the 92dp image.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = HallowTheme.spacing.medium)
                    .background(color = backgroundColor, shape = HallowTheme.shapes.large)
                    .padding(HallowTheme.spacing.medium)
            ) {
                // The lock overlay follows isPrivate, so the preview shows the result of the
                // approval switch as soon as new state arrives.
                OverlappingImageAndIcon(
                    imageUrl = screenState.community?.imageUrl,
                    icon = ImageVector.vectorResource(HallowIcons.lock),
                    imageSize = 92.dp,
                    iconSize = DpSize(19.dp, 20.dp),
                    iconBackgroundColor = HallowTheme.colors.iconBackground,
                    showIcon = screenState.isPrivate
                )
            }

            Spacer(modifier = Modifier.size(HallowTheme.spacing.large))

            Text(
                text = stringResource(R.string.create_community_summary_group_name),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.sectionTitle
            )

            Spacer(modifier = Modifier.size(HallowTheme.spacing.extraExtraSmall))

            // The name is read from the text field's state, so it shows exactly what was typed,
            // including an empty string.
            Text(
                text = screenState.groupName.text.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )

            Spacer(modifier = Modifier.size(HallowTheme.spacing.extraLarge))

            Text(
                text = stringResource(R.string.community_group_type),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.sectionTitle
            )

            Spacer(modifier = Modifier.size(HallowTheme.spacing.extraExtraSmall))

            // This branch requires a selected category; a null selectedCategory throws here.
            Text(
                text = screenState.selectedCategory!!.label,
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )

            Spacer(modifier = Modifier.size(HallowTheme.spacing.extraLarge))

            Text(
                text = stringResource(R.string.create_community_summary_about),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.sectionTitle
            )

            Spacer(modifier = Modifier.size(HallowTheme.spacing.extraExtraSmall))

            // The description is shown as typed, with no fallback text when it is empty.
            Text(
                text = screenState.groupDescription.text.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )
        }
    }
}

/**
 * Draws one row with a calendar icon, a bold label and the formatted date pushed to the right
 * edge.
 */
@Composable
private fun DateDetail(
    date: Date,
    label: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = HallowTheme.spacing.medium)
    ) {
        // The icon has no content description because the label text next to it carries the
        // meaning.
        Icon(
            painter = painterResource(HallowIcons.calendar),
            contentDescription = null,
            tint = HallowTheme.colors.textPrimary
        )

        Text(
            text = label,
            modifier = Modifier
                .padding(start = HallowTheme.spacing.small)
                .align(Alignment.CenterVertically),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.bodyEmphasized
        )

        // Filling the width left after the icon and label, with end alignment, pushes the date to
        // the right. It is formatted with the current Android context.
        Text(
            text = formatDate(date, LocalContext.current),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            color = HallowTheme.colors.textAccent,
            textAlign = TextAlign.End,
            style = HallowTheme.typography.bodySecondary
        )
    }
}
