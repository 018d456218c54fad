/*
 * Shows content as a bottom sheet over a tinted full-screen backdrop, raising it on first
 * composition and letting the user drag it, tap the backdrop or press back to lower it. One
 * AnchoredDraggableState drives both the sheet's vertical offset and the backdrop tint, and its
 * anchors are rebuilt from the measured sheet height. onDismiss fires only after the sheet has
 * settled at Top and later settles at Bottom.
 */
package intentions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import theme.AppTheme

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun ModalDraggableLayout(
    onDismiss: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.scrim,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Remembered without keys, so the velocity threshold keeps the first density it sees. A drag
    // settles on the next anchor once it passes half the distance to it.
    val state = remember {
        AnchoredDraggableState(
            initialValue = ScrollAnchor.Bottom,
            positionalThreshold = { it * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }
    // Remembers whether the sheet has reached Top, so the starting Bottom value does not trigger
    // onDismiss.
    val sheetValue = remember { mutableStateOf(ScrollAnchor.Bottom) }
    var sheetHeight by remember { mutableIntStateOf(0) }

    // The backdrop fades in as the sheet moves up from its bottom anchor.
    val alpha = if (!state.offset.isNaN() && sheetHeight != 0) {
        // For a sheet 800 px tall at offset 200, the fraction is 0.75. Offset 0 gives the full
        // backgroundColor, and max keeps the fraction from going negative past the sheet height.
        lerp(Color.Transparent, backgroundColor, max(0f, 1f - state.offset / sheetHeight))
    } else {
        Color.Transparent
    }
    LaunchedEffect(Unit) {
        // Runs once, animating the sheet up from its starting Bottom value.
        state.animateTo(ScrollAnchor.Top)
    }
    LaunchedEffect(state) {
        snapshotFlow { state.currentValue }.collect { value: ScrollAnchor ->
            if (value == ScrollAnchor.Top) {
                sheetValue.value = ScrollAnchor.Top
            } else if (value == ScrollAnchor.Bottom && sheetValue.value == ScrollAnchor.Top) {
                onDismiss()
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Back is intercepted only while the sheet is headed to Top.
    BackHandler(state.targetValue == ScrollAnchor.Top) {
        coroutineScope.launch { state.animateTo(ScrollAnchor.Bottom) }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(alpha)
            .clickable { coroutineScope.launch { state.animateTo(ScrollAnchor.Bottom) } },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            modifier = Modifier
                .onSizeChanged { size ->
                    sheetHeight = size.height
                    // Anchors sit at a fraction of the measured sheet height.
                    state.updateAnchors(
                        DraggableAnchors {
                            // Each anchor sits at the height times its fraction, so a fraction of
                            // 0.5 on an 800 px sheet gives 400 px.
                            ScrollAnchor.entries.forEach { anchor ->
                                anchor at sheetHeight * anchor.fraction
                            }
                        }
                    )
                }
                .anchoredDraggable(state, Orientation.Vertical, enabled)
                .offset { IntOffset(0, state.requireOffset().roundToInt()) },
        ) {
            content()
        }
    }
}
