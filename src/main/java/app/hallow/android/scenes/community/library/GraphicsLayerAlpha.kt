/*
 * Graphics-layer block that, each time it runs, sets translationY to the current dragging offset
 * read from DragDropState.
 */
package app.hallow.android.scenes.community.library

import androidx.compose.ui.graphics.GraphicsLayerScope
import components.DragDropState

class GraphicsLayerAlpha(
    private val dragDropState: DragDropState
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.translationY = dragDropState.draggingItemOffset
    }
}
