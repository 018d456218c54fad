package stickers

import android.graphics.Bitmap

/**
 * A rendered sticker: its bitmap and the background colour (as #rrggbb) that sharing to a story
 * uses around it.
 */
data class LoadedSticker(
    val bitmap: Bitmap,
    val colorHex: String,
)
