/*
 * Shows one feed section as a scrolling list under a toolbar that has a back button and a share
 * button. The scroll state is created here and passed to SectionScreen, so the toolbar reads the
 * same scroll position that the list updates. The toolbar title fades in once the list has
 * scrolled past its first item. Tapping share logs an analytics event and then calls onShare, but
 * only when some section id can be found.
 */
package app.feed

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import components.CenteredToolbarWithBackButton
import components.ColorTokens
import components.ScaffoldContent
import androidx.compose.animation.AnimatedVisibility
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import md.AnalyticsProvider
import pages.ExternalSectionsData
import androidx.compose.foundation.layout.displayCutoutPadding
import sections.SectionsState
import androidx.compose.foundation.lazy.rememberLazyListState
import theme.HallowTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

@Composable
fun SectionDetailsScreen(
    state: SectionsState,
    externalSectionsData: ExternalSectionsData,
    onBackClick: () -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onShare: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hoisted so both the toolbar title and SectionScreen use this one scroll state; if
    // SectionScreen kept its own, the title would never react to scrolling.
    val listState = rememberLazyListState()

    // The tracker holder is read during composition, but get() is only called inside the click
    // handler, at tap time.
    val analyticsTracker = AnalyticsProvider.getTrackerProvider().current

    ScaffoldContent(
        modifier = modifier.displayCutoutPadding(),
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = onBackClick,
                rightButton = {
                    transparentPrimaryIconButton(
                        icon = ColorTokens.shareIcon(),
                        size = IconButtonSize.Medium,
                        contentDescription = stringResource(R.string.general_word_share),
                        onClick = remember(state, analyticsTracker, onShare) {
                            {
                                // Prefer the first loaded section's id, else the requested one
                                val sectionId = state.sections?.firstOrNull()?.id ?: state.sectionId
                                // When sections is null or empty and sectionId is also null, the
                                // tap does nothing: no event is logged and onShare is not called.
                                if (sectionId != null) {
                                    // The event is logged before onShare runs, and section_name is
                                    // filled from sectionKey, not from the section's title.
                                    analyticsTracker.get().logEvent(
                                        "Tapped Share",
                                        "screen_name" to "section_details",
                                        "content_shared" to "section",
                                        "section_id" to sectionId,
                                        "section_name" to state.sectionKey,
                                    )
                                    onShare()
                                }
                            }
                        },
                    )
                },
            ) {
                // Holds the first visible item index; derivedStateOf means recomposition follows
                // index changes only, not every pixel of scroll offset.
                val pageCount by remember {
                    derivedStateOf {
                        listState.firstVisibleItemIndex
                    }
                }

                // At index 0 (top of list) the title is hidden; once item 1 becomes first visible
                // it fades in over 200 ms, and it fades out the same way on scrolling back.
                AnimatedVisibility(
                    visible = pageCount > 0,
                    enter = fadeIn(tween(200)),
                    exit = fadeOut(tween(200)),
                ) {
                    // An empty string is shown when no sections are loaded yet.
                    Text(
                        text = state.sections?.firstOrNull()?.title ?: "",
                        color = HallowTheme.colors.toolbarTitle(),
                        style = HallowTheme.typography.toolbarTitle()
                    )
                }
            }
        },
    ) { paddingValues ->
        SectionScreen(
            state = state,
            screenName = "section_details",
            externalSectionsData = externalSectionsData,
            onLoad = onLoad,
            onRefresh = onRefresh,
            onOpenDeeplink = onOpenDeeplink,
            modifier = Modifier.padding(paddingValues),
            listState = listState,
        )
    }
}
