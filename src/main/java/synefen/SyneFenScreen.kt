/*
 * Lays out the member list as a top bar with a back action over a UserProfileList fed from
 * SyneFenScreenState. The first load is requested when the screen enters composition, and the same
 * onLoad callback also serves as the list's retry action.
 */
package synefen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import components.HallowTopBar
import components.UserProfileList
import components.ScaffoldContent

@Composable
fun SyneFenScreen(
    state: SyneFenScreenState,
    onNavigateUp: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onLoad: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so it runs once per entry into composition rather than on every
    // recomposition. onLoad itself ignores repeat calls while a load is running or after it has
    // finished.
    LaunchedEffect(Unit) {
        onLoad()
    }

    ScaffoldContent(
        modifier = modifier,
        topBar = { TopBar(onNavigateUp = onNavigateUp) },
    ) { paddingValues ->
        ListContent(
            state = state,
            onUserClick = onUserClick,
            onLoadMore = onLoadMore,
            onLoad = onLoad,
            paddingValues = paddingValues
        )
    }
}

@Composable
private fun TopBar(
    onNavigateUp: () -> Unit
) {
    HallowTopBar(
        onNavigateUp = onNavigateUp,
        title = stringResource(R.string.chat_members_list_title),
    )
}

@Composable
private fun ListContent(
    state: SyneFenScreenState,
    paddingValues: PaddingValues,
    onUserClick: (UserProfile) -> Unit,
    onLoadMore: () -> Unit,
    onLoad: () -> Unit
) {
    UserProfileList(
        users = state.members,
        loadingState = state.loadingState,
        infiniteScrollState = state.infiniteScrollState,
        onLoadMore = onLoadMore,
        onRetryClick = onLoad,
        onUserClick = { it?.let(onUserClick) },
        modifier = Modifier.padding(paddingValues)
    )
}
