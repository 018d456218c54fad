package calrino

import android.graphics.Point
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import colors.ColorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapters.blendColors
import adapters.logError
import extensions.dominantColor

/**
 * Samples a colour near the centre of the loaded image and reports it as the image background colour.
 */
internal fun CoroutineScope.launchDominantColor(
    drawable: Drawable,
    onColorIdentified: (Color) -> Unit,
    imageUrl: String,
) {
    // Bitmap conversion and sampling run off the main thread. onColorIdentified is therefore
    // invoked on a Default dispatcher thread, and the callback must tolerate that.
    launch(Dispatchers.Default) {
        val point = Point(drawable.intrinsicWidth / 2, drawable.intrinsicHeight / 2)
        try {
            // A drawable without a usable intrinsic size gives a zero or negative size here.
            // toBitmap then throws, and the catch below only logs it.
            val bitmap = drawable.toBitmap(point.x, point.y)
            val colorInt = dominantColor(
                bitmap,
                bitmap.getPixel(bitmap.width / 2, bitmap.height / 2),
            )
            // Darken the sampled colour unless it is already dark enough
            val color = if (!ColorHelper.isDark(colorInt, 0.4)) {
                // Mixes 30% black into the sampled colour.
                colorInt.blendColors(android.graphics.Color.BLACK, 0.3F)
            } else colorInt
            onColorIdentified(Color(color))
            // Reached only when sampling succeeds.
            bitmap.recycle()
        } catch (e: Exception) {
            logError("Failed to convert to bitmap: $imageUrl", e)
        }
    }
}
