/*
 * Shows the date step of adding a collection to a community: a title, a start-date card, an
 * end-date card, a summary line and a Continue button. Nothing is drawn unless the screen state
 * holds selected content. The end date is never stored; it is recomputed from the start date plus
 * the collection's prayer count on each composition. Each tap logs an analytics event first and
 * then passes an AddContentAction to onAction, so the caller owns the state and decides what
 * happens next.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import adapters.addDays
import adapters.formatRoutineDate
import java.util.Date
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import components.withEnabledAlpha
import app.community.addcontent.AddContentToCommunityScreenState
import theme.HallowTheme

@Composable
fun AddContentToCommunityDatesScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no selected content the composable returns before drawing anything, because every part
    // below needs the collection's prayer count or title.
    val collection = screenState.selectedContent ?: return
    // The count picks the plural form and the trailing argument fills the number into it, so a
    // count of 1 picks the singular form and 7 picks the plural form with 7 inserted.
    val durationText = pluralStringResource(
        id = R.plurals.plural_days,
        count = collection.prayersCount,
        collection.prayersCount,
    )
    // The logger comes from a composition local, so the screen needs a provider for it somewhere
    // above it in the tree.
    val eventLogger = LocalAnalyticsProvider.current.get()

    // Keyed on Unit, this runs once when the screen enters composition and not on later
    // recompositions from new screenState, so the view is logged once per visit.
    LaunchedEffect(Unit) {
        eventLogger.logMessage("Viewed Community Collection Date Input")
    }

    // A Box lets the Continue button sit on top of the column, pinned to the bottom edge, while
    // the column fills the whole space.
    Box(
        modifier = modifier.fillMaxSize().padding(horizontal = HallowTheme.spacing.outerMargin),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = stringResource(R.string.create_community_date_title),
                modifier = Modifier.fillMaxWidth().padding(bottom = HallowTheme.spacing.medium),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.headline,
            )

            Spacer(modifier = Modifier.height(HallowTheme.spacing.xxl))

            // The start action carries the current start date and the prayer count, so the handler
            // has both values when it changes the start date.
            DatesSelectorButton(
                text = stringResource(R.string.campaign_date_start),
                date = screenState.startDate,
                onClick = {
                    eventLogger.logEvent(
                        "Tapped Community Collection Start Date",
                        "screen_name" to "community_collection_date_input",
                    )
                    onAction(AddContentAction.TappedStartDate(screenState.startDate, collection.prayersCount))
                },
            )

            Spacer(modifier = Modifier.height(HallowTheme.spacing.xxl))

            // The end date is the start date moved forward by prayersCount days through addDays,
            // so a 7-prayer collection starting on a Monday shows the next Monday. The same value
            // is rebuilt in the click handler.
            DatesSelectorButton(
                text = stringResource(R.string.campaign_date_end),
                date = screenState.startDate.addDays(collection.prayersCount),
                onClick = {
                    eventLogger.logEvent(
                        "Tapped Community Collection End Date",
                        "screen_name" to "community_collection_date_input",
                    )
                    onAction(AddContentAction.TappedEndDate(screenState.startDate.addDays(collection.prayersCount), collection.prayersCount))
                },
                enabled = false,
            )

            Spacer(modifier = Modifier.height(HallowTheme.spacing.xxl))

            // Joins the plural duration text and the collection title with a middle dot.
            Text(
                text = "$durationText \u00b7 ${collection.title}",
                modifier = Modifier.fillMaxWidth().padding(HallowTheme.spacing.xxl),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.bodySmallSecondary,
                textAlign = TextAlign.Center,
            )
        }

        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = HallowTheme.spacing.xl),
            onClick = {
                eventLogger.logEvent(
                    "Tapped Continue",
                    "screen_name" to "community_collection_date_input",
                )
                onAction(AddContentAction.Continue)
            },
        )
    }
}

/**
 * Draws a bordered, centred card with a bold label over the formatted date, and clicks go straight
 * to onClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatesSelectorButton(
    text: String,
    date: Date,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The source is remembered so that it lasts across recompositions; buttonStateColors reads
    // pressed and hover states from it.
    val interactionSource = remember { MutableInteractionSource() }

    val buttonColors = buttonStateColors(
        interactionSource = interactionSource,
        contentColor = HallowTheme.colors.textPrimary,
        containerColor = HallowTheme.colors.cardBackground,
        hoveredContent = HallowTheme.colors.textPrimary,
        pressedColor = HallowTheme.colors.outline,
        disabledContentColor = HallowTheme.colors.textPrimary.copy(alpha = 0.5f),
        disabledContainerColor = HallowTheme.colors.outline,
    )

    // The card is shown without a ripple
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Card(
            onClick = onClick,
            modifier = modifier.withEnabledAlpha(enabled),
            enabled = enabled,
            shape = HallowTheme.shapes.card,
            colors = CardDefaults.cardColors().copy(
                contentColor = buttonColors.contentColor(true).value,
                containerColor = buttonColors.backgroundColor(true).value,
                disabledContentColor = buttonColors.contentColor(true).value,
                disabledContainerColor = buttonColors.backgroundColor(true).value,
            ),
            border = BorderStroke(HallowTheme.spacing.spacing04, HallowTheme.colors.outline),
        ) {
            // The spacers above and below the texts act as vertical padding inside the card's
            // content column.
            Spacer(modifier = Modifier.height(HallowTheme.spacing.medium))
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.bodyBold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.small))
            Text(
                text = date.formatRoutineDate(LocalContext.current),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.medium))
        }
    }
}
