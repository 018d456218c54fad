/*
 * Builds the screen for adding routine content: a toolbar with a back button, a search button and
 * a title that fades in, above a content area chosen from the loading state. The content area
 * shows the section list, an error view, loading placeholders or an empty state. AddContentScreen
 * creates one LazyListState and passes it to both the toolbar's LoadingIndicator and
 * StandaloneSections, so scrolling the list drives the title's visibility. onLoad runs once when
 * the screen enters composition, and each search tap logs an analytics event before calling the
 * caller's handler.
 */
package routine

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.utilities.AnalyticsTracker
import dagger.Lazy
import components.CenteredToolbarWithBackButton
import components.ConnectionErrorContent
import components.ScaffoldContent
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import md.AnalyticsProvider
import theme.HallowTheme
import pages.ExternalSectionsData
import pages.StandaloneSections
import shimmers.SectionHeader
import shimmers.SmallItemsShimmer
import shimmers.LargeItemsShimmer
import shimmers.MediumItemsShimmer
import sections.SectionsState

@Composable
fun AddContentScreen(
    state: SectionsState,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    onBackClick: () -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tracker arrives as a Lazy and is passed down unresolved, so it is only fetched from the
    // Lazy when search is tapped.
    val analyticsTracker = AnalyticsProvider.current
    // The toolbar and the list must receive this same instance; with separate states the title
    // would never react to the list's scrolling.
    val listState = rememberLazyListState()

    // Keyed on Unit, so onLoad runs once when the screen enters composition and is not called
    // again on recomposition, even when state changes. It runs again only if the screen leaves
    // composition and comes back.
    LaunchedEffect(Unit) {
        onLoad()
    }

    ScaffoldContent(
        modifier = modifier,
        topBar = {
            AddContentScaffold(
                onBackClick = onBackClick,
                analyticsTracker = analyticsTracker,
                onSearchClick = onSearchClick,
                listState = listState,
            )
        },
        content = {
            ContentForState(
                state = state,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                listState = listState,
                onRefresh = onRefresh,
            )
        },
    )
}

@Composable
private fun AddContentScaffold(
    onBackClick: () -> Unit,
    analyticsTracker: Lazy<AnalyticsTracker>,
    onSearchClick: () -> Unit,
    listState: LazyListState,
) {
    // The back button, the search action and the scroll-driven title each fill their own slot of
    // the toolbar.
    CenteredToolbarWithBackButton(
        onBackClick = onBackClick,
        actions = {
            ToolbarActions(
                analyticsTracker = analyticsTracker,
                onSearchClick = onSearchClick,
            )
        },
        content = {
            LoadingIndicator(listState = listState)
        },
    )
}

@Composable
private fun ToolbarActions(
    analyticsTracker: Lazy<AnalyticsTracker>,
    onSearchClick: () -> Unit,
) {
    transparentPrimaryIconButton(
        iconRes = R.drawable.ic_search,
        size = IconButtonSize.Small,
        contentDescription = stringResource(R.string.button_description_magnify_glass),
        onClick = { trackSearchClick(analyticsTracker, onSearchClick) },
    )
}

private fun trackSearchClick(
    analyticsTracker: Lazy<AnalyticsTracker>,
    onSearchClick: () -> Unit,
) {
    // The event is logged before onSearchClick runs. The tracker is only fetched from the Lazy
    // at click time. The screen_name value is fixed and does not use the screenName passed to
    // AddContentScreen.
    analyticsTracker.get().logEvent(
        "Tapped Search",
        "screen_name" to "top_routine_results",
        "source" to "routines",
    )
    onSearchClick()
}

@Composable
private fun LoadingIndicator(listState: LazyListState) {
    // remember keeps one derived state across recompositions, and reading the list's first visible
    // index through it makes this composable update as the list scrolls. For example, index 0
    // keeps the title hidden, while 1 or higher shows it.
    val firstVisibleItemIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    // Shown once the list has scrolled past its first item
    AnimatedVisibility(
        visible = firstVisibleItemIndex > 0,
        enter = fadeIn(animationSpec = tween(200)),
        exit = fadeOut(animationSpec = tween(200)),
        content = AddContentSingletons.resultsTitleLambda,
    )
}

@Composable
private fun ContentForState(
    state: SectionsState,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    listState: LazyListState,
    onRefresh: () -> Unit,
) {
    // Branch order matters. Loaded with a null or empty sections list does not match the first
    // branch, falls past Error and Loading, and ends in EmptyState. Any loadingState other than
    // Loaded, Error or Loading also ends there.
    when {
        state.loadingState == SectionsState.LoadingState.Loaded &&
            !state.sections.isNullOrEmpty() -> {
            StandaloneSections(
                items = state.sections,
                sectionDetails = SectionDetails.DEFAULT,
                options = state.options,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                listState = listState,
                contentPadding = PaddingValues(bottom = 160.dp),
            )
        }

        state.loadingState == SectionsState.LoadingState.Error -> {
            // onRefresh and isRefreshing are passed straight through, and the first argument is
            // always false on this screen.
            ConnectionErrorContent(
                false,
                state.isRefreshing,
                onRefresh,
            )
        }

        state.loadingState == SectionsState.LoadingState.Loading -> {
            // Only SMALL and LARGE get their own placeholder, and every other item type falls back
            // to the medium shimmer. AddContentViewModel starts with SMALL, so it shows small
            // placeholders while loading.
            when (state.shimmerType) {
                SectionItemType.SMALL -> SmallItemsShimmer(
                    showHeader = true,
                )

                SectionItemType.LARGE -> LargeItemsShimmer(
                    showHeader = true,
                )

                else -> MediumItemsShimmer(
                    showHeader = true,
                )
            }
        }

        else -> EmptyState(state)
    }
}

@Composable
private fun EmptyState(state: SectionsState, modifier: Modifier = Modifier) {
    // The first section, or null when sections is null or empty. It supplies the header title and
    // is the fallback source of the id.
    val section = state.sections?.getOrNull(0)
    // Favorites (20), downloads (22) and recents (21) have their own empty state
    val (iconRes, titleText, messageText) = when (state.sectionId ?: section?.id) {
        21 -> Triple(
            R.drawable.ic_empty_state_recents,
            stringResource(R.string.empty_section_recents_title),
            stringResource(R.string.empty_section_recents_message),
        )

        20 -> Triple(
            R.drawable.ic_empty_state_favorites,
            stringResource(R.string.empty_section_favorites_title),
            stringResource(R.string.empty_section_favorites_message),
        )

        22 -> Triple(
            R.drawable.ic_empty_state_downloads,
            stringResource(R.string.empty_section_downloads_title),
            stringResource(R.string.downloads_empty_state_text),
        )

        else -> Triple(null, stringResource(R.string.empty_section_default_title), "")
    }

    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimensions.screenHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SectionHeader(
            title = section?.title.orEmpty(),
            modifier = Modifier.padding(
                horizontal = HallowTheme.dimensions.headerHorizontalPadding,
                vertical = HallowTheme.dimensions.headerVerticalPadding,
            ),
        )

        Spacer(modifier = Modifier.height(80.dp))

        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.height(90.dp).clip(CircleShape),
            )
        } else {
            // Same 90dp height as the image, so the title and message sit at the same vertical
            // position whether or not an icon is shown.
            Spacer(modifier = Modifier.height(90.dp))
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimensions.iconBottomSpacing))

        Text(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimensions.titleBottomSpacing))

        Text(
            text = messageText,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimensions.contentBottomSpacing))
    }
}
