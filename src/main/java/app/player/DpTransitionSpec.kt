/*
 * Builds the spec used to animate a Dp value in a transition: a spring that stops once it is
 * within Dp's visibility threshold. invoke lets the object act as a three-argument function and
 * hands everything to createDpSpec, which brackets the spec creation with a composer group and
 * trace calls.
 */
package app.player

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

object DpTransitionSpec : (Transition.Segment<*>, Composer, Int) -> FiniteAnimationSpec<Dp> {

    override fun invoke(
        p1: Transition.Segment<*>,
        p2: Composer,
        p3: Int,
    ): FiniteAnimationSpec<Dp> = createDpSpec(p1, p2, p3)

    // Default animateDp transition spec: a spring that settles at Dp's visibility threshold
    fun createDpSpec(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Dp> {
        // Opened here and closed just before the return, so both calls must stay paired on every
        // path.
        composer.startReplaceGroup(-1953972046)
        // Checked again before traceEventEnd so that an end is emitted only when a start was.
        if (isTraceInProgress()) {
            traceEventStart(-1953972046, changed, -1, "androidx.compose.animation.core.animateDp.<anonymous> (Transition.kt:1977)")
        }
        val visibilityThreshold = Dp.VisibilityThreshold
        // Damping and stiffness are left at the spring defaults.
        val spec = spring(
            visibilityThreshold = visibilityThreshold,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
