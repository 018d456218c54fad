package adapters

import androidx.media3.common.VideoSize
import com.google.common.math.IntMath

/** Returns the reduced aspect ratio, or null when a dimension is zero. */
fun VideoSize.formatAspectRatio(): String? {
    if (width == 0 || height == 0) return null
    // Zero sides are rejected first. Example: if gcd is 120, 1920 by 1080 gives "16:9".
    val gcd = IntMath.gcd(width, height)
    return "${width / gcd}:${height / gcd}"
}

/** Returns the resolution as width x height, or null when a dimension is zero. */
fun VideoSize.formatResolution(): String? {
    if (width == 0 || height == 0) return null
    return "${width}x${height}"
}
