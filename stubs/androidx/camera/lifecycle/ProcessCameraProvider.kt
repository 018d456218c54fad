/*
 * Stands in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served): the
 * camera is a device. Binding gives the Preview a surface request and hands the ImageAnalysis's
 * analyzer the frame in standInFrame (a test puts an image there), on the analyzer's executor.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.media.Image
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider internal constructor() {
    private val bound = mutableListOf<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        bound += useCases
        useCases.filterIsInstance<Preview>().forEach { it.surfaceProvider?.onSurfaceRequested(SurfaceRequest(Size(640, 480))) }
        val frame = standInFrame
        useCases.filterIsInstance<ImageAnalysis>().forEach { analysis ->
            if (frame != null) analysis.executor?.execute {
                analysis.analyzer?.analyze(object : ImageProxy {
                    override val image: Image = frame
                    override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
                    override fun close() {}
                })
            }
        }
        return Camera()
    }

    fun unbindAll() = bound.clear()

    companion object {
        /** What the stand-in camera sees: the frame handed to the analyzer when it is bound. */
        @JvmStatic var standInFrame: Image? = null
    }
}

suspend fun ProcessCameraProvider.Companion.awaitInstance(context: Context): ProcessCameraProvider = ProcessCameraProvider()
