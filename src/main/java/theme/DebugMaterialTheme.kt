/*
 * Wraps content in a Material theme nested around a Material 3 theme. In both, every color slot
 * holds one accent color, every shape slot the same 8.dp cut corner, and every text style the same
 * default style, so each component gets identical values whichever slot it reads.
 * DebugMaterialTheme calls the builders below on each composition, and only createMaterialColors
 * can be called from outside the file.
 */
package theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes as MaterialShapes
import androidx.compose.material.Typography as MaterialTypography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * Wraps the content in a Material theme and a Material 3 theme,
 * both built from uniform values.
 */
@Composable
fun DebugMaterialTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = createMaterialColors(),
        typography = defaultIndicator(),
        shapes = defaultRadii()
    ) {
        // The Material 3 theme sits inside the Material theme, so content and components from
        // either library each find their own theme values.
        Material3Theme(
            colorScheme = createUniformExtendedColors(),
            shapes = defaultShapes(),
            typography = defaultTypography()
        ) {
            content()
        }
    }
}

private fun createUniformExtendedColors(
    accent: Color = Color.Green
): ColorScheme {
    // All 29 parameters get accent by position, so the ColorScheme parameter order makes no
    // difference here: the primary, surface, background and content colors all come out as the
    // same color.
    return ColorScheme(
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent
    )
}

fun createMaterialColors(
    accent: Color = Color.Green
): Colors {
    // The twelve color slots take accent, and the trailing true is the isLight flag, so this
    // palette is reported as light.
    return Colors(
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        accent,
        true
    )
}

/**
 * All five Material 3 shape sizes get an 8.dp cut corner, so small and extra-large components have
 * identical corners.
 */
private fun defaultShapes(): Shapes = Shapes(
    CutCornerShape(8.dp),
    CutCornerShape(8.dp),
    CutCornerShape(8.dp),
    CutCornerShape(8.dp),
    CutCornerShape(8.dp)
)

private fun defaultTypography(): Typography {
    // create ONE TextStyle, reuse for every slot
    val s = TextStyle.Default.copy(
        fontFamily = FontFamily.Default
    )
    // All 15 Material 3 text style slots receive the same instance s, so headings, body and labels
    // render alike.
    return Typography(
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s,
        s
    )
}

/**
 * Material's three shape sizes use the same 8.dp cut corner as defaultShapes, so both libraries
 * draw matching corners.
 */
private fun defaultRadii(): MaterialShapes =
    MaterialShapes(
        CutCornerShape(8.dp),
        CutCornerShape(8.dp),
        CutCornerShape(8.dp)
    )

/**
 * Only the default font family is passed, so every Material text style keeps its library default
 * apart from that family.
 */
private fun defaultIndicator(): MaterialTypography = MaterialTypography(
    FontFamily.Default
)
