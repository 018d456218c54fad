package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii of the design system, beside HallowShapes. */
enum class HallowRadius(val size: Dp) {
    XXS(4.dp);

    companion object {
        val small: Dp = 8.dp
    }
}
