/*
 * Packs two float coordinates into a single Long and unpacks them through dx and dy on each
 * access. Each arithmetic operator unpacks both values, computes each component in Float, and
 * repacks them with the same shift-and-mask layout.
 */
package ui.geometry

import kotlin.math.sqrt

/**
 * Two-dimensional point with dx packed as raw float bits into the high 32 bits
 * and dy into the low 32 bits.
 */
@JvmInline
value class Offset(private val packedValue: Long) {

    companion object {
        /** Both coordinates zero. */
        val Zero = Offset(0L)

        /** Both coordinates positive infinity. */
        val Infinite = Offset(0x7F8000007F800000L)

        /** Both coordinates NaN. */
        val Unspecified = Offset(0x7FC000007FC00000L)
    }

    /**
     * shr followed by toInt keeps exactly the top 32 bits, and fromBits reads them back unchanged,
     * including NaN and infinity.
     */
    val dx: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val dy: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /** dx * dx + dy * dy */
    val distanceSquared: Float
        get() = dx * dx + dy * dy

    /** Length of the vector from the origin. */
    val distance: Float
        get() = sqrt(dx * dx + dy * dy)

    /**
     * The low half is masked because toLong sign-extends: a dy with its sign bit set, such as -1f,
     * would otherwise fill the high 32 bits with ones and overwrite dx.
     */
    fun copy(dx: Float = this.dx, dy: Float = this.dy): Offset =
        Offset((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL))

    operator fun plus(other: Offset): Offset {
        val newDx = dx + other.dx
        val newDy = dy + other.dy
        return Offset((newDx.toRawBits().toLong() shl 32) or (newDy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun minus(other: Offset): Offset {
        val newDx = dx - other.dx
        val newDy = dy - other.dy
        return Offset((newDx.toRawBits().toLong() shl 32) or (newDy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun times(operand: Float): Offset {
        val newDx = dx * operand
        val newDy = dy * operand
        return Offset((newDx.toRawBits().toLong() shl 32) or (newDy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Division by zero follows Float rules and gives infinity or NaN instead of throwing.
     */
    operator fun div(operand: Float): Offset {
        val newDx = dx / operand
        val newDy = dy / operand
        return Offset((newDx.toRawBits().toLong() shl 32) or (newDy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * The mask clears the sign bit of each half, so Unspecified is reported whether each NaN is
     * positive or negative; NaNs with other bit patterns go through toStringAsFixed.
     */
    override fun toString(): String =
        if ((packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L) {
            "Offset(${toStringAsFixed(dx, 1)}, ${toStringAsFixed(dy, 1)})"
        } else {
            "Offset.Unspecified"
        }
}
