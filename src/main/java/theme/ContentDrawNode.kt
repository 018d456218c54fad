/*
 * A draw modifier node that draws its content unchanged, adding nothing before or after.
 */
package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

internal class ContentDrawNode : Modifier.Node(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        drawContent()
    }
}
