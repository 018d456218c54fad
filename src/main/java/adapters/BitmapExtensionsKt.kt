package adapters

import android.graphics.Bitmap
import coil3.BitmapImage as LoadedBitmap
import coil3.Image as LoadedImage
import coil3.toBitmap
import java.io.ByteArrayOutputStream

/**
 * Transforms a [LoadedImage] to a [ByteArray] if it is a [LoadedBitmap] that
 * holds a bitmap; otherwise [bitmapToByteArray] will return null
 *
 * @return the [LoadedImage] image as a [ByteArray]
 */
fun LoadedImage.bitmapToByteArray(): ByteArray? {
    // Any other LoadedImage type, and a LoadedBitmap with no bitmap, yields null.
    val bitmapDrawable = this as? LoadedBitmap ?: return null
    return bitmapDrawable.toBitmap()?.run {
        ByteArrayOutputStream().apply {
            // Images with an alpha channel are compressed as PNG, all others as JPEG.
            val compressFormat = when {
                hasAlpha() -> Bitmap.CompressFormat.PNG
                else -> Bitmap.CompressFormat.JPEG
            }

            // PNG is lossless and ignores the quality value, so 92 matters only for JPEG.
            val quality = when (compressFormat) {
                Bitmap.CompressFormat.PNG -> 100 // Lossless
                else -> 92 // Lossy
            }

            compress(compressFormat, quality, this)
        }.toByteArray()
    }
}
