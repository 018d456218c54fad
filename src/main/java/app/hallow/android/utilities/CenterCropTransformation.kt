/*
 * Crops a bitmap to a square of side (longer edge × scale) for Coil, scaling the shorter edge to
 * fill that side and centring the overflow of the longer edge. targetSize is ignored, so the
 * output size depends only on the input bitmap and scale.
 */
package app.hallow.android.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.max

class CenterCropTransformation(
    private val scale: Float,
) : Transformation() {

    /**
     * Including scale in the key keeps Coil from reusing a cached result made with a different
     * scale.
     */
    override val cacheKey: String = "${CenterCropTransformation::class.java.name}-$scale"

    override suspend fun transform(bitmap: Bitmap, targetSize: Size): Bitmap {
        val size = max(bitmap.width, bitmap.height)

        val scaledSize = (size * scale)

        val matrix = Matrix()

        var dx = 0f
        var dy = 0f
        val widthDescaled = bitmap.width * scaledSize
        val heightDescaled = bitmap.height * scaledSize

        // Both products share the factor scaledSize, so this is a width-versus-height test.
        // Example: 200×100 with scale 0.5 gives scaledSize 100, factor 100/100 = 1 and dx = (100 −
        // 200) × 0.5 = −50, keeping the middle 100 pixels.
        val scaledTransform = if (widthDescaled > heightDescaled) {
            // Center across horizontal
            (scaledSize / bitmap.height).also {
                dx = ((scaledSize) - (bitmap.width * it)) * 0.5f
            }
        } else {
            // Center across vertical
            (scaledSize / bitmap.width).also {
                dy = (scaledSize - (bitmap.height * it)) * 0.5f
            }
        }
        matrix.setScale(scaledTransform, scaledTransform)

        // Round to int
        matrix.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())

        val result = Bitmap.createBitmap(scaledSize.toInt(), scaledSize.toInt(), Bitmap.Config.ARGB_8888)
        result.setHasAlpha(bitmap.hasAlpha())

        val canvas = Canvas(result)
        try {
            canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        } finally {
            // Detaches result from the canvas even if drawing throws, before result is returned.
            canvas.setBitmap(null)
        }
        return result
    }
}
