/*
 * Draws the search landing screen: a collapsible toolbar scaffold whose body is a tappable search
 * field above a page that is loaded, shown and logged according to PageState. The caller owns all
 * state and reacts through callbacks; the screen only reads SearchLandingScreenState and
 * PageState. One LazyListState is created here and passed into Content, so the scroll-to-top
 * request and the bottom-of-page analytics work on the same list. A scroll-to-top request runs as
 * list jump, toolbar settle, then onScrolledToTop, which lets the caller clear the flag.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.community.home.PageState
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import components.CollapsableToolbarScaffold
import components.ConnectionErrorContent
import components.rememberCollapsableNestedScrollConnection
import md.LocalAnalyticsTracker
import theme.HallowTheme
import pages.ExternalSectionsData
import pages.Page
import androidx.compose.foundation.layout.statusBarsPadding
import shimmers.MediumItemsShimmer

/**
 * The search field is not a text input: the whole row acts as a button that calls onSearchClick,
 * and the search itself happens elsewhere.
 */
@Composable
fun SearchLandingScreen(
    state: SearchLandingScreenState,
    pageState: PageState,
    externalSectionsData: ExternalSectionsData,
    onSearchClick: () -> Unit,
    onScrolledToTop: () -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onOpenDeeplink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold uses this connection to collapse the toolbar as the list scrolls, and the
    // scroll-to-top effect settles it again.
    val swipeOffsetState = rememberCollapsableNestedScrollConnection()
    // Remembered here rather than inside Content so the scroll-to-top effect can reach the list
    // that Page renders.
    val listState = rememberLazyListState()

    // The effect is keyed on the flag, so it runs each time the flag changes, including when it
    // goes back to false, and the early return skips that case.
    LaunchedEffect(state.scrollToTop) {
        if (!state.scrollToTop) return@LaunchedEffect

        listState.scrollToItem(0)
        swipeOffsetState.animateToRest()
        // The callback runs only after both scroll steps finish. If the caller never resets
        // scrollToTop, a later true value causes no key change and no new scroll.
        onScrolledToTop()
    }

    // The slot lambda's paddingValues and toolbarVisibility are not used by the body.
    CollapsableToolbarScaffold(
        modifier = modifier.statusBarsPadding(),
        placeholder = SearchLandingComposables.placeholder,
        discoverTitle = SearchLandingComposables.discoverTitle,
        swipeState = swipeOffsetState
    ) { paddingValues: PaddingValues, toolbarVisibility: Float ->
        Column {
            // Modifier order matters here. The clip and border come before clickable so the ripple
            // stays inside the rounded shape. The final padding is inner padding between the
            // border and the icon and text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = HallowTheme.dimensions.horizontalPadding,
                        vertical = HallowTheme.dimensions.verticalPadding,
                    )
                    .clip(HallowTheme.shapes.searchField)
                    .border(
                        width = HallowTheme.dimensions.borderWidth,
                        color = HallowTheme.colors.outline,
                        shape = HallowTheme.shapes.searchField,
                    )
                    .background(color = HallowTheme.colors.surface, shape = HallowTheme.shapes.searchField)
                    .clickable(
                        indication = ripple(),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onSearchClick,
                    )
                    .padding(HallowTheme.dimensions.contentPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null because the label next to it already describes the
                // field.
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = HallowTheme.colors.onSurfaceVariant
                )
                // Kept to one line with an ellipsis so a long localized label cannot grow the
                // field's height.
                Text(
                    text = stringResource(R.string.search_default_text_filter_none),
                    modifier = Modifier.padding(start = HallowTheme.dimensions.iconSpacing),
                    color = HallowTheme.colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.titleMedium
                )
            }
            Content(
                pageState = pageState,
                listState = listState,
                externalSectionsData = externalSectionsData,
                onLoad = onLoad,
                onRefresh = onRefresh,
                onOpenDeeplink = onOpenDeeplink,
                modifier = Modifier.fillMaxSize()
            )
        }

    }
}

/**
 * Chooses loaded page, error view or shimmer from pageState.loadingState, and fires load and
 * analytics effects alongside.
 */
@Composable
private fun Content(
    pageState: PageState,
    listState: LazyListState,
    externalSectionsData: ExternalSectionsData,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onOpenDeeplink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val analyticsTracker = LocalAnalyticsTracker.current
    // Keyed on Unit, so onLoad runs once each time Content enters composition, not on every
    // recomposition or state change.
    LaunchedEffect(Unit) {
        onLoad()
    }

    // Log the screen view once the page has loaded
    LaunchedEffect(pageState.loadingState) {
        if (pageState.loadingState == PageState.LoadingState.Loaded) {
            val logger = analyticsTracker.get()
            // Prefers the section page's slug and falls back to the named page's value; both can
            // be null, so null is logged in that case.
            val slug = pageState.sectionPage?.slug ?: pageState.namedPage?.value
            logger.logEvent(
                "Viewed Screen",
                "screen_name" to "page_details",
                "page_id" to pageState.pageId,
                "page_slug" to slug,
                "page_type" to pageState.sectionPage?.type,
            )
        }
    }

    // Log when the list can no longer scroll forward, i.e. the bottom of the page was reached
    LaunchedEffect(listState.canScrollForward, pageState) {
        // canScrollForward is also false when the content is shorter than the viewport, so short
        // pages log this as soon as they load. Because pageState is a key, any change to pageState
        // runs the check again.
        if (!listState.canScrollForward &&
            pageState.loadingState == PageState.LoadingState.Loaded
        ) {
            val logger = analyticsTracker.get()
            // The first argument is a per-page key built from pageId and namedPage, and 30 is
            // passed along with it to logEventWithSource. The item total adds each section's item
            // count, counting null items as 0.
            logger.logEventWithSource(
                "page_bottom_${pageState.pageId}_${pageState.namedPage}",
                30,
                "Viewed Bottom of Page",
                "screen_name" to "page_details",
                "page_id" to pageState.pageId,
                "page_slug" to (pageState.sectionPage?.slug ?: pageState.namedPage?.value),
                "section_item_count_total" to pageState.sectionPage?.sections?.sumOf { it.items?.size ?: 0 },
            )
        }
    }

    // A Loaded state with a null sectionPage matches no branch, so nothing is drawn.
    if (pageState.loadingState == PageState.LoadingState.Loaded && pageState.sectionPage != null) {
        Page(
            page = pageState.sectionPage,
            options = pageState.options,
            screenName = "page_details",
            externalSectionsData = externalSectionsData,
            modifier = modifier,
            lazyListState = listState,
            contentPadding = PaddingValues(bottom = 160.dp)
        )
    } else if (pageState.loadingState == PageState.LoadingState.Error) {
        // Retry goes back through onRefresh, and isRefreshing drives the retry button's loading
        // state. The downloads option opens the downloads deeplink through onOpenDeeplink.
        ConnectionErrorContent(
            goToDownloadsEnabled = true,
            isLoading = pageState.isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier,
            onGoToDownloads = { onOpenDeeplink(Deeplink.downloadsDeeplink.fullUri.toString()) },
        )
    } else if (pageState.loadingState == PageState.LoadingState.Loading) {
        // Any loadingState that is not Loaded, Error or Loading also draws nothing.
        MediumItemsShimmer(modifier, false)
    }
}
