/*
 * Wraps Material Surface with defaults taken from HallowTheme. The background is the theme surface
 * color, and the content color is derived from whatever background is in use. The Surface is
 * composed inside a CompositionLocalProvider that sets LocalRippleConfiguration to null for the
 * whole subtree.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/**
 * The opt-in is needed because LocalRippleConfiguration is experimental Material API. The
 * contentColor default is computed from backgroundColor, so a caller who passes only a background
 * still gets a matching content color. For a color that is not a Material theme color,
 * contentColorFor falls back to the current LocalContentColor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = HallowTheme.colors.surface(),
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The surface and its content are shown without ripple effects.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null,
        content = {
            Surface(
                modifier = modifier,
                shape = shape,
                color = backgroundColor,
                contentColor = contentColor,
                border = border,
                elevation = elevation,
                content = content,
            )
        },
    )
}
