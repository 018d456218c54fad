/*
 * Renders the parish search as a column: the search bar, a QR scan button for US users, then one
 * body chosen by the search status. The screen keeps no state of its own. Every query, tap and
 * page request becomes an action for the caller, and the list's footer decides when to ask for
 * more.
 */
package app.hallow.android.scenes.community.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.CommunitySearchResult
import communitysearch.CommunitySearchScreenState
import communitysearch.SearchState
import components.LoadMoreState
import components.SearchBar
import theme.HallowTheme

/**
 * The parish search: a search bar over the results of [state]. Each tap and query goes to [onAction];
 * the list asks for the next page when its end shows and more can load.
 */
@Composable
fun CommunitySearchScreen(state: CommunitySearchScreenState, onAction: (CommunitySearchAction) -> Unit, modifier: Modifier = Modifier) {
    // Only CommunitySearchResult entries are drawn, so the index sent on a tap is the position
    // among these filtered results.
    val results = state.results.filterIsInstance<CommunitySearchResult>()
    Column(modifier.fillMaxSize().background(HallowTheme.colors.background)) {
        SearchBar(
            hint = stringResource(R.string.community_search_hint),
            onSearch = { onAction(CommunitySearchAction.Search(it)) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            onCancel = { onAction(CommunitySearchAction.OnCloseSearchBarClick) },
        )
        if (state.isUsUser) {
            TextButton(onClick = { onAction(CommunitySearchAction.OnScanQrClick) }) { Text(stringResource(R.string.community_search_scan_qr)) }
        }
        // The status picks exactly one body: a prompt to set a location, a spinner, a prompt to
        // create a group, or the result list.
        when (state.status) {
            SearchState.NO_LOCATION -> Message(stringResource(R.string.community_search_no_location),
                stringResource(R.string.general_phrase_set_my_location_action)) { onAction(CommunitySearchAction.TurnOnLocationClick) }
            SearchState.SEARCHING -> CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
            SearchState.NO_RESULTS -> Message(stringResource(R.string.community_search_no_results),
                stringResource(R.string.community_search_create_group)) { onAction(CommunitySearchAction.CreateGroupClick) }
            SearchState.RESULTS -> LazyColumn(Modifier.fillMaxSize()) {
                itemsIndexed(results) { index, result -> ResultRow(result) { onAction(CommunitySearchAction.OnSearchResultClick(result, index)) } }
                item {
                    when (state.infiniteScrollState) {
                        // The footer composes only when the list reaches it, and the effect keyed
                        // on the result count sends LoadMore once per count. With 20 results it
                        // fires once, and fires again only after a page raises the count, say to
                        // 40, while the footer is still shown.
                        LoadMoreState.CanLoadMore -> LaunchedEffect(results.size) { onAction(CommunitySearchAction.LoadMore) }
                        LoadMoreState.IsLoadingMore -> CircularProgressIndicator(Modifier.padding(24.dp))
                        // After a failed page the footer waits for a tap instead of retrying by
                        // itself.
                        LoadMoreState.FailedToLoadMore -> TextButton(onClick = { onAction(CommunitySearchAction.LoadMore) }) {
                            Text(stringResource(R.string.general_word_retry))
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
private fun ResultRow(result: CommunitySearchResult, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(result.name, style = HallowTheme.typography.titleS, color = HallowTheme.colors.textPrimary)
        // The address line is left out when the result has none.
        result.simpleAddressLabel?.let { Text(it, style = HallowTheme.typography.bodyS, color = HallowTheme.colors.textSecondary) }
        // The member count picks the plural form and also fills the number into it.
        Text(pluralStringResource(R.plurals.general_phrase_member_count, result.memberCount, result.memberCount),
            style = HallowTheme.typography.bodyS, color = HallowTheme.colors.textSecondary)
    }
}

/**
 * An empty-state message with one action, shared by the no-location and no-results cases.
 */
@Composable
private fun Message(text: String, action: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, style = HallowTheme.typography.bodyM, color = HallowTheme.colors.textSecondary)
        TextButton(onClick = onClick) { Text(action) }
    }
}
