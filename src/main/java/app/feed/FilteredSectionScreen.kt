/*
 * Shows a toolbar, a two-tab row and a horizontal pager that share one pager state, so tapping a
 * tab animates the pager and swiping moves the selected tab. Whenever the current page changes,
 * onLoad receives that page index. Each page also passes its own index to the load and refresh
 * callbacks of SectionScreen.
 */
package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import kotlinx.coroutines.launch
import pages.ExternalSectionsData
import sections.SectionsState

/**
 * A named section in two pages, its collections (page 0) and its sessions (page 1). Each page is
 * loaded when it is first shown, and load and refresh name the page they are for.
 */
@Composable
fun FilteredSectionScreen(
    collectionState: SectionsState,
    sessionState: SectionsState,
    externalSectionsData: ExternalSectionsData,
    onBackClick: () -> Unit,
    onLoad: (Int) -> Unit,
    onRefresh: (Int) -> Unit,
    onFilterClick: () -> Unit,
    onDeeplinkClick: (Deeplink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count of 2 must match the two tab titles and the page == 0 split in the pager
    // below.
    val pagerState = rememberPagerState { 2 }
    // animateScrollToPage suspends, so tab clicks launch it in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // Keyed on currentPage, so this runs onLoad(0) on first composition and again on every settled
    // page change. Swiping 0 → 1 → 0 calls onLoad(1) and then onLoad(0) again.
    LaunchedEffect(pagerState.currentPage) { onLoad(pagerState.currentPage) }

    // The title comes only from collectionState and stays null until its namedSection is set. The
    // sort button passes no page index.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                title = collectionState.namedSection?.let { stringResource(it.titleRes) },
                onBack = onBackClick,
                actions = {
                    TextButton(onClick = onFilterClick) { Text(stringResource(R.string.filtered_section_sort)) }
                },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            TabRow(selectedTabIndex = pagerState.currentPage) {
                // The list order sets the indices: 0 is collections and 1 is sessions, matching
                // the pager.
                listOf(R.string.filtered_section_collections, R.string.filtered_section_sessions).forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(stringResource(title)) },
                    )
                }
            }
            // Any page other than 0 gets sessionState. The callbacks are wrapped to add the page
            // index, so the caller can tell which state to load or refresh.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                SectionScreen(
                    state = if (page == 0) collectionState else sessionState,
                    screenName = "filtered_section",
                    externalSectionsData = externalSectionsData,
                    onLoad = { onLoad(page) },
                    onRefresh = { onRefresh(page) },
                    onOpenDeeplink = onDeeplinkClick,
                )
            }
        }
    }
}
