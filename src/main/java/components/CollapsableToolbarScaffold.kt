package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The collapsable toolbar scaffold in the words of the search landing screen: the placeholder is
 * the toolbar whose height starts the collapse, the discover title the header that scrolls away.
 */
@Composable
fun CollapsableToolbarScaffold(
    modifier: Modifier = Modifier,
    placeholder: @Composable (Float) -> Unit,
    discoverTitle: @Composable (Float) -> Unit,
    swipeState: SwipeOffsetState = rememberCollapsableNestedScrollConnection(),
    content: @Composable (PaddingValues, Float) -> Unit,
) = HallowCollapsableToolbarScaffold(
    modifier = modifier,
    toolbarLayout = placeholder,
    nestedScrollConnection = swipeState,
    scaffoldContent = discoverTitle,
    content = content,
)

/**
 * The same scaffold in the words of the home screen: the floating content is the toolbar, the
 * next-up card the header that scrolls away, the page the content under it.
 */
@Composable
fun CollapsableToolbarScaffold(
    modifier: Modifier = Modifier,
    floatingContent: @Composable (Float) -> Unit,
    scaffoldState: SwipeOffsetState = rememberCollapsableNestedScrollConnection(),
    nextUpContent: @Composable (Float) -> Unit,
    pageContent: @Composable (PaddingValues, Float) -> Unit,
) = HallowCollapsableToolbarScaffold(
    modifier = modifier,
    toolbarLayout = floatingContent,
    nestedScrollConnection = scaffoldState,
    scaffoldContent = nextUpContent,
    content = pageContent,
)

/**
 * The same scaffold in the words of its previews: the toolbar, the header that scrolls away, and
 * the content laid out in a column under it.
 */
@Composable
@JvmName("PreviewCollapsableToolbarScaffold")
fun CollapsableToolbarScaffold(
    modifier: Modifier = Modifier,
    toolbar: @Composable (Float) -> Unit,
    state: SwipeOffsetState = rememberCollapsableNestedScrollConnection(),
    header: @Composable (Float) -> Unit,
    content: @Composable (ColumnScope, Float) -> Unit,
) = HallowCollapsableToolbarScaffold(
    modifier = modifier,
    toolbarLayout = toolbar,
    nestedScrollConnection = state,
    scaffoldContent = header,
    content = { _, progress -> Column { content(this, progress) } },
)

/** The scaffold's nested scroll state under the name the previews use. */
@Composable
fun rememberSwipeOffsetState(): SwipeOffsetState = rememberCollapsableNestedScrollConnection()
