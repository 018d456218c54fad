package ui.geometry

import kotlin.math.max
import kotlin.math.min

/**
 * Axis-aligned rectangle given by its left, top, right and bottom edges.
 */
data class Rect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    /**
     * Zero counts as empty, because isEmpty holds when left >= right.
     */
    companion object {
        /** Rectangle with all edges at zero. */
        val Zero = Rect(0f, 0f, 0f, 0f)
    }

    /** right - left */
    val width: Float get() = right - left

    /** bottom - top */
    val height: Float get() = bottom - top

    /** Size(width, height) */
    val size: Size
        get() = Size((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))

    /** Offset(left + width / 2, top + height / 2) */
    val center: Offset
        get() {
            // Rect(10, 20, 30, 60) has its center at (20, 40).
            val x = left + width / 2f
            val y = top + height / 2f
            // Packed like Offset, with x in the high word. y is masked so that its sign extension
            // cannot reach x.
            return Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
        }

    /** Offset(left, top) */
    val topLeft: Offset
        get() = Offset((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))

    /** Offset(left + width / 2, top) */
    val topCenter: Offset
        get() {
            val x = left + width / 2f
            // toRawBits keeps NaN payloads as they are, so a NaN edge is packed unchanged.
            return Offset((x.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))
        }

    /** Offset(right, top) */
    val topRight: Offset
        get() = Offset((right.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL))

    /** Offset(left, bottom) */
    val bottomLeft: Offset
        get() = Offset((left.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL))

    /** Offset(left + width / 2, bottom) */
    val bottomCenter: Offset
        get() {
            val x = left + width / 2f
            return Offset((x.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL))
        }

    /** Offset(right, bottom) */
    val bottomRight: Offset
        get() = Offset((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xFFFFFFFFL))

    /** True if the offset lies inside; left and top edges inclusive, right and bottom exclusive. */
    fun contains(offset: Offset): Boolean =
        offset.dx >= left && offset.dx < right && offset.dy >= top && offset.dy < bottom

    /** Moves all edges by the given offset. */
    fun translate(offset: Offset): Rect = Rect(
        left + offset.dx, top + offset.dy,
        right + offset.dx, bottom + offset.dy
    )

    /** Moves all edges by tdx horizontally and tdy vertically. */
    fun translate(tdx: Float, tdy: Float): Rect = Rect(
        left + tdx, top + tdy,
        right + tdx, bottom + tdy
    )

    /** Intersection with another rectangle. */
    fun intersect(other: Rect): Rect = Rect(
        max(left, other.left),
        max(top, other.top),
        min(right, other.right),
        min(bottom, other.bottom)
    )

    /** Intersection with the rectangle given by its edges. */
    fun intersectWith(
        otherLeft: Float, otherTop: Float,
        otherRight: Float, otherBottom: Float
    ): Rect = Rect(
        max(left, otherLeft),
        max(top, otherTop),
        min(right, otherRight),
        min(bottom, otherBottom)
    )

    /** left >= right || top >= bottom */
    val isEmpty: Boolean
        get() = left >= right || top >= bottom

    /** True if the two rectangles share a non-empty area. */
    fun overlaps(other: Rect): Boolean =
        left < other.right && other.left < right &&
                top < other.bottom && other.top < bottom

    override fun toString(): String =
        "Rect.fromLTRB(${toStringAsFixed(left, 1)}, ${toStringAsFixed(top, 1)}, " +
                "${toStringAsFixed(right, 1)}, ${toStringAsFixed(bottom, 1)})"
}
