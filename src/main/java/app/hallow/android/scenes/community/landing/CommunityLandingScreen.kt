/*
 * Two Compose entry points draw the same filters and lists through ChurchFilters.
 * CommunityLandingScreenV6 is driven by state objects and sends CommunityTabAction values.
 * HybridLanding collects CommunityHybridLandingViewModel's flows and calls its methods directly.
 * Both show the sign-in overlay for guests and a retry button above the filters after a failed
 * load. Both choose the highlighted filter through selectedFilter.
 */
package app.hallow.android.scenes.community.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.Community
import community.filter.CommunityFilterOption
import community.landing.components.CommunityLoginOverlay
import community.landing.components.UnLaunchedChurch
import screens.CommunityTabScreen

/**
 * The landing: the sign-in overlay for a guest; else the filters (explore and each church), under them the chosen
 * church (its waitlist while it is not launched) or, exploring, the user's communities and a way to find a church.
 */
@Composable
fun CommunityLandingScreenV6(
    screenState: CommunityLandingScreenState,
    feedState: CommunityFeedState,
    onAction: (CommunityTabAction) -> Unit
) {
    // The screen enum alone decides between the overlay and the landing.
    when (screenState.screen) {
        CommunityTabScreen.LOGIN -> CommunityLoginOverlay(
            scrollOffsetDp = 0.dp,
            subscribeCardVisible = false,
            onLogIn = { onAction(CommunityTabAction.Navigate(LandingNavigation.AnonymousAuth)) }
        )
        CommunityTabScreen.COMMUNITY_LANDING -> Column(Modifier.fillMaxSize()) {
            if (feedState.isFailed) {
                // The retry sits above the filters, which still draw whatever communities the
                // state holds.
                Button(onClick = { onAction(CommunityTabAction.Refresh) }, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.community_landing_retry))
                }
            }
            ChurchFilters(feedState.communities, feedState.selected, { onAction(CommunityTabAction.Select(it)) }) {
                onAction(CommunityTabAction.Navigate(it))
            }
        }
    }
}

/** The hybrid landing: the sign-in overlay for a guest, else the filters over the fragment's hybrid view model's communities (a retry over them while loading them failed). */
@Composable
fun HybridLanding(viewModel: CommunityHybridLandingViewModel = viewModel()) {
    // collectAsState makes each flow change recompose this screen.
    val communities by viewModel.communities.collectAsState()
    val openCommunityId by viewModel.openCommunityId.collectAsState()
    val exploring by viewModel.exploring.collectAsState()
    val isGuest by viewModel.isGuest.collectAsState()
    val isFailed by viewModel.isFailed.collectAsState()
    if (isGuest) {
        CommunityLoginOverlay(scrollOffsetDp = 0.dp, subscribeCardVisible = false, onLogIn = { viewModel.navigate(LandingNavigation.AnonymousAuth) })
    } else {
        Column(Modifier.fillMaxSize()) {
            if (isFailed) {
                Button(onClick = { viewModel.refresh(force = true) }, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.community_landing_retry))
                }
            }
            // A null list is treated as empty. With no communities, selectedFilter yields Explore,
            // so the explore view shows.
            ChurchFilters(communities.orEmpty(), selectedFilter(communities.orEmpty(), openCommunityId, exploring), viewModel::select, viewModel::navigate)
        }
    }
}

/** The filters (explore and each church), under them the chosen church (its waitlist while it is not launched) or, exploring, the user's communities and a way to find a church. */
@Composable
private fun ChurchFilters(
    communities: List<Community>,
    selected: CommunityFilterOption,
    onSelect: (CommunityFilterOption) -> Unit,
    onNavigate: (LandingNavigation) -> Unit
) {
    // Explore always comes first, then one chip per community. The chips are keyed by the option's
    // key, so a repeated key is rejected by the LazyRow.
    LazyRow(Modifier.fillMaxWidth()) {
        items(listOf(CommunityFilterOption.Explore) + communities.map { CommunityFilterOption.Church(it) }, key = { it.key }) { option ->
            Text(
                text = if (option.id == selected.id) "• ${option.titleExpanded}" else option.titleExpanded,
                modifier = Modifier.clickable { onSelect(option) }.padding(16.dp)
            )
        }
    }
    // A church that is not launched shows the waitlist card; a launched one shows as a one-row
    // list.
    when (selected) {
        is CommunityFilterOption.Church -> selected.community.let { church ->
            if (church.status != Community.Status.LAUNCHED) {
                // A church without a member summary shows a count of 0.
                UnLaunchedChurch(
                    imageUrl = church.imageUrl.orEmpty(),
                    color = church.color,
                    memberCount = church.memberSummary?.memberCount ?: 0,
                    onInviteToChurch = { onNavigate(LandingNavigation.ShareCommunityInvite(church)) },
                    onContactHallow = { onNavigate(LandingNavigation.CommunityOverview(church)) },
                    onInfoClick = { onNavigate(LandingNavigation.CommunityInfo(church)) }
                )
            } else {
                // The launched church is listed alone and marked as selected by passing its own
                // id.
                CommunityList(listOf(church), church.id) { onNavigate(LandingNavigation.OpenCommunity(it.id)) }
            }
        }
        // Exploring shows a find-a-church row that opens search with no query, then every
        // community with none marked.
        CommunityFilterOption.Explore -> {
            Text(
                text = stringResource(R.string.find_church_section_item_title),
                modifier = Modifier.fillMaxWidth().clickable { onNavigate(LandingNavigation.Search(null)) }.padding(16.dp)
            )
            CommunityList(communities, null) { onNavigate(LandingNavigation.OpenCommunity(it.id)) }
        }
    }
}

/**
 * The list is keyed by community id, so a repeated id is rejected by the LazyColumn. selectedId
 * null marks no row.
 */
@Composable
private fun CommunityList(communities: List<Community>, selectedId: Int?, onClick: (Community) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(communities, key = { it.id }) { community ->
            Text(
                text = if (community.id == selectedId) "• ${community.name}" else community.name,
                modifier = Modifier.fillMaxWidth().clickable { onClick(community) }.padding(16.dp)
            )
        }
    }
}
