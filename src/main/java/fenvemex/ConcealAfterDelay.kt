/*
 * Animates the anchored-drag state toward Concealed, using 1000 as the starting velocity for the
 * decay.
 */
package fenvemex

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay

suspend fun AnchoredDraggableState<VisibilityState>.concealAfterDelay() {
    this.animateToWithDecay(VisibilityState.Concealed, 1000.0f)
}
