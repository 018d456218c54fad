package designsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Drawn only when visible is true; hidden, it keeps its place in the layout. */
fun Modifier.visibleIf(visible: Boolean): Modifier = alpha(if (visible) 1f else 0f)
