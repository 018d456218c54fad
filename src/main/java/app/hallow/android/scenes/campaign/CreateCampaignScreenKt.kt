/*
 * Renders a multi-step campaign creation flow in Compose, with each step chosen by the
 * CampaignSection held in CreateCampaignScreenState. CreateCampaignScreen builds a scaffold whose
 * top bar pairs a back button with an animated progress bar, and whose body slides between step
 * screens as the current section changes. The screen keeps no form data of its own: everything is
 * read from the passed state, and back presses and the content sheet's choices go out through
 * onAction. Picked images go out through onImageChosen instead. One FocusRequester and one
 * SnackbarHostState are remembered at the top and shared with the steps that need them.
 */
package app.hallow.android.scenes.campaign

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import components.IconToolbar as HallowIconButton
import components.HallowScaffold
import md.LocalAnalyticsTracker
import theme.HallowTheme
import pages.ExternalSectionsData
import campaign.CampaignSection
import campaign.CreateCampaignCollectionBottomSheet
import campaign.CreateCampaignScreenState

/**
 * The main entry point for the campaign creation flow.
 *
 * @param screenState The current state of the screen.
 * @param externalSectionsData Data for the external sections shown on the content step.
 * @param onAction Callback receiving the actions triggered on the screen.
 * @param onImageChosen Callback receiving the image picked on the image step.
 */
@Composable
fun CreateCampaignScreen(
    screenState: CreateCampaignScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (CampaignFormAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier
) {
    // The logger is only passed down and is used here solely for the content sheet's selection
    // event.
    val eventLogger = LocalAnalyticsTracker.current.get()
    // Remembered so the same requester survives recomposition; the Name and Story steps both
    // receive this one instance.
    val focusRequester = remember { FocusRequester() }
    // The same host goes to the scaffold and to the image step, so snackbars raised by that step
    // appear in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // The scaffold's own padding values are applied to the animated content box, so step content
    // stays clear of the top bar.
    HallowScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier.systemBarsPadding(),
        topBar = {
            BackButton(screenState = screenState, onAction = onAction)
        }
    ) { paddingValues ->
        AnimatedScreenContent(
            screenState = screenState,
            externalSectionsData = externalSectionsData,
            onAction = onAction,
            eventLogger = eventLogger,
            onImageChosen = onImageChosen,
            paddingValues = paddingValues,
            focusRequester = focusRequester,
            snackbarHostState = snackbarHostState
        )
    }
}

@Composable
private fun BackButton(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit
) {
    // The click only emits Back; whether that goes to the previous step or leaves the flow is up
    // to whoever handles onAction.
    HallowIconButton(
        icon = R.drawable.ic_left,
        onClick = { onAction(CampaignFormAction.Back) },
        contentDescription = stringResource(R.string.button_description_back_arrow),
        modifier = Modifier.padding(end = 42.dp)
    ) {
        ProgressIndicator(screenState)
    }
}

@Composable
private fun ProgressIndicator(screenState: CreateCampaignScreenState) {
    // Starts at 0 so the first frame shows an empty bar, and the LaunchedEffect below then
    // animates it up to the state's value instead of jumping.
    var progress by remember { mutableFloatStateOf(0f) }
    val animatedProgress by animateFloatAsState(
        targetValue = progress, label = "indicator_animation"
    )

    // Keyed on the progress value, so it reruns only when that number changes; each change
    // retargets animateFloatAsState from wherever it currently is.
    LaunchedEffect(screenState.progress) {
        progress = screenState.progress
    }

    // The negative gapSize makes the filled part and the track overlap instead of leaving a gap
    // between them, and the empty drawStopIndicator suppresses the end dot.
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
        color = HallowTheme.colors.primary,
        trackColor = HallowTheme.colors.surface,
        strokeCap = StrokeCap.Round,
        gapSize = (-10).dp,
        drawStopIndicator = {}
    )
}

@Composable
private fun AnimatedScreenContent(
    screenState: CreateCampaignScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (CampaignFormAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    eventLogger: EventLogger,
    paddingValues: PaddingValues,
    focusRequester: FocusRequester,
    snackbarHostState: SnackbarHostState
) {
    // The content lambda's screen parameter can be the outgoing section during a transition, so
    // branches use it rather than re-reading screenState.screen.
    AnimatedContent(
        targetState = screenState.screen,
        transitionSpec = {
            // Moving back to an earlier step slides towards the end, moving forward towards the start
            val direction = if (initialState.ordinal > targetState.ordinal) {
                AnimatedContentTransitionScope.SlideDirection.End
            } else {
                AnimatedContentTransitionScope.SlideDirection.Start
            }
            slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)
        },
        label = "screens_transition_animation"
    ) { screen ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .imePadding()
        ) {
            when (screen) {
                // Name and Story share one FocusRequester.
                CampaignSection.Name -> CreateCampaignNameScreen(
                    screenState,
                    onAction,
                    focusRequester = focusRequester
                )
                CampaignSection.Story -> CreateCampaignStoryScreen(
                    screenState,
                    onAction,
                    focusRequester = focusRequester
                )
                CampaignSection.Content -> {
                    CreateCampaignContentScreen(
                        screenState = screenState,
                        externalSectionsData = externalSectionsData,
                        onAction = onAction
                    )
                    // The bottom sheet exists only while previewedContent is non-null, layered
                    // over the content step.
                    screenState.previewedContent?.let { selectedContent ->
                        CreateCampaignCollectionBottomSheet(
                            selectedContent,
                            false,
                            onSelect = { contentToSave ->
                                if (contentToSave == null) {
                                    onAction(CampaignFormAction.PreviewContent(null))
                                } else {
                                    // The event is logged before the actions are dispatched, with
                                    // the content id converted to a string.
                                    eventLogger.logEvent(
                                        "Tapped Select & Continue",
                                        "screen_name" to "campaign_prayer_input_detail",
                                        "playlist_id" to contentToSave.id.toString()
                                    )
                                    // Sent in this order so the selection reaches the handler
                                    // before the request to advance past the content step.
                                    onAction(CampaignFormAction.SelectContent(contentToSave))
                                    onAction(CampaignFormAction.Continue)
                                }
                            }
                        )
                    }
                }

                CampaignSection.Date -> CreateCampaignDatesScreen(screenState, onAction)
                // The image step alone gets the snackbar host and the image callback; a chosen Uri
                // bypasses onAction.
                CampaignSection.Image -> CreateCampaignImageScreen(
                    screenState,
                    snackbarHostState,
                    onAction,
                    onImageChosen
                )

                CampaignSection.Profile -> CreateCampaignProfileScreen(screenState, onAction)
                CampaignSection.Location -> CreateCampaignLocationScreen(screenState, onAction)
                // Like Date, Profile and Location, Summary needs only the state and onAction.
                CampaignSection.Summary -> CreateCampaignSummaryScreen(screenState, onAction)
            }
        }
    }
}
