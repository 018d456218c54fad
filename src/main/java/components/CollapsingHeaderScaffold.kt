package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The collapsable toolbar scaffold in the words of the page details screen: the top bar is the
 * toolbar, the header scrolls away above the content; each gets the collapse offset.
 */
@Composable
fun CollapsingHeaderScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable (Float) -> Unit,
    header: @Composable (Float) -> Unit,
    content: @Composable (PaddingValues, Float) -> Unit,
) = HallowCollapsableToolbarScaffold(
    modifier = modifier,
    toolbarLayout = topBar,
    scaffoldContent = header,
    content = content,
)
