/*
 * Stands in for ML Kit's barcode scanning client (com.google.mlkit:barcode-scanning and
 * play-services-mlkit-barcode-scanning, served, but their decoder is native code for a device): the
 * client, its options and zoom suggestions as the QR scanner calls them; the served ZXing decodes.
 */
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.Closeable

class ZoomSuggestionOptions private constructor(val zoomCallback: ZoomCallback, val maxSupportedZoomRatio: Float) {
    fun interface ZoomCallback { fun setZoom(zoomRatio: Float): Boolean }
    class Builder(private val zoomCallback: ZoomCallback) {
        private var max = 1f
        fun setMaxSupportedZoomRatio(ratio: Float) = apply { max = ratio }
        fun build() = ZoomSuggestionOptions(zoomCallback, max)
    }
}

class BarcodeScannerOptions private constructor(val formats: Int, val zoomSuggestionOptions: ZoomSuggestionOptions?) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS
        private var zoom: ZoomSuggestionOptions? = null
        fun setBarcodeFormats(format: Int, vararg more: Int) = apply { formats = more.fold(format) { a, b -> a or b } }
        fun setZoomSuggestionOptions(options: ZoomSuggestionOptions) = apply { zoom = options }
        fun build() = BarcodeScannerOptions(formats, zoom)
    }
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
    override fun close()
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val source = PlanarYUVLuminanceSource(image.luminance, image.width, image.height, 0, 0, image.width, image.height, false)
            val text = try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
            } catch (e: ReaderException) {
                return Tasks.forResult(emptyList())
            }
            // At most one code per image, typed as text, with an empty box and no corners; ML Kit
            // may return several, with their positions and parsed value types such as URL.
            return Tasks.forResult(listOf(Barcode(QrSource(text))))
        }

        override fun close() {}
    }

    private class QrSource(private val text: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox() = Rect()
        override fun getCalendarEvent() = null
        override fun getContactInfo() = null
        override fun getDriverLicense() = null
        override fun getEmail() = null
        override fun getGeoPoint() = null
        override fun getPhone() = null
        override fun getSms() = null
        override fun getUrl() = null
        override fun getWifi() = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = text.toByteArray()
        override fun getCornerPoints() = emptyArray<Point>()
    }
}
