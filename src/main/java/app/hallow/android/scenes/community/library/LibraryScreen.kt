package app.hallow.android.scenes.community.library

import adapters.observeWithOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.scenes.community.library.LibraryScreenState.LoadingState
import content.LibraryItem

/**
 * The community library: the featured content, then the rest of the library. A tap on an item asks the view
 * model to open it; the view model's events go to [onEvent].
 */
@Composable
fun LibraryScreen(onEvent: (LibraryNavigation) -> Unit, viewModel: CommunityLibraryViewModel = viewModel()) {
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(viewModel, owner) {
        observeWithOwner(viewModel.events, owner) { onEvent(it) }
        viewModel.onAction(LibraryEvent.Load)
    }
    val state = viewModel.state
    if (state.loadingState == LoadingState.FailedToLoad) {
        Button(onClick = { viewModel.onAction(LibraryEvent.Retry) }, modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.community_landing_retry))
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(state.featuredContent + state.libraryContent.filterNot { it in state.featuredContent }, key = { it.id }) { item ->
            LibraryRow(item) { viewModel.onAction(LibraryEvent.OnContentItemClick(item)) }
        }
    }
}

@Composable
private fun LibraryRow(item: LibraryItem, onClick: () -> Unit) {
    Text(
        text = "${item.title} · ${item.poster}",
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
}
