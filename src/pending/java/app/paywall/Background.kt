/*
 * Models a paywall background as a solid color or a linear gradient.
 */
package app.paywall

sealed class Background {
    data class Color(val color: Int) : Background()
    data class LinearGradient(val stops: List<Any>, val startPoint: Point, val endPoint: Point) :
        Background()
}
