/*
 * Forwards nullable image data to TileImageView loaders and returns early, leaving the view
 * untouched, when required inputs are null. setTileImage, setImageUrl and loadImage all delegate
 * to bindImageUrl.
 */
@file:JvmName("TileImageBindingKt")
package adapters

import app.hallow.android.models.Images
import app.hallow.android.ui.TileImageView

fun bindImages(view: TileImageView, url: String?, isHighlighted: Boolean, images: Images?) {
    // Both url and images are required, so a missing images set skips loading even when a url is
    // present.
    if (url == null || images == null) return
    view.loadImage(url, images, isHighlighted)
}

fun bindImageUrl(
    view: TileImageView,
    url: String?,
    isHighlighted: Boolean,
    blurImages: Boolean,
    cachedThumbnailOnly: Boolean,
) {
    if (url == null) return
    // blurImages is passed as crossFade and cachedThumbnailOnly as loadFullSize, so callers set
    // those options through the binding's own names.
    view.loadImageWithOptions(
        url,
        isHighlighted,
        crossFade = blurImages,
        loadFullSize = cachedThumbnailOnly,
    )
}

// The names the bindings call for bindImageUrl.
fun setTileImage(view: TileImageView, url: String?, isHighlighted: Boolean, blurImages: Boolean, cachedThumbnailOnly: Boolean) =
    bindImageUrl(view, url, isHighlighted, blurImages, cachedThumbnailOnly)
fun setImageUrl(view: TileImageView, url: String?, isHighlighted: Boolean, blurImages: Boolean, cachedThumbnailOnly: Boolean) =
    bindImageUrl(view, url, isHighlighted, blurImages, cachedThumbnailOnly)
fun loadImage(view: TileImageView, url: String?, isHighlighted: Boolean, blurImages: Boolean, cachedThumbnailOnly: Boolean) =
    bindImageUrl(view, url, isHighlighted, blurImages, cachedThumbnailOnly)
