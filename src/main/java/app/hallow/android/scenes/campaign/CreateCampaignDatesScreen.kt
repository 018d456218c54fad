/*
 * Renders the campaign date step: a title, two tappable cards showing the start date and an end
 * date derived from it, a caption with the day count and collection title, and a continue button
 * pinned to the bottom. The screen keeps no state of its own. It reads CreateCampaignScreenState
 * and reports each tap both to the event logger and to the caller through onAction, so date
 * picking and moving on are handled by whoever receives those actions. The shown end date and the
 * one sent on tap are both the start date shifted by the collection's prayer count.
 */
package app.hallow.android.scenes.campaign

import adapters.addDays
import adapters.formatRoutineDate
import md.LocalAnalyticsTracker as LocalEventLogger
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import norvitra.PrimaryFullButton
import norvitra.buttonStateColors
import java.util.Date
import theme.AppTheme
import campaign.CreateCampaignScreenState

@Composable
fun CreateCampaignDatesScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The logger is fetched once per composition and used by the view event and by each tap
    // handler below.
    val eventLogger = LocalEventLogger.current.get()
    // Without selected content the composable returns before logging or drawing anything, so the
    // screen stays blank until it gets state that has selected content.
    val selectedCollection = screenState.selectedContent ?: return
    // prayersCount is passed twice: once to choose the plural form and once as its format
    // argument.
    val daysText =
        pluralStringResource(
            R.plurals.plural_days,
            selectedCollection.prayersCount,
            selectedCollection.prayersCount,
        )

    // Keyed on Unit, the view event is logged once when the effect enters composition, not on
    // every recomposition. Because of the early return above, that can only happen once selected
    // content exists.
    LaunchedEffect(Unit) {
        eventLogger.logEvent("Viewed Campaign Date Input", "screen_name" to "campaign_date_input")
    }

    // The continue button sits at the bottom, over the date column.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .padding(horizontal = AppTheme.dimens.screenHorizontalPadding),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Text(
                text = stringResource(R.string.campaign_date_input),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppTheme.dimens.sectionSpacing),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
            // The start card's action carries the current start date together with the prayer
            // count.
            DatesSelectorButton(
                label = stringResource(R.string.campaign_date_start),
                date = screenState.startDate,
                onClick = {
                    eventLogger.logEvent("Tapped Campaign Start Date", "screen_name" to "campaign_date_input")
                    onAction(
                        CampaignFormAction.TappedStartDate(
                            date = screenState.startDate,
                            prayerCount = selectedCollection.prayersCount,
                        ),
                    )
                },
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
            // The end date is not stored in state but computed: with 30 prayers the card shows
            // startDate.addDays(30), and the same expression is evaluated again when the tap
            // builds TappedEndDate.
            DatesSelectorButton(
                label = stringResource(R.string.campaign_date_end),
                date = screenState.startDate.addDays(selectedCollection.prayersCount),
                onClick = {
                    eventLogger.logEvent("Tapped Campaign End Date", "screen_name" to "campaign_date_input")
                    onAction(
                        CampaignFormAction.TappedEndDate(
                            date = screenState.startDate.addDays(selectedCollection.prayersCount),
                            prayerCount = selectedCollection.prayersCount,
                        ),
                    )
                },
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
            // The caption joins the plural day text and the collection title with a middle dot.
            Text(
                text = "$daysText · ${selectedCollection.title}",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.dimens.itemSpacing),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption,
            )
        }
        // Continue carries no data of its own; it logs the tap and sends only
        // CampaignFormAction.Continue.
        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = AppTheme.dimens.bottomPadding),
            onClick = {
                eventLogger.logEvent("Tapped Continue", "screen_name" to "campaign_date_input")
                onAction(CampaignFormAction.Continue)
            },
        )
    }
}

/**
 * Draws a bordered card that works as a button, with a label above a formatted date, and takes its
 * colors from the card's own press state.
 */
@Composable
private fun DatesSelectorButton(
    label: String,
    date: Date?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the same source survives recompositions. It is shared by clickable and
    // buttonStateColors, so presses on the card feed the color state.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonColors =
        buttonStateColors(
            interactionSource = interactionSource,
            contentColor = AppTheme.colors.textPrimary,
            containerColor = AppTheme.colors.surface,
            hoveredContent = AppTheme.colors.textPrimary,
            pressedColor = AppTheme.colors.border,
            disabledContentColor = AppTheme.colors.textPrimary.copy(alpha = 0.5f),
        )
    // With indication set to null there is no ripple, so the pressed color from buttonColors is
    // the only visual feedback on tap.
    Card(
        modifier =
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        shape = AppTheme.shapes.card,
        // Same colors whether or not the card is enabled.
        colors =
            CardDefaults.cardColors().copy(
                contentColor = buttonColors.contentColor(true).value,
                containerColor = buttonColors.backgroundColor(true).value,
                disabledContentColor = buttonColors.contentColor(true).value,
                disabledContainerColor = buttonColors.backgroundColor(true).value,
            ),
        border = BorderStroke(AppTheme.dimens.borderWidth, AppTheme.colors.border),
    ) {
        // Equal spacers above the label and below the date pad the card's content evenly at top
        // and bottom.
        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.label,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.labelSpacing))
        // A null date shows no text.
        Text(
            text = date?.formatRoutineDate(LocalContext.current).orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
    }
}
