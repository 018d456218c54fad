/*
 * Stands in for CameraX's Compose viewfinder (androidx.camera:camera-compose, not served): there is no
 * camera surface on the JVM, so it lays out an empty box where the preview would show.
 */
package androidx.camera.compose

import androidx.camera.core.SurfaceRequest
import androidx.camera.viewfinder.compose.MutableCoordinateTransformer
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CameraXViewfinder(
    surfaceRequest: SurfaceRequest,
    modifier: Modifier = Modifier,
    coordinateTransformer: MutableCoordinateTransformer? = null,
) {
    Box(modifier)
}
