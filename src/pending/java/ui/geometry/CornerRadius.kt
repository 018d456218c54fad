package ui.geometry

/**
 * Corner radius with the x radius packed as raw float bits into the high 32 bits
 * and the y radius into the low 32 bits.
 */
@JvmInline
value class CornerRadius(private val packedValue: Long) {

    companion object {
        /** Both radii zero. */
        val Zero = CornerRadius(0L)
    }

    override fun toString(): String {
        val xVal = Float.fromBits((packedValue shr 32).toInt())
        val yVal = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        // NaN never equals itself, so a NaN radius prints as elliptical. Values print with one
        // decimal.
        return if (xVal == yVal) {
            "CornerRadius.circular(${toStringAsFixed(xVal, 1)})"
        } else {
            "CornerRadius.elliptical(${toStringAsFixed(xVal, 1)}, ${toStringAsFixed(yVal, 1)})"
        }
    }
}
