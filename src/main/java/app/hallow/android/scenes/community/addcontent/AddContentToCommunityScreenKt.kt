/*
 * Builds a multi-step form for adding content to a community. The top bar holds a close or back
 * icon with an animated progress bar. The body slides between input screens, and the step shown is
 * picked from screenState.screens by currentScreenIndex. All user input leaves as AddContentAction
 * values through onAction, except a chosen image Uri, which goes through onImageChosen. A focus
 * requester and a snackbar host state are remembered once and shared with the steps that need
 * them.
 */
package app.hallow.android.scenes.community.addcontent

import md.LocalAnalyticsTracker
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import campaign.CreateCampaignCollectionBottomSheet
import android.net.Uri
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.ContentField
import components.HallowScaffold
import components.IconToolbar as IconButton
import pages.ExternalSectionsData
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme

/**
 * Draws entirely from screenState and holds no step state of its own, so a step changes only when
 * the owner of the state changes currentScreenIndex. That index must lie within screens, or the
 * lookup in the body throws.
 */
@Composable
fun AddContentToCommunityScreen(
    screenState: AddContentToCommunityScreenState,
    externalSectionsData: ExternalSectionsData,
    onAction: (AddContentAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier
) {
    // Taken from a composition local and used only to log the select event in the collection
    // preview sheet.
    val logger = LocalAnalyticsTracker.current.get()
    // One requester is shared by the Name and Description steps, and remember keeps it across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Passed only to the Image step so that step can show messages in this scaffold's snackbar
    // host.
    val snackbarHostState = remember { SnackbarHostState() }
    HallowScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            IconButton(
                modifier = Modifier
                    .padding(end = 42.dp),
                icon = if(screenState.currentScreenIndex == 0) R.drawable.ic_close else R.drawable.ic_left,
                contentDescription = if(screenState.currentScreenIndex == 0) stringResource(R.string.general_word_close) else stringResource(R.string.button_description_back_arrow),
                onClick = { sendCloseAction(onAction) },
                content = {
                    ScreenProgressIndicator(screenState)
                }
            )
        }
    ) {
        // The content lambda gets the index of the screen being drawn, not the newest one. The
        // when below indexes with that parameter, so the outgoing step keeps its own screen while
        // the transition runs.
        AnimatedContent(
            targetState = screenState.currentScreenIndex,
            transitionSpec = {
                (if(initialState < targetState) {
                    // Moving forward, for example from index 1 to 2, slides both screens toward
                    // the left.
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Left
                    ) togetherWith slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Left
                    )
                } else {
                    // Moving back, or staying at an equal index, slides both screens toward the
                    // right.
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Right
                    ) togetherWith slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Right
                    )
                })
            },
            label = "screens_transition_animation"
        ) { currentScreenIndex ->
            Box(
                modifier = (
                    Modifier
                        .padding(it)
                        .fillMaxWidth()
                ).imePadding()
            ) {
                // Shows the input screen for the current step
                when (screenState.screens[currentScreenIndex]) {
                    ContentField.Name -> {
                        AddContentToCommunityNameScreen(
                            screenState = screenState,
                            onAction = onAction,
                            focusRequester = focusRequester,
                        )
                    }
                    ContentField.Description -> {
                        AddContentToCommunityStoryScreen(
                            screenState = screenState,
                            onAction = onAction,
                            focusRequester = focusRequester
                        )
                    }
                    // This step receives the state under the parameter name state rather than
                    // screenState.
                    ContentField.Category -> {
                        AddContentToCommunityGroupCategoryScreen(
                            state = screenState,
                            onAction = onAction,
                        )
                    }
                    ContentField.Link -> {
                        AddContentToCommunityLinkScreen(
                            screenState = screenState,
                            onAction = onAction
                        )
                    }
                    // Only this step gets externalSectionsData, alongside the preview sheet below.
                    ContentField.Content -> {
                        AddContentToCommunityContentScreen(
                            screenState = screenState,
                            externalSectionsData = externalSectionsData,
                            onAction = onAction
                        )
                        // The preview sheet shows while a collection is previewed; dismissing it
                        // clears the preview.
                        if(screenState.previewedContent != null) {
                            // The subscription warning is shown when the previewed collection's
                            // paid flag is true.
                            CreateCampaignCollectionBottomSheet(
                                collection = screenState.previewedContent,
                                showSubscriptionWarning = screenState.previewedContent.paid,
                                onSelect = {
                                    if(it == null) onAction(AddContentAction.PreviewContent(null))
                                    else {
                                        // A null selection is treated as dismissal and clears the
                                        // preview. A non-null selection is logged with its id,
                                        // then selected.
                                        logger.logEvent(
                                            "Tapped Select & Continue",
                                            "screen_name" to "community_collection_detail",
                                            "collection_id" to it.id.toString()
                                        )
                                        // SelectContent is sent before Continue, so the choice is
                                        // recorded before the flow moves to the next step.
                                        onAction(AddContentAction.SelectContent(content = it))
                                        // Continue is the action that advances the flow to the
                                        // next step.
                                        onAction(AddContentAction.Continue)
                                    }
                                }
                            )
                        }
                    }
                    ContentField.Date -> {
                        AddContentToCommunityDatesScreen(
                            screenState = screenState,
                            onAction = onAction
                        )
                    }
                    ContentField.Image -> {
                        AddContentToCommunityImageScreen(
                            screenState = screenState,
                            snackbarHostState = snackbarHostState,
                            onAction = onAction,
                            onImageChosen = onImageChosen
                        )
                    }
                    ContentField.Summary -> {
                        AddContentToCommunitySummaryScreen(
                            screenState = screenState,
                            onAction = onAction
                        )
                    }
                    ContentField.Profile -> {
                        AddContentToCommunityProfileScreen(
                            screenState = screenState,
                            onAction = onAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * Every tap on the top-bar icon sends Back, whatever step is current.
 */
private fun sendCloseAction(onAction: (AddContentAction) -> Unit) {
    onAction(AddContentAction.Back)
}

/**
 * Copies screenState.progress into local state so animateFloatAsState can animate from the
 * previous value. On first composition the local value starts at 0f, so the bar animates up from
 * empty to the current progress.
 */
@Composable
private fun ScreenProgressIndicator(screenState: AddContentToCommunityScreenState) {
    var progress by remember {
        mutableFloatStateOf(0f)
    }
    val progressAnim by animateFloatAsState(
        targetValue = progress,
        label = "indicator_animation"
    )

    // Keyed on the progress value, this effect reruns only when that value changes. For example, a
    // change from 0.25 to 0.5 sets the target and the bar glides between the two values.
    LaunchedEffect(screenState.progress) {
        progress = screenState.progress
    }

    // The progress lambda reads the animated value each time it is called. The empty
    // drawStopIndicator lambda means no stop marker is drawn at the end of the track.
    LinearProgressIndicator(
        progress = { progressAnim },
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
        color = HallowTheme.colors.progressIndicator,
        trackColor = HallowTheme.colors.progressTrack,
        strokeCap = StrokeCap.Round,
        gapSize = (-10).dp,
        drawStopIndicator = {}
    )
}
