package sysanor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of the celebration block and placement of its animation, chosen by the number of days.
 */
internal data class CelebrationBlockConfig(
    val cardHeight: Dp,
    /** Vertical offset applied to the celebration animation. */
    val animationOffset: Dp,
) {
    companion object {
        private val SMALL = CelebrationBlockConfig(cardHeight = 200.dp, animationOffset = (-40).dp)
        private val MEDIUM = CelebrationBlockConfig(cardHeight = 250.dp, animationOffset = (-24).dp)
        private val LARGE = CelebrationBlockConfig(cardHeight = 300.dp, animationOffset = (-16).dp)

        /**
         * Days 1 to 14 give the small card and 15 to 29 the medium one; zero, negative values and
         * 30 or more all fall to the large card.
         */
        fun forDays(days: Int): CelebrationBlockConfig =
            when (days) {
                in 1..14 -> SMALL
                in 15..29 -> MEDIUM
                else -> LARGE
            }
    }
}
