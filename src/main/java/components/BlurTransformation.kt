package components

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.scale
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Blurs a loaded image: shrinks it by sampling, then runs a box blur of radius pixels (at most 25)
 * across and down the small copy. The image view stretches the small copy back to its size.
 */
class BlurTransformation(
    private val context: Context,
    private val radius: Float = 25f,
    private val sampling: Float = 1f,
) : Transformation() {
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = (input.width / sampling).toInt().coerceAtLeast(1)
        val h = (input.height / sampling).toInt().coerceAtLeast(1)
        val small = input.scale(w, h).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        val r = radius.toInt().coerceIn(1, 25)
        boxBlur(pixels, w, h, r, 1, w)
        boxBlur(pixels, h, w, r, w, 1)
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    /** Averages each pixel with its neighbours within r along lines of n pixels (step apart), lines stride apart. */
    private fun boxBlur(px: IntArray, n: Int, lines: Int, r: Int, step: Int, stride: Int) {
        val line = IntArray(n)
        for (l in 0 until lines) {
            for (i in 0 until n) line[i] = px[l * stride + i * step]
            for (i in 0 until n) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val from = (i - r).coerceAtLeast(0); val to = (i + r).coerceAtMost(n - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val k = to - from + 1
                px[l * stride + i * step] = ((a / k) shl 24) or ((red / k) shl 16) or ((g / k) shl 8) or (b / k)
            }
        }
    }
}
