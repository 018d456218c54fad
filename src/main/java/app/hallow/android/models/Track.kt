/*
 * A prayer's track, parcelable and serializable, with display helpers. description builds a label
 * from length and mediaType, and isVideo flags video tracks.
 */
package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize @Serializable
data class Track (
    val id: Long,
    val prayerId: Long,
    val length: String?,
    val duration: Int,
    val hasAccess: Boolean,
    val mediaType: MediaType,
    val transcriptType: AudioFile.TranscriptType? = null
) : Parcelable {

    val description: String
        get() =
            when (length) {
                // A missing length shows "-" for every media type.
                null -> "-"
                else ->
                    when (mediaType) {
                        MediaType.AUDIO -> length
                        // For example, a length of "5 min" gives "5 min • " followed by the
                        // localized video label. Audio shows the length alone, and any other media
                        // type shows "-".
                        MediaType.VIDEO -> "$length • ${BaseApplication.getString(R.string.media_type_video)}"
                        else -> "-"
                    }
            }

    val isVideo: Boolean
        get() =
            when (mediaType) {
                MediaType.VIDEO -> true
                else -> false
            }
}
