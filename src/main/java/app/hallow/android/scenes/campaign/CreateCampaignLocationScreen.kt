/*
 * Renders the location step of campaign creation: a title and subtitle, then either a search
 * button or a card for the chosen location, with a Continue button pinned to the bottom. The
 * screen keeps no form state of its own. It redraws from screenState, and every user choice goes
 * upward as a CampaignFormAction through onAction. The change-location link and Continue both log
 * an analytics event before they dispatch. Clearing the card dispatches SetLocation(null), and the
 * search button returns once screenState's selectedLocation is null.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Location
import app.hallow.android.utilities.EventLogger
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import norvitra.iconButton as TransparentNeutralButton
import norvitra.fullButton as TransparentNeutralFullButton
import norvitra.buttonStateColors
import norvitra.transparentNeutralsButtonColors
import components.AppIcons
import md.LocalAnalyticsTracker as LocalEventLoggerProvider
import campaign.CreateCampaignScreenState
import theme.AppTheme

@Composable
fun CreateCampaignLocationScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The logger is read from a composition local, so this must stay in the composable body; the
    // non-composable helpers below get it passed in as a parameter.
    val eventLogger = LocalEventLoggerProvider.current.get()

    // Logs the screen view once when the screen enters composition
    LaunchedEffect(Unit) {
        eventLogger.logEvent(
            "Viewed Campaign Location Input",
            "screen_name" to "campaign_location_input",
        )
    }

    // The column fills the whole Box, so the Continue button is laid over it at the bottom edge
    // rather than placed after the column's content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.dimens.screenPadding),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ){
            Text(
                text = stringResource(R.string.campaign_location_input_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading5,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.titleSpacing))
            Text(
                text = stringResource(R.string.campaign_location_input_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body1,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))

            // Branching on selectedLocation alone means the UI switches only when the state holder
            // updates it, never from a local toggle.
            if (screenState.selectedLocation == null) {
                SearchButton(onAction = onAction)
            } else {
                LocationButton(
                    location = screenState.selectedLocation,
                    onAction = onAction
                )
                Spacer(modifier = Modifier.size(AppTheme.dimens.itemSpacing))
                // Both this link and tapping the location card open the search, but only this path
                // logs an analytics event first.
                TransparentNeutralFullButton(
                    text = stringResource(R.string.campaign_find_other_location),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = {
                        trackChangeLocationTap(eventLogger, onAction)
                    },
                )
            }
        }

        // Continue is shown and clickable whether or not a location has been chosen.
        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = AppTheme.dimens.buttonPadding),
            onClick = {
                trackContinueTap(eventLogger, screenState, onAction)
            },
        )
    }
}

/**
 * Logs the event first and then dispatches, so the tap is recorded before whatever the action
 * triggers.
 */
private fun trackChangeLocationTap(
    eventLogger: EventLogger,
    onAction: (CampaignFormAction) -> Unit,
) {
    eventLogger.logEvent(
        "Tapped Change Campaign Location",
        "screen_name" to "campaign_location_input",
    )
    onAction(CampaignFormAction.OpenLocationSearch)
}

private fun trackContinueTap(
    eventLogger: EventLogger,
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
) {
    // The safe call makes location_name null when no location is selected, so the event is still
    // logged with an empty location field.
    eventLogger.logEvent(
        "Tapped Continue",
        "screen_name" to "campaign_location_input",
        "location_name" to screenState.selectedLocation?.getDisplayText(),
    )
    onAction(CampaignFormAction.Continue)
}

@Composable
private fun LocationButton(
    location: Location,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one interaction source across recompositions, so the pressed and hovered
    // state that feeds the button colours is not lost on redraw.
    val interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = { onAction(CampaignFormAction.OpenLocationSearch) },
        modifier = modifier.fillMaxWidth(),
        interactionSource = interactionSource,
        elevation = null,
        shape = AppTheme.shapes.button,
        border = BorderStroke(1.dp, AppTheme.colors.neutralSurface),
        colors = transparentNeutralsButtonColors(interactionSource),
        contentPadding = PaddingValues(
            horizontal = AppTheme.dimens.buttonHorizontalPadding,
            vertical = AppTheme.dimens.buttonPadding,
        ),
    ) {
        // The button lays out its content in a row, and weight(1f) gives the text column all the
        // remaining width, which pushes the close icon to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = location.city,
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading6,
            )
            // The subtitle falls back in order. With regionName null and regionCode "CA", it shows
            // "CA". With both null, it shows countryCode, which must be non-null for this to
            // compile.
            Text(
                text = location.regionName ?: location.regionCode ?: location.countryCode,
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption1,
            )
        }
        // The close icon clears the selection with SetLocation(null) instead of opening the search
        // the way the card's own click does.
        TransparentNeutralButton(
            icon = AppIcons.close,
            size = IconButtonSize.Small,
            modifier = Modifier.align(Alignment.CenterVertically),
            onClick = { onAction(CampaignFormAction.SetLocation(null)) },
        )
    }
}

@Composable
private fun SearchButton(
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The pressed colour is the same as the container colour, so the search button's background
    // does not change on press.
    val colors = buttonStateColors(
        interactionSource = interactionSource,
        contentColor = AppTheme.colors.neutralContent,
        containerColor = AppTheme.colors.neutralSurface,
        hoveredContent = AppTheme.colors.neutralContent,
        pressedColor = AppTheme.colors.neutralSurface,
    )
    Button(
        onClick = { onAction(CampaignFormAction.OpenLocationSearch) },
        modifier = modifier.fillMaxWidth(),
        interactionSource = interactionSource,
        elevation = null,
        shape = AppTheme.shapes.button,
        colors = colors,
        contentPadding = PaddingValues(AppTheme.dimens.buttonPadding),
    ) {
        // contentDescription is null because the text beside the icon already labels the button.
        Icon(
            painter = painterResource(
                AppIcons.search
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = colors.contentColor(enabled = true).value,
        )
        Spacer(modifier = Modifier.size(AppTheme.dimens.iconSpacing))
        Text(
            text = stringResource(R.string.campaign_search_location),
            modifier = Modifier.fillMaxWidth(),
            color = colors.contentColor(enabled = true).value,
            style = AppTheme.typography.body1,
        )
    }
}
