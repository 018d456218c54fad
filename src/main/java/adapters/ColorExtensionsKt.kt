package adapters

import androidx.compose.ui.graphics.Color

/**
 * Generates a color from the Hex String value
 *
 * @param hex The hex string representation of the color. Can be in the form #RRGGBB or #AARRGGBB
 * @return Color result for the hex string.
 */
fun String.parseColor(): Color {
    val toReturn = substringAfter('#')

    // If we have a 7 length hex-color string, then we need to manually set the max opacity
    val remainder = toReturn.toLong(16)
    val hexComponents = when {
        // The length includes the '#', so 7 means #RRGGBB and opaque alpha is added: "#336699"
        // becomes 0xFF336699.
        length == 7 -> 0xff000000 or remainder
        else -> remainder
    }.toInt()

    return Color(hexComponents)
}

@JvmName("parseColorOf")
fun parseColor(hex: String): Color = hex.parseColor()
