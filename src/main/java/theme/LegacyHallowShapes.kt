package theme

import a2.a_2
import androidx.compose.ui.unit.dp

/**
 * Every field has a default, so LegacyHallowShapes() yields the full set.
 */
data class LegacyHallowShapes(
    val small: a_2 = a2.j_2.a(50),
    val medium: a_2 = a2.j_2.c(20.dp),
    val large: a_2 = a2.j_2.c(30.dp),
    val rounded: a_2 = a2.j_2.a(50),
    val smallCornerRadius: a_2 = a2.j_2.c(6.dp),
    val largeCornerRadius: a_2 = a2.j_2.c(12.dp),
    val extraLargeCornerRadius: a_2 = a2.j_2.c(18.dp)
)
