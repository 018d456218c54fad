package stickers

import android.graphics.Bitmap
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import share.resolver.ShareTarget

/**
 * What the share sheet shows: the rendered sticker, its background colour, the share targets for
 * the source, and the screen the sheet was opened from (reported as the analytics source).
 */
data class StickerState(
    val bitmap: Bitmap? = null,
    val backgroundColor: String? = null,
    val targets: List<ShareTarget> = emptyList(),
    val source: StickerSource? = null,
    val screenName: String = "",
)
