package components

import app.hallow.android.models.Images

/**
 * Only imageUrl is required, and every other field has a default.
 */
data class TileImageParams(
    val imageUrl: String,
    val blur: Boolean = false,
    val blurRadius: Float = 25f,
    val blurSampling: Float = 10f,
    val crossFade: Boolean = false,
    val fullSize: Boolean = false,
    val images: Images? = null
)

/** A tile image in the words of the collapsable toolbar preview: the url, with a border around the tile. */
data class TileImageSource(val imageUrl: String, val showBorder: Boolean = false)
