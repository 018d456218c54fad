/*
 * Builds the Bible search screen in Compose: a search bar on top, and below it one of four bodies
 * chosen from BibleSearchState. Those bodies are skeleton rows while loading, an empty-state
 * message, recent or popular terms when there is no query, or the verse results. Typed queries and
 * tapped suggestion terms both leave through onQueryChanged, so the caller owns the search and
 * passes back a new state. Selecting a result, clearing recents and closing are also forwarded as
 * callbacks. The only state the composables here keep is the search field's focus requester and
 * the results list's scroll state.
 */
package app.bible.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.RecentSearch
import app.hallow.android.models.search.BibleSearchModel
import components.ColorTokens
import components.debounceClickable
import norvitra.TransparentPrimarySmallButton as transparentPrimarySmallButton
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import components.SearchBar
import theme.AppTheme

/**
 * The order of the when branches decides which body wins when several flags are set. For example,
 * if isLoading and showNoResults are both true, the skeleton is shown, and suggestions appear only
 * when neither flag is set and there is no query.
 */
@Composable
fun bibleSearchScreen(
    state: BibleSearchState,
    translationName: String,
    suggestedTerms: Array<String>,
    onQueryChanged: (String) -> Unit,
    onResultSelected: (BibleSearchModel) -> Unit,
    onClearRecentSearches: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val highlightColor = colorResource(R.color.bible_verse_highlight_color)
    // The bundled popular list is used only when the caller passes an empty array. Because ifEmpty
    // is inline, the composable resource lookup may run inside its lambda.
    val popularTerms: Array<String> =
        suggestedTerms.ifEmpty { stringArrayResource(R.array.search_popular) }

    // Focus the search field when the screen opens
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this effect runs once when the screen enters composition, so recompositions
    // do not steal focus back to the field.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background())
            .statusBarsPadding(),
    ) {
        SearchBar(
            hint = stringResource(R.string.bible_v2_search_hint),
            onSearch = onQueryChanged,
            focusRequester = focusRequester,
            onCancel = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimens.contentPadding(),
                    end = AppTheme.dimens.contentPadding(),
                    top = AppTheme.dimens.topPadding(),
                    bottom = AppTheme.dimens.itemPadding(),
                ),
        )

        when {
            state.isLoading -> loadingResults()

            // weight(1f) gives this column the height left below the search bar, which lets its
            // centered arrangement place the message vertically within that space.
            state.showNoResults -> noResults(
                translationName = translationName,
                modifier = Modifier.weight(1f)
            )

            !state.hasQuery -> popularOrRecentSearchContent(
                recentSearches = state.recentSearches,
                suggestedTerms = popularTerms,
                onClearRecentSearches = onClearRecentSearches,
                onQueryChanged = onQueryChanged,
            )

            else -> searchResults(
                list = state.results,
                onResultSelected = onResultSelected,
                color = highlightColor,
            )
        }
    }
}

@Composable
private fun loadingResults(modifier: Modifier = Modifier) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Always draws five placeholder rows, whatever the eventual result count.
        items(5) {
            LoadingBibleSearchListItem()
        }
    }
}

@Composable
private fun noResults(translationName: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .imePadding()
            .padding(AppTheme.dimens.emptyStatePadding()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.search_no_results),
            style = AppTheme.typography.emptyStateTitle(),
            color = AppTheme.colors.secondaryText(),
        )
        // With an empty translation name only the title line is shown, so the body string is never
        // formatted with a blank name.
        if (translationName.isNotEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.emptyStateSpacing()))
            Text(
                text = stringResource(R.string.search_no_results_body_bible, translationName),
                style = AppTheme.typography.emptyStateBody(),
                color = AppTheme.colors.secondaryText(),
            )
        }
    }
}

@Composable
private fun popularOrRecentSearchContent(
    recentSearches: List<RecentSearch>,
    suggestedTerms: Array<String>,
    onQueryChanged: (String) -> Unit,
    onClearRecentSearches: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Recent searches fully replace the popular section: popular terms show only when there
        // are no recents, and if both are empty the list has no items.
        when {
            recentSearches.isNotEmpty() -> {
                item(key = "recent_header") {
                    sectionHeaderWithAction(
                        title = stringResource(R.string.recently_searched),
                        actionText = stringResource(R.string.search_clear_all),
                        onActionClick = onClearRecentSearches,
                    )
                }
                items(
                    count = recentSearches.size,
                    key = { index -> "recent_${recentSearches[index].text}" },
                ) { index ->
                    val title = recentSearches[index].text.orEmpty()
                    searchTermItem(text = title, onClick = { onQueryChanged(title) })
                }
            }

            suggestedTerms.isNotEmpty() -> {
                item(key = "popular_header") {
                    sectionHeader(title = stringResource(R.string.search_popular))
                }
                items(
                    count = suggestedTerms.size,
                    key = { index -> "popular_${suggestedTerms[index]}" },
                ) { index ->
                    val title = suggestedTerms[index]
                    searchTermItem(text = title, onClick = { onQueryChanged(title) })
                }
            }
        }
    }
}

@Composable
private fun searchResults(
    list: List<BibleSearchModel>,
    color: Color,
    onResultSelected: (BibleSearchModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Hide the keyboard whenever the user scrolls through results
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) keyboardController?.hide()
    }

    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = AppTheme.dimens.listBottomPadding()),
    ) {
        items(
            count = list.size,
            key = { index -> list[index].id },
        ) { index ->
            val result = list[index]
            // The highlight color is passed into the description builder. The fallback label gets
            // the Context read from LocalContext inside the item scope.
            BibleSearchListItem(
                title = result.getTitleText(),
                subtitle = result.getDescriptionText(color),
                fallbackLabel = result.getSubtitleText(LocalContext.current),
                onClick = { onResultSelected(result) },
            )
        }
    }
}

@Composable
private fun sectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        style = AppTheme.typography.sectionTitle(),
        color = AppTheme.colors.primaryText(),
        modifier = modifier.padding(
            horizontal = AppTheme.dimens.contentPadding(),
            vertical = AppTheme.dimens.contentPadding()
        ),
    )
}

@Composable
private fun sectionHeaderWithAction(
    title: String,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimens.contentPadding(),
                vertical = AppTheme.dimens.contentPadding()
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.sectionTitle(),
            color = AppTheme.colors.primaryText(),
            modifier = Modifier.weight(1f),
        )
        transparentPrimarySmallButton(text = actionText, onClick = onActionClick)
    }
}

@Composable
private fun searchTermItem(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Every term row draws its own divider above it, so a divider also separates the first
        // term from its section header.
        Divider(
            modifier = Modifier.padding(
                horizontal = AppTheme.dimens.contentPadding(),
                vertical = 0.dp
            ),
            color = AppTheme.colors.divider(),
            thickness = AppTheme.dimens.dividerThickness(),
        )
        Text(
            text = text,
            style = AppTheme.typography.itemText(),
            color = AppTheme.colors.primaryText(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .debounceClickable(onClick = onClick)
                .padding(
                    vertical = AppTheme.dimens.contentPadding(),
                    horizontal = AppTheme.dimens.itemPadding()
                )
        )
    }
}
