package app.hallow.android.scenes.community.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import screens.CommunityTabScreen

/** The landing: the login prompt for a signed-out user, else the user's communities. */
@Composable
fun CommunityLandingScreenV6(
    screenState: CommunityLandingScreenState,
    feedState: CommunityFeedState,
    onAction: (CommunityTabAction) -> Unit
) {
    when (screenState.screen) {
        CommunityTabScreen.LOGIN -> Text(stringResource(R.string.community_landing_login), Modifier.padding(16.dp))
        CommunityTabScreen.COMMUNITY_LANDING -> Column(Modifier.fillMaxSize()) {
            if (feedState.isFailed) {
                Button(onClick = { onAction(CommunityTabAction.Refresh) }, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.community_landing_retry))
                }
            }
            CommunityList(feedState.communities, feedState.selectedCommunityId) {}
        }
    }
}

/** The hybrid landing: the communities of the fragment's hybrid view model; a tap opens one. */
@Composable
fun HybridLanding(viewModel: CommunityHybridLandingViewModel = viewModel()) {
    val communities by viewModel.communities.collectAsState()
    val openCommunityId by viewModel.openCommunityId.collectAsState()
    CommunityList(communities.orEmpty(), openCommunityId) {
        viewModel.navigate(LandingNavigation.OpenCommunity(it.id))
    }
}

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
