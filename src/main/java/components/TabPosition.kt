package components

import androidx.compose.ui.unit.Dp

/**
 * Contains useful information about a tab: its position and size inside the tab row.
 *
 * @property left the absolute position of the tab inside the full tab row.
 * @property right the absolute position of the end of the tab, inside the full tab row.
 * @property width the width of the tab.
 */
data class TabPosition(
    val left: Dp,
    val width: Dp,
) {
    /** Calculates the right coordinate of the [TabPosition] from [left] and [width] */
    val right: Dp get() = left + width
}
