/*
 * Renders a read-only review of the campaign being built, reading everything from
 * CreateCampaignScreenState: creator avatar and name, chosen image, name, story, selected content,
 * start and end dates, and an optional location. The screen holds no state of its own and changes
 * nothing; its only output is the action sent through onAction when the bottom button is tapped.
 * Two analytics events frame the flow: one is logged when the screen first appears, and one is
 * logged on the tap just before CampaignFormAction.Continue is sent. While loadingState is
 * Creating, the button shows its loading state.
 */
package app.hallow.android.scenes.campaign

import md.AnalyticsProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.utilities.EventLogger
import norvitra.PrimaryFullButton
import components.AppIcons
import components.NetworkImage
import components.fadingEdgeBottom
import adapters.addDays
import adapters.formatTime
import pages.renderMediumSectionItem
import campaign.SuggestedContentLoadState
import campaign.CreateCampaignScreenState
import theme.HallowTheme

/**
 * The caller owns screenState and handles every action; this composable only reads state and
 * forwards the one button press through onAction.
 */
@Composable
fun CreateCampaignSummaryScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier
) {

    // The logger is fetched on every recomposition rather than remembered. The same instance is
    // used for the view event and is handed to the click helper.
    val eventLogger = AnalyticsProvider.getTrackerProvider().current.get()

    // The Unit key never changes, so the view event fires once each time the screen enters
    // composition, not on every recomposition. It fires again if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        eventLogger.logEvent("Viewed Campaign Review", "screen_name" to "campaign_review")
    }

    // The Box stacks the scrolling column and the button. Because the button is declared after the
    // column, it is drawn on top of the column's bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.dimens.screenPadding)
    ) {
        // The column scrolls vertically, so a long story moves the lower rows out of view instead
        // of pushing the button off screen. The bottom 150dp of the column gets the fading-edge
        // treatment.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fadingEdgeBottom(150.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.size(HallowTheme.dimens.rowSpacing))
            Row {
                // When there is no user, a null url is passed and NetworkImage decides what to
                // show in the 40dp circle.
                NetworkImage(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    url = screenState.user?.imageUrl
                )
                Spacer(modifier = Modifier.size(HallowTheme.dimens.rowSpacing))
                Column {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.created_by),
                        color = HallowTheme.colors.textSecondary,
                        style = HallowTheme.typography.caption
                    )
                    Spacer(modifier = Modifier.size(HallowTheme.dimens.textSpacing))
                    // A missing user or name falls back to an empty string, so the line is still
                    // laid out and the header keeps its height.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = screenState.user?.fullName ?: "",
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.bodyBold
                    )
                }
            }
            Spacer(modifier = Modifier.size(HallowTheme.dimens.rowSpacing))
            // A 1dp-tall Spacer with a background colour serves as a full-width divider line; the
            // same pattern is reused below the title.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HallowTheme.colors.divider)
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.imageSpacing))
            // The selected image Uri is turned into a string for NetworkImage. If no image was
            // picked, toString is skipped and null is passed.
            NetworkImage(
                modifier = Modifier
                    .size(200.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(HallowTheme.shapes.card),
                url = screenState.selectedImageUri?.toString()
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.imageSpacing))
            // The name is read from the form's text state and converted to a plain String. That
            // way, whatever was typed on the earlier form step is shown here as-is.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = screenState.campaignName.text.toString(),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.title
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.imageSpacing))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(HallowTheme.colors.divider)
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = HallowTheme.dimens.rowSpacing, bottom = HallowTheme.dimens.rowSpacing)
            ) {
                Icon(
                    painter = painterResource(AppIcons.story),
                    contentDescription = null,
                    tint = HallowTheme.colors.textPrimary
                )
                Text(
                    modifier = Modifier
                        .padding(start = HallowTheme.dimens.sectionSpacing)
                        .align(Alignment.CenterVertically),
                    text = stringResource(R.string.campaign_story),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.bodyBold
                )
            }
            Spacer(modifier = Modifier.size(HallowTheme.dimens.headingSpacing))
            // The story text comes from the form's text state the same way the name does. It is
            // shown in full, with no line limit.
            Text(
                modifier = Modifier.fillMaxHeight(),
                text = screenState.campaignStory.text.toString(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.contentSpacing))

            // The selected content is shown as a single medium section item, with its header and
            // more button turned off. When nothing is selected, the block is skipped and only the
            // spacing around it remains.
            if (screenState.selectedContent != null) {
                renderMediumSectionItem(
                    SectionCollection(screenState.selectedContent),
                    options = SectionDisplayOptions(showHeader = false, showMoreButton = false)
                )
            }

            Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = HallowTheme.dimens.rowSpacing, bottom = HallowTheme.dimens.rowSpacing)
            ) {
                Icon(
                    painter = painterResource(AppIcons.calendar),
                    contentDescription = null,
                    tint = HallowTheme.colors.textPrimary
                )
                Text(
                    modifier = Modifier
                        .padding(start = HallowTheme.dimens.sectionSpacing)
                        .align(Alignment.CenterVertically),
                    text = stringResource(R.string.campaign_date_start),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.bodyBold
                )
                // formatTime is given the current Compose context, so the date is formatted for
                // the device's settings. The value is right-aligned against the label by filling
                // the rest of the row.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    text = screenState.startDate.formatTime(LocalContext.current),
                    color = HallowTheme.colors.textTertiary,
                    textAlign = TextAlign.End,
                    style = HallowTheme.typography.body
                )
            }

            Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))
            // The end row uses the start date plus the selected content's prayersCount in days.
            // For example, a start date of the 1st with 30 prayers shows the 31st. With no
            // selected content it adds 0, so the end date equals the start date.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = HallowTheme.dimens.rowSpacing, bottom = HallowTheme.dimens.rowSpacing)
            ) {
                Icon(
                    painter = painterResource(AppIcons.calendar),
                    contentDescription = null,
                    tint = HallowTheme.colors.textPrimary
                )
                Text(
                    modifier = Modifier
                        .padding(start = HallowTheme.dimens.sectionSpacing)
                        .align(Alignment.CenterVertically),
                    text = stringResource(R.string.campaign_date_end),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.bodyBold
                )
                // The end date is derived from the start date and the prayer count of the selected collection
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    text = screenState.startDate
                        .addDays(screenState.selectedContent?.prayersCount ?: 0)
                        .formatTime(LocalContext.current),
                    color = HallowTheme.colors.textTertiary,
                    textAlign = TextAlign.End,
                    style = HallowTheme.typography.body
                )
            }

            // The location row only appears when a location was chosen. The null check also lets
            // the display-text call below run without a safe call.
            if (screenState.selectedLocation != null) {
                Spacer(modifier = Modifier.size(HallowTheme.dimens.sectionSpacing))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = HallowTheme.dimens.rowSpacing, bottom = HallowTheme.dimens.rowSpacing)
                ) {
                    Icon(
                        painter = painterResource(AppIcons.location),
                        contentDescription = null,
                        tint = HallowTheme.colors.textPrimary
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = HallowTheme.dimens.sectionSpacing)
                            .align(Alignment.CenterVertically),
                        text = stringResource(R.string.campaign_location),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.bodyBold
                    )
                    // getDisplayText supplies the whole right-aligned value. This screen adds no
                    // formatting of its own.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        text = screenState.selectedLocation.getDisplayText(),
                        color = HallowTheme.colors.textTertiary,
                        textAlign = TextAlign.End,
                        style = HallowTheme.typography.body
                    )
                }
            }

            // The 100dp tail gives the scroll room to lift the last row above the button that
            // overlays the bottom of the Box. Without it, the final row could stay hidden behind
            // the button.
            Spacer(
                modifier = Modifier.height(100.dp)
            )
        }

        // The button shows loading only when loadingState is exactly Creating; any other state
        // leaves it idle. Its onClick does not check that state before running.
        PrimaryFullButton(
            text = stringResource(R.string.campaign_create_campaign),
            loading = screenState.loadingState == SuggestedContentLoadState.Creating,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.dimens.sectionSpacing),
            onClick = {
                onCompleteCampaignClicked(
                    eventLogger = eventLogger,
                    onAction = onAction
                )
            }
        )
    }
}

/**
 * Runs the two steps of the button press in a fixed order. The tap event is logged before the
 * action is dispatched, so it is recorded no matter what Continue triggers in the caller.
 */
private fun onCompleteCampaignClicked(eventLogger: EventLogger, onAction: (CampaignFormAction) -> Unit) {

    eventLogger.logEvent("Tapped Complete Campaign Creation", "screen_name" to "campaign_review")

    // Continue is the only action this screen sends. What creating the campaign involves, and when
    // loadingState changes, is left to whoever handles onAction.
    onAction(CampaignFormAction.Continue)

}
