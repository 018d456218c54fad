/*
 * Draws a centred row of page dots where the selected dot is larger and uses the selected colour.
 * Each dot animates its own colour and size whenever the selection moves, so both the old and the
 * new dot transition together.
 */
package components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.HallowTheme

@Composable
public fun PagerDotIndicator(
    pageCount: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = HallowTheme.colors.indicatorSelected,
    unselectedColor: Color = HallowTheme.colors.indicatorUnselected,
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.indicatorSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A selectedIndex outside 0 until pageCount leaves every dot unselected, and a pageCount
        // of 0 draws nothing.
        repeat(pageCount) { index ->
            val isSelected = (index == selectedIndex)
            
            // Each iteration keeps its own animation state by call position, so dots animate
            // independently.
            val color by animateColorAsState(
                targetValue = if (isSelected) selectedColor else unselectedColor,
                label = "color"
            )
            
            // Vertical centring in the row keeps the 6 dp dots aligned with the 8 dp selected dot.
            val dotSize by animateDpAsState(
                targetValue = if (isSelected) 8.dp else 6.dp,
                label = "size"
            )
            
            // Clipping before the background keeps the fill inside the theme's indicator shape.
            Box(
                modifier = Modifier
                    .clip(HallowTheme.shapes.indicatorShape)
                    .background(color)
                    .size(dotSize)
            )
        }
    }
}
