package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/** Keeps the element's place in the layout but draws it only while visible is true. */
fun Modifier.visible(visible: Boolean): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        if (visible) placeable.place(0, 0)
    }
}
