/*
 * Holds a fixed set of corner shapes provided as LocalLegacyShapes; small and rounded use 50
 * percent corners, giving pill-shaped ends, while the others use fixed dp radii.
 */
package theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Being a data class, two instances built with the same shapes compare equal.
 */
data class LegacyHallowShapes(
    val small: CornerBasedShape = RoundedCornerShape(50),
    val medium: CornerBasedShape = RoundedCornerShape(20.dp),
    val large: CornerBasedShape = RoundedCornerShape(30.dp),
    val rounded: CornerBasedShape = RoundedCornerShape(50),
    val smallCornerRadius: CornerBasedShape = RoundedCornerShape(6.dp),
    val largeCornerRadius: CornerBasedShape = RoundedCornerShape(12.dp),
    val extraLargeCornerRadius: CornerBasedShape = RoundedCornerShape(18.dp)
)
