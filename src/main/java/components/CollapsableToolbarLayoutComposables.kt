/*
 * Builds sample screens around CollapsableToolbarScaffold from composable lambdas stored in one
 * object. The scaffold hands a Float progress to the toolbar, header and content slots, and each
 * lambda decides whether to use it. In the first screen, scaffoldBody pairs a top bar whose alpha
 * follows progress with a fixed header and a list made of a sticky title and 40 rows. In the
 * second screen, collapsableToolbarScaffoldHost remembers one SwipeOffsetState and passes it to
 * both the scaffold and its content. That lets a button in the content animate the header back
 * through the same state the scaffold reads.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.hallow.android.R
import app.hallow.android.models.Images
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import norvitra.WhiteIconButton
import theme.HallowTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CollapsableToolbarLayoutComposables {
    /**
     * Public slot values that render nothing, for callers that need a composable of the matching
     * shape.
     */
    val placeholderFloat: @Composable (Float) -> Unit = {
    }

    val emptyLambdaA: @Composable () -> Unit = {
    }

    val emptyLambdaB: @Composable () -> Unit = {
    }

    val floatLambdaB: @Composable (Float) -> Unit = {
    }

    /**
     * The click handler is a no-op, so the icon only occupies the navigation slot.
     */
    private val iconLeft: @Composable () -> Unit = {
        WhiteIconButton(icon = R.drawable.ic_left, size = IconButtonSize.Small, onClick = { })
    }

    private val toolbarActions: @Composable RowScope.() -> Unit = {
        WhiteIconButton(icon = ToolbarIcons.action, size = IconButtonSize.Small, onClick = { })
    }

    /**
     * Progress is used directly as alpha, so at 0 the container and title are fully transparent
     * and at 1 fully opaque.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private val topBarTitle: @Composable (Float) -> Unit = { progress ->
        // The bar fades in as the toolbar collapses
        val colors = TopAppBarDefaults.centerAlignedTopAppBarColors()
            .copy(containerColor = HallowTheme.colors.background.copy(alpha = progress))
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = "Toolbar Title",
                    color = HallowTheme.colors.textColor.copy(alpha = progress),
                    style = HallowTheme.typography.titleSmall
                )
            },
            navigationIcon = iconLeft,
            actions = toolbarActions,
            colors = colors
        )
    }

    /**
     * Ignores progress and always draws a 400dp block, so this header does not resize itself as
     * the toolbar collapses.
     */
    private val headerText: @Composable (progress: Float) -> Unit = {
        Box(modifier = Modifier
               .fillMaxWidth()
               .height(400.dp)
               .background(HallowTheme.colors.headerBackground), contentAlignment = Alignment.Center
        ) {
            Text(text = "HEADER", color = HallowTheme.colors.headerText, style = HallowTheme.typography.titleMedium)
        }
    }

    /**
     * The opaque background lets the pinned title cover rows that scroll beneath it; the index
     * argument is unused.
     */
    private val contentStickyHeader: @Composable LazyItemScope.(Int) -> Unit = {
        Text("Content Title",
            modifier = Modifier
                .fillMaxWidth()
                .background(HallowTheme.colors.background)
                .padding(vertical = HallowTheme.dimens.spacingSmall),
            color = HallowTheme.colors.textColor,
            style = HallowTheme.typography.titleMedium
        )
    }

    /**
     * Each row shows the index passed in by items(), running from 0 to 39 for the 40-item list
     * below.
     */
    private val contentItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text(
            text = "Item $index",
            modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingMedium),
            color = HallowTheme.colors.textColor,
            style = HallowTheme.typography.titleSmall,
        )
    }

    /**
     * Both the ColumnScope and the progress value are ignored, so the list looks the same at every
     * collapse state.
     */
    private val contentList: @Composable (ColumnScope, Float) -> Unit = { _, _ ->
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Runs inside LazyColumn's builder, so the sticky header and rows are added in this
            // order.
            ContentLazyColumn()
        }
    }

    /**
     * No state is passed here, unlike collapsableToolbarScaffoldHost, so nothing outside the
     * scaffold can drive its offset.
     */
    private val scaffoldBody: @Composable () -> Unit = {
        CollapsableToolbarScaffold(
            toolbar = topBarTitle,
            header = headerText,
            content = contentList
        )
    }

    private val contentPlaceholder: @Composable (Float) -> Unit = {
    }

    private val secondStickyHeader: @Composable LazyItemScope.(Int) -> Unit = {
         Text("Content Title",
             modifier = Modifier
                 .fillMaxWidth()
                 .background(HallowTheme.colors.background)
                 .padding(vertical = HallowTheme.dimens.spacingSmall),
             color = HallowTheme.colors.textColor,
             style = HallowTheme.typography.titleMedium
         )
     }

    private val secondItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text(
            text = "Item $index",
            modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingMedium),
            color = HallowTheme.colors.textColor,
            style = HallowTheme.typography.titleSmall,
        )
    }

    /**
     * The same remembered state goes to the scaffold and to ExpandHeaderBody, so the button acts
     * on the offset the scaffold uses.
     */
    private val collapsableToolbarScaffoldHost: @Composable () -> Unit = {
        val maxHeight = 500.dp
        val minHeight = 375.dp
        val swipeOffsetState = rememberSwipeOffsetState()

        CollapsableToolbarScaffold(
            toolbar = contentPlaceholder,
            state = swipeOffsetState,
            header = { progress ->
                ScaffoldContentBody(progress = progress, height = maxHeight, minHeight = minHeight)
            },
            content = { _, _ -> ExpandHeaderBody(swipeOffsetState) },
        )
    }

    /**
     * The opt-in is needed because stickyHeader is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun LazyListScope.ContentLazyColumn() {
        stickyHeader(content = contentStickyHeader)
        items(
            40,
            itemContent = contentItem
        )
    }

    /**
     * Mirrors ContentLazyColumn but uses secondStickyHeader and secondItem.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun LazyListScope.SecondLazyColumn() {
        stickyHeader(content = secondStickyHeader)
        items(40, itemContent = secondItem)
    }

    @Composable
    private fun ScaffoldContentBody(
        progress: Float,
        height: Dp,
        minHeight: Dp
    ) {
        // The visible header shrinks with progress but never below minHeight
        val collapsedHeight = height - (progress * height)
        // The outer box keeps the full height whatever the progress, and BottomCenter alignment
        // pins the shrinking inner box to its bottom edge. For example, at progress 0.1 the inner
        // box is 450dp, leaving 50dp empty above it.
        Box(modifier = Modifier
                .fillMaxWidth()
                .height(height), contentAlignment = Alignment.BottomCenter
        ) {
            Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(collapsedHeight.coerceAtLeast(minHeight))
            ) {
                // Drawn first, so the text row and icon below are layered on top of the image.
                TileImage(
                    TileImageSource(Images.fromCollectionId(210).large, showBorder = true),
                    Modifier.fillMaxSize()
                )
                // The title sits at the start and the more button is aligned CenterEnd within this
                // padded row.
                Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = HallowTheme.dimens.screenPadding,
                            top = 16.dp,
                            end = HallowTheme.dimens.screenPadding
                        )
                ) {
                    Text(stringResource(id = R.string.tab_title_home), modifier = Modifier, color = HallowTheme.colors.textOnImage, style = HallowTheme.typography.labelLarge)
                    WhiteIconButton(icon = R.drawable.ic_more, size = IconButtonSize.Small, modifier = Modifier.align(Alignment.CenterEnd), onClick = { })
                }
                // A null tint keeps the drawable's own colors. A null description marks the icon
                // as decorative for accessibility.
                Icon(
                    painter = painterResource(id = R.drawable.ic_home_player),
                    tint = null,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }

    @Composable
    private fun ExpandHeaderBody(swipeOffsetState: SwipeOffsetState) {
        // The scope is tied to this composable's presence in the composition, so a running
        // animation is cancelled when it leaves.
        val coroutineScope = rememberCoroutineScope()
        Box {
            LazyColumn(Modifier.fillMaxWidth()) {
                SecondLazyColumn()
            }
            // Declared after the list inside the Box, so the button is drawn over the top of the
            // list.
            PrimaryFullButton(
                text = "Expand header",
                modifier = Modifier.align(Alignment.TopCenter),
                onClick = { expandHeaderClick(coroutineScope = coroutineScope, swipeOffsetState = swipeOffsetState) }
            )
        }
    }

    /**
     * Launches the suspend call instead of awaiting it, so the click handler returns at once while
     * the state animates.
     */
    private fun expandHeaderClick(coroutineScope: CoroutineScope, swipeOffsetState: SwipeOffsetState) {
        coroutineScope.launch {
            swipeOffsetState.animateToRest()
        }
    }
}
