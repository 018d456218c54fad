/*
 * Serializable screen-state snapshot whose derived properties turn the stored widths and heights
 * into rectangles anchored at the origin.
 */
package com.velnelia.paywall.core.identity.model

import kotlinx.serialization.Serializable

@Serializable
data class CodableScreenInfo(
    val brightness: Float,
    val nativeBoundsWidth: Int,
    val nativeBoundsHeight: Int,
    val nativeScale: Float,
    val boundsWidth: Int,
    val boundsHeight: Int,
    val scale: Int,
    val isDarkModeEnabled: Boolean
) {
    /**
     * Has no backing field, so kotlinx.serialization skips it and each read builds a fresh
     * RectData.
     */
    val bounds: RectData
        get() = RectData(0f, 0f, boundsWidth, boundsHeight)

    val nativeBounds: RectData
        get() = RectData(0f, 0f, nativeBoundsWidth, nativeBoundsHeight)
}
