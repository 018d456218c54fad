/*
 * Renders a prayer picker: a search bar above a lazy list that shows shimmering placeholder rows
 * while loading, a no-results message when the prayer list is empty, and one clickable row per
 * prayer otherwise. Search text leaves through onSearch and row taps through onPrayerSelected, so
 * all data comes in through screenState and is read again on each recomposition. The only state
 * the screen owns is whether the search bar is active. That flag drives the search bar's top and
 * horizontal padding and hides the top app bar while searching.
 */
package alviza

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

import app.hallow.android.R

import components.ColorTokens
import components.HallowTopBar as HallowTopAppBar
import components.ScaffoldContent

import norvitra.IconButtonSize

import listitems.contentListItem

import theme.HallowTheme

import components.SearchBar
import qd.SearchBarPadding
import qd.ToolbarFadeAnimatedVisibility

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun AlviZaScreen(
    screenState: AlviZaScreenState,
    onCloseClick: () -> Unit,
    onSearch: (String) -> Unit,
    onPrayerSelected: (PrayerUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the flag across recompositions only, so it resets to false if the composable
    // leaves the composition or the activity is recreated.
    val isSearchActive = remember { mutableStateOf(false) }
    // Retargets on each change of the flag: activating the search bar animates the horizontal
    // inset from screenPadding toward spacing, and deactivating animates it back.
    val animatedPadding by animateDpAsState(
        targetValue = if (isSearchActive.value) HallowTheme.dimens.spacing else HallowTheme.dimens.screenPadding,
        label = "animate_search_bar_horizontal_padding"
    )
    // A Box stacks its children, so the top bar declared after ScaffoldContent is drawn over the
    // content instead of taking its own row.
    Box(modifier = modifier) {
        ScaffoldContent(
            content = { paddingValues ->
                val lazyListState = rememberLazyListState()
                Column(
                    modifier = Modifier.padding(paddingValues).navigationBarsPadding()
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // onActiveChange is the only writer of isSearchActive, so both the padding
                    // animation and the top bar visibility follow whatever this search bar
                    // reports.
                    SearchBar(
                        hint = stringResource(id = R.string.intentions_search_for_a_prayer),
                        onSearch = onSearch,
                        modifier = Modifier.statusBarsPadding()
                            .padding(top = SearchBarPadding(isSearchActive.value))
                            .padding(horizontal = animatedPadding)
                            .padding(vertical = HallowTheme.dimens.contentPadding)
                            .fillMaxWidth(),
                        onActiveChange = { isSearchActive.value = it },
                    )
                    Spacer(
                        modifier = Modifier
                            .height(HallowTheme.dimens.spacing)
                    )
                    // weight(1f) gives the list whatever height the Column has left after the
                    // search bar and spacer, and imePadding keeps its last rows above the
                    // keyboard. The shimmer modifier is added only while loading, so real prayer
                    // rows are never shimmered.
                    LazyColumn(
                        modifier = (
                            Modifier
                                .padding(horizontal = HallowTheme.dimens.contentPadding)
                                .weight(1f)
                        ).imePadding().then(
                            if (screenState.isLoading) Modifier.shimmer() else Modifier
                        ),
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
                    ) {
                        // Loading is tested first, so an empty list during loading shows
                        // placeholders rather than the no-results message.
                        when {
                            screenState.isLoading -> {
                                // Placeholder rows shown under the shimmer while loading
                                repeat(8) {
                                    // Eight separate keyless items are added, so they are
                                    // identified by position and replaced wholesale once loading
                                    // ends.
                                    item {
                                        contentListItem(
                                            title = "Load me",
                                            description = "Load me",
                                            subtitle = "Load me",
                                            imageUrl = "",
                                            onClick = {},
                                            modifier = Modifier.animateItem(),
                                            showBadge = false,
                                        )
                                    }
                                }
                            }

                            // Reached only when not loading and no prayers came back, for example
                            // after a search with no matches; it adds a single centred item.
                            screenState.prayers.isEmpty() -> {
                                item {
                                    Column(
                                        modifier = Modifier.animateItem(),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
                                    ) {
                                        Text(
                                            text = stringResource(R.string.intentions_no_results_title),
                                            fontWeight = FontWeight.Bold
                                        )
                                        Text(
                                            text = stringResource(R.string.intentions_no_results_message_text),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Rows are keyed by prayer.id so animateItem can follow a prayer
                                // as the list changes. LazyColumn rejects duplicate keys, so ids
                                // must be unique within the list. The badge is shown for prayers
                                // the user has no access to.
                                items(
                                    screenState.prayers,
                                    key = { prayer -> prayer.id },
                                ) { prayer ->
                                    contentListItem(
                                        title = prayer.title,
                                        description = prayer.description,
                                        subtitle = prayer.getLengthText(),
                                        imageUrl = prayer.imageUrl,
                                        showBadge = !prayer.hasAccess,
                                        onClick = { onPrayerSelected(prayer) },
                                        modifier = Modifier.animateItem(),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
        // Visibility is the inverse of the search flag, so the top bar fades out while the search
        // bar is active and returns when it closes.
        ToolbarFadeAnimatedVisibility(
            visible = !isSearchActive.value,
            content = {
                HallowTopAppBar(
                    onBack = onCloseClick,
                    title = stringResource(id = R.string.intentions_select_a_prayer),
                )
            },
        )
    }
}
