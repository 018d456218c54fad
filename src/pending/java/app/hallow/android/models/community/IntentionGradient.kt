package app.hallow.android.models.community

import B0.B0_2
import B0.z0_2
import androidx.compose.runtime.Composable
import kf.v_2
import u.E_2
import v.j_2
import v.k_2

/**
 * fromId matches on id, not on ordinal, so reordering entries keeps lookups the same as long as
 * each id stays put.
 */
enum class IntentionGradient(
    val id: Int,
    val startColor: z0_2,
    val endColor: z0_2
) {
    GREY(
        id = 0,
        startColor = B0_2.d(0xFF7B7B7B),
        endColor = B0_2.d(0xFF1E1E1E),
    ),
    GALAXY(
        id = 1,
        startColor = B0_2.d(0xFF008171),
        endColor = B0_2.d(0xFF7400BB),
    ),
    RED(
        id = 2,
        startColor = B0_2.d(0xFFC64700),
        endColor = B0_2.d(0xFFBB0000),
    ),
    GOLD(
        id = 3,
        startColor = B0_2.d(0xFF8B7939),
        endColor = B0_2.d(0xFF404A17),
    ),
    GREEN(
        id = 4,
        startColor = B0_2.d(0xFF27752A),
        endColor = B0_2.d(0xFF044C32),
    ),
    AQUA(
        id = 5,
        startColor = B0_2.d(0xFF097C59),
        endColor = B0_2.d(0xFF001856),
    ),
    ICY_HOT(
        id = 6,
        startColor = B0_2.d(0xFF13827C),
        endColor = B0_2.d(0xFFAA2626),
    ),
    SAPPHIRE(
        id = 7,
        startColor = B0_2.d(0xFF0E658A),
        endColor = B0_2.d(0xFF300390),
    ),
    PURPLE(
        id = 8,
        startColor = B0_2.d(0xFF664AB5),
        endColor = B0_2.d(0xFF7C0390),
    ),
    PINK(
        id = 9,
        startColor = B0_2.d(0xFFA5256A),
        endColor = B0_2.d(0xFFD90068),
    ),
    BERRY(
        id = 10,
        startColor = B0_2.d(0xFF362774),
        endColor = B0_2.d(0xFFD90068),
    ),
    SUNSET(
        id = 11,
        startColor = B0_2.d(0xFF290076),
        endColor = B0_2.d(0xFF6C1105),
    ),

    ;

    /**
     * The receiver's own colors are never read; only dest's start and end colors are the targets.
     * Both colors use the same animationSpec so they move in step.
     */
    @Composable
    fun animateTo(
        dest: IntentionGradient,
        animationSpec: j_2<z0_2> = k_2.n(500),
    ): v_2<z0_2, z0_2> {
        val startColor = E_2.b(
            dest.startColor,
            animationSpec,
            ""
        )
        val endColor = E_2.b(
            dest.endColor,
            animationSpec,
            ""
        )

        return v_2(
            startColor.getValue_2(),
            endColor.getValue_2()
        )
    }

    companion object {
        /**
         * The first entry with a matching id wins, so ids must stay unique. An unknown id falls
         * back to BERRY, so this never returns null.
         */
        fun fromId(id: Int): IntentionGradient {
            return IntentionGradient.entries.firstOrNull {
                it.id == id
            } ?: BERRY
        }
    }
}
