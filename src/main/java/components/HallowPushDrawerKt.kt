package components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Preferred open width, capped below by the available width, so on narrow layouts the panel comes
 * out smaller than this.
 */
private val DrawerWidth = 310.dp

/**
 * Lays out the main content and the drawer panel in one full-size box and shifts both right by the
 * drawer state's offset, so the content is pushed aside rather than covered. Both surfaces get the
 * same anchoredDraggable modifier, so a swipe on either one moves the single shared state. When
 * gesturesEnabled is false, swiping does nothing, but the back press and a scrim tap still close
 * the drawer.
 */
@Composable
fun HallowPushDrawer(
    drawerState: DrawerState,
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    gesturesEnabled: Boolean = true,
    scrimAlpha: Float = 0.30f,
    scrimColor: Color = Color.Black,
    content: @Composable () -> Unit,
) {
    // Animations launched from this scope are cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()

    // Back closes the drawer when it's open
    BackHandler(enabled = drawerState.isOpen) { scope.launch { drawerState.animateClose() } }

    // Settles on the nearer anchor once half the distance is passed
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        state = drawerState.anchoredState,
        positionalThreshold = { distance -> distance * 0.5f },
        animationSpec = tween(),
    )

    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Drawer is 310dp wide, but never wider than 85% of the available width
        val drawerWidthPx = with(density) { DrawerWidth.toPx() }
        // Constraints are in pixels, so px is compared with px; e.g. with maxWidth 320px the cap
        // is 272px, and at density 2 the 620px preference loses to it.
        val allowedPx = constraints.maxWidth * 0.85f
        val drawerOpenWidthPx = minOf(allowedPx, drawerWidthPx)
        // Converted back to dp only because Modifier.width takes Dp, while the offsets below use
        // the pixel value.
        val drawerOpenWidth = with(density) { drawerOpenWidthPx.toDp() }

        // Push offset follows the drawer's *internal* offset
        LaunchedEffect(drawerOpenWidthPx) { drawerState.updateAnchors(drawerOpenWidthPx) }
        // One value drives the content shift, the panel position and the scrim; with a 272px width
        // and pushPx 136, the panel sits at -136px and the scrim alpha is 0.5 * 0.30 = 0.15.
        val pushPx: Float = drawerState.offset

        // Scrim over the content grows as the drawer reveals
        val scrimAlpha2 = if (drawerOpenWidthPx > 0f) {
            (pushPx / drawerOpenWidthPx).coerceIn(0f, 1f) * scrimAlpha
        } else 0f

        // MAIN BODY (moves from 0 .. +drawerOpenWidth)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(pushPx.roundToInt(), 0) }
                .then(
                    if (gesturesEnabled) Modifier.anchoredDraggable(
                        drawerState.anchoredState,
                        Orientation.Horizontal,
                        flingBehavior = flingBehavior
                    ) else Modifier
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Content is drawn first so the scrim Box after it lies on top and receives taps
            // instead of the content.
            content()

            // At zero offset the scrim is not composed at all, so taps reach the content directly.
            if (scrimAlpha2 > 0f) {
                // Null indication means no ripple on the scrim, and the remembered interaction
                // source keeps the same instance across recompositions.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(scrimColor.copy(alpha = scrimAlpha2))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // close on tap
                            scope.launch { drawerState.animateClose() }
                        }
                )
            }
        }

        // DRAWER PANEL (stays composed and slides in from the left edge with the push)
        Box(
            Modifier
                .width(drawerOpenWidth)
                .fillMaxHeight()
                .offset { IntOffset((-drawerOpenWidthPx + pushPx).roundToInt(), 0) }
                .then(
                    if (gesturesEnabled) Modifier.anchoredDraggable(
                        drawerState.anchoredState,
                        Orientation.Horizontal,
                        flingBehavior = flingBehavior
                    ) else Modifier
                ),
            contentAlignment = Alignment.TopStart

        ) {
            // Your drawer surface content:
            drawerContent()
        }
    }
}

/**
 * Kept across recompositions of the caller, but a new DrawerState is created if the caller leaves
 * and re-enters composition.
 */
@Composable
fun rememberHallowPushDrawerState(): DrawerState = remember { DrawerState() }
