package adapters

import app.model.q1_2

/** Returns the reduced aspect ratio, or null when a dimension is zero. */
fun q1_2.formatAspectRatio(): String? {
    if (a == 0 || b == 0) return null
    // Zero sides are rejected first. Example: if gcd is 120, 1920 by 1080 gives "16:9".
    val gcd = jq.c_2.c(a, b)
    return "${a / gcd}:${b / gcd}"
}

/** Returns the resolution as width x height, or null when a dimension is zero. */
fun q1_2.formatResolution(): String? {
    if (a == 0 || b == 0) return null
    return "${a}x${b}"
}
