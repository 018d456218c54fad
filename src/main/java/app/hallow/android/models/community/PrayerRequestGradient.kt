/*
 * Ties each gradient choice to a numeric id and a drawable resource. It also gives a separate
 * ordering for showing the choices and a lookup from a stored id back to a choice.
 */
package app.hallow.android.models.community

import app.hallow.android.R

enum class PrayerRequestGradient(
    val id: Int,
    val resId: Int,
) {
    RED(100, R.drawable.intention_gradient_red),
    DARK_BLUE(101, R.drawable.intention_gradient_dark_blue),
    GREEN(102, R.drawable.intention_gradient_green),
    DARK_PURPLE(103, R.drawable.intention_gradient_dark_purple),
    TEAL(104, R.drawable.intention_gradient_teal),
    PINK(105, R.drawable.intention_gradient_pink),
    PURPLE(106, R.drawable.intention_gradient_purple),
    ORANGE(107, R.drawable.intention_gradient_orange),
    DARK_GREEN(108, R.drawable.intention_gradient_dark_green),
    LIGHT_PURPLE(109, R.drawable.intention_gradient_light_purple),
    ;

    companion object {

        /**
         * This list sets the order users see, which differs from declaration order. For example,
         * DARK_PURPLE (103) comes second here but fourth in the enum.
         */
        val displayOrder: List<PrayerRequestGradient> = listOf(
            RED,
            DARK_PURPLE,
            TEAL,
            GREEN,
            ORANGE,
            PINK,
            DARK_BLUE,
            DARK_GREEN,
            LIGHT_PURPLE,
            PURPLE,
        )

        /**
         * This is a linear scan over entries with a RED fallback. fromId(103) gives DARK_PURPLE,
         * and an unknown id such as 999 gives RED rather than failing.
         */
        fun fromId(id: Int): PrayerRequestGradient {
            return entries.firstOrNull { it.id == id } ?: RED
        }

    }

}
