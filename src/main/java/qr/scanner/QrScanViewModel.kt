/*
 * Runs a QR scanning screen: CameraX preview and image-analysis use cases are bound to a
 * lifecycle, each frame or chosen image goes to a QrCodeScanner, and the first barcode that
 * resolves to a community route becomes a community id to open. Screen state sits in a Compose
 * mutable state that is changed only under a lock. The camera and scanner exist only after
 * bindToCamera runs, so until then frames are dropped and focus, torch and zoom do nothing. After
 * a hit, frames are ignored until onCommunityOpened clears the id and the cooldown flag resets.
 */
package qr.scanner

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.BranchRepository
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.getOrNull
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import adapters.logError
import dagger.Lazy
import java.util.concurrent.TimeUnit

class QrScanViewModel(
    private val application: Application,
    private val branchRepository: BranchRepository,
    tracker: Lazy<AnalyticsTracker>,
) : ViewModel() {
    private val tracker = tracker

    /**
     * Stays null until bindToCamera; each bind closes the old instance and creates a new one.
     */
    private var scanner: QrCodeScanner? = null

    private val screenState = mutableStateOf(QrScannerScreenState())
    /**
     * Holds the newest surface request from the preview for the UI to render; onFocus reads its
     * resolution.
     */
    val surfaceRequest = MutableStateFlow<SurfaceRequest?>(null)
    private var camera: Camera? = null

    // Set once a community code has been found; frames are ignored until the cooldown ends.
    private var communityFound = false

    val state: QrScannerScreenState get() = screenState.value

    private fun setState(value: QrScannerScreenState) {
        screenState.value = value
    }

    /**
     * The lock makes reading the current state and writing its copy one step, so two updates
     * cannot overwrite each other.
     */
    private fun updateState(update: (QrScannerScreenState) -> QrScannerScreenState) =
        synchronized(this) {
            setState(update(state))
        }

    private val preview =
        Preview.Builder().build().apply {
            setSurfaceProvider { newSurfaceRequest ->
                this@QrScanViewModel.onSurfaceRequest(newSurfaceRequest)
            }
        }

    /**
     * With KEEP_ONLY_LATEST, frames that arrive while one is still held are dropped in favour of
     * the newest one, and the analyzer runs on the main thread.
     */
    private val imageAnalysis =
        ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().apply {
            setAnalyzer(ContextCompat.getMainExecutor(this@QrScanViewModel.application)) { imageProxy ->
                this@QrScanViewModel.onImageProxy(imageProxy)
            }
        }

    private fun onSurfaceRequest(newSurfaceRequest: SurfaceRequest) {
        surfaceRequest.value = newSurfaceRequest
    }

    /**
     * Every frame must be closed, here or in processImage, or CameraX delivers no further frames.
     */
    private val onImageProxy: (ImageProxy) -> Unit = { imageProxy ->
        val scanner = scanner
        if (state.communityIdToOpen != null || scanner == null || communityFound) {
            imageProxy.close()
        } else {
            viewModelScope.launch { processImage(scanner, imageProxy) }
        }
    }

    /**
     * The frame is closed only after the scan finishes, on success and on failure alike.
     */
    private suspend fun CoroutineScope.processImage(scanner: QrCodeScanner, imageProxy: ImageProxy) {
        val result = scanner.scanMediaImage(imageProxy)

        when (result) {
            is ApiResult.ApiSuccess -> processBarcodes(result.value)
            is ApiResult.ApiFailure -> {
                logError(
                    "Failed to process image. Error: ${result.exception.localizedMessage}",
                    result.exception,
                )
            }
        }
        imageProxy.close()
    }

    /**
     * An empty list changes nothing: no event is logged and no dialog is shown. The loop stops at
     * the first community route, so barcodeValue and branchLink hold the last barcode examined.
     * For [A non-community, B community], B's values are used. If nothing matches, the last
     * barcode's values are logged and the not-found dialog opens.
     */
    private suspend fun processBarcodes(barcodes: List<Barcode>) {
        if (barcodes.isEmpty()) return

        var deeplink: Deeplink? = null
        var barcodeValue: String? = null
        var branchLink: String? = null
        for (barcode in barcodes) {
            // A URL payload is preferred over the raw text.
            val rawValue = barcode.url?.url ?: barcode.rawValue
            barcodeValue = rawValue
            val uri = rawValue?.let { Uri.parse(it) }
            if (rawValue != null && (uri?.host == BRANCH_TEST_LINK_HOST || uri?.host == BRANCH_LINK_HOST)) {
                // A failed fetch gives null, so barcodeValue becomes null and no route can match.
                val branchLinkInfo = branchRepository.fetchBranchLink(rawValue).getOrNull()
                val deepLinkPath = branchLinkInfo?.data?.deeplinkPath
                barcodeValue =
                    if (!deepLinkPath.isNullOrEmpty()) {
                        "exampleapp://$deepLinkPath"
                    } else {
                        branchLinkInfo?.data?.canonicalUrl ?: branchLinkInfo?.data?.fallbackUrl
                    }

                branchLink = rawValue
                Route.find(barcodeValue)?.takeIf(::isCommunityRoute)?.let { deeplink = it }
            } else {
                // Cleared so a plain barcode does not report the branch link of an earlier one.
                branchLink = null
                Route.find(rawValue)?.takeIf(::isCommunityRoute)?.let { deeplink = it }
            }

            if (deeplink != null) {
                break
            }
        }

        // Non-null whenever deeplink is set, because isCommunityRoute demands an integer first
        // value.
        val communityId = deeplink?.firstValueAsInt
        if (communityId != null) {
            tracker.get().logEvent(
                "QR Code Found",
                "community_id" to communityId,
                "type" to "community",
                "branch_link" to branchLink,
                "hallow_link" to barcodeValue,
            )

            updateState { it.copy(communityIdToOpen = communityId, branchLinkToTrack = branchLink) }
            // Set after the state update; onImageProxy checks both, so frames stay blocked until
            // onCommunityOpened resets this.
            communityFound = true
        } else {
            tracker.get().logEvent(
                "QR Code Not Found",
                "branch_link" to branchLink,
                "hallow_link" to barcodeValue,
            )

            updateState { it.copy(isQrCodeNoteFoundDialogVisible = true) }
        }
    }

    /**
     * Accepts only community, communities or parish routes whose first value is an integer and
     * that carry no second value; a route with an extra segment is rejected.
     */
    private fun isCommunityRoute(deeplink: Deeplink) =
        (deeplink.route == Route.COMMUNITY || deeplink.route == Route.COMMUNITIES || deeplink.route == Route.PARISH) &&
            deeplink.firstValueAsInt != null &&
            deeplink.secondValue == null

    // Suspends until cancelled; the camera is unbound when the coroutine ends.
    suspend fun bindToCamera(
        appContext: Context,
        lifecycleOwner: LifecycleOwner,
    ) {
        val cameraProvider = ProcessCameraProvider.awaitInstance(appContext)
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val camera =
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis,
            )
        this.camera = camera
        updateState { it.copy(isTorchAvailable = camera.cameraInfo.hasFlashUnit()) }
        // Falls back to 0f when the zoom state has not been published yet.
        val maxZoomRatio = camera.cameraInfo.zoomState.value?.maxZoomRatio ?: 0f

        scanner?.close()
        // The callback captures the camera from this bind rather than the field, and returning
        // false tells the scanner the zoom was not applied.
        scanner =
            QrCodeScanner(appContext, maxZoomRatio) { newZoom: Float ->
                // Zooming is skipped while the camera is closed
                if (camera.cameraInfo.cameraState.value?.type == CameraState.Type.CLOSED) {
                    false
                } else {
                    camera.cameraControl.setZoomRatio(newZoom)
                    true
                }
            }

        // Once camera is null, focus, torch and zoom become no-ops. The scanner is kept, so
        // onImageChosen still works after the camera is unbound.
        try {
            awaitCancellation()
        } finally {
            this.camera = null
            cameraProvider.unbindAll()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Release the scanner's resources
        scanner?.close()
    }

    /**
     * The id is cleared at once, but frames stay dropped for about 300 ms until the flag resets.
     */
    fun onCommunityOpened() {
        updateState { it.copy(communityIdToOpen = null, branchLinkToTrack = null) }

        viewModelScope.launch {
            delay(300)
            // Resume scanning after a short delay
            communityFound = false
        }
    }

    fun onDismissDialog() {
        updateState { it.copy(isQrCodeNoteFoundDialogVisible = false) }
    }

    /**
     * Does nothing until the preview has issued a surface request. The tap point is read in
     * surface-resolution coordinates, and the factory maps it into a metering point for autofocus
     * and auto-exposure, which cancels after 3 seconds.
     */
    fun onFocus(point: Offset) {
        val request = (surfaceRequest.value ?: return)

        val x = point.x
        val y = point.y
        val factory =
            SurfaceOrientedMeteringPointFactory(
                request.resolution.width.toFloat(),
                request.resolution.height.toFloat(),
            )
        val focusMeteringAction =
            FocusMeteringAction
                .Builder(
                    factory.createPoint(x, y),
                    FocusMeteringAction.FLAG_AF or FocusMeteringAction.FLAG_AE,
                )
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build()

        camera?.cameraControl?.startFocusAndMetering(focusMeteringAction)
    }

    /**
     * Requires a scanner from an earlier bind and ignores the cooldown flag, so a chosen image is
     * always processed.
     */
    fun onImageChosen(uri: Uri) {
        val scanner = scanner ?: return
        viewModelScope.launch {
            val result = scanner.scanUri(uri)

            when (result) {
                is ApiResult.ApiSuccess -> processBarcodes(result.value)
                is ApiResult.ApiFailure -> {
                    logError(
                        "Failed to process image. Error: ${result.exception.localizedMessage}",
                        result.exception,
                    )
                }
            }
        }
    }

    /**
     * The state changes even when no camera is bound, so the toggle can differ from the real
     * torch.
     */
    fun onToggleTorch(isEnabled: Boolean) {
        updateState { it.copy(isTorchEnabled = isEnabled) }
        camera?.cameraControl?.enableTorch(isEnabled)
    }

    /**
     * zoom is a factor on the current ratio. For example, at ratio 2.0 with a max of 4.0, a factor
     * of 1.5 gives 3.0, while a factor of 3 gives 6.0, which is clamped to 4.0. With no camera or
     * zoom state, nothing happens.
     */
    fun onZoom(zoom: Float) {
        val state = (camera?.cameraInfo?.zoomState?.value ?: return)
        val clean = (state.zoomRatio * zoom).coerceIn(state.minZoomRatio, state.maxZoomRatio)
        camera?.cameraControl?.setZoomRatio(clean)
    }

    /**
     * Barcodes whose URI host equals one of these are resolved through the branch repository
     * before route matching.
     */
    companion object {
        private const val BRANCH_TEST_LINK_HOST = "links-test.example"
        private const val BRANCH_LINK_HOST = "links.example"
    }
}
