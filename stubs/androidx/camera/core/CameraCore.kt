/*
 * Stands in for CameraX's core (androidx.camera:camera-core, not served): only the members the QR
 * scanner (qr.scanner) calls. There is no camera on the JVM: the stand-in camera of
 * androidx.camera.lifecycle.ProcessCameraProvider hands the bound ImageAnalysis the frame put in
 * ProcessCameraProvider.standInFrame, and remembers what it is told (zoom, torch, focus).
 */
package androidx.camera.core

import android.media.Image
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGetImage

open class UseCase

class SurfaceRequest(val resolution: Size)

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider { fun onSurfaceRequested(request: SurfaceRequest) }
    internal var surfaceProvider: SurfaceProvider? = null
    fun setSurfaceProvider(provider: SurfaceProvider) { surfaceProvider = provider }
    class Builder { fun build() = Preview() }
}

interface ImageInfo { val rotationDegrees: Int }

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer { fun analyze(image: ImageProxy) }
    internal var executor: Executor? = null
    internal var analyzer: Analyzer? = null
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) { this.executor = executor; this.analyzer = analyzer }
    class Builder {
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }
    companion object { const val STRATEGY_KEEP_ONLY_LATEST = 0 }
}

class CameraSelector private constructor() {
    companion object { @JvmField val DEFAULT_BACK_CAMERA = CameraSelector() }
}

interface ZoomState { val zoomRatio: Float; val minZoomRatio: Float; val maxZoomRatio: Float }

class CameraState(val type: Type) {
    enum class Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }
}

class MeteringPoint internal constructor(val x: Float, val y: Float)

class SurfaceOrientedMeteringPointFactory(private val width: Float, private val height: Float) {
    fun createPoint(x: Float, y: Float) = MeteringPoint(x / width, y / height)
}

class FocusMeteringAction private constructor(val point: MeteringPoint, val flags: Int) {
    class Builder(private val point: MeteringPoint, private val flags: Int) {
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = this
        fun build() = FocusMeteringAction(point, flags)
    }
    companion object { const val FLAG_AF = 1; const val FLAG_AE = 2 }
}

class CameraInfo internal constructor() {
    /**
     * Zoom is fixed at 1 with no range and never follows setZoomRatio below; CameraX reports the
     * camera's real ratios and their changes.
     */
    val zoomState: LiveData<ZoomState> = MutableLiveData(object : ZoomState {
        override val zoomRatio = 1f; override val minZoomRatio = 1f; override val maxZoomRatio = 1f
    })
    val cameraState: LiveData<CameraState> = MutableLiveData(CameraState(CameraState.Type.OPEN))
    /**
     * Always false here; CameraX answers from the device, so code that needs a flash never runs.
     */
    fun hasFlashUnit() = false
}

class CameraControl internal constructor() {
    var zoomRatio = 1f; private set
    var torch = false; private set
    fun setZoomRatio(ratio: Float) { zoomRatio = ratio }
    fun enableTorch(torch: Boolean) { this.torch = torch }
    /**
     * Does nothing and returns nothing, where CameraX returns a future for the focus result.
     */
    fun startFocusAndMetering(action: FocusMeteringAction) {}
}

class Camera internal constructor() {
    val cameraInfo = CameraInfo()
    val cameraControl = CameraControl()
}
