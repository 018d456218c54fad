/*
 * Renders the library from the view model's state on each recomposition and sends every user
 * action back through onAction. One effect forwards the view model's navigation events to the
 * caller and asks for the first load. A failed load replaces the whole screen with a retry button.
 * Otherwise the option and delete dialogs appear while their state items are set, and the list
 * shows featured rows wired to one drag state, followed by the library rows.
 */
package app.hallow.android.scenes.community.library

import adapters.observeWithOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TextButton
import components.rememberDragDropState
import components.DefaultOptionRow
import components.HallowConfirmationDialog
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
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
 * The community library: the featured content, then the whole library. A tap on an item asks the view model to
 * open it; an admin edits the featured content (adds, removes and reorders it); the view model's events go to [onEvent].
 */
@Composable
fun LibraryScreen(onEvent: (LibraryNavigation) -> Unit, viewModel: CommunityLibraryViewModel = viewModel()) {
    val owner = LocalLifecycleOwner.current
    // Keyed on the view model and lifecycle owner, so forwarding and the Load request run again
    // only when one of them changes, not on every recomposition.
    LaunchedEffect(viewModel, owner) {
        observeWithOwner(viewModel.events, owner) { onEvent(it) }
        viewModel.onAction(LibraryEvent.Load)
    }
    val state = viewModel.state
    // The early return leaves only the retry button. The state that a successful retry produces
    // redraws the full screen.
    if (state.loadingState == LoadingState.FailedToLoad) {
        Button(onClick = { viewModel.onAction(LibraryEvent.Retry) }, modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.community_landing_retry))
        }
        return
    }
    val onAction: (LibraryEvent) -> Unit = viewModel::onAction
    val listState = rememberLazyListState()
    // Each drag step reports its from and to positions, and the drop reports completion, both as
    // view model events.
    val dragDropState = rememberDragDropState(listState, { from, to -> onAction(LibraryEvent.OnFeaturedContentReordered(from, to)) },
        { onAction(LibraryEvent.OnFeaturedContentReorderComplete) })
    // Reassigned on every composition, so the keys the rows use for their up and down bounds
    // follow the current featured list.
    dragDropState.keys = state.featuredContent.map { it.id }
    // An item's options (its More), then the confirmation of its deletion.
    state.itemForMoreMenu?.let { item ->
        Dialog(onDismissRequest = { onAction(LibraryEvent.DismissDialog) }) {
            Column {
                // Leave shows only for joined items and Delete only for removable ones.
                if (item.isJoined) DefaultOptionRow(stringResource(R.string.library_leave), { onAction(LibraryEvent.OnLeaveChallenge(item)) })
                if (item.canRemove) DefaultOptionRow(stringResource(R.string.delete), { onAction(LibraryEvent.OnDeleteContent) })
            }
        }
    }
    // Dismissing and cancelling both send DismissDialog; only the confirm button carries the item
    // to delete.
    state.itemToDelete?.let { item ->
        HallowConfirmationDialog({ onAction(LibraryEvent.DismissDialog) }, stringResource(R.string.delete_confirmation), AnnotatedString(item.title),
            stringResource(R.string.delete), stringResource(R.string.cancel), { onAction(LibraryEvent.OnDeleteContentConfirmed(item)) }, { onAction(LibraryEvent.DismissDialog) })
    }
    Column(Modifier.fillMaxSize()) {
        if (state.showAdminControls) TextButton(onClick = { onAction(LibraryEvent.OnEditClick) }) { Text(stringResource(R.string.library_edit)) }
        if (state.isEditing) TextButton(onClick = { onAction(LibraryEvent.OnDoneClick) }) { Text(stringResource(R.string.done)) }
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // The featured content first (its rows reorder while editing), then the whole library, featured items too.
            val featuredRow = LibraryItemContent(state.featuredContent, dragDropState, state, onAction, dragDropState)
            // Featured keys get a prefix, so an item that also appears in the library section does
            // not repeat a key, which LazyColumn forbids.
            items(state.featuredContent.size, key = { "featured-" + state.featuredContent[it].id }) { index -> featuredRow(this, index) }
            val libraryContent: List<Any> = state.libraryContent
            // The key casts each entry, so every library entry must be a LibraryItem.
            items(libraryContent.size, key = { (libraryContent[it] as LibraryItem).id }) { index ->
                with(IndexedItemContent(libraryContent, state, onAction)) { renderItem(index) }
            }
        }
    }
}
