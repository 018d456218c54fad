/*
 * Defines a set of eight rounded-corner shapes, whose default radii come from companion values
 * from 4.dp to 32.dp plus a 50 percent shape. A list of named getters maps each screen-facing name
 * onto one of those eight shapes. Being a data class, its generated equals, hashCode and copy
 * cover only the eight constructor shapes. The aliases follow whatever a copy substitutes.
 */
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
    // Names the screens read (ui part): each maps onto a value above.
    val actionShape: CornerBasedShape get() = small
    /**
     * Each alias is a getter that reads a constructor shape on every access, so copy(medium = ...)
     * changes alternateGuessShape, badge, card and every other alias mapped to medium.
     */
    val alternateGuessShape: CornerBasedShape get() = medium
    /**
     * avatar, capsule, circle, pill and the indicator names read full, RoundedCornerShape(50),
     * whose radius is 50 percent of the shorter side. That gives a circle on a square and fully
     * rounded ends on a wider box.
     */
    val avatar: CornerBasedShape get() = full
    val badge: CornerBasedShape get() = medium
    val badgeShape: CornerBasedShape get() = medium
    val bubble: CornerBasedShape get() = large
    val button: CornerBasedShape get() = small
    val capsule: CornerBasedShape get() = full
    val card: CornerBasedShape get() = medium
    /**
     * The card property and card() function can coexist because the property compiles to getCard.
     * Both return medium, 16.dp corners by default.
     */
    fun card(): CornerBasedShape = medium
    val cardShape: CornerBasedShape get() = medium
    fun cardShape(): CornerBasedShape = medium
    val chip: CornerBasedShape get() = medium
    fun chip(): CornerBasedShape = medium
    val chipShape: CornerBasedShape get() = medium
    val circle: CornerBasedShape get() = full
    val cornerImage: CornerBasedShape get() = medium
    /**
     * dialog, bubble, sheet and sheetShape read large, 24.dp corners by default.
     */
    val dialog: CornerBasedShape get() = large
    fun dialog(): CornerBasedShape = large
    val field: CornerBasedShape get() = small
    val gradient: CornerBasedShape get() = medium
    val guessShape: CornerBasedShape get() = medium
    val header: CornerBasedShape get() = medium
    val icon: CornerBasedShape get() = medium
    val image: CornerBasedShape get() = medium
    val imageShape: CornerBasedShape get() = medium
    val indicator: CornerBasedShape get() = full
    fun indicator(): CornerBasedShape = full
    val indicatorShape: CornerBasedShape get() = full
    /**
     * The item, row, field, placeholder and snackbar names read small, 8.dp corners by default.
     */
    val item: CornerBasedShape get() = small
    fun itemShape(): CornerBasedShape = small
    val lineShape: CornerBasedShape get() = small
    val listItem: CornerBasedShape get() = small
    val option: CornerBasedShape get() = medium
    val pill: CornerBasedShape get() = full
    val placeholder: CornerBasedShape get() = small
    val placeholderBar: CornerBasedShape get() = small
    val placeholderLine: CornerBasedShape get() = small
    val placeholderShape: CornerBasedShape get() = small
    val progress: CornerBasedShape get() = medium
    /**
     * rLarge, rMedium and rSmall map to large, medium and small: 24.dp, 16.dp and 8.dp corners
     * with the defaults.
     */
    val rLarge: CornerBasedShape get() = large
    val rMedium: CornerBasedShape get() = medium
    val rSmall: CornerBasedShape get() = small
    val round: CornerBasedShape get() = medium
    val row: CornerBasedShape get() = small
    val searchField: CornerBasedShape get() = small
    val sectionCard: CornerBasedShape get() = medium
    val sheet: CornerBasedShape get() = large
    val sheetShape: CornerBasedShape get() = large
    val snackbar: CornerBasedShape get() = small
    val stickerShape: CornerBasedShape get() = medium
    val tag: CornerBasedShape get() = medium
    val thumbnail: CornerBasedShape get() = medium
    val tile: CornerBasedShape get() = medium
    /**
     * toast exists only as a function, with no property form, and returns small.
     */
    fun toast(): CornerBasedShape = small
    // End of the names the screens read.
    companion object {
        private val zeroSize = 0.dp
        /**
         * The constructor defaults read these values, e.g. medium = RoundedCornerShape(mSize),
         * giving 16.dp corners. The public ones can also be read directly as HallowShapes.xxsSize
         * and so on.
         */
        val xxsSize = 4.dp
        val xsSize = 8.dp
        /**
         * Because sSize and mlSize are private, code outside this class reaches 12.dp and 20.dp
         * only through the default mediumSmall and mediumLarge shapes.
         */
        private val sSize = 12.dp
        val mSize = 16.dp
        private val mlSize = 20.dp
        val lSize = 24.dp
        val xlSize = 32.dp
    }
}
