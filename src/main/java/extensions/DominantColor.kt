package extensions

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/** The bitmap's dominant colour, or [defaultColor] when none can be found. */
fun dominantColor(bitmap: Bitmap, defaultColor: Int): Int =
    Palette.from(bitmap).generate().getDominantColor(defaultColor)
