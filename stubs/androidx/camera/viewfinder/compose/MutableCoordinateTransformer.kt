/*
 * Stands in for the Compose viewfinder's coordinate transformer (androidx.camera:camera-viewfinder-compose,
 * not served): maps a tap on the viewfinder into surface coordinates; with no camera it is the identity.
 */
package androidx.camera.viewfinder.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix

interface CoordinateTransformer {
    val transformMatrix: Matrix
    fun Offset.transform(): Offset = transformMatrix.map(this)
}

class MutableCoordinateTransformer : CoordinateTransformer {
    override var transformMatrix: Matrix = Matrix()
}
