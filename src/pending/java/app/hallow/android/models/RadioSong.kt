package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A song a radio station plays: the queue item's content (songId) and what the player shows of it. */
@Parcelize
data class RadioSong(
    val id: Long,
    val songId: Long,
    val title: String,
    val albumTitle: String,
    val artistName: String,
    val images: Images?,
) : Parcelable
