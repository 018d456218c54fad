/*
 * Converts between media3 items and Cast queue items through HallowMediaDescription.
 * toMediaQueueItem needs a description with a non-null asMediaQueueItem, otherwise the !! operator
 * throws; toMediaItem falls back to MediaItem.EMPTY.
 */
package app.hallow.player

import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import app.hallow.android.models.HallowMediaDescription
import com.google.android.gms.cast.MediaQueueItem

class DescriptionMediaItemConverter : MediaItemConverter {
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        return HallowMediaDescription.from(mediaItem)?.asMediaQueueItem!!
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        return HallowMediaDescription.from(mediaQueueItem)?.asMediaItem ?: MediaItem.EMPTY
    }
}
