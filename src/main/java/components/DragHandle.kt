package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/**
 * The short rounded bar at the top of a sheet that shows it can be dragged.
 */
@Composable
fun dragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(width = 32.dp, height = 4.dp)
            .background(HallowTheme.colors.dragHandle, RoundedCornerShape(2.dp)),
    )
}
