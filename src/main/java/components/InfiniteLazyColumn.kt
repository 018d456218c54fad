/*
 * Turns a LazyColumn into a paging list. A derived flag tracks whether the last visible row is
 * within a threshold of the end, and an effect keyed on that flag and the caller's LoadMoreState
 * calls the load action. After the caller's rows, the list appends a spinner while loading or a
 * retry row after a failure. The caller owns the LoadMoreState and must update it after each load,
 * and loadMoreStateFor derives it from the size of the page just fetched.
 */
package components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R

@Composable
public fun InfiniteLazyColumn(
    loadMoreData: () -> Unit = {},
    infiniteScrollState: LoadMoreState,
    modifier: Modifier = Modifier,
    errorMessage: String = stringResource(R.string.general_something_went_wrong_phrase),
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    loadMoreThreshold: Int = 10,
    // The load-more action under the name several screens pass.
    onLoadMore: () -> Unit = loadMoreData,
    content: LazyListScope.() -> Unit,
) {
    // derivedStateOf re-reads the layout on every scroll frame but only recomposes when the
    // boolean actually flips.
    val isNearEnd by remember {
        derivedStateOf { listState.isNearEndOfList(loadMoreThreshold) }
    }

    // Requests the next page once the end of the list comes into view
    LaunchedEffect(isNearEnd, infiniteScrollState) {
        // Because the effect is keyed on both values, it runs once per change, not per frame. If
        // the state returns to CanLoadMore while the list is still near the end, the next page is
        // requested at once.
        if (isNearEnd && infiniteScrollState == LoadMoreState.CanLoadMore) {
            onLoadMore.invoke()
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        content.invoke(this)
        // Footer rows follow the content so they sit at the list end; the error row retries
        // through onLoadMore.
        if (infiniteScrollState == LoadMoreState.IsLoadingMore) {
            item {
                CircularProgressIndicator()
            }
        } else if (infiniteScrollState == LoadMoreState.FailedToLoadMore) {
            item {
                FailedToLoadContent(
                    onAction = onLoadMore,
                    title = errorMessage,
                )
            }
        }
    }
}

private fun LazyListState.isNearEndOfList(loadMoreThreshold: Int): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    // Index 0 is excluded, so a list showing only its first row never triggers a load. For
    // example, with 50 items and a threshold of 10, loading starts once index 40 is visible.
    // Footer rows count toward totalItemsCount.
    return lastVisibleItem.index != 0 && lastVisibleItem.index >= layoutInfo.totalItemsCount - loadMoreThreshold
}

public fun <T> List<T>.loadMoreStateFor(
    pageSize: Int,
): LoadMoreState {
    // A short page means the source is exhausted. With a pageSize of 20, 15 items gives
    // ReachedEndOfList, while exactly 20 gives CanLoadMore. An empty next page then ends paging.
    return if (size < pageSize) {
        LoadMoreState.ReachedEndOfList
    } else {
        LoadMoreState.CanLoadMore
    }
}
