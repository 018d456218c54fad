/*
 * Serializable rectangle given by x, y position plus width and height.
 */
package com.velnelia.paywall.core.identity.model

import kotlinx.serialization.Serializable

@Serializable
data class RectData(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
