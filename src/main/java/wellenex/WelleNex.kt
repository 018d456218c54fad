/*
 * Builds a horizontally sliding drawer layout: the drawer content sits underneath, and the main
 * content slides over it by the offset held in DrawerState. WelleNex sets up back handling and a
 * shared fling behavior, then WelleNexContent reads the container width, keeps the drawer's
 * anchors in step with it, and draws both layers. Both the drawer area and a handle strip on the
 * content feed drags into the same anchoredState, so either one moves the content. The shadow
 * under the content grows with how far the drawer is open.
 */
package wellenex

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import components.DrawerState
import kotlinx.coroutines.launch
import theme.AppTheme
import kotlin.math.roundToInt

/**
 * Rounds only the start corners; the content uses it for both its shadow outline and its clip.
 */
private val drawerPadding = RoundedCornerShape(topStart = 32.dp, bottomStart = 32.dp)
/**
 * Largest shadow elevation, reached when fraction is 1.
 */
private val spacing = 16.dp
/**
 * Width of the drag handle strip on the content's leading edge.
 */
private val minDrawerWidth = 96.dp
private val maxDrawerWidth = 160.dp

/**
 * WelleNex - A custom navigation drawer for the Bible reader.
 * Uses [DrawerState] for state management.
 */
@Composable
fun WelleNex(
    drawerState: DrawerState,
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Needed because the back callback is not a coroutine, but animateClose must be launched in
    // one.
    val scope = rememberCoroutineScope()

    // Back presses are taken only while the drawer is open; otherwise they pass through to other
    // handlers.
    BackHandler(enabled = drawerState.isOpen) {
        scope.launch { drawerState.animateClose() }
    }

    // A slow release settles on the next anchor only after the drag passes half the distance to
    // it; settling animates over 700 ms.
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        state = drawerState.anchoredState,
        positionalThreshold = { distance -> distance * 0.5f },
        animationSpec = tween(durationMillis = 700),
    )

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    ) {
        WelleNexContent(
            drawerState = drawerState,
            flingBehavior = flingBehavior,
            drawerContent = drawerContent,
            content = content,
        )
    }
}

@Composable
private fun BoxWithConstraintsScope.WelleNexContent(
    drawerState: DrawerState,
    flingBehavior: TargetedFlingBehavior,
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val containerWidth = constraints.maxWidth.toFloat()

    // Runs again whenever the width changes, so the anchors follow a resize.
    LaunchedEffect(containerWidth) {
        drawerState.updateAnchors(containerWidth)
    }

    val offset = drawerState.offset
    // For example, a width of 1000 px and an offset of 500 px give 0.5, so the shadow elevation is
    // 8 dp. A zero width gives 0, which avoids dividing by zero.
    val fraction = if (containerWidth > 0) (offset / containerWidth).coerceIn(0f, 1f) else 0f

    // Drawer content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .anchoredDraggable(
                state = drawerState.anchoredState,
                orientation = Orientation.Horizontal,
                flingBehavior = flingBehavior,
            ),
    ) {
        // Drawn first, so the content box drawn after it covers it wherever the two overlap.
        drawerContent()
    }

    // Main content, shifted by the drawer offset; its shadow grows as the drawer opens
    Box(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(offset.roundToInt(), 0) }
            .shadow(elevation = spacing * fraction, shape = drawerPadding, clip = false)
            .shadow(elevation = 0.dp, shape = drawerPadding, clip = true),
    ) {
        // The handle comes after the content, so it draws above it and gets touches along that
        // edge first.
        content()

        // Drag handle along the content's leading edge
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(minDrawerWidth)
                .anchoredDraggable(
                    state = drawerState.anchoredState,
                    orientation = Orientation.Horizontal,
                    flingBehavior = flingBehavior,
                ),
        )
    }
}
