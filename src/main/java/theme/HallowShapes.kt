package theme

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Hallow custom shape system
 */
data class HallowShapes(
    /**
     * Extra small shape (4dp corners)
     */
    val extraSmall: CornerBasedShape = RoundedCornerShape(xxsSize),
    /**
     * Small shape (8dp corners)
     */
    val small: CornerBasedShape = RoundedCornerShape(xsSize),

    /**
     * Medium small shape (12dp corners)
     */
    val mediumSmall: CornerBasedShape = RoundedCornerShape(sSize),

    /**
     * Medium shape (16dp corners)
     */
    val medium: CornerBasedShape = RoundedCornerShape(mSize),
    /**
     * Medium large shape (20dp corners)
     */
    val mediumLarge: CornerBasedShape = RoundedCornerShape(mlSize),

    /**
     * large shape (24dp corners)
     */
    val large: CornerBasedShape = RoundedCornerShape(lSize),

    /**
     * Extra Large shape (32dp corners)
     */
    val extraLarge: CornerBasedShape = RoundedCornerShape(xlSize),

    /**
     * Full shape (50% corners)
     */
    val full: CornerBasedShape = RoundedCornerShape(50)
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
