/*
 * Renders a winback screen that shows recommended content sections above two fixed buttons:
 * continue to cancellation or return to the app. The public composable triggers loading once,
 * shares one LazyListState between the top bar and the section list, and hands the body to
 * WinbackContent. WinbackContent picks a loaded list, an error view or a shimmer from
 * SectionsState, then layers a background band and the buttons over the bottom of the screen. All
 * actions go out through caller-supplied callbacks, and nothing here holds state beyond the scroll
 * position.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionDetails
import components.ConnectionErrorContent
import components.fadingEdgeTop
import components.HallowScaffold
import components.HallowTopBar
import norvitra.PrimaryLargeButton
import norvitra.TransparentPrimaryLargeButton
import shimmers.MediumItemsShimmer
import pages.StandaloneSections
import pages.ExternalSectionsData
import sections.SectionsState
import theme.HallowTheme

/**
 * The caller owns SectionsState and must update it in response to onLoad and onRefresh for the
 * body to change.
 */
@Composable
fun WinbackRecommendationsScreen(
    state: SectionsState,
    externalSectionsData: ExternalSectionsData,
    onCloseClicked: () -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onContinue: () -> Unit,
    onReturnToApp: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created here and passed to both the top bar and the list, so the divider in the bar reacts
    // to scrolling of the sections.
    val listState = rememberLazyListState()
    // Keyed on Unit, so onLoad runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onLoad() }
    HallowScaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            WinbackScaffold(
                onClose = onCloseClicked,
                listState = listState,
            )
        },
    ) {
        WinbackContent(
            state = state,
            externalSectionsData = externalSectionsData,
            listState = listState,
            onRefresh = onRefresh,
            onOpenDeeplink = onOpenDeeplink,
            onContinue = onContinue,
            onReturnToApp = onReturnToApp,
        )
    }
}

@Composable
private fun WinbackScaffold(
    onClose: () -> Unit,
    listState: LazyListState,
) {
    HallowTopBar(
        onNavigationClick = onClose,
    ) {
        LoadingBar(listState = listState)
    }
}

// Shown once the list has been scrolled past its first item
@Composable
private fun LoadingBar(listState: LazyListState) {
    // Index 0 keeps the divider hidden; once item 3 is the first visible item, the value is 3 and
    // the divider fades in over 200 ms.
    val readCount = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    AnimatedVisibility(
        visible = readCount.value > 0,
        enter = fadeIn(animationSpec = tween(200)),
        exit = fadeOut(animationSpec = tween(200)),
    ) {
        HorizontalDivider()
    }
}

@Composable
private fun WinbackContent(
    state: SectionsState,
    externalSectionsData: ExternalSectionsData,
    listState: LazyListState,
    onRefresh: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    onContinue: () -> Unit,
    onReturnToApp: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        when {
            // Sections show only when Loaded with a non-null, non-empty list; Loaded with no
            // sections falls to the else branch, leaving just the bottom buttons.
            state.loadingState == SectionsState.LoadingState.Loaded &&
                state.sections != null &&
                !state.sections.isEmpty() -> {
                // The 160 dp bottom padding lets the last items scroll up out from under the
                // buttons drawn later in this Box.
                StandaloneSections(
                    items = state.sections,
                    sectionDetails = SectionDetails(pageId = 0L),
                    options = state.options,
                    screenName = "cancellation_content_suggestion",
                    externalSectionsData = externalSectionsData,
                    listState = listState,
                    contentPadding = PaddingValues(bottom = 160.dp),
                )
            }
            state.loadingState == SectionsState.LoadingState.Error -> {
                // Offers retry through onRefresh, with isRefreshing passed as isLoading, and a
                // shortcut to downloads via the downloads deeplink.
                ConnectionErrorContent(
                    goToDownloadsEnabled = true,
                    isLoading = state.isRefreshing,
                    onRefresh = onRefresh,
                    onGoToDownloads = {
                        onOpenDeeplink(Deeplink.downloadsDeeplink)
                    },
                )
            }
            state.loadingState == SectionsState.LoadingState.Loading -> {
                MediumItemsShimmer()
            }
            else -> {}
        }

        // Drawn after the list, so this 200 dp band covers the bottom of it behind the buttons.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .align(Alignment.BottomCenter)
                .fadingEdgeTop(80.dp)
                .background(HallowTheme.colors.background)
        )

        // Drawn last so the buttons sit above both the list and the band.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    start = HallowTheme.dimensions.horizontalPadding,
                    end = HallowTheme.dimensions.horizontalPadding,
                    bottom = HallowTheme.dimensions.bottomPadding,
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            PrimaryLargeButton(
                text = stringResource(R.string.win_back_continue_to_cancellation),
                modifier = Modifier.fillMaxWidth(),
                onClick = onContinue,
            )
            TransparentPrimaryLargeButton(
                text = stringResource(R.string.win_back_return_to_app),
                modifier = Modifier.fillMaxWidth(),
                onClick = onReturnToApp,
            )
        }
    }
}
