package theme

import androidx.compose.ui.unit.dp

/**
 * Hallow custom shape system
 */
data class HallowShapes(
    /**
     * Extra small shape (4dp corners)
     */
    val extraSmall: a2.a_2 = a2.j_2.c(xxsSize),
    /**
     * Small shape (8dp corners)
     */
    val small: a2.a_2 = a2.j_2.c(xsSize),

    /**
     * Medium small shape (12dp corners)
     */
    val mediumSmall: a2.a_2 = a2.j_2.c(sSize),

    /**
     * Medium shape (16dp corners)
     */
    val medium: a2.a_2 = a2.j_2.c(mSize),
    /**
     * Medium large shape (20dp corners)
     */
    val mediumLarge: a2.a_2 = a2.j_2.c(mlSize),

    /**
     * large shape (24dp corners)
     */
    val large: a2.a_2 = a2.j_2.c(lSize),

    /**
     * Extra Large shape (32dp corners)
     */
    val extraLarge: a2.a_2 = a2.j_2.c(xlSize),

    /**
     * Full shape (50% corners)
     */
    val full: a2.a_2 = a2.j_2.a(50)
) {
    /**
     * These sizes feed the constructor defaults. Private ones such as sSize and mlSize stay usable
     * there because the defaults are evaluated inside the class's scope, while code outside cannot
     * read them.
     */
    companion object {
        private val zeroSize = 0.dp
        val xxsSize = 4.dp
        val xsSize = 8.dp
        private val sSize = 12.dp
        val mSize = 16.dp
        private val mlSize = 20.dp
        val lSize = 24.dp
        val xlSize = 32.dp
    }
}
