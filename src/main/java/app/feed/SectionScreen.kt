/*
 * Renders one content section as one of four views, chosen from the caller-owned SectionsState's
 * loading state: the loaded section list, a connection error with retry, a loading shimmer sized
 * to the expected item type, or an empty-state placeholder. The screen never changes state itself.
 * It calls onLoad once on entry, forwards onRefresh from the error view and opens the downloads
 * deeplink on request. An analytics screen event is logged whenever the state becomes Loaded. The
 * empty view picks its icon and texts from the section id.
 */
package app.feed

import md.AnalyticsProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionItemType
import components.ConnectionErrorContent
import pages.ExternalSectionsData
import pages.StandaloneSections
import sections.SectionsState
import shimmers.SectionHeader
import shimmers.LargeItemsShimmer
import shimmers.MediumItemsShimmer
import shimmers.SmallItemsShimmer
import theme.HallowTheme

@Composable
fun SectionScreen(
    state: SectionsState,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(bottom = 160.dp),
) {
    val analytics = AnalyticsProvider.trackerProvider.current

    // Keying on Unit runs onLoad once when the screen enters composition, not on every
    // recomposition or state change.
    LaunchedEffect(Unit) {
        onLoad.invoke()
    }

    // Keyed on loadingState, so the event fires on each move into Loaded, for example Error then
    // Loaded after a retry. It does not fire when other fields change while the state stays
    // Loaded.
    LaunchedEffect(state.loadingState) {
        if (state.loadingState == SectionsState.LoadingState.Loaded) {
            analytics.get().logScreenEvent(
                "section_details",
                "section_id" to state.sectionId,
                "section_key" to state.sectionKey
            )
        }
    }

    when {
        // A Loaded state whose section list is null or empty does not match here and falls to the
        // else branch, so it shows EmptyState instead of an empty list.
        state.loadingState == SectionsState.LoadingState.Loaded && !state.sections.isNullOrEmpty() -> {
            StandaloneSections(
                items = state.sections,
                sectionDetails = SectionDetails.DEFAULT,
                options = state.options,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                modifier = modifier,
                listState = listState,
                contentPadding = contentPadding,
            )
        }

        state.loadingState == SectionsState.LoadingState.Error -> {
            // isRefreshing is passed as isLoading so the error view can show progress while a
            // retry started by onRefresh is in flight.
            ConnectionErrorContent(
                goToDownloadsEnabled = false,
                isLoading = state.isRefreshing,
                onRefresh = onRefresh,
                modifier = modifier,
                onGoToDownloads = { onOpenDeeplink(Deeplink.getDownloadsDeeplink()) },
            )
        }

        state.loadingState == SectionsState.LoadingState.Loading -> {
            // SMALL and LARGE have dedicated shimmers, and every other value falls back to the
            // medium shimmer. Each shimmer receives showHeader so its skeleton can match the
            // header option.
            when (state.shimmerType) {
                SectionItemType.SMALL -> SmallItemsShimmer(modifier, state.options.showHeader)
                SectionItemType.LARGE -> LargeItemsShimmer(modifier, state.options.showHeader)
                else -> MediumItemsShimmer(modifier, state.options.showHeader)
            }
        }

        else -> {
            // Reached for Loaded with no sections and for any loading state other than Loaded,
            // Error and Loading.
            EmptyState(state = state, modifier = modifier)
        }
    }
}

@Composable
private fun EmptyState(
    state: SectionsState,
    modifier: Modifier = Modifier,
) {
    val section = state.sections?.firstOrNull()
    // The state's own sectionId wins, and the first section's id is used only when it is null. For
    // example, with sectionId null and a first section with id 21, the recents texts are chosen.
    val sectionId = state.sectionId ?: section?.id
    // Section ids: 20 favorites, 21 recents, 22 downloads
    val (iconRes, primaryText, secondaryText) = when (sectionId) {
        20 -> Triple(
            R.drawable.ic_empty_state_favorites,
            stringResource(id = R.string.empty_section_favorites_title),
            stringResource(id = R.string.empty_section_favorites_message)
        )
        21 -> Triple(
            R.drawable.ic_empty_state_recents,
            stringResource(id = R.string.empty_section_recents_title),
            stringResource(id = R.string.empty_section_recents_message)
        )
        22 -> Triple(
            R.drawable.ic_empty_state_downloads,
            stringResource(id = R.string.empty_section_downloads_title),
            stringResource(id = R.string.downloads_empty_state_text)
        )
        else -> Triple(
            null,
            stringResource(id = R.string.empty_section_default_title),
            ""
        )
    }
    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header shows an empty title when there are no sections to take a title from.
        SectionHeader(
            section?.title.orEmpty(),
            Modifier.padding(
                horizontal = HallowTheme.dimens.headerHorizontalPadding,
                vertical = HallowTheme.dimens.headerVerticalPadding
            )
        )
        Spacer(modifier = Modifier.size(80.dp))
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(90.dp).clip(CircleShape)
            )
        } else {
            // This spacer has the same 90dp size as the icon, so the texts sit at the same height
            // whether or not an icon is shown.
            Spacer(modifier = Modifier.size(90.dp))
        }
        Spacer(modifier = Modifier.size(HallowTheme.dimens.spacingSmall))
        Text(
            text = primaryText,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimens.spacingMedium))
        Text(
            text = secondaryText,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimens.spacingLarge))
    }
}
