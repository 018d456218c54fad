/*
 * Lists the preset two-color gradients for intentions, each keyed by an integer id from 0 to 11
 * with a start and end color. fromId maps a stored id back to an entry, and animateTo, called
 * during composition, returns the pair of colors animating toward another gradient.
 */
package app.hallow.android.models.community

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

enum class IntentionGradient(
    val id: Int,
    val startColor: Color,
    val endColor: Color
) {
    GREY(
        id = 0,
        startColor = Color(0xFF7B7B7B),
        endColor = Color(0xFF1E1E1E),
    ),
    GALAXY(
        id = 1,
        startColor = Color(0xFF008171),
        endColor = Color(0xFF7400BB),
    ),
    RED(
        id = 2,
        startColor = Color(0xFFC64700),
        endColor = Color(0xFFBB0000),
    ),
    GOLD(
        id = 3,
        startColor = Color(0xFF8B7939),
        endColor = Color(0xFF404A17),
    ),
    GREEN(
        id = 4,
        startColor = Color(0xFF27752A),
        endColor = Color(0xFF044C32),
    ),
    AQUA(
        id = 5,
        startColor = Color(0xFF097C59),
        endColor = Color(0xFF001856),
    ),
    ICY_HOT(
        id = 6,
        startColor = Color(0xFF13827C),
        endColor = Color(0xFFAA2626),
    ),
    SAPPHIRE(
        id = 7,
        startColor = Color(0xFF0E658A),
        endColor = Color(0xFF300390),
    ),
    PURPLE(
        id = 8,
        startColor = Color(0xFF664AB5),
        endColor = Color(0xFF7C0390),
    ),
    PINK(
        id = 9,
        startColor = Color(0xFFA5256A),
        endColor = Color(0xFFD90068),
    ),
    BERRY(
        id = 10,
        startColor = Color(0xFF362774),
        endColor = Color(0xFFD90068),
    ),
    SUNSET(
        id = 11,
        startColor = Color(0xFF290076),
        endColor = Color(0xFF6C1105),
    ),

    ;

    @Composable
    fun animateTo(
        dest: IntentionGradient,
        animationSpec: AnimationSpec<Color> = tween(500),
    ): Pair<Color, Color> {
        // The receiver's own colors are not used. Each animation starts at dest's colors on first
        // composition and then eases from its last value to the new target, so calling this on any
        // entry gives the same result.
        val startColor = animateColorAsState(
            dest.startColor,
            animationSpec,
            ""
        )
        val endColor = animateColorAsState(
            dest.endColor,
            animationSpec,
            ""
        )

        return Pair(
            startColor.value,
            endColor.value
        )
    }

    companion object {
        /**
         * Unknown ids fall back to BERRY instead of throwing, so fromId(42) or fromId(-1) both
         * return BERRY.
         */
        fun fromId(id: Int): IntentionGradient {
            return IntentionGradient.entries.firstOrNull {
                it.id == id
            } ?: BERRY
        }
    }
}
