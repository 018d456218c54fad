package components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import theme.HallowTheme

/**
 * A swipe-to-dismiss container that reveals a trailing button when dragged.
 *
 * @param iconRes Resource ID for the icon drawable used on the button.
 * @param dismissButtonContentDescription Content description for accessibility for the button.
 * @param resetToDefault When set to true, animates the content back to its default state (not dismissed).
 * @param onDismissed Callback invoked when the content is dismissed or the button is clicked.
 * @param onSwipeStarted Callback invoked when the user starts revealing the button.
 * @param modifier Modifier to be applied to this composable.
 * @param backgroundColor The background color of the content area (the draggable portion).
 * @param enabled Whether the swipe-to-dismiss gesture is enabled.
 * @param content The content to be displayed and swiped.
 */
@Composable
fun SwipeToDismiss(
    iconRes: Int,
    dismissButtonContentDescription: String,
    resetToDefault: Boolean,
    onDismissed: () -> Unit,
    onSwipeStarted: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = HallowTheme.colors.surface,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
    ) {

        val width = constraints.maxWidth.toFloat()

        val density = LocalDensity.current
        // The swipe settles on the next anchor once the drag covers half the gap. With 80dp
        // between Default and ButtonShowing, that point is 40dp.
        val positionalThreshold: (distance: Float) -> Float = { it * 0.5f }
        // Threshold for swiping
        val velocityThreshold = remember(density) { { with(density) { 125.dp.toPx() } } }

        // Define the draggable anchors for the swipe-to-dismiss gesture
        val anchors = remember {
            DraggableAnchors {
                with(density) {
                    // Anchors are computed once, inside remember.
                    SwipeToDismissValue.Default at 0f // Default position (no swipe)
                    SwipeToDismissValue.ButtonShowing at -80.dp.toPx() // Show the button when swiped a bit
                    // Anchors are negative, so only leftward drags move the content. With a 400px
                    // width, the dismiss anchor sits at -280px.
                    SwipeToDismissValue.DismissedToStart at -width * .7f // Dismiss the item when swiped far to the left
                }
            }
        }
        // The tween uses its default duration, with linear easing.
        val snapAnimationSpec = TweenSpec<Float>(easing = LinearEasing)
        val decayAnimationSpec = exponentialDecay<Float>()

        val draggableState = remember {
            AnchoredDraggableState(
                initialValue = SwipeToDismissValue.Default,
                anchors = anchors,
                positionalThreshold = positionalThreshold,
                velocityThreshold = velocityThreshold,
                snapAnimationSpec = snapAnimationSpec,
                decayAnimationSpec = decayAnimationSpec
            )
        }

        // Reset the state when resetToDefault becomes true
        LaunchedEffect(resetToDefault) {
            // Only a true value resets the content. The key must change back to false and then to
            // true to reset again.
            if (resetToDefault) {
                draggableState.animateTo(SwipeToDismissValue.Default)
            }
        }

        // The button is being revealed: dragging away from Default towards ButtonShowing
        val buttonRevealedState = remember {
            derivedStateOf {
                // This is true only while settled at Default, dragged left past 0, and not
                // animating. The effect keyed on it runs again only on a false-to-true change, so
                // onSwipeStarted fires once per reveal gesture.
                draggableState.currentValue == SwipeToDismissValue.Default &&
                        draggableState.progress(
                            SwipeToDismissValue.Default,
                            SwipeToDismissValue.ButtonShowing
                        ) > 0f &&
                        !draggableState.isAnimationRunning
            }
        }

        // Observe the button revealed state
        LaunchedEffect(buttonRevealedState.value) {
            if (buttonRevealedState.value) {
                onSwipeStarted()
            }
        }

        // Monitor swipe action to trigger onDismissed
        val currentOnDismissed = rememberUpdatedState(onDismissed)
        LaunchedEffect(key1 = draggableState) {
            // settledValue changes only when an animation ends on an anchor. Returning to Default
            // after a dismissal makes the next dismissal emit DismissedToStart again.
            snapshotFlow { draggableState.settledValue }
                .collect { value ->
                    if (value == SwipeToDismissValue.DismissedToStart) {
                        currentOnDismissed.value()
                        // Waits 100ms after onDismissed before animating the content back to
                        // Default.
                        delay(100)
                        draggableState.animateTo(SwipeToDismissValue.Default)
                    }
                }
        }

        // Calculate button revealed range
        val buttonRevealedRange = remember(density) {
            -with(density) { 160.dp.toPx() }..-with(density) { 40.dp.toPx() }
        }

        // When settling back to Default from within the revealed range, show the button instead
        LaunchedEffect(key1 = draggableState) {
            // When a release animates back toward Default while the offset lies between -160dp and
            // -40dp, it is redirected to ButtonShowing. Any release in that window therefore shows
            // the button, even if the 50% positional threshold chose Default.
            snapshotFlow { draggableState.isAnimationRunning }.collect { animating ->
                if (animating && draggableState.targetValue == SwipeToDismissValue.Default &&
                    buttonRevealedRange.contains(draggableState.offset)
                ) {
                    draggableState.animateTo(SwipeToDismissValue.ButtonShowing)
                }
            }
        }
        // The drag modifier covers both layers, so the gesture works anywhere in the row.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .anchoredDraggable(
                    enabled = enabled,
                    state = draggableState,
                    orientation = Orientation.Horizontal
                )
        ) {
            // Background container for the button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HallowTheme.colors.background),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Button to trigger dismiss action
                IconButton(
                    onClick = onDismissed,
                    modifier = Modifier.requiredSize(80.dp)
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = dismissButtonContentDescription,
                        tint = HallowTheme.colors.onBackground
                    )
                }
            }
            // Main content box, offset horizontally by the drag
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .offset { IntOffset(draggableState.requireOffset().roundToInt(), 0) }
                    .background(backgroundColor)
            ) {
                // The content is drawn over the button layer. Sliding it left uncovers the 80dp
                // button at the end.
                content()
            }
        }
    }
}
