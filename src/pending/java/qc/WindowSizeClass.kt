/*
 * Holds a width size class and a height size class, each taken from a dp dimension, and compares
 * them by value. With a private constructor, fromDp is the only way to build one.
 */
package qc

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    private val heightSizeClass: WindowHeightSizeClass
) {
    /**
     * Height counts toward equality even though it is private, so two instances with equal widths
     * but different heights are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowSizeClass
        if (widthSizeClass != other.widthSizeClass) return false
        if (heightSizeClass != other.heightSizeClass) return false
        return true
    }

    override fun hashCode(): Int {
        return widthSizeClass.hashCode() * 31 + heightSizeClass.hashCode()
    }

    override fun toString(): String {
        return "WindowSizeClass {windowWidthSizeClass=$widthSizeClass, windowHeightSizeClass=$heightSizeClass }"
    }

    companion object {
        /**
         * Width and height are each classified on their own.
         */
        internal fun fromDp(width: Float, height: Float): WindowSizeClass {
            return WindowSizeClass(
                widthSizeClass = WindowWidthSizeClass.fromDp(width),
                heightSizeClass = WindowHeightSizeClass.fromDp(height)
            )
        }
    }
}
