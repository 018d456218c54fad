/*
 * Runs ML Kit detection for QR codes only, on a file Uri or a CameraX frame, and returns the
 * barcodes found as a Result. Both public scan methods turn their input into an InputImage, pass
 * it to scanImage and log any Failure. close marks the scanner closed, releases the ML Kit client
 * and drops the Context, so a scan after that returns a Failure without touching the client.
 */
package qr.scanner

import android.content.Context
import android.net.Uri
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import app.hallow.android.utilities.Result
import adapters.logDebug
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async

class QrCodeScanner(
    context: Context,
    currentZoom: Float,
    zoomCallback: ZoomSuggestionOptions.ZoomCallback
) {
    private val scanner: BarcodeScanner
    /**
     * Nullable so that close can drop it; scanUri copies it to a local before checking it.
     */
    private var context: Context? = context
    private var closed = false

    init {
        scanner = run {
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .setZoomSuggestionOptions(
                    ZoomSuggestionOptions.Builder(zoomCallback)
                        .setMaxSupportedZoomRatio(currentZoom)
                        .build()
                )
                .build()

            BarcodeScanning.getClient(options)
        }
    }

    suspend fun scanUri(uri: Uri): Result<List<Barcode>> {
        val localContext = context
        if (closed || localContext == null) {
            return Result.Failure(java.lang.IllegalStateException("Context is null"))
        }

        // An exception from reading the Uri is raised here, outside scanImage's try, so it reaches
        // the caller instead of becoming a Failure.
        val image = InputImage.fromFilePath(localContext, uri)
        val output = scanImage(image = image)
        if (output is Result.Failure) {
            val error = output.exception
            logDebug(this, "Failed to process. Error: ${error.localizedMessage}", error)
        }

        return output
    }

    @OptIn(ExperimentalGetImage::class)
    suspend fun scanMediaImage(image: ImageProxy): Result<List<Barcode>> {
        val localImage = image.image
        if (closed || localImage == null) {
            // The frame is closed only on this early return; on the scanning path it stays open
            // for the caller.
            image.close()
            return Result.Failure(IllegalStateException("Invalid processing state"))
        }

        val convertedImage =
            InputImage.fromMediaImage(localImage, image.imageInfo.rotationDegrees)
        val output = scanImage(convertedImage)
        if (output is Result.Failure) {
            val error = output.exception
            logDebug(this, "Failed to process. Error: ${error.localizedMessage}", error)
        }

        return output
    }

    // Waits at most one second for the scan; any error, a timeout included, becomes a Failure.
    private suspend fun scanImage(image: InputImage): Result<List<Barcode>> =
        try {
            Result.Success(
                withTimeoutOrNull(TimeUnit.SECONDS.toMillis(1L)) {
                    // Tasks.await blocks, so it runs on the IO dispatcher; a timeout yields null,
                    // and !! turns that null into an exception that is caught below.
                    async(Dispatchers.IO) {
                        Tasks.await(scanner.process(image))
                    }.await()
                }!!
            )
        } catch (e: Throwable) {
            Result.Failure(e)
        }

    fun close() {
        // The flag is set first, so any later scan returns early.
        closed = true

        scanner.close()
        context = null
    }
}
