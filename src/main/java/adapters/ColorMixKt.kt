package adapters

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/** This colour blended toward [other] by [fraction] (0 = this, 1 = other), channel by channel. */
@ColorInt
fun @receiver:ColorInt Int.mix(@ColorInt other: Int, fraction: Float): Int =
    ColorUtils.blendARGB(this, other, fraction)
