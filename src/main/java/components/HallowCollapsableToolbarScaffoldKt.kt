/*
 * Builds a scaffold whose bottom bar holds a toolbar and whose body stacks a scrollable header
 * above the main content, both shifted vertically by the offset of a SwipeOffsetState that also
 * receives nested scroll events. The toolbar and header heights are measured with onSizeChanged
 * into state, and a LaunchedEffect passes them to the state as anchors whenever either changes.
 * The toolbar, the header and the content all receive the state's progress value.
 * rememberCollapsableNestedScrollConnection supplies a default state that is kept through saved
 * instance state.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import theme.HallowTheme

@Composable
fun HallowCollapsableToolbarScaffold(
	modifier: Modifier = Modifier,
	toolbarLayout: @Composable (scaffoldTargetOffset: Float) -> Unit = {},
	topBar: @Composable () -> Unit = {},
	floatingActionButton: @Composable () -> Unit = {},
	scrollEnabled: Boolean = true,
	isFloatingActionButtonDocked: Boolean = false,
	nestedScrollConnection: SwipeOffsetState = rememberCollapsableNestedScrollConnection(),
	drawerContent: (@Composable ColumnScope.() -> Unit)? = null,
	drawerGesturesEnabled: Boolean = true,
	drawerShape: Shape = HallowTheme.shapes.large,
	drawerElevation: Dp = DrawerDefaults.Elevation,
	drawerBackgroundColor: Color = HallowTheme.colors.background,
	drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
	drawerScrimColor: Color = DrawerDefaults.scrimColor,
	backgroundColor: Color = HallowTheme.colors.background,
	contentColor: Color = contentColorFor(backgroundColor),
	scaffoldContent: @Composable (scaffoldTargetOffset: Float) -> Unit = {},
	content: @Composable (PaddingValues, scaffoldTargetOffset: Float) -> Unit
) {
	// Heights are in pixels and stay 0 until the first measurement, so the first frame's offsets
	// are computed with zeros.
	var toolbarHeight by remember { mutableIntStateOf(0) }
	var contentHeight by remember { mutableIntStateOf(0) }

	// The scroll range starts at the toolbar height and ends at the content height, never below the start
	LaunchedEffect(contentHeight, toolbarHeight) {
		val toolbarOffset = toolbarHeight.toFloat()
		nestedScrollConnection.setStartAnchor(toolbarOffset)
		// For example, a toolbar of 200 and content of 150 give an end anchor of 200, so both
		// anchors are equal.
		nestedScrollConnection.setEndAnchor(contentHeight.toFloat().coerceAtLeast(toolbarOffset))
	}

	// This is read once per composition, and the offset lambdas below use this captured value.
	val offset = nestedScrollConnection.offset

	HallowScaffold(
		modifier,
		topBar = { topBar() },
		bottomBar = {
			Box(modifier = Modifier.onSizeChanged { toolbarHeight = it.height }) {
				// The wrapping Box reports this toolbar's measured height into toolbarHeight,
				// which sets the start anchor.
				toolbarLayout(nestedScrollConnection.progress)
			}
		},
		floatingActionButton = floatingActionButton,
		isFloatingActionButtonDocked = isFloatingActionButtonDocked,
		drawerContent = drawerContent,
		drawerGesturesEnabled = drawerGesturesEnabled,
		drawerShape = drawerShape,
		drawerElevation = drawerElevation,
		drawerBackgroundColor = drawerBackgroundColor,
		drawerContentColor = drawerContentColor,
		drawerScrimColor = drawerScrimColor,
		backgroundColor = backgroundColor,
		contentColor = contentColor
	) {
		// Nested scroll sits on the shared parent, so scrolls from either child reach the
		// connection.
		Box(
			modifier = Modifier
				.wrapContentSize()
				.nestedScroll(nestedScrollConnection)
		) {
			// Header y is offset minus toolbarHeight minus 1. For example, an offset of 200 with a
			// toolbar of 200 places it at -1.
			Box(
				modifier = Modifier
					.onSizeChanged { contentHeight = it.height }
					.offset { IntOffset(0, offset.roundToInt() - toolbarHeight - 1) }
					.verticalScroll(rememberScrollState(), enabled = scrollEnabled)
			) {
				scaffoldContent(nestedScrollConnection.progress)
			}
			// Content sits below the header at contentHeight minus toolbarHeight plus offset,
			// clamped to at least 0. For example, 600, 200 and 0 give 400.
			Box(
				modifier = Modifier
					.offset { IntOffset(0, (contentHeight - toolbarHeight + offset).roundToInt().coerceAtLeast(0)) }
			) {
				// These are the scaffold's padding values, passed through unchanged.
				content(it, nestedScrollConnection.progress)
			}
		}
	}
}

@Composable
fun rememberCollapsableNestedScrollConnection(
	startAnchor: Float = 0f,
	endAnchor: Float = 0f
): SwipeOffsetState {
	// The Saver restores the state after recreation, and the anchor arguments are used only when
	// nothing was saved.
	return rememberSaveable(saver = SwipeOffsetState.Saver) {
		SwipeOffsetState(startAnchor, endAnchor)
	}
}
