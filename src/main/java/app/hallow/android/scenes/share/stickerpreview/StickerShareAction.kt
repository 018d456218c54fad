/*
 * Sticker share actions: one carries a generated sticker, and the other carries a share target
 * with the Context to share from.
 */
package app.hallow.android.scenes.share.stickerpreview

import android.content.Context
import share.resolver.ShareTarget
import stickers.LoadedSticker

sealed interface StickerShareAction {
    data class StickerGenerated(val sticker: LoadedSticker) : StickerShareAction
    data class Share(val shareTo: ShareTarget, val context: Context) : StickerShareAction
}
