/*
 * Shows the campaign prayer-input step in one of two layouts, chosen by whether the screen state
 * holds suggested content. With no content it shows an error message and a retry button, and the
 * button's spinner follows the state's load status. With content it renders that single section
 * through the shared section renderer, under a listener that catches item taps. User intents leave
 * only through onAction, and a view message is logged once when the screen first enters
 * composition.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.utilities.EventLogger
import prayer.Navigator
import pages.ExternalSectionsData
import pages.LocalSectionActionListener
import pages.SectionActionListener
import pages.StandaloneSections
import campaign.CreateCampaignScreenState
import campaign.SuggestedContentLoadState
import md.AnalyticsProvider
import theme.HallowTheme
import norvitra.PrimaryMediumButton

@Composable
internal fun BoxScope.CreateCampaignContentScreen(
    screenState: CreateCampaignScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val eventLogger = AnalyticsProvider.current.get() as EventLogger
    // Keyed on Unit, so the message is logged once each time this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logMessage("Viewed Campaign Prayer Input")
    }

    val content: Section? = screenState.suggestedContent
    // A null suggestion covers both a failed load and a reload still in progress. Either way the
    // retry layout stays up, and only the button's loading flag shows the difference.
    if (content == null) {
        Column(
            modifier = modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .padding(start = HallowTheme.spacing.screenHorizontal, end = HallowTheme.spacing.screenHorizontal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.campaign_error_loading_content),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 100.dp, bottom = HallowTheme.spacing.medium),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.subtitle
            )

            Text(
                text = stringResource(R.string.campaign_try_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = HallowTheme.spacing.large),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.body
            )

            PrimaryMediumButton(
                text = stringResource(R.string.campaign_retry),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                loading = screenState.loadingState == SuggestedContentLoadState.LoadingSuggestedContent,
                onClick = { onAction(CampaignFormAction.LoadSuggestedContent) }
            )
        }
    } else {
        val listener = LocalSectionActionListener.current
        // Playlist taps are logged and previewed here; every other action goes to the surrounding listener.
        val customListener = remember(listener) {
            object : SectionActionListener by listener {
                override fun onSectionItemClicked(
                    sectionItem: SectionItem,
                    coordinator: Navigator,
                    screenName: String,
                ) {
                    // Items that are not a SectionCollection return at once and are not passed to
                    // the outer listener, so tapping them does nothing here. The navigator and
                    // screenName arguments are unused.
                    val collection = sectionItem as? SectionCollection ?: return
                    eventLogger.logEvent(
                        "Tapped Campaign Prayer Selection",
                        "screen_name" to "campaign_prayer_input",
                        "playlist_id" to collection.reference.id.toString()
                    )
                    // The screen asks the form to preview the tapped collection's reference
                    // instead of navigating to it.
                    onAction(
                        CampaignFormAction.PreviewContent(collection.reference)
                    )
                }
            }
        }
        // The override applies only within this subtree, so section taps elsewhere still reach the
        // outer listener.
        CompositionLocalProvider(LocalSectionActionListener provides customListener) {
            StandaloneSections(
                items = listOf(content),
                sectionDetails = SectionDetails(index = 0, pageId = null),
                options = SectionDisplayOptions(true, false, false, false, true, false, false),
                screenName = "campaign_prayer_input",
                externalSectionsData = externalSectionsData,
            )
        }
    }
}
