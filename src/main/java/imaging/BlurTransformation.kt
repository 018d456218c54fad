/*
 * Acts as a Coil transformation. transform shrinks the input and copies its pixels into one array.
 * boxBlur then averages that array in place, alternating horizontal and vertical passes, and the
 * array is wrapped in a new bitmap.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.scale
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Blurs a loaded image: it is scaled down by [sampling] and box-blurred with [radius] px
 * (three passes, close to a Gaussian), then handed back at the smaller size for the view to scale.
 */
class BlurTransformation(
    private val context: Context,
    private val radius: Float = 25f,
    private val sampling: Float = 1f,
) : Transformation() {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // With sampling 4, a 1000x600 input becomes 250x150. coerceAtLeast(1) keeps a tiny input
        // from giving a zero side.
        val w = (input.width / sampling).toInt().coerceAtLeast(1)
        val h = (input.height / sampling).toInt().coerceAtLeast(1)
        val small = input.copy(Bitmap.Config.ARGB_8888, false).scale(w, h)
        val px = IntArray(w * h)
        small.getPixels(px, 0, w, 0, 0, w, h)
        // A radius of 0.5f still blurs by 1 px, and anything above 25 acts as 25.
        val r = radius.toInt().coerceIn(1, 25)
        repeat(3) {
            boxBlur(px, w, h, r, horizontal = true)
            boxBlur(px, w, h, r, horizontal = false)
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val line = IntArray(len)
        for (l in 0 until lines) {
            // The line is copied first, so averages already written back into px are not read by
            // later pixels of the same line.
            for (i in 0 until len) line[i] = px[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until len) {
                var a = 0; var rr = 0; var g = 0; var b = 0
                val from = (i - r).coerceAtLeast(0)
                // The window is cut off at the line's ends, and n below counts only the pixels
                // inside it. With r 2 at i 0, it averages 3 pixels.
                val to = (i + r).coerceAtMost(len - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; rr += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                px[if (horizontal) l * w + i else i * w + l] =
                    ((a / n) shl 24) or ((rr / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
