package imaging

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Crops a loaded image to its centred square (side = the shorter side), as the transformations
 * library beside [BlurTransformation] (not served by the registry) does.
 */
class SquareCropTransformation : Transformation() {

    override val cacheKey: String = SquareCropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
    }
}
