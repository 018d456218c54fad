/*
 * Shows a location search screen: a search bar above a lazy list that holds either result rows or
 * one centered empty-state message, all driven by LocationScreenState. User intent goes out only
 * through onAction and onClose. LocationSearchScreen owns the remembered focus requester, list
 * state and first-focus flag. It runs the side effects: logging the screen view, resetting the
 * scroll, logging empty results, hiding the keyboard and focusing the field after a delay. It then
 * hands that state down to LocationSearchContent, whose buildSearchResults either adds
 * EmptyResultsItem or adds one row per result, each wired through SearchResultItemRenderer to a
 * click listener.
 */
package rg

import dagger.Lazy
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.search.LocationSearchModel
import app.hallow.android.utilities.EventLogger
import components.HallowIcons
import components.HallowScaffold
import kotlinx.coroutines.delay
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import components.SearchBar
import theme.HallowTheme

@Composable
fun LocationSearchScreen(
    screenState: LocationScreenState,
    onAction: (LocationAction) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the delayed requestFocus below targets the same requester that SearchBar is
    // bound to on every recomposition.
    val focusRequester = remember { FocusRequester() }
    val tracker = LocalAnalyticsProvider.current
    // A null searchResults becomes an empty list, so the scroll reset, the no-result logging and
    // the empty state all treat "no response yet" like "zero matches".
    val results = screenState.searchResults?.results ?: emptyList()
    val listState = rememberLazyListState()
    // Stays false until the search bar first gains focus; it lives here so it survives
    // recompositions of LocationSearchContent.
    val hasLoggedFirstSearch = remember { mutableStateOf(false) }

    // Log screen view once when first composed
    LaunchedEffect(Unit) {
        tracker.get().logScreenEvent("location_search")
    }

    // Scroll to top whenever the list changes
    LaunchedEffect(results) {
        // The effect restarts when results is no longer equal to the previous list, so a new
        // result set is shown from its first item rather than at the old offset.
        listState.scrollToItem(0, 0)
    }

    // Track "no results" states
    LaunchedEffect(screenState.searchTerm, results, screenState.isLoading) {
        val searchTerm = screenState.searchTerm

        // Only log "no results" for a non-blank query once loading has finished
        if (!searchTerm.isNullOrBlank() &&
            results.isEmpty() &&
            !screenState.isLoading
        ) {
            // Because isLoading is a key, the effect runs again when loading finishes. For
            // example, term "abc" with no results logs once as isLoading goes from true to false.
            // A later change to any key that still meets the condition logs again.
            tracker.get().logEvent(
                "Viewed No Search Result",
                "screen_name" to "location_search",
                "query" to screenState.searchTerm
            )
        }
    }

    // Null when no software keyboard controller is available; the ?. below then skips hiding.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hide the keyboard whenever the scroll state changes
    LaunchedEffect(listState.isScrollInProgress) {
        // The key is a Boolean, so this runs on first composition and again each time scrolling
        // starts or stops.
        keyboardController?.hide()
    }

    HallowScaffold(modifier = modifier) {
        // The lambda parameter is the scaffold's inner padding, passed on as paddingValues.
        LocationSearchContent(onAction, focusRequester, tracker, onClose, listState, results, screenState, hasLoggedFirstSearch, it)
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once: it waits 200 ms after first composition, then moves
        // focus into the search bar.
        delay(200)
        focusRequester.requestFocus()
    }
}

@Composable
private fun LocationSearchContent(
    onAction: (LocationAction) -> Unit,
    focusRequester: FocusRequester,
    tracker: Lazy<EventLogger>,
    onClose: () -> Unit,
    listState: LazyListState,
    results: List<LocationSearchModel>,
    screenState: LocationScreenState,
    hasLoggedFirstSearch: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // Scaffold padding is applied first, then system bar insets, so both offsets add up.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .navigationBarsPadding()
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        SearchBar(
            hint = stringResource(id = R.string.campaign_search_location),
            onSearch = { onAction(LocationAction.SetSearchTerm(it)) },
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.spacing)
                .padding(top = HallowTheme.dimens.topPadding),
            focusRequester = focusRequester,
            onActiveChange = { hasFocus ->
                if (hasFocus) hasLoggedFirstSearch.value = true
                else if (hasLoggedFirstSearch.value) { // log exit search only after the field has been focused
                    tracker.get().logEvent(
                        "Tapped Exit Search",
                        "screen_name" to "location_search"
                    )
                }
            },
            onCancel = onClose,
            onQueryChange = {
                tracker.get().logEvent(
                    "Tapped Clear Search Query",
                    "screen_name" to "location_search"
                )
            }
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
        // The weight gives the list the column height left after the search bar and spacer;
        // imePadding keeps its bottom items above the keyboard.
        LazyColumn(
            modifier = Modifier
                .weight(1f) // take remaining space
                .imePadding(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.listSpacing)
        ) {
            buildSearchResults(results, screenState, tracker, onAction)
        }
    }
}

@Composable
private fun LazyItemScope.EmptyResultsItem(screenState: LocationScreenState) {
    // fillParentMaxSize makes this single item as large as the list viewport, so the message sits
    // centered on screen.
    Box(
        modifier = Modifier.fillParentMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or blank term shows the search prompt; any non-blank term shows the
            // no-results title.
            if (screenState.searchTerm?.isNotBlank() == true) {
                Text(
                    stringResource(id = R.string.search_no_results),
                    style = HallowTheme.typography.title.copy(color = HallowTheme.colors.textSecondary)
                )
            } else {
                Text(
                    stringResource(id = R.string.campaign_search_location),
                    style = HallowTheme.typography.title.copy(color = HallowTheme.colors.textSecondary)
                )
            }
            // This hint line is shown under either title.
            Text(
                stringResource(id = R.string.campaign_search_by_city),
                style = HallowTheme.typography.body.copy(color = HallowTheme.colors.textSecondary)
            )
        }
    }
}

/**
 * Not composable: it adds items through LazyListScope while the LazyColumn builds its content.
 */
private fun LazyListScope.buildSearchResults(
    results: List<LocationSearchModel>,
    screenState: LocationScreenState,
    tracker: Lazy<EventLogger>,
    onAction: (LocationAction) -> Unit
) {
    if (results.isEmpty()) {
        // The empty state is one item with no key.
        item {
            EmptyResultsItem(
                screenState = screenState
            )
        }
    } else {
        // Rows are keyed by id, so each row keeps its state and animation across list changes. Ids
        // must be unique within results, since LazyColumn rejects duplicate keys.
        items(
            count = results.count(),
            key = { results[it].id },
            itemContent = { SearchResultItemRenderer(results, tracker, screenState, results, onAction).renderItem(this, it) }
        )
    }
}

/**
 * Lays out a full-width tappable row: the result text takes all space left over after the spacer
 * and a decorative location icon at the end. A tap passes this row's model to onSelect.
 */
@Composable
internal fun LocationSearchResult(
    model: LocationSearchModel, onSelect: (LocationSearchModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = HallowTheme.typography
    val colors = HallowTheme.colors
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onSelect(model) }
            )
            .padding(
                horizontal = HallowTheme.dimens.horizontalPadding,
                vertical = HallowTheme.dimens.spacing
            )
    ) {
        Text(
            text = model.getText(),
            modifier = Modifier.weight(1f),
            style = typography.body.copy(color = colors.text)
        )
        Spacer(modifier = Modifier.width(HallowTheme.dimens.spacing))
        Icon(
            painter = painterResource(HallowIcons.locationResultIcon),
            contentDescription = null,
            tint = colors.text
        )
    }
}
